/*
 * Pages through the favourites with a counter: refresh resets it to 1, loadMore advances it before
 * asking, and loadMoreFailed undoes that advance.
 */
package com.telrolia.module_news.news.collect;

import com.telrolia.module_news.news.newsmore.NewsMoreModel;
import com.telrolia.module_news.news.newsmore.NewsMorePresenter;

/**
 * 收藏列表：分页、打开详情与阅读数都与资讯列表相同，只是数据来自收藏
 */
public class CollectPresenter extends NewsMorePresenter {

    /**
     * The page last asked for; a refresh starts again at 1.
     */
    private int mPage;

    @Override
    protected NewsMoreModel getModel() {
        return new CollectModel();
    }

    public void refresh() {
        mPage = 1;
        getNewsMore(null, null, mPage);
    }

    public void loadMore() {
        // Pre-increment sends the new number, so after refresh the first loadMore asks for page 2;
        // before any refresh mPage is 0, so loadMore asks for page 1.
        getNewsMore(null, null, ++mPage);
    }

    /** A failed load-more steps the page back, so the same page is asked for again. */
    public void loadMoreFailed() {
        mPage--;
    }
}
