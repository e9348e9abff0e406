package com.telrolia.baselib.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.common.Util;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Util.init(this);
        ARouter.init(this);
    }
}
