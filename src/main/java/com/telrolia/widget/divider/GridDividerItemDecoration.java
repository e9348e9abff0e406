/*
 * Gives every grid cell right and bottom space the size of the drawable, including cells in the
 * last row and column, and paints the drawable into both strips.
 */
package com.telrolia.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable right of and below every cell of a grid.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public GridDividerItemDecoration(Context context, int drawableRes) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // With a 2 px drawable, a cell spanning x 0–100 and ending at y 200 gets a bottom
            // strip at x 0–102, y 200–202. The extra width covers the corner under its right
            // strip.
            mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + mDivider.getIntrinsicWidth(),
                    child.getBottom() + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
            mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + mDivider.getIntrinsicWidth(), child.getBottom());
            mDivider.draw(c);
        }
    }
}
