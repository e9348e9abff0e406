/*
 * Sets up the shared ApiManager when the application starts. It sets the base URL and initialises
 * Stetho. It then builds one network interceptor list from the account provider found through
 * ARouter plus Stetho's interceptor, and installs that list.
 */
package com.telrolia.xindouyun.base;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.base.BaseApplication;
import com.telrolia.baselib.common.StethoUtils;
import com.telrolia.baselib.provider.IAccountProvider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ApiManager.getInstance().setBaseUrl("http://203.0.113.10:9061/");
        //初始化Stetho
        StethoUtils.init(this);
        //add interceptor
        List<Interceptor> interceptors = new ArrayList<>();
        // The account provider is looked up by route path, and the null check lets startup
        // continue without its interceptors when the lookup yields nothing.
        IAccountProvider accountService = (IAccountProvider) ARouter.getInstance().build("/login/accountservice").navigation();
        if (accountService != null) {
            interceptors.addAll(accountService.getNetWorkInterceptor());
        }
        // Stetho's interceptor is added after the account interceptors, so it sits last in the
        // list, and only when StethoUtils returns one.
        if (StethoUtils.getStethoInterceptor()!= null) {
            interceptors.add(StethoUtils.getStethoInterceptor());
        }
        ApiManager.getInstance().setNetworkInterceptorList(interceptors);

    }


}
