/*
 * Static helpers over Android's PackageManager and intents: reading this app's label and version,
 * checking whether a package or activity exists, opening the settings or installer, resolving a
 * content URI to a file path, and placing a call.
 */
package com.telrolia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import java.io.File;

public class AppUtil {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName());
        // packageInfo gives null when the package is not found, which becomes version code 0 here
        // and an empty name below.
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName());
        return info == null ? "" : info.versionName;
    }

    public static boolean isPackageExist(Context context, String packageName) {
        return packageInfo(context, packageName) != null;
    }

    private static PackageInfo packageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Opens this app's page in the system settings, where its permissions are granted.
     */
    public static void goAppDetailsSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a context that is not an Activity requires a new task, so this
        // flag lets any context be passed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Hands the APK to the package installer through the FileProvider of the given authority.
     */
    public static void installAPK(Context context, String authority, String apkPath) {
        // FileProvider throws IllegalArgumentException when the file lies outside the paths
        // configured for that authority.
        Uri uri = FileProvider.getUriForFile(context, authority, new File(apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, which it could not read
        // otherwise.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept the default category, the same
        // ones an implicit startActivity can reach.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static String getRealPathFromURI(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Try-with-resources closes the cursor, and a null cursor is allowed and skipped.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        // When no row comes back, the URI's own path is returned, which for a content URI is not a
        // file path.
        return uri.getPath();
    }

    public static void call(Activity activity, String phone) {
        // ACTION_CALL dials at once and needs the CALL_PHONE permission; without it, startActivity
        // throws SecurityException.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
}
