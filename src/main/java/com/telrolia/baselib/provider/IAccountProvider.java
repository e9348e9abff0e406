/*
 * Lets modules read and end the login state through ARouter without depending on the login module.
 * getNetWorkInterceptor fits ApiManager.setNetworkInterceptorList.
 */
package com.telrolia.baselib.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import okhttp3.Interceptor;

/**
 * The account service, found at the route /login/accountservice.
 */
public interface IAccountProvider extends IProvider {

    boolean isLogin();

    String getUserId();

    String getPhone();

    String getToken();

    String getLoginType();

    boolean isAgreePrivacy();

    void logout();

    List<Interceptor> getNetWorkInterceptor();
}
