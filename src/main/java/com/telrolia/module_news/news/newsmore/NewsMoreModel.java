/*
 * Builds the list, detail and read-count requests from a fixed host plus path constants in
 * ApiConst, and returns the ApiService Flowables to the caller, which handles threading and
 * subscription. The read-count request sends a JSON body, while the other two pass their arguments
 * directly.
 */
package com.telrolia.module_news.news.newsmore;

import com.telrolia.baselib.api.ApiManager;
import com.telrolia.module_news.api.ApiConst;
import com.telrolia.module_news.api.ApiService;
import com.telrolia.module_news.api.bean.NewsDetailBean;
import com.telrolia.module_news.api.bean.NewsMoreBean;
import com.telrolia.module_news.api.bean.ReadNumBean;
import com.telrolia.module_news.news.NewsModel;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsMoreModel extends NewsModel {

    /**
     * 获取新闻资讯列表
     */
    public Flowable<NewsMoreBean> getNewsMore(String category_id, String s_key, String pageNo, String pageSize) {

        // The paging arguments arrive as strings, so callers convert page numbers before calling.
        String url = "http://news.example:8081" + ApiConst.API_NEWSBMORE;
        return ApiManager.getInstance()
                .getApiService(ApiService.class)
                .getNewsMore(url, category_id, s_key, pageNo, pageSize);
    }

    /**
     * 获取新闻资讯详情
     */
    public Flowable<NewsDetailBean> getNewsDetail(String public_id) {

        String url = "http://news.example:8081" + ApiConst.API_NEWS_DETAIL;
        return ApiManager.getInstance()
                .getApiService(ApiService.class)
                .getNewsDetail(url, public_id);
    }

    /**
     * 增加阅读量接口
     */
    public Flowable<ReadNumBean> addReadNum(String public_id) {

        String url = "http://news.example:8081" + ApiConst.API_READ_NUM;
        // The read-count call sends a JSON body with a single PUBLIC_ID field; a JSONException is
        // only printed, and the body is built either way.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PUBLIC_ID", public_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is sent with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return ApiManager.getInstance()
                .getApiService(ApiService.class)
                .addReadNum(url, body);
    }

}
