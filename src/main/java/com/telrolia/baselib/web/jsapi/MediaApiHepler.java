/*
 * Bridges web page calls to native media features for one fragment: QR scanning, picking or
 * capturing media, previewing, uploading files, sharing text or downloaded files, and saving
 * remote images to the album. Each public entry point parses its JSON argument and answers errors
 * at once. Otherwise it stores the CompletionHandler in a per-feature field, and a later callback
 * completes that field. Scanning and media choice go through activities started with request codes
 * 20, 21 and 22, so the host must forward onActivityResult here. Results are processed on
 * LocalThreadPools and returned as JSON, and upload progress arrives through updateUpload.
 */
package com.telrolia.baselib.web.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.R;
import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.api.ApiService;
import com.telrolia.baselib.common.BitmapUtil;
import com.telrolia.baselib.common.ShareUtil;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.record.RecordActivity;
import com.telrolia.baselib.thread.LocalThreadPools;
import com.telrolia.dialog.ListDialog;
import com.telrolia.dialog.LoadingDialog;
import com.telrolia.dialog.listener.OnItemClickListener;
import com.telrolia.dwebview.callback.CompletionHandler;
import com.telrolia.imgsel.ISNav;
import com.telrolia.imgsel.ImageConfig;
import com.telrolia.net.upload.CountingRequestBody;
import com.telrolia.net.upload.UploadProgressListener;
import com.telrolia.util.AppUtil;
import com.telrolia.util.FileUtil;
import com.telrolia.zxingcode.ZXConfig;
import com.telrolia.zxingcode.ZXNav;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import top.zibin.luban.Luban;

public class MediaApiHepler implements UploadProgressListener {

    /**
     * One pending handler per feature. Each new call of a feature replaces the stored handler, so
     * later results always go to the most recent caller of that feature.
     */
    private CompletionHandler mScanCompletionHandler;
    private CompletionHandler mChooseMediaFileCompletionHandler;
    private CompletionHandler mSaveMediaToAlbumCompletationHandler;
    private CompletionHandler mFileUploadCompletionHandler;
    private CompletionHandler mShareCompletionHandler;
    /**
     * Main-looper handler that the dialog helpers use to run on the UI thread, whichever thread
     * they are called from.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily on the first show and reused after that.
     */
    private LoadingDialog mLoadingDialog;
    private Fragment mFragment;

