package com.telrolia.module_news.channeledit;

/**
 * Channel edit callbacks. Each one reports a single move from starPos to endPos.
 */
public interface OnChannelListener {
    /**
     * item 移动
     *
     * @param starPos 开始的位置
     * @param endPos  结束的位置
     */
    void onItemMove(int starPos, int endPos);

    /**
     * 移到我的频道
     *
     * @param starPos 开始的位置
     * @param endPos  结束的位置
     */
    void onMoveToMyChannel(int starPos, int endPos);

    /**
     * 从可用频道移到不可用频道
     *
     * @param starPos 开始的位置
     * @param endPos  结束的位置
     */
    void onMoveToOtherChannel(int starPos, int endPos);
}
