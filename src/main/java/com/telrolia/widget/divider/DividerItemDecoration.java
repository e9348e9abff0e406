/*
 * Adds divider space to list items and paints the drawable into that space. getItemOffsets
 * reserves a gap the size of the drawable after an item. onDraw later places the drawable at the
 * child's bottom or right edge, so both must agree on which items get a divider.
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
 * Draws a drawable between the items of a list: below each item when vertical (orientation 1),
 * right of it when horizontal (0); after the last item only when showLast.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Compared with RecyclerView.VERTICAL; any other value is handled as horizontal.
     */
    private final int mOrientation;
    private final Drawable mDivider;
    private final boolean mShowLast;

    public DividerItemDecoration(Context context, int orientation, int drawableRes, boolean showLast) {
        mOrientation = orientation;
        mDivider = ContextCompat.getDrawable(context, drawableRes);
        mShowLast = showLast;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        // With 5 items, positions 0–3 always pass, and position 4 passes only when mShowLast is
        // set.
        return mShowLast || parent.getChildAdapterPosition(child) < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.setEmpty();
        } else if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (mOrientation == RecyclerView.VERTICAL) {
                int top = child.getBottom();
                // Spans the list's width inside its padding, from the child's bottom down by the
                // drawable's intrinsic height.
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            } else {
                int left = child.getRight();
                // Only as tall as the child, starting at its right edge.
                mDivider.setBounds(left, child.getTop(), left + mDivider.getIntrinsicWidth(), child.getBottom());
            }
            mDivider.draw(c);
        }
    }
}
