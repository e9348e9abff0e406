/*
 * Debug-only application start-up that points the API client at a fixed server, turns on Stetho
 * inspection and installs a list of network interceptors.
 */
package com.telrolia.module_news.debug;

import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.base.BaseApplication;
import com.telrolia.baselib.common.StethoUtils;

import java.util.ArrayList;

import okhttp3.Interceptor;

/**
 * App Application
 */
public class DebugApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ApiManager.getInstance().setBaseUrl("http://203.0.113.10:9061/");

        StethoUtils.init(this);

        ArrayList<Interceptor> networkInterceptorList = new ArrayList<>();

        // The list is handed over empty, so no extra network interceptors are added.
        ApiManager.getInstance().setNetworkInterceptorList(networkInterceptorList);
    }
}
