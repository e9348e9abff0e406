/*
 * Fetches an installer from its URL and hands it to the system installer. The streamed body is
 * written to the download folder on an io thread, then the install starts on the main thread. On
 * any failure the stack trace is printed and a toast reports it. Only the application context is
 * kept, so the calling screen is not held while the download runs.
 */
package com.telrolia.baselib.download;

import android.content.Context;
import android.widget.Toast;

import com.telrolia.baselib.R;
import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.api.ApiService;
import com.telrolia.baselib.common.Util;
import com.telrolia.util.AppUtil;
import com.telrolia.util.FileUtil;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * 后台下载安装包，下载完成后交给系统安装
 */
public class DownloadUtil {

    public static void download(Context context, final String apkUrl) {
        final Context appContext = context.getApplicationContext();
        // In the background nobody shows progress, so no listener.
        ApiManager.getInstance().getDownloadApiService(null, ApiService.class).download(apkUrl)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        File file = new File(Util.getDownloadDirectory(), FileUtil.getFileName(apkUrl) + FileUtil.getFileExt(apkUrl));
                        // With @Streaming the body is pulled from the network while it is written,
                        // so this read must happen here, off the main thread.
                        FileUtil.writeFile(responseBody.byteStream(), file);
                        return file;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // The authority is the package name plus ".fileprovider", the same one
                        // RecordActivity uses. It must match the FileProvider the app declares, or
                        // the file cannot be handed to the installer.
                        AppUtil.installAPK(appContext, appContext.getPackageName() + ".fileprovider", file.getAbsolutePath());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Toast.makeText(appContext, appContext.getString(R.string.base_toast_update_failed), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
