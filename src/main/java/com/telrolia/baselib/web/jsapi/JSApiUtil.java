/*
 * Helpers for the page's JavaScript API: result objects with a success or failed status, opening
 * another app or downloading and installing its APK, a permission-denied dialog, a media scanner
 * broadcast and mapping of requested media sources to labels. openApp launches an installed
 * package through its scheme URL or launch intent, and otherwise hands the download URL to
 * startApkDownload. Only one download runs at a time: its Disposable is kept in a static field and
 * disposed when a new download starts or when setDownloadDispose is called.
 */
package com.telrolia.baselib.web.jsapi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.telrolia.baselib.R;
import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.api.ApiService;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.error.RxErrorUtils;
import com.telrolia.dialog.MaterialDialog;
import com.telrolia.net.download.DownloadProgressListener;
import com.telrolia.util.AppUtil;
import com.telrolia.util.FileUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc: JS-API公共方法
 */
public class JSApiUtil {

    //添加照片来源：相册、拍照、录像
    public static final String SOURCE_TYPE_ALBUM = "album"; //相册
    public static final String SOURCE_TYPE_TAKEPHOTO = "takephoto";//拍照
    public static final String SOURCE_TYPE_VIDEORECORD = "videorecord";//录像

    /**
     * 返回错误的json字符串
     */
    public static JSONObject getErrorJSON(String errorDescription) {
        JSONObject errorJson = new JSONObject();
        try {
            errorJson.put("status", "failed");
            errorJson.put("desc", errorDescription);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorJson;
    }

    /**
     * 返回成功的json字符串
     */
    public static JSONObject getSuccessJson(Object data) {
        JSONObject json = new JSONObject();
        try {
            // If data is null, put removes the key, so the result then holds only the status.
            json.put("status", "success");
            json.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 打开app，未安装则进行下载
     *
     * @param packageName packageName
     * @param schemeUrl   scheme for open app
     */
    public static void openApp(String packageName, String downloadUrl, String schemeUrl,
                               DownloadProgressListener downloadProgressListener) {
        // Both the package name and the download URL are required, even when the app is already
        // installed; otherwise nothing happens.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(downloadUrl)) {
            return;
        }

        boolean packageExist = AppUtil.isPackageExist(Util.getApp(), packageName);

        if (packageExist) {
            Intent intent = new Intent();
            // The activity is started from the application context, which needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                Uri uri = Uri.parse(schemeUrl);
                // Query parameters are appended to the scheme URL before it becomes the intent
                // data; if this throws, the intent is left without data.
                Uri.Builder builder = uri.buildUpon();

                builder.appendQueryParameter("user", "");
                builder.appendQueryParameter("userId", "");
                builder.appendQueryParameter("sysId", "");
                uri = builder.build();
                intent.setData(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The scheme intent is used only when schemeUrl is non-empty and some activity can
            // handle it; otherwise the package's launch intent opens the app.
            if (!TextUtils.isEmpty(schemeUrl)
                    && AppUtil.isIntentAvailable(Util.getApp(), intent)) {
                Util.getApp().startActivity(intent);
            } else {
                intent = Util.getApp().getPackageManager().getLaunchIntentForPackage(packageName);
                Util.getApp().startActivity(intent);
            }

        } else {
            startApkDownload(downloadUrl, downloadProgressListener);
        }
    }

    /**
     * Holds the one running download; shared by startApkDownload and setDownloadDispose.
     */
    private static Disposable mDownloadDisposable;

    public static void startApkDownload(String downloadUrl,
                                        DownloadProgressListener downloadProgressListener) {
        // The file is named from the URL's file name and extension in the download directory, so
        // the same URL always maps to the same file.
        final File file = new File(Util.getDownloadDirectory(),
                FileUtil.getFileName(downloadUrl) + FileUtil.getFileExt(downloadUrl));

        // A download still in progress is cancelled before the new one starts.
        if (mDownloadDisposable != null) {
            mDownloadDisposable.dispose();
            mDownloadDisposable = null;
        }
        ApiService downloadApiService = ApiManager
                .getInstance()
                .getDownloadApiService(
                        downloadProgressListener, ApiService.class);
        // The request runs on the io scheduler, global download errors are shown as a toast, the
        // file is written on the computation scheduler and the installer opens on the main thread.
        mDownloadDisposable = downloadApiService.download(downloadUrl)
                .subscribeOn(Schedulers.io())
                .compose(RxErrorUtils.handleGlobalDownloadErrorWithToast(Util.getApp()))
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        // An existing file whose length matches the response's content length is
                        // reused; for example, a 5 MB file already on disk for the same URL skips
                        // the write. An unknown length is reported as -1, which never matches, so
                        // the file is written again.
                        if (!file.exists() || file.length() != responseBody.contentLength()) {
                            try {
                                FileUtil.writeFile(responseBody.byteStream(), file);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Rethrowing sends the failure to the error consumer, so no
                                // install is attempted.
                                throw e;
                            }
                        }
                        return file;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // The authority is the package name plus .fileprovider and must match a
                        // FileProvider declared with that authority.
                        AppUtil.installAPK(Util.getApp(),
                                Util.getApp().getPackageName() + ".fileprovider",
                                file.getAbsolutePath());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    public static void setDownloadDispose() {
        // The field keeps the disposed Disposable; disposing it again later has no effect.
        if (null != mDownloadDisposable) {
            mDownloadDisposable.dispose();
        }
    }

    /**
     * 运行时权限无权限弹窗
     *
     * @param permission       需要开启的权限
     */
    public static void showPermissionDeniedDialog(String permission, FragmentManager fragmentManager) {
        final MaterialDialog denyDialog = new MaterialDialog();
        // The permission text is the dialog content; the first button only dismisses, the second
        // also opens this app's details settings.
        denyDialog.content(permission)
                .btnText(Util.getApp().getString(R.string.base_btn_text_denied_cancel),
                Util.getApp().getString(R.string.base_btn_text_denied_setting))
                .btnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          denyDialog.dismiss();
                                      }
                                  },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                denyDialog.dismiss();
                                AppUtil.goAppDetailsSettings(Util.getApp());
                            }
                        })
                .show(fragmentManager);
    }


    /**
     * 开启文件系统扫描
     *
     * @param file    要更新的文件
     * @param context 上下文对象
     */
    public static void updatePhotoMedia(File file, Context context) {
        //发送广播使媒体库更新照片
        Intent intent = new Intent();
        // The media scanner broadcast makes the file visible to gallery and media apps.
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * Description : 获取照片来源，返回字符串数组
     */
    public static String[] getMedisChoiceSourceType(JSONObject obj) {
        // Each sourceType entry maps to its localized label, unknown values are skipped, and a
        // missing or empty array gives an empty result. For example, [album, gif, takephoto] gives
        // two labels: album, then take-photo.
        if (obj.optJSONArray("sourceType") != null && obj.optJSONArray("sourceType").length() != 0) {
            List<String> sources = new ArrayList<>();
            for (int i = 0; i < obj.optJSONArray("sourceType").length(); i++) {
                String curSourceStr = obj.optJSONArray("sourceType").optString(i);
                if (curSourceStr.equals(SOURCE_TYPE_ALBUM)) {
                    sources.add(Util.getApp().getString(R.string.base_from_album));
                } else if (curSourceStr.equals(SOURCE_TYPE_TAKEPHOTO)) {
                    sources.add(Util.getApp().getString(R.string.base_takephoto));
                } else if (curSourceStr.equals(SOURCE_TYPE_VIDEORECORD)) {
                    sources.add(Util.getApp().getString(R.string.base_videorecord));
                }
            }
            return sources.toArray(new String[sources.size()]);
        } else {
            return new String[0];
        }
    }


}
