/*
 * Anchors the dialog window to the bottom of the screen at full width in onStart, after the base
 * class has started the dialog, with the height following the content.
 */
package com.telrolia.dialog.base;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 从底部弹出、占满屏宽的对话框
 */
public abstract class BaseBottomDialogFragment extends BaseDialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
