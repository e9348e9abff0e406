/*
 * Declares the Retrofit calls for verification codes, login, the bindWeXin flow, profile read and
 * write, avatar upload and the collected-news list. Each method returns a Flowable that sends its
 * request when subscribed and emits the response body converted into the named bean. Every
 * annotation carries a full address from ApiConst, so the Retrofit base address does not decide
 * where these requests go.
 */
package com.telrolia.module_me.api;

import com.telrolia.baselib.api.bean.BaseHttpBean;
import com.telrolia.module_me.api.bean.FileUploadBean;
import com.telrolia.module_me.api.bean.LoginBean;
import com.telrolia.module_me.api.bean.NewsBean;
import com.telrolia.module_me.api.bean.SmsBean;
import com.telrolia.module_me.api.bean.UserInfoBean;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The three body-taking calls send the given RequestBody unchanged, so the caller sets its content
 * type and encoding; every other argument is appended to the URL as a query parameter.
 */
public interface ApiService {
    //获取验证码
    @GET(ApiConst.API_VERIFICATION_SMS)
    Flowable<SmsBean> getSms(
            @Query("telephone") String telephone
    );

    //登录
    @POST(ApiConst.API_LOGIN)
    Flowable<LoginBean> loginWithPwd(
            @Body RequestBody body
    );

    //微信绑定
    @GET(ApiConst.API_BIND_WEXIN)
    Flowable<LoginBean> bindWeXin(
            @Query("openId") String openId,
            @Query("telephone") String telephone,
            @Query("yzm") String yzm
    );

    //微信绑定检查
    @GET(ApiConst.API_BIND_STATE)
    Flowable<LoginBean> getBindWeXinState(
            @Query("code") String code
    );

    //获取用户信息
    @GET(ApiConst.API_GET_USER_INFO)
    Flowable<UserInfoBean> getUserData();

    //上传用户头像
    @POST(ApiConst.API_USER_HEAD_UPLOAD)
    Flowable<FileUploadBean> uploadAvatar(
            @Body RequestBody body
    );

    //put 用户信息
    @PUT(ApiConst.API_PUT_USER_INFO)
    Flowable<BaseHttpBean> setUserData(
            @Body RequestBody body
    );

    //获取我的收藏列表
    @GET(ApiConst.API_COLLECT_NEWS)
    Flowable<NewsBean> getCollectNewsData(
            @QueryMap Map<String, String> map
    );

}
