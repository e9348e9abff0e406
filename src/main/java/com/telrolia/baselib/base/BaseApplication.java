/*
 * Initialises shared services when the process starts. Util gets the application first so that
 * later helpers can reach it, then ARouter starts, then LeakCanary. getRefWatcher returns
 * LeakCanary's RefWatcher through the application context.
 */
package com.telrolia.baselib.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.telrolia.baselib.common.Util;

public class BaseApplication extends Application {

    private RefWatcher mRefWatcher;

    public static RefWatcher getRefWatcher(Context context) {
        return ((BaseApplication) context.getApplicationContext()).mRefWatcher;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Util.init(this);
        ARouter.init(this);
        mRefWatcher = LeakCanary.install(this);
    }
}
