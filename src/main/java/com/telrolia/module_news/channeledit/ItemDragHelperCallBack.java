/*
 * ItemTouchHelper callback that lets only my-channel rows be dragged, in all four directions, with
 * swiping off. It reports each accepted move to the listener as a pair of adapter positions and
 * leaves the list itself untouched.
 */
package com.telrolia.module_news.channeledit;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 我的频道之间的拖拽排序；拖动由适配器在长按时开始，只能落在我的频道上
 */
public class ItemDragHelperCallBack extends ItemTouchHelper.Callback {

    private OnChannelListener mOnChannelListener;

    public ItemDragHelperCallBack(OnChannelListener onChannelListener) {
        mOnChannelListener = onChannelListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getItemViewType() != ChannelAdapter.TYPE_MY_CHANNEL) {
            // Titles and recommended channels get no flags, so touching them never starts a drag.
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // A my-channel can swap only with another my-channel, so drops over a title or recommended
        // channel are refused and the sections stay intact.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        if (mOnChannelListener != null) {
            mOnChannelListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drags start only from the adapter's long-press handler, which also turns on edit mode
        // first.
        return false;
    }
}
