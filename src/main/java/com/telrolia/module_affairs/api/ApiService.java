/*
 * Retrofit interface with three GET calls that share one shape. Each call takes a full or relative
 * URL through @Url and sends the async and mtype query parameters. Each returns a Flowable of a
 * different bean type.
 */
package com.telrolia.module_affairs.api;

import com.telrolia.module_affairs.api.bean.AffairsBean;
import com.telrolia.module_affairs.api.bean.ServiceBean;
import com.telrolia.module_affairs.api.bean.WhCloudBean;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    Flowable<AffairsBean> getAffairsData(@Url String url, @Query("async") int parentID, @Query("mtype") int type);

    @GET
    Flowable<ServiceBean> getNewServiceData(@Url String url, @Query("async") int parentID, @Query("mtype") int type);

    @GET
    Flowable<WhCloudBean> getWhCloudData(@Url String url, @Query("async") int parentID, @Query("mtype") int type);
}
