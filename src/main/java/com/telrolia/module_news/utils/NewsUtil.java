/*
 * Reads the signed-in user's id and phone from an account service found through ARouter, maps a
 * missing service or value to an empty string, and supplies the list page size.
 */
package com.telrolia.module_news.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.provider.IAccountProvider;

public class NewsUtil {

    /**
     * 每页条数；少于这个数的一页就是最后一页
     */
    private static final int PAGE_SIZE = 30;

    /**
     * 当前用户的id，未登录时为空字符串
     */
    public static String getUserId() {
        IAccountProvider provider = getAccountProvider();
        return provider == null || provider.getUserId() == null ? "" : provider.getUserId();
    }

    public static String getPhone() {
        IAccountProvider provider = getAccountProvider();
        return provider == null || provider.getPhone() == null ? "" : provider.getPhone();
    }

    public static int pageSize() {
        return PAGE_SIZE;
    }

    private static IAccountProvider getAccountProvider() {
        // A new lookup runs on every call, so getUserId and getPhone each fetch the provider fresh
        // instead of using a cached one.
        return (IAccountProvider) ARouter.getInstance().build("/login/accountservice").navigation();
    }
}
