/*
 * Sets a view's alpha from its pressed and enabled state; the Alpha views call it on each change.
 */
package com.telrolia.widget.view;

import android.view.View;

/**
 * Lowers a view's alpha while it is pressed or disabled.
 */
public class AlphaViewHelper {

    private static final float PRESSED_ALPHA = 0.5f;
    private static final float DISABLED_ALPHA = 0.5f;

    private final View mTarget;
    private boolean mChangeAlphaWhenPress = true;

    public AlphaViewHelper(View target) {
        mTarget = target;
    }

    public void onPressedChanged(View current, boolean pressed) {
        // Skipped when disabled, so pressing a disabled view keeps DISABLED_ALPHA instead of
        // resetting it to 1.
        if (mTarget.isEnabled()) {
            mTarget.setAlpha(mChangeAlphaWhenPress && pressed ? PRESSED_ALPHA : 1f);
        }
    }

    public void onEnabledChanged(View current, boolean enabled) {
        mTarget.setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }

    /**
     * With false, presses leave the alpha at 1.
     */
    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        mChangeAlphaWhenPress = changeAlphaWhenPress;
    }
}
