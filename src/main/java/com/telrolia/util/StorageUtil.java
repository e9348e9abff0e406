/*
 * Picks a cache folder: the external one when asked for and available, with the internal one as
 * the fallback.
 */
package com.telrolia.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil {

    public static File getCacheDirectory(Context context) {
        return getCacheDirectory(context, true);
    }

    /**
     * The external cache folder where preferred and mounted, else the internal one.
     */
    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File dir = null;
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can still return null while storage is mounted, which also falls
        // back to the internal folder.
        return dir != null ? dir : context.getCacheDir();
    }
}
