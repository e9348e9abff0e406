/*
 * A Button that forwards its press and enabled changes to an AlphaViewHelper, which sets its
 * alpha.
 */
package com.telrolia.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button that turns half transparent while pressed or disabled.
 */
public class AlphaButton extends Button {

    private AlphaViewHelper mAlphaViewHelper;

    /**
     * Only this two-argument constructor exists, so the view is made from XML or with explicit
     * attributes.
     */
    public AlphaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        // super runs first so the helper sees the updated state, since onPressedChanged checks
        // isEnabled.
        super.setPressed(pressed);
        helper().onPressedChanged(this, pressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        helper().onEnabledChanged(this, enabled);
    }

    // Made on first use: the super constructor may already set the enabled state.
    private AlphaViewHelper helper() {
        if (mAlphaViewHelper == null) {
            mAlphaViewHelper = new AlphaViewHelper(this);
        }
        return mAlphaViewHelper;
    }
}
