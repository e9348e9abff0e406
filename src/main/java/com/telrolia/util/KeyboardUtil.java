/*
 * Hides the soft keyboard, and reports when it shows or hides by watching the window's visible
 * height change on each layout pass. setListener keeps the last seen height inside its layout
 * listener and compares each new height with it.
 */
package com.telrolia.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void hideSoftInput(Activity activity) {
        // With no focused view, the decor view still gives a window token to hide against.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Tells the listener when the visible part of the window shrinks by more than 200 px (the
     * keyboard shows) and when it grows back.
     */
    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so the first layout pass only records a baseline and reports nothing.
            int mVisibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.height();
                // Example: a visible height going from 1920 to 1100 reports keyBoardShow(820);
                // smaller shifts report nothing and just become the new baseline.
                if (mVisibleHeight != 0 && mVisibleHeight - visibleHeight > 200) {
                    listener.keyBoardShow(mVisibleHeight - visibleHeight);
                } else if (mVisibleHeight != 0 && visibleHeight - mVisibleHeight > 200) {
                    listener.keyBoardHide(visibleHeight - mVisibleHeight);
                }
                mVisibleHeight = visibleHeight;
            }
        });
    }
}
