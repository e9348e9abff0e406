/*
 * Shows one dot per page in a centered horizontal row and highlights one of them.
 * setPageTotolCount rebuilds the dot views. Every setter that changes look or spacing reapplies
 * state through setSelectedItemIndex or a rebuild, so the selection survives each change.
 */
package com.telrolia.widget.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of dots, one per page, with the selected page's dot drawn differently.
 */
public class PageIndicatorView extends LinearLayout {

    private int mPageTotolCount;
    private int mSelectedItemIndex;
    private int mInterval = 12;
    /**
     * The defaults are 16 px white and gray ovals, and one instance of each is shared by all dots.
     */
    private Drawable mSelectedDrawable = dot(Color.WHITE);
    private Drawable mUnSelectedDrawable = dot(Color.GRAY);

    public PageIndicatorView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    private static Drawable dot(int color) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setSize(16, 16);
        return dot;
    }

    public void setPageTotolCount(int count) {
        mPageTotolCount = count;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Half the interval on each side puts a full interval between neighbors: 6 + 6 = 12 px
            // by default.
            params.leftMargin = mInterval / 2;
            params.rightMargin = mInterval / 2;
            addView(dot, params);
        }
        // Clamps the kept selection to the new range: selected 4 with 3 pages becomes 2, and 0
        // pages gives 0.
        setSelectedItemIndex(Math.min(mSelectedItemIndex, Math.max(count - 1, 0)));
    }

    public int getPageTotolCount() {
        return mPageTotolCount;
    }

    public void setSelectedItemIndex(int index) {
        // An out-of-range index is stored as given, and then no dot is drawn as selected.
        mSelectedItemIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i == index ? mSelectedDrawable : mUnSelectedDrawable);
        }
    }

    public void setInterval(int interval) {
        mInterval = interval;
        setPageTotolCount(mPageTotolCount);
    }

    public void setSelectedDrawable(Drawable drawable) {
        mSelectedDrawable = drawable;
        setSelectedItemIndex(mSelectedItemIndex);
    }

    public void setUnSelectedDrawable(Drawable drawable) {
        mUnSelectedDrawable = drawable;
        setSelectedItemIndex(mSelectedItemIndex);
    }
}
