/*
 * Retrofit service that posts a raw request body to a full URL given on each call and emits the
 * parsed AliesBind result.
 */
package com.telrolia.module_notification.api;

import com.telrolia.module_notification.api.bean.AliesBind;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface NoticeApi {

    /**
     * The app id the push alias is bound under.
     */
    String APP_ID = "com.telrolia.xindouyun";

    @POST
    Flowable<AliesBind> post(@Url String url, @Body RequestBody body);
}
