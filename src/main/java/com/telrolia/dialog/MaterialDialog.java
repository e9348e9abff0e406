/*
 * Stores the chained settings in fields and applies them only when the view is inflated. The title
 * is shown only when one is set, and content passes through the overridable bindContent. Both
 * buttons go through bindButton, which hides a button without text, applies an optional background
 * colour and attaches either the caller's listener or a dismiss action.
 */
package com.telrolia.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrolia.dialog.base.BaseDialogFragment;

/**
 * A message dialog with an optional title and up to two buttons. The left button shows only when
 * btnText names it; a button without a listener closes the dialog.
 */
public class MaterialDialog extends BaseDialogFragment {

    private String mTitle;
    private String mContent;
    /**
     * Boxed colours let null mean that nothing was set, which leaves the layout's own colour in
     * place.
     */
    private Integer mContentColor;
    private String mLeftText;
    private String mRightText;
    private Integer mLeftColor;
    private Integer mRightColor;
    private View.OnClickListener mLeftListener;
    private View.OnClickListener mRightListener;

    @Override
    public View getDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_material, container, false);
        TextView tvTitle = view.findViewById(R.id.tvDialogTitle);
        tvTitle.setText(mTitle);
        // An empty string still shows the title view; only null hides it.
        tvTitle.setVisibility(mTitle == null ? View.GONE : View.VISIBLE);
        TextView tvContent = view.findViewById(R.id.tvDialogContent);
        // Subclasses override bindContent to render content differently, as WebLinkDialog does
        // with HTML.
        bindContent(tvContent, mContent);
        if (mContentColor != null) {
            tvContent.setTextColor(mContentColor);
        }
        bindButton(view.findViewById(R.id.btnDialogLeft), mLeftText, mLeftColor, mLeftListener);
        bindButton(view.findViewById(R.id.btnDialogRight),
                mRightText == null ? getString(R.string.dialog_ok) : mRightText, mRightColor, mRightListener);
        return view;
    }

    protected void bindContent(TextView tvContent, String content) {
        tvContent.setText(content);
    }

    private void bindButton(TextView button, String text, Integer color, View.OnClickListener listener) {
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setText(text);
        if (color != null) {
            button.setBackgroundColor(color);
        }
        // A button with a caller listener does not close the dialog by itself; that listener has
        // to call dismiss if needed.
        button.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public MaterialDialog title(String title) {
        mTitle = title;
        return this;
    }

    public MaterialDialog content(String content) {
        mContent = content;
        return this;
    }

    public MaterialDialog contentColor(int color) {
        mContentColor = color;
        return this;
    }

    /**
     * Null for left hides the left button, and null for right keeps the default caption.
     */
    public MaterialDialog btnText(String left, String right) {
        mLeftText = left;
        mRightText = right;
        return this;
    }

    public MaterialDialog btnColor(int left, int right) {
        mLeftColor = left;
        mRightColor = right;
        return this;
    }

    public MaterialDialog btnClickListener(View.OnClickListener left, View.OnClickListener right) {
        mLeftListener = left;
        mRightListener = right;
        return this;
    }

    /**
     * The listener of the right button; the left one keeps closing the dialog.
     */
    public MaterialDialog btnClickListener(View.OnClickListener right) {
        // Only the right listener changes; the left one stays whatever was set before, which is
        // the dismiss action only if none was given.
        mRightListener = right;
        return this;
    }
}
