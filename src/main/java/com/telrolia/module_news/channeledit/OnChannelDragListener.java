package com.telrolia.module_news.channeledit;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 频道拖拽监听接口
 *
 */
public interface OnChannelDragListener extends OnChannelListener {
    /**
     * 开始拖拽
     *
     * @param viewHolder viewHolder
     */
    void onStarDrag(BaseViewHolder viewHolder);
}
