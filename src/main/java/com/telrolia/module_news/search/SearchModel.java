/*
 * Provides the search page's data access: search history reads and writes pass straight to
 * SearchHistoryHelper's static methods, and three network calls go through ApiManager's
 * ApiService. The history methods run on whatever thread calls them, so SearchPresenter wraps them
 * in Flowables subscribed on Schedulers.io. The network methods build the full URL from a fixed
 * server base plus an ApiConst path and return the service's Flowable without subscribing to it or
 * setting schedulers.
 */
package com.telrolia.module_news.search;

import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.mvp.model.BaseModel;
import com.telrolia.module_news.api.ApiConst;
import com.telrolia.module_news.api.ApiService;
import com.telrolia.module_news.api.bean.NewsByKeywordBean;
import com.telrolia.module_news.api.bean.NewsDetailBean;
import com.telrolia.module_news.api.bean.ReadNumBean;
import com.telrolia.module_news.database.dao.SearchHistoryHelper;
import com.telrolia.module_news.database.model.SearchHistory;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类简述：搜索页面模型
 * 功能详细描述：数据处理
 */
public class SearchModel extends BaseModel {
    /**
     * Calls the helper synchronously. SearchPresenter calls it inside Flowable.create, so the
     * write happens on the io scheduler before the keyword request is made.
     */
    public void updateSearchHistory(SearchHistory history) {
        SearchHistoryHelper.insertOrUpdateSearchHistory(history);
    }

    /**
     * 删除所有搜索历史记录
     *
     * @param userId
     */
    public void deleteAllHistory(String userId) {
        SearchHistoryHelper.deleteAllHistoryByUserId(userId);
    }

    /**
     * 删除单个搜索历史记录
     *
     * @param searchHistory
     */
    public void deleteHistory(SearchHistory searchHistory) {
        SearchHistoryHelper.deleteHistory(searchHistory);
    }

    public List<SearchHistory> getSearchHistoryByUserId(String userId) {
        return SearchHistoryHelper.getSearchHistoyByUserId(userId);
    }

    public Flowable<NewsByKeywordBean> getNewsByKeyword(String keyword, String page) {
        // The page arrives as a string because the presenter converts its int page number; the
        // fourth argument is always the fixed "10".
        String url = "http://news-server.example:8081" + ApiConst.API_NEWSBYKEYWORD;
        return ApiManager.getInstance().getApiService(ApiService.class)
                .getNewsByKeyword(url, keyword, page, "10");
    }

    /**
     * 获取详情
     *
     * @param public_id
     * @return
     */
    public Flowable<NewsDetailBean> getNewsDetail(String public_id) {
        String url = "http://news-server.example:8081" + ApiConst.API_NEWS_DETAIL;
        return ApiManager.getInstance().getApiService(ApiService.class).getNewsDetail(url, public_id);
    }

    /**
     * 增加阅读数
     *
     * @param public_id
     * @return
     */
    public Flowable<ReadNumBean> addReadNum(String public_id) {
        String url = "http://news-server.example:8081" + ApiConst.API_READ_NUM;
        // The read-count endpoint takes a JSON request body instead of parameters. For public_id
        // "42" the body is {"PUBLIC_ID":"42"}, sent with the application/json UTF-8 media type.
        JSONObject object = new JSONObject();
        try {
            object.put("PUBLIC_ID", public_id);
        } catch (JSONException e) {
            // If put fails, the exception is only printed and the request still goes out with
            // whatever the object holds.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return ApiManager.getInstance().getApiService(ApiService.class).addReadNum(url, body);
    }

}
