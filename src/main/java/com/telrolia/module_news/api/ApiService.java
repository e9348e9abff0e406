/*
 * Declares the news endpoints as a Retrofit interface. Each method takes its endpoint as an @Url
 * argument and returns an RxJava Flowable that emits the decoded response bean. Query values, page
 * numbers included, travel as strings.
 */
package com.telrolia.module_news.api;

import com.telrolia.module_news.api.bean.CategoryBean;
import com.telrolia.module_news.api.bean.NewsByKeywordBean;
import com.telrolia.module_news.api.bean.NewsDetailBean;
import com.telrolia.module_news.api.bean.NewsMoreBean;
import com.telrolia.module_news.api.bean.NewsSubBean;
import com.telrolia.module_news.api.bean.ReadNumBean;
import com.telrolia.module_news.api.bean.UserChannelBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    @GET()
    Flowable<NewsSubBean> getNewsSub(@Url String url, @Query("T_KEY") String T_KEY, @Query("PAGE_INDEX") String page);

    @GET()
    Flowable<CategoryBean> getCategory(@Url String url, @Query("isAll") String isAll);

    /**
     * The caller builds the RequestBody, so its media type and encoding are fixed before this
     * call.
     */
    @POST()
    Flowable<UserChannelBean> updateUserChannel(@Url String url, @Body RequestBody body);

    @GET()
    Flowable<NewsMoreBean> getNewsMore(@Url String url, @Query("T_KEY") String T_KEY, @Query("S_KEY") String sKey, @Query("PAGE_INDEX") String page, @Query("PAGE_SIZE") String pageSize);

    @GET()
    Flowable<NewsDetailBean> getNewsDetail(@Url String url, @Query("PUBLIC_ID") String PUBLIC_ID);

    @PUT()
    Flowable<ReadNumBean> addReadNum(@Url String url, @Body RequestBody body);

    @GET()
    Flowable<NewsByKeywordBean> getNewsByKeyword(@Url String url, @Query("TITLE") String TITLE, @Query("PAGE_INDEX") String page, @Query("PAGE_SIZE") String pageSize);
}
