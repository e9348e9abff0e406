/*
 * Receives the zero-based index of the clicked row, in the order of the items array.
 */
package com.telrolia.dialog.listener;

/**
 * Click on an item of a ListDialog.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
