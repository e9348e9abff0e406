/*
 * Application setup that points ApiManager at a fixed server, calls StethoUtils.init, and installs
 * network interceptors supplied by the account service. The base URL is set before the interceptor
 * list, and both go to the same ApiManager singleton.
 */
package com.telrolia.module_affairs.debug;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.base.BaseApplication;
import com.telrolia.baselib.common.StethoUtils;
import com.telrolia.baselib.provider.IAccountProvider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class DebugApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        ApiManager.getInstance().setBaseUrl("http://203.0.113.10:9061/");

        StethoUtils.init(this);

        List<Interceptor> interceptors = new ArrayList<>();

        // 账号服务
        IAccountProvider accountProvider = (IAccountProvider) ARouter.getInstance()
                .build("/login/accountservice")
                .navigation();
        // When no provider is registered at that route, the list stays empty but is still
        // installed.
        if (accountProvider != null) {
            interceptors.addAll(accountProvider.getNetWorkInterceptor());
        }

        ApiManager.getInstance().setNetworkInterceptorList(interceptors);

    }
}
