package com.telrolia.module_news.search;

import com.telrolia.baselib.mvp.view.BaseView;
import com.telrolia.module_news.api.bean.NewsByKeywordBean;
import com.telrolia.module_news.database.model.SearchHistory;

import java.util.List;

/**
 * 类简述：搜索页面
 * 功能详细描述：界面展示
 */
public interface SearchView extends BaseView {
    /**
     * 展示搜索历史记录
     *
     * @param searchHistories
     */
    void showSearchHistiory(List<SearchHistory> searchHistories);

    /**
     * 展示搜索内容
     *
     * @param newsByKeywordEntity
     */
    void showSearch(NewsByKeywordBean newsByKeywordEntity);

    /**
     * Called before each non-empty search; every such search then ends in showSearch or
     * showNoinfo.
     */
    void showLoading();

    /**
     * 展示搜索为空的页面
     */
    void showNoinfo(String nocontent);

    /**
     * 展示新闻详情
     *
     * @param title 新闻标题
     * @param url   新闻链接
     */
    void showNewsDetail(String title, String url);
}
