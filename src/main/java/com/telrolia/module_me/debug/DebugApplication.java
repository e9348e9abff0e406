/*
 * Application subclass that, on creation, sets a fixed base address on the API manager, starts
 * Stetho, and installs any network interceptors supplied by the account provider that ARouter
 * resolves by path.
 */
package com.telrolia.module_me.debug;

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
        //网络接口设置
        ApiManager.getInstance().setBaseUrl("http://203.0.113.10:9061/");
        StethoUtils.init(this);
        List<Interceptor> interceptorList=new ArrayList<>();
        //添加登录信息拦截器
        IAccountProvider accountProvider = (IAccountProvider) ARouter.getInstance().build("/login/accountservice").navigation();
        if(accountProvider != null) interceptorList.addAll(accountProvider.getNetWorkInterceptor());
        ApiManager.getInstance().setNetworkInterceptorList(interceptorList);
    }
}
