/*
 * A singleton for app-wide session behaviour. getLaunchMode always reports 0, and withdrawPolicy
 * wipes the stored preferences and restarts the app from its launcher activity.
 */
package com.common.base.app;

import android.content.Context;
import android.content.Intent;

import com.telrolia.baselib.common.Util;
import com.telrolia.util.SPUtil;

/**
 * 应用会话：启动方式，撤回隐私政策。
 * The session as the web screens of another version of this app ask for it; its context is the
 * application (Util.getApp()).
 */
public class AppSession {

    private static final AppSession INSTANCE = new AppSession();

    /**
     * 0: the app came up through its start screen. A page opened on its own (mode 1) would start
     * the main entry when it closes; nothing in this app opens a page that way, so the mode stays 0.
     */
    private final int mLaunchMode = 0;

    public static AppSession getInstance() {
        return INSTANCE;
    }

    public int getLaunchMode() {
        return mLaunchMode;
    }

    /**
     * 撤回同意隐私政策：清除本地数据（登录信息、同意隐私政策、首次启动标记）并关闭所有页面，
     * 应用从启动页重新开始，再次询问是否同意。
     */
    public static void withdrawPolicy() {
        Context context = Util.getApp();
        SPUtil.clear(context);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK is required because the application context is not an activity. CLEAR_TASK
        // finishes every open activity, so no screen keeps state from before the wipe.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