    public MediaApiHepler(Fragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * The host fragment must call this from its own onActivityResult. Code 20 comes from
     * scanQrCode, 21 from the image selector and 22 from RecordActivity. Any other code is
     * ignored.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            // A cancelled scan fails; a cancelled choice answers with no files.
            if (requestCode == 20) {
                mScanCompletionHandler.complete(JSApiUtil.getErrorJSON("已取消！"));
            } else if (requestCode == 21 || requestCode == 22) {
                dealMediaFileResult(new ArrayList<String>());
            }
            return;
        }
        if (requestCode == 20) {
            // The scanner returns its decoded text in the "code_content" extra, which is passed
            // back unchanged as the success data.
            mScanCompletionHandler.complete(JSApiUtil.getSuccessJson(data.getStringExtra("code_content")));
        } else if (requestCode == 21) {
            // The selector's "result" extra holds the absolute paths the user picked.
            List<String> result = data.getStringArrayListExtra("result");
            dealMediaFileResult(result);
        } else if (requestCode == 22) {
            // RecordActivity returns one "path". It is wrapped in a one-element list so captures
            // take the same processing path as album picks.
            String path = data.getStringExtra("path");
            List<String> result = new ArrayList<>();
            result.add(path);
            dealMediaFileResult(result);
        }
    }

    /**
     * 扫一扫
     *
     * @param arg
     * @param handle
     */
    public void scanQrCode(Object arg, final CompletionHandler handle) {
        // The handler is stored before the scanner starts because the answer only arrives later,
        // through onActivityResult with code 20.
        mScanCompletionHandler = handle;
        ZXConfig zxConfig = new ZXConfig.Builder().isShowPhotoAlbum(false).setScanColor(Color.BLUE).builder();
        ZXNav.startScan(mFragment, zxConfig, 20);
    }

    /**
     * 选择媒体文件
     *
     * @param arg
     * @param handle
     */
    public void chooseMediaFile(Object arg, final CompletionHandler handle) {
        // Null or non-JSON arguments are answered before the handler is stored, so a choice
        // already in progress keeps its own handler.
        if (arg == null) {
            handle.complete(JSApiUtil.getErrorJSON("参数不能为空！"));
            return;
        }
        final JSONObject finalArgObj;
        try {
            finalArgObj = new JSONObject(arg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            handle.complete(JSApiUtil.getErrorJSON("参数非法！"));
            return;
        }
        mChooseMediaFileCompletionHandler = handle;
        // Posting to the main looper makes the dialog show on the UI thread, whichever thread this
        // method runs on.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                showMediaChoiceListDialog(finalArgObj);
            }
        });
    }

    /**
     * 预览图片
     *
     * @param medias
     */
    public void previewMediaFile(Object medias) {
        // This entry point has no callback, so bad or empty input just returns.
        if (medias == null) return;
        JSONObject mediaObj;
        try {
            mediaObj = new JSONObject(medias.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        JSONArray mediaArray = mediaObj.optJSONArray("medias");
        if (mediaArray == null || mediaArray.length() == 0) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> thumbs = new ArrayList<>();
        // Entries without a path are skipped, and paths and thumbs are appended together so their
        // indexes stay aligned. For example, [{path:a},{thumb:t},{path:b,thumb:u}] gives paths
        // [a,b] and thumbs ["",u].
        for (int i = 0; i < mediaArray.length(); i++) {
            JSONObject media = mediaArray.optJSONObject(i);
            String path = media.optString("path");
            if (TextUtils.isEmpty(path)) continue;
            paths.add(path);
            thumbs.add(media.optString("thumb", ""));
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("path", paths);
        bundle.putStringArrayList("thumb", thumbs);
        // "current" is passed as given and defaults to 0. It indexes the filtered list, so skipped
        // entries shift the positions that follow them.
        bundle.putInt("index", mediaObj.optInt("current", 0));
        ARouter.getInstance().build("/base/mediaPreview").with(bundle).navigation();
    }

    /**
     * 文件上传
     *
     * @param medias
     */
    public void fileUpload(Object medias, final CompletionHandler handle) {
        // Expects {"url": ..., "medias": [absolute local paths]}. Checks run in order: null,
        // parse, an empty medias array, then the URL. Each failure completes at once, without
        // storing the handler.
        if (medias == null) {
            handle.complete(JSApiUtil.getErrorJSON("参数不能为空！"));
            return;
        }
        JSONObject mediaObj;
        try {
            mediaObj = new JSONObject(medias.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            handle.complete(JSApiUtil.getErrorJSON("参数非法！"));
            return;
        }
        JSONArray mediaArray = mediaObj.optJSONArray("medias");
        if (mediaArray == null || mediaArray.length() == 0) {
            handle.complete(JSApiUtil.getErrorJSON("参数长度不能为0！"));
            return;
        }
        String url = mediaObj.optString("url");
        // URLUtil.isNetworkUrl accepts only http and https URLs, so an empty or missing url is
        // also rejected here.
        if (!URLUtil.isNetworkUrl(url)) {
            handle.complete(JSApiUtil.getErrorJSON("url不能为空！"));
            return;
        }
        // Stored before the upload starts so that updateUpload has a handler to report progress
        // to.
        mFileUploadCompletionHandler = handle;
        fileUpload(url, mediaArray);
    }

    /**
     * The whole upload runs on a pool thread, using a blocking Retrofit execute.
     */
    private void fileUpload(final String url, final JSONArray mediaArray) {
        LocalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<File> files = new ArrayList<>();
                    // Paths that do not exist are dropped, and the call fails only if none remain.
                    // For example, ["/a.jpg","/missing.jpg"] uploads just /a.jpg.
                    for (int i = 0; i < mediaArray.length(); i++) {
                        String absolutePath = mediaArray.optString(i);
                        File file = new File(absolutePath);
                        if (file.exists()) files.add(file);
                    }
                    if (files.size() == 0) {
                        mFileUploadCompletionHandler.complete(JSApiUtil.getErrorJSON("本地附件不存在！"));
                        return;
                    }
                    MultipartBody.Builder mbb = new MultipartBody.Builder();
                    for (File file : files) {
                        if (!file.exists()) continue;
                        MediaType mediaType = MediaType.parse("multipart/form-data");
                        RequestBody body = RequestBody.create(mediaType, file);
                        // Each part uses the file name as both its form field name and its file
                        // name, so the server sees one field per file.
                        mbb.addFormDataPart(file.getName(), file.getName(), body);
                    }
                    mbb.setType(MultipartBody.FORM);
                    // CountingRequestBody, with this object as its listener, sends write progress
                    // to updateUpload while the request body is sent.
                    CountingRequestBody countingRequestBody = new CountingRequestBody(mbb.build(), MediaApiHepler.this);
                    Response<ResponseBody> response = ApiManager.getInstance().getApiService(ApiService.class).fileUpload(url, countingRequestBody).execute();
                    // The final answer reports progress 100, the HTTP status and the parsed body.
                    // It is always sent as a success, whatever the status, so the page must read
                    // statusCode.
                    JSONObject json = JSApiUtil.getSuccessJson(getFileUploadResult(100, response.body().string(), response.code()));
                    mFileUploadCompletionHandler.complete(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, network or file, completes with its localized message.
                    mFileUploadCompletionHandler.complete(JSApiUtil.getErrorJSON(e.getLocalizedMessage()));
                }
            }
        });
    }


    /**
     * Unlike the other entry points, this stores the handler before validation, so argument errors
     * also go through mShareCompletionHandler. Expects {"type": "native_text" or "native_file",
     * "data": {...}}.
     */
    public void share(Object arg, CompletionHandler handle) {
        mShareCompletionHandler = handle;
        if (arg == null) {
            mShareCompletionHandler.complete(JSApiUtil.getErrorJSON("参数不能为空！"));
            return;
        }
        final JSONObject json;
        try {
            json = new JSONObject(arg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            mShareCompletionHandler.complete(JSApiUtil.getErrorJSON("参数错误！"));
            return;
        }
        String type = json.optString("type");
        if (TextUtils.isEmpty(type)) {
            mShareCompletionHandler.complete(JSApiUtil.getErrorJSON("type不能为空！"));
            return;
        }
        // native_text reads data.text. native_file reads data.fileUrl, which is downloaded before
        // it is shared.
        if (type.equals("native_text")) {
            shareNativeText(json.optJSONObject("data"));
        } else if (type.equals("native_file")) {
            downloadShareFile(json.optJSONObject("data"));
        } else {
            mShareCompletionHandler.complete(JSApiUtil.getErrorJSON("type无法识别！"));
        }
    }

    /**
     * The download result is written to disk on the io scheduler. Sharing and completion then move
     * to the main thread, because they use the fragment's activity.
     */
    private void downloadShareFile(final JSONObject data) {
        final String fileUrl = data == null ? "" : data.optString("fileUrl");
        if (data == null || TextUtils.isEmpty(fileUrl)) {
            mShareCompletionHandler.complete(JSApiUtil.getErrorJSON("fileUrl不能为空！"));
            return;
        }
        showLoadingDialog();
        ApiManager.getInstance().getDownloadApiService(null, ApiService.class)
                .download(fileUrl)
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        // The name comes from FileUtil.getFileFullName(fileUrl), so sharing the
                        // same URL again writes to the same path in the download directory.
                        File file = new File(Util.getDownloadDirectory(), FileUtil.getFileFullName(fileUrl));
                        FileUtil.writeFile(responseBody.byteStream(), file);
                        return file;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                               @Override
                               public void accept(File file) throws Exception {
                                   ShareUtil.shareFile(
                                           mFragment.getActivity(),
                                           mFragment.getActivity().getPackageName() + ".fileprovider",
                                           file.getAbsolutePath());
                                   mShareCompletionHandler.complete(JSApiUtil.getSuccessJson(""));
                                   hideLoadingDialog();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                // Download and write errors end the chain here. The loading dialog
                                // is dismissed on both the success and error paths.
                                mShareCompletionHandler.complete(JSApiUtil.getErrorJSON(throwable.getMessage()));
                                hideLoadingDialog();
                            }
                        });
    }

    /**
     * The isShowing check stops repeated calls from showing the same dialog twice.
     */
    private void showLoadingDialog() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog();
                }
                if (!mLoadingDialog.isShowing())
                    mLoadingDialog.show(mFragment.getChildFragmentManager());
            }
        });
    }

    /**
     * Because hide is posted to the same main-looper queue, a hide issued right after a show runs
     * after it. dismissAllowingStateLoss also allows dismissal after the fragment state has been
     * saved.
     */
    private void hideLoadingDialog() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null)
                    mLoadingDialog.dismissAllowingStateLoss();
            }
        });
    }

    /**
     * A null data object and a missing or empty text get the same error message.
     */
    private void shareNativeText(JSONObject data) {
        if (data == null || TextUtils.isEmpty(data.optString("text"))) {
            mShareCompletionHandler.complete(JSApiUtil.getErrorJSON("text不能为空！"));
            return;
        }
        ShareUtil.shareText(mFragment.getActivity(), data.optString("text"));
        mShareCompletionHandler.complete(JSApiUtil.getSuccessJson(""));
    }


    /**
     * 保存图片到相册
     *
     * @param arg
     * @param handle
     */
    public void saveImageToAlbum(Object arg, CompletionHandler handle) {
        // Expects a JSON array of image URLs. A null arg throws in toString(), and because the
        // catch takes any Exception, it is reported as an illegal parameter.
        JSONArray imgArray = null;
        Object error = null;
        try {
            imgArray = new JSONArray(arg.toString());
            if (imgArray.length() == 0) {
                error = JSApiUtil.getErrorJSON("参数长度不能为0！");
            }
        } catch (Exception e) {
            e.printStackTrace();
            error = JSApiUtil.getErrorJSON("参数非法！");
        }
        if (error != null) {
            handle.complete(error);
            return;
        }
        // The handler is stored only for valid input. Downloading waits for the storage
        // permission.
        mSaveMediaToAlbumCompletationHandler = handle;
        getStoratePermission(imgArray);
    }

    /**
     * Labels come from JSApiUtil.getMedisChoiceSourceType(args). A click is matched by comparing
     * the label text with app string resources, not by position, so the labels must be exactly
     * those strings.
     */
    private void showMediaChoiceListDialog(final JSONObject args) {
        final String[] itemNames = JSApiUtil.getMedisChoiceSourceType(args);
        if (itemNames == null || itemNames.length == 0) {
            mChooseMediaFileCompletionHandler.complete(JSApiUtil.getErrorJSON("sourceType不合法！"));
            return;
        }
        final ListDialog listDialog = new ListDialog();
        // The list is built from a second call, but clicks index itemNames. Both calls must
        // therefore return the same order.
        listDialog.itemArray(JSApiUtil.getMedisChoiceSourceType(args))
                .itemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (itemNames[position].equals(Util.getApp().getString(R.string.base_from_album))) {
                            // "count" limits how many images can be selected, and it defaults to
                            // 1.
                            goImageMultiSelectActivity(args.optInt("count", 1));
                        } else if (itemNames[position].equals(Util.getApp().getString(R.string.base_takephoto))) {
                            goRecordActivity(RecordActivity.STATE_CAPTURE);
                        } else if (itemNames[position].equals(Util.getApp().getString(R.string.base_videorecord))) {
                            goRecordActivity(RecordActivity.STATE_RECORD);
                        }
                        // The dialog is dismissed after any click, including one on a label that
                        // matches none of the three.
                        listDialog.dismiss();
                    }
                }).show(mFragment.getChildFragmentManager());
    }

    private void goImageMultiSelectActivity(int maxNum) {
        ImageConfig imageConfig =
                new ImageConfig.Builder()
                        .maxNum(maxNum)
                        .title("图片选择")
                        .multiSelect(true)
                        .build();
        // The selection comes back through onActivityResult with code 21 and the "result" extra.
        ISNav.getInstance().toImageSelectActivity(mFragment, imageConfig, 21);
    }

    private void goRecordActivity(int state) {
        Intent intent = new Intent(Util.getApp(), RecordActivity.class);
        intent.putExtra("state", state);
        // Code 22 ties the result to this flow. The state extra chooses between photo capture and
        // video recording.
        mFragment.startActivityForResult(intent, 22);
    }

    /**
     * Entry for callers that already hold file paths. It stores the handler and reuses the same
     * processing as activity results.
     */
    void dealPhotoResult(List<String> fileList, CompletionHandler handle) {
        mChooseMediaFileCompletionHandler = handle;
        dealMediaFileResult(fileList);
    }

    /**
     * Builds {localPath, base64} for each path that exists and silently skips missing files. An
     * empty list, as after a cancelled choice, answers success with [].
     */
    private void dealMediaFileResult(final List<String> fileList) {
        LocalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray result = new JSONArray();
                    for (String absolutePath : fileList) {
                        File file = new File(absolutePath);
                        if (!file.exists()) continue;
                        JSONObject object = new JSONObject();
                        boolean isVideo = false;
                        // A video is recognised only by a path ending in "mp4". Its first frame is
                        // saved as a timestamped JPEG in the temp directory, and that frame is
                        // what gets compressed.
                        if (absolutePath.endsWith("mp4")) {
                            // 视频取首帧作为缩略图
                            file = new File(Util.getTempDirectory(), System.currentTimeMillis() + ".jpeg");
                            BitmapUtil.saveBitmap(BitmapUtil.getVideoFirstFrame(absolutePath), file.getAbsolutePath());
                            isVideo = true;
                        }
                        // Luban's get runs synchronously on this pool thread and returns the
                        // compressed copy, or the file itself when it is below the threshold.
                        File imgFile = Luban.with(Util.getApp())
                                .ignoreBy(200) //小于200kb不压缩
                                .setFocusAlpha(true)
                                .setTargetDir(Util.getCompressDirectory())
                                .get(file.getAbsolutePath());
                        // A video reports its original path, with the base64 of its compressed
                        // frame. An image reports the path of the compressed copy, not the picked
                        // file.
                        if (isVideo) {
                            object.put("localPath", absolutePath);
                        } else {
                            object.put("localPath", imgFile.getAbsolutePath());
                        }
                        object.put("base64", BitmapUtil.imageToBase64(imgFile.getAbsolutePath()));
                        result.put(object);
                    }
                    // An exception on any file abandons the whole batch, and the caller gets only
                    // the error.
                    mChooseMediaFileCompletionHandler.complete(JSApiUtil.getSuccessJson(result));
                } catch (Exception e) {
                    e.printStackTrace();
                    mChooseMediaFileCompletionHandler.complete(JSApiUtil.getErrorJSON(e.getLocalizedMessage()));
                }
            }
        });
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE through AndPermission, and the download starts only once it
     * is granted.
     */
    private void getStoratePermission(final JSONArray madiaArray) {
        AndPermission.with(mFragment)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        startImageDownload(madiaArray);

                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // On denial, an explanatory dialog is shown, with the app name filled into
                        // both placeholders of the tip string.
                        JSApiUtil.showPermissionDeniedDialog(
                                String.format(Util.getApp().getString(R.string.base_storage_permission_denied_tips),
                                        AppUtil.getAppName(Util.getApp()),
                                        AppUtil.getAppName(Util.getApp())),
                                mFragment.getChildFragmentManager());
                    }
                }).start();
    }

    /**
     * Downloads each URL in turn with a fresh OkHttpClient, blocking on the pool thread.
     */
    private void startImageDownload(final JSONArray mediaArray) {
        LocalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient = new OkHttpClient();
                    for (int i = 0; i < mediaArray.length(); i++) {
                        String url = mediaArray.optString(i);
                        Request request = new Request.Builder().url(url).build();
                        File destFile = new File(Util.getDownloadDirectory(), FileUtil.getFileName(url));
                        Call call = okHttpClient.newCall(request);
                        ResponseBody body = call.execute().body();

                        // Responses that are not images are cancelled and skipped without any
                        // error, so success can be reported even when nothing was saved.
                        if (!"image".equalsIgnoreCase(body.contentType().type())) {
                            call.cancel();
                            continue;
                        }
                        // The extension comes from the content subtype; for example, an image/png
                        // response gets ".png" appended to the base name.
                        destFile = new File(destFile.getAbsolutePath() + "." + body.contentType().subtype());
                        FileUtil.writeFile(body.byteStream(), destFile);
                        // insertImage adds the file to MediaStore and returns a content URI
                        // string. That URI is resolved to a real path and passed to
                        // updatePhotoMedia.
                        String localUrl = MediaStore.Images.Media.insertImage(Util.getApp().getContentResolver(), destFile.getAbsolutePath(), destFile.getName(), null);
                        JSApiUtil.updatePhotoMedia(new File(AppUtil.getRealPathFromURI(Util.getApp(), Uri.parse(localUrl))), Util.getApp());
                    }
                    // Success is reported only after every URL has been handled. The first
                    // exception stops the loop, but images saved before it stay in the album.
                    JSONObject json = JSApiUtil.getSuccessJson("save success!");
                    mSaveMediaToAlbumCompletationHandler.complete(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    mSaveMediaToAlbumCompletationHandler.complete(JSApiUtil.getErrorJSON(e.getLocalizedMessage()));
                }
            }
        });
    }

    @Override
    public void updateUpload(long progress, long total, boolean done) {
        // CountingRequestBody calls this while bytes are written. The null check covers calls made
        // before any upload has stored a handler.
        if (mFileUploadCompletionHandler == null) return;
        // Percent is computed in long before the cast; for example, 512 of 2048 bytes gives 25.
        // Code -1 and a null result leave out statusCode and result.
        mFileUploadCompletionHandler.setProgressData(JSApiUtil.getSuccessJson(getFileUploadResult((int) (progress * 100 / total), null, -1)));
    }

    /**
     * statusCode is added only when the code is positive. The result is parsed as a JSON object,
     * or else as an array. If neither parses, the outer catch drops it; for example, a body of
     * "ok" with status 200 gives {"progress":100,"statusCode":200}.
     */
    private JSONObject getFileUploadResult(int progress, String result, int code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("progress", progress);
            if (code > 0) jsonObject.put("statusCode", code);
            if (!TextUtils.isEmpty(result)) {
                Object resultObj;
                try {
                    resultObj = new JSONObject(result);
                } catch (Exception e) {
                    resultObj = new JSONArray(result);
                }
                jsonObject.put("result", resultObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
