/*
 * Declares the Retrofit endpoints, each taking its full address through @Url. @Streaming makes
 * download hand its body over as it arrives instead of buffering it whole, and the upload returns
 * a plain Call.
 */
package com.telrolia.baselib.api;

import com.telrolia.baselib.api.bean.UpdateInfoBean;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    @GET
    Flowable<UpdateInfoBean> getUpdateInfo(@Url String url);

    @Streaming
    @GET
    Flowable<ResponseBody> download(@Url String url);

    @POST
    Call<ResponseBody> fileUpload(@Url String url, @Body RequestBody body);
}
