/*
 * Builds the news channel's network requests and reaches the local cache for saved channel data.
 * Three requests are built: a paged channel fetch, a detail fetch and a read-count report. Each
 * request returns a Flowable without subscribing to it, so threading and error handling are left
 * to the presenter.
 */
package com.telrolia.module_news.news.newsItem;

import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.mvp.model.BaseModel;
import com.telrolia.module_news.api.ApiConst;
import com.telrolia.module_news.api.ApiService;
import com.telrolia.module_news.api.bean.NewsDetailBean;
import com.telrolia.module_news.api.bean.NewsSubBean;
import com.telrolia.module_news.api.bean.ReadNumBean;
import com.telrolia.module_news.database.dao.NewsDataHelper;
import com.telrolia.module_news.database.model.NewsData;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NewItemModel extends BaseModel {

    Flowable<NewsSubBean> getNewsSub(String t_key, int page) {
        String url = "http://news-server.example:8081" + ApiConst.API_NEWS;
        return ApiManager.getInstance().getApiService(ApiService.class)
                .getNewsSub(url, t_key, page == 0 ? null : "" + page);
    }

    public void saveNewsData(NewsData newsData) {
        // One saved record per fetched page. Its key and fields are filled in by the presenter
        // before this call.
        NewsDataHelper.insertOrUpdateNewsData(newsData);
    }

    public NewsData getLocalNewsDataByUserId(String userId, String t_key, int typeAttribute) {
        // May return null when nothing is cached; the presenter replaces null with an empty
        // NewsData.
        return NewsDataHelper.queryNewsData(userId, t_key, typeAttribute);
    }

    public Flowable<NewsDetailBean> getNewsDetail(String public_id) {
        String url = "http://news-server.example:8081" + ApiConst.API_NEWS_DETAIL;
        return ApiManager.getInstance().getApiService(ApiService.class).getNewsDetail(url, public_id);
    }

    public Flowable<ReadNumBean> addReadNum(String public_id) {
        String url = "http://news-server.example:8081" + ApiConst.API_READ_NUM;
        // The read count is posted as a JSON body of the form {"PUBLIC_ID": id}. If put throws,
        // the error is printed and an empty object is sent.
        JSONObject object = new JSONObject();
        try {
            object.put("PUBLIC_ID", public_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return ApiManager.getInstance().getApiService(ApiService.class).addReadNum(url, body);
    }
}
