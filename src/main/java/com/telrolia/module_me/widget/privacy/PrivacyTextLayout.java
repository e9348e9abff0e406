/*
 * Builds an agreement row from an inflated layout: a checkbox, a text view whose HTML links report
 * clicks to a listener, and a PolicyTipsView hint. The first link text comes from the link_text
 * XML attribute; every URLSpan in the parsed HTML gets a ClickableSpan over the same range that
 * passes the link's characters and the span to OnWebLinkClickListener. Toggling the checkbox
 * notifies the same listener and hides the hint, and after the first layout the hint's triangle is
 * lined up under the checkbox centre.
 */
package com.telrolia.module_me.widget.privacy;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolia.module_me.R;

/**
 * 隐私协议选择
 */
public class PrivacyTextLayout extends LinearLayout {

    private TextView mTvPrivacy;
    private CheckBox mCbAgreePrivacy;

    private PolicyTipsView mBtnCheckTips;

    /**
     * Receives both link clicks and check changes; assigned through setOnWebLinkClick.
     */
    private OnWebLinkClickListener mOnWebLinkClickListener;

    public PrivacyTextLayout(Context context) {
        this(context, null);
    }

    public PrivacyTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivacyTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.me_view_privacy_text, this, true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.privacy_text);
        String linkText = ta.getString(R.styleable.privacy_text_link_text);
        // The attribute value is read before recycling, since the TypedArray must not be used
        // after recycle.
        ta.recycle();
        // Html.fromHtml turns anchor tags into URLSpans, which getClickableHtml then overlays with
        // clickable spans.
        Spanned textSpan = Html.fromHtml(linkText);
        mTvPrivacy = rootView.findViewById(R.id.tvPrivacyText);
        mTvPrivacy.setText(getClickableHtml(textSpan));
        mTvPrivacy.setAutoLinkMask(Linkify.WEB_URLS);
        // LinkMovementMethod routes touches on the text to its ClickableSpans; without it the
        // links would not react.
        mTvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        mCbAgreePrivacy = rootView.findViewById(R.id.cbAgreePrivacy);
        mCbAgreePrivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener is dereferenced without a null check, so setOnWebLinkClick must run
                // before the box changes state, including changes made through setCheckState.
                mOnWebLinkClickListener.onCheckedChanged(isChecked);
                // Any change, checking or unchecking, hides the hint.
                mBtnCheckTips.setVisibility(View.GONE);
            }
        });

        mBtnCheckTips = rootView.findViewById(R.id.btnCheckTips);
        // Posting defers the work until after layout, when getLeft and getWidth return laid-out
        // values instead of 0.
        mBtnCheckTips.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LayoutParams) mBtnCheckTips.getLayoutParams();
                // Checkbox centre shifted into the hint's coordinates, e.g. left 10, width 40,
                // parent left 30, hint margin 20 gives 10 + 20 + 30 - 20 = 40.
                mBtnCheckTips.setTriangleX(mCbAgreePrivacy.getLeft() + mCbAgreePrivacy.getWidth() / 2 +
                        (((View) mCbAgreePrivacy.getParent()).getLeft()) - layoutParams.leftMargin);
            }
        });

    }

    /**
     * 设置CheckBox旁边的超链接文字，注意传Html格式的文字
     */
    public void setWebLinkText(String text) {
        Spanned textSpan = Html.fromHtml(text);
        // Replaces the whole text and its spans; the argument is parsed as HTML, so plain text
        // yields no links.
        mTvPrivacy.setText(getClickableHtml(textSpan));
    }

    public void setCheckState(boolean isCheck) {
        // CheckBox fires its change listener only when the state actually changes, which then
        // reaches OnWebLinkClickListener.
        mCbAgreePrivacy.setChecked(isCheck);
    }

    public boolean getCheckState() {
        return mCbAgreePrivacy.isChecked();
    }

    /**
     * 显示需要同意协议的提示
     */
    public void showCheckTips() {
        setCheckTipsState(true);
    }

    public void setCheckTipsState(boolean isShow) {
        // GONE rather than INVISIBLE, so the hidden hint takes no space in the row.
        mBtnCheckTips.setVisibility(isShow ? VISIBLE : GONE);
    }

    private CharSequence getClickableHtml(Spanned spanned) {
        SpannableStringBuilder spannableHtml = new SpannableStringBuilder(spanned);
        //获取所有链接
        URLSpan[] spans = spannableHtml.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan span : spans) {
            setLinkClickable(spannableHtml, span);
        }
        return spannableHtml;
    }

    private void setLinkClickable(final SpannableStringBuilder spannableHtml, final URLSpan urlSpan) {
        //链接文字开始位置
        int start = spannableHtml.getSpanStart(urlSpan);
        //链接文字结束位置
        int end = spannableHtml.getSpanEnd(urlSpan);
        //保存文字
        final char[] chars = new char[end - start];
        // Copies the link's visible text now so onClick can report it later without reading the
        // builder again.
        spannableHtml.getChars(start, end, chars, 0);
        // Reusing the original flags makes the new span behave like the URLSpan at the edges of
        // its range.
        int flags = spannableHtml.getSpanFlags(urlSpan);
        //重新设置点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link look with the privacy colour and no underline.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.privacy_color));
                ds.setUnderlineText(false); //去掉下划线
            }

            @Override
            public void onClick(View widget) {
                if (mOnWebLinkClickListener != null) {
                    mOnWebLinkClickListener.onWebLinkClick(new String(chars), urlSpan);
                }
            }
        };
        // The URLSpan is left in place, so both spans cover the same range.
        spannableHtml.setSpan(clickableSpan, start, end, flags);
    }

    public void setOnWebLinkClick(OnWebLinkClickListener onWebLinkClickListener) {
        this.mOnWebLinkClickListener = onWebLinkClickListener;
    }

    /**
     * Callbacks for a tapped link, with its displayed text and original span, and for every
     * checkbox state change.
     */
    public interface OnWebLinkClickListener {
        void onWebLinkClick(String linkText, URLSpan urlSpan);

        void onCheckedChanged(boolean isCheck);
    }
}
