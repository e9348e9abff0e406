/*
 * Callbacks a paged news screen gets from its presenter: refresh or load-more failure, the first
 * page or a next page of NewsMoreBean data, and opening an article by title and URL.
 */
package com.telrolia.module_news.news.newsmore;

import com.telrolia.baselib.mvp.view.BaseView;
import com.telrolia.module_news.api.bean.NewsMoreBean;

public interface NewsMoreView extends BaseView {

    /**
     * 刷新失败
     */
    void onRefreshFail();

    /**
     * 加载更多失败
     */
    void onLoadMoreFail();

    /**
     * 显示第一次刷新的数据
     */
    void showNews(NewsMoreBean newsMoreBean);

    /**
     * 显示加载更多数据（下一页）
     */
    void showNewsLoadMore(NewsMoreBean newsMoreBean);

    /**
     * 跳转新闻详情页
     * @param title
     * @param url 链接
     */
    void showNewsDetail(String title,String url);
}
