/*
 * Parses the content as HTML and swaps each URLSpan for a ClickableSpan over the same characters,
 * so a tap reaches the listener instead of opening the url. The replaced span is still passed
 * along, keeping its url available. The chained setters are redeclared to return WebLinkDialog so
 * that a chain keeps this type.
 */
package com.telrolia.dialog;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

/**
 * A MaterialDialog whose content is HTML: its links are drawn in webLinkColor and a click on one
 * goes to the OnWebLinkClickListener with the link's text and span.
 */
public class WebLinkDialog extends MaterialDialog {

    private int mWebLinkColor = Color.BLUE;
    private OnWebLinkClickListener mOnWebLinkClickListener;

    public interface OnWebLinkClickListener {
        void onWebLinkClick(String linkText, URLSpan span);
    }

    @Override
    protected void bindContent(TextView tvContent, String content) {
        // Null content becomes an empty string before parsing; the result is copied into a builder
        // because spans are removed and added in place.
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(content == null ? "" : content));
        // getSpans returns an array up front, so changing spans inside the loop does not disturb
        // the iteration.
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // The visible text of the link is captured, e.g. an anchor around the word Terms
            // yields linkText Terms.
            final String linkText = text.subSequence(start, end).toString();
            // Removing the URLSpan keeps LinkMovementMethod from also opening the url when the
            // custom span is clicked.
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mOnWebLinkClickListener != null) {
                        mOnWebLinkClickListener.onWebLinkClick(linkText, span);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Only the colour is set; because super is not called, the default underline
                    // is not applied.
                    ds.setColor(mWebLinkColor);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvContent.setText(text);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public WebLinkDialog webLinkColor(int color) {
        mWebLinkColor = color;
        return this;
    }

    /**
     * Unlike the other setters this one does not chain; the listener is read at click time.
     */
    public void onWebLinkClick(OnWebLinkClickListener listener) {
        mOnWebLinkClickListener = listener;
    }

    /**
     * The colour of the right button; the left one stays white.
     */
    public WebLinkDialog btnColor(int color) {
        super.btnColor(Color.WHITE, color);
        return this;
    }

    @Override
    public WebLinkDialog title(String title) {
        super.title(title);
        return this;
    }

    @Override
    public WebLinkDialog content(String content) {
        super.content(content);
        return this;
    }

    @Override
    public WebLinkDialog btnText(String left, String right) {
        super.btnText(left, right);
        return this;
    }
}
