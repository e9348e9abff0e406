/*
 * Starts Stetho once at startup and keeps one StethoInterceptor to add to OkHttp clients.
 * getStethoInterceptor returns null until init has run.
 */
package com.telrolia.baselib.common;

import android.content.Context;

import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import okhttp3.Interceptor;

/**
 * Stetho lets Chrome's devtools inspect the app's network and storage.
 */
public class StethoUtils {

    private static Interceptor sInterceptor;

    public static void init(Context context) {
        Stetho.initializeWithDefaults(context);
        sInterceptor = new StethoInterceptor();
    }

    public static Interceptor getStethoInterceptor() {
        return sInterceptor;
    }
}
