/*
 * Builds a vertical list of centred text rows in code, one per string given to itemArray, and
 * hands the clicked row's position to the listener. Both setters return the dialog for chaining.
 * The items are read only when getDialogView runs, so they must be set before the view is created.
 */
package com.telrolia.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolia.dialog.base.BaseDialogFragment;
import com.telrolia.dialog.listener.OnItemClickListener;

/**
 * A dialog listing items one under another; a click on an item tells its index.
 */
public class ListDialog extends BaseDialogFragment {

    /**
     * Starts as an empty array, so a dialog without itemArray shows an empty white panel;
     * itemArray expects a non-null array.
     */
    private String[] mItems = new String[0];
    private OnItemClickListener mItemClickListener;

    @Override
    public View getDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Sizes are in dp multiplied by screen density, e.g. 280 dp at density 3 gives a minimum
        // width of 840 pixels.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mItems.length; i++) {
            // A final copy of the loop index is captured, so each row reports its own position.
            final int index = i;
            TextView item = new TextView(inflater.getContext());
            item.setText(mItems[i]);
            item.setTextSize(16);
            item.setTextColor(0xFF222222);
            item.setGravity(Gravity.CENTER);
            item.setMinWidth((int) (280 * density));
            item.setPadding(0, (int) (14 * density), 0, (int) (14 * density));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after showing still works;
                    // with none set a click does nothing, and a click never closes the dialog
                    // here.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(index);
                    }
                }
            });
            layout.addView(item);
        }
        return layout;
    }

    public ListDialog itemArray(String[] items) {
        mItems = items;
        return this;
    }

    public ListDialog itemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
        return this;
    }
}
