/*
 * The callbacks the channel presenter makes to its view. Refresh and load-more failures are
 * reported separately, and list results say whether they came from the cache or the network.
 */
package com.telrolia.module_news.news.newsItem;

import com.telrolia.baselib.mvp.view.BaseView;
import com.telrolia.module_news.api.bean.NewsSubBean;

import java.util.List;

public interface NewItemView extends BaseView {
    void onRefreshFail();

    void onLoadMoreFail();

    void showLbt(List<NewsSubBean.DataBean.LBTLISTBean> lbt_list);

    /**
     * isLocal is true for cached data. Implementations use it to leave the refresh indicator open.
     */
    void showNewsWithSub(NewsSubBean.DataBean data, boolean isLocal);

    void showNews(NewsSubBean.DataBean.CATGORYSUBBeanX catgory_sub, boolean isLocal);

    void showNewsLoadMore(NewsSubBean.DataBean.CATGORYSUBBeanX catgory_sub, boolean isLocal);

    void showNewsDetail(String title, String url);
}
