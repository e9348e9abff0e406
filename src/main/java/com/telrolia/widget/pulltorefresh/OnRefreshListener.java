package com.telrolia.widget.pulltorefresh;

/**
 * PullToRefreshLayout 的刷新状态回调
 */
public interface OnRefreshListener {

    /**
     * 开始刷新
     */
    void onRefreshing();

    /**
     * 下拉后手指释放，即将刷新
     */
    void onReleaseRefresh();

    /**
     * 下拉的高度
     */
    void onScrollHeight(int height);

    /**
     * 刷新完成
     */
    void onRefreshComplete();

    /**
     * 回到空闲状态
     */
    void onIdle();
}
