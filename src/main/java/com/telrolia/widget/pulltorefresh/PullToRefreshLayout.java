/*
 * Turns the pull gesture, and the start and complete calls, into callbacks on one listener of this
 * package.
 */
package com.telrolia.widget.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新布局：下拉手势由 SwipeRefreshLayout 处理，状态经本包的 OnRefreshListener 报告
 * （类内的简单名 OnRefreshListener 指 SwipeRefreshLayout 的同名接口）。
 */
public class PullToRefreshLayout extends SwipeRefreshLayout {

    private com.telrolia.widget.pulltorefresh.OnRefreshListener mOnRefreshListener;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered once here. The setOnRefreshListener below is an overload that takes this
        // package's listener, so it swaps only mOnRefreshListener and leaves this gesture hook in
        // place.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mOnRefreshListener != null) {
                    // A finished pull reports release first, then refreshing.
                    mOnRefreshListener.onReleaseRefresh();
                    mOnRefreshListener.onRefreshing();
                }
            }
        });
    }

    public void setOnRefreshListener(com.telrolia.widget.pulltorefresh.OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * 显示刷新状态并开始刷新
     */
    public void startRefresh() {
        // Setting refreshing from code doesn't trigger the gesture callback, so onRefreshing is
        // sent here directly, without onReleaseRefresh.
        setRefreshing(true);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefreshing();
        }
    }

    /**
     * 结束刷新，回到空闲状态
     */
    public void refreshComplete() {
        setRefreshing(false);
        if (mOnRefreshListener != null) {
            // Complete comes first, then idle.
            mOnRefreshListener.onRefreshComplete();
            mOnRefreshListener.onIdle();
        }
    }
}
