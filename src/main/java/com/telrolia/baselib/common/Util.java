/*
 * Keeps the Application given to init so that code without a context can reach it, and hands out
 * app-private folders for downloads, temp files and compressed files. init must run first, or sApp
 * is null and every other method fails.
 */
package com.telrolia.baselib.common;

import android.app.Application;

import java.io.File;

public class Util {

    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }

    public static String getDownloadDirectory() {
        return directory("download");
    }

    public static String getTempDirectory() {
        return directory("temp");
    }

    public static String getCompressDirectory() {
        return directory("compress");
    }

    /**
     * A folder of the app's external files (internal files where there is no external storage),
     * made if missing.
     */
    private static String directory(String name) {
        File root = sApp.getExternalFilesDir(null);
        File dir = new File(root != null ? root : sApp.getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
