package com.telrolia.baselib.common;

import android.app.Application;

public class Util {

    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }
}
