/*
 * Exposes native functions to JavaScript in a web page hosted by a fragment: token and device
 * info, stored preferences, login checks, sharing a web page to WeChat, closing the page, and
 * picking or saving media. Bridge methods that take a CompletionHandler answer later, while the
 * rest return a JSON string built through JSApiUtil. Dialogs are posted to the main thread and
 * shown on the fragment's child fragment manager. getPhoto keeps its handler and the camera file
 * in fields, so the host must forward onActivityResult (100 for album, 101 for camera) and call
 * onDestroy to dismiss open dialogs.
 */
package com.telrolia.baselib.web.jsapi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.R;
import com.telrolia.baselib.common.ImageSelectConfig;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.glide.GlideApp;
import com.telrolia.baselib.provider.IAccountProvider;
import com.telrolia.baselib.record.RecordActivity;
import com.telrolia.baselib.util.WeChatUtil;
import com.telrolia.baselib.web.XDYWebFragment;
import com.telrolia.dialog.ListDialog;
import com.telrolia.dialog.MaterialDialog;
import com.telrolia.dialog.listener.OnItemClickListener;
import com.telrolia.dwebview.callback.CompletionHandler;
import com.telrolia.imgsel.ISNav;
import com.telrolia.util.AppUtil;
import com.telrolia.util.SPUtil;
import com.telrolia.util.StorageUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class XDYApi {

    private MediaApiHepler mMediaApiHepler;
    private ListDialog mCheckPhotoDialog;
    private MaterialDialog mPermDialog;
    private MaterialDialog mPermissionDeniedDialog;
    /**
     * Bound to the main looper; bridge calls arrive on another thread, so dialog work is posted
     * through here.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ListDialog mListDialog;
    /**
     * Handler of the latest getPhoto call; a newer call replaces it, so only the most recent
     * caller gets the photo result.
     */
    private CompletionHandler<String> mGetPhotoCompletionHandler;
    /**
     * Output file of the last camera launch, read back in onActivityResult for request code 101.
     */
    private File mFile = null;
    private Fragment mFragment;
    IAccountProvider mAccountProvider;

    public XDYApi(Fragment fragment) {
        this.mFragment = fragment;
        mMediaApiHepler = new MediaApiHepler(fragment);
        // Account service is looked up by route path once, at construction; every token and login
        // call goes through this instance.
        mAccountProvider = (IAccountProvider) ARouter.getInstance().build("/login/accountservice").navigation();
    }

    //h5调用 【无参】
    @JavascriptInterface
    public String getToken(Object obj) {
        JSONObject result;
        try {
            result = new JSONObject();
            // The answer is {"token": ...} wrapped by JSApiUtil.getSuccessJson.
            result.put("token", mAccountProvider.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
            result = new JSONObject();
            JSApiUtil.getErrorJSON(e.getMessage());
        }
        return JSApiUtil.getSuccessJson(result).toString();
    }

    /**
     * h5调用 【无参】
     *
     * @return 包含 deviceName、sysVersion、appVersion 的结果
     */
    @JavascriptInterface
    public String getDeviceInfo(Object obj) {

        JSONObject result;
        try {
            result = new JSONObject();
            // deviceName is the device model, sysVersion the Android release string, appVersion
            // the version name of the running app.
            result.put("deviceName", Build.MODEL);
            result.put("sysVersion", Build.VERSION.RELEASE);
            result.put("appVersion", AppUtil.getAppVersionName(Util.getApp()));
        } catch (JSONException e) {
            e.printStackTrace();
            result = new JSONObject();
            JSApiUtil.getErrorJSON(e.getMessage());
        }
        return JSApiUtil.getSuccessJson(result).toString();
    }

    /**
     * h5调用 【分享网页到微信】
     *
     * @param obj title 分享标题 desc 分享描述 webPageUrl 网页链接 thumbUrl 分享缩略图链接 scene 分享场景
     */
    @JavascriptInterface
    public void shareWebPage2WeChat(Object obj) {
        try {
            // The argument is parsed from obj.toString(); missing fields become empty strings or
            // 0, and malformed JSON only prints a stack trace with nothing shown.
            JSONObject jsonObject = new JSONObject(obj.toString());
            final String title = jsonObject.optString("title");
            final String desc = jsonObject.optString("desc");
            final String webPageUrl = jsonObject.optString("webPageUrl");
            final String thumbUrl = jsonObject.optString("thumbUrl");
            int scene = jsonObject.optInt("scene");

            Bitmap bitmap = null;
            try {
                // Blocks until Glide delivers a 150x150 bitmap or fails; a blocking get() like
                // this works only because the bridge calls in off the main thread.
                bitmap = GlideApp.with(Util.getApp()).asBitmap().load(thumbUrl).submit(150, 150).get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Any load failure, including an empty thumbUrl, falls back to the app logo, so a
            // share always carries a thumbnail.
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(Util.getApp().getResources(), R.mipmap.icon_logo);
            }
            // The bridge calls on a thread of its own; the dialog is shown on the main thread.
            final Bitmap thumb = bitmap;
            mHandler.post(() -> showShareChoiceDialog(title, desc, webPageUrl, thumb, scene));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * h5调用 【获取本地缓存信息】
     */
    @JavascriptInterface
    public String getNativeSpInfo(Object obj) {
        JSONObject data = new JSONObject();
        try {
            // Expects {"key": ..., "defValue": ...}; the stored value, or defValue when the key is
            // absent, is returned under "result".
            JSONObject jsonObject = new JSONObject(obj.toString());
            String keyId = jsonObject.optString("key");
            String defValue = jsonObject.optString("defValue");
            data.put("result", SPUtil.get(Util.getApp(), keyId, defValue));

        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed input returns the error JSON instead of a success answer.
            return JSApiUtil.getErrorJSON(e.toString()).toString();
        }
        return JSApiUtil.getSuccessJson(data).toString();
    }

    /**
     * h5调用 【媒体文件保存到相册】
     */
    @JavascriptInterface
    public void saveImageToAlbum(Object obj, CompletionHandler completionHandler) {
        mMediaApiHepler.saveImageToAlbum(obj, completionHandler);
    }

    /**
     * h5调用 【关闭界页面】
     */
    @JavascriptInterface
    public void popCurrentController(Object obj) {
        ((XDYWebFragment) mFragment).finishActivity();
    }

    /**
     * h5调用 【检查登录状态】
     */
    @JavascriptInterface
    public String checkLoginState(Object obj) {
        boolean logged = mAccountProvider.isLogin();
        if (logged) {
            return JSApiUtil.getSuccessJson(true).toString();
        } else {
            // When not logged in, the session is cleared and the login entry page opened with the
            // privacy-agreement flag, while the page gets false at once.
            mAccountProvider.logout();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_agree_privacy", mAccountProvider.isAgreePrivacy());
            ARouter.getInstance().build("/login/entry").with(bundle).navigation();
            return JSApiUtil.getSuccessJson(false).toString();
        }
    }

    /**
     * 选择媒体多媒体文件
     */
    @JavascriptInterface
    public void chooseMediaFile(Object obj, CompletionHandler completionHandler) {
        mMediaApiHepler.chooseMediaFile(obj, completionHandler);
    }

    /**
     * 选择照片，根据count限制选择数量
     */
    @JavascriptInterface
    public void getPhoto(Object obj, CompletionHandler<String> completionHandler) {
        // Stored before the dialog opens so that onActivityResult can answer this call once the
        // user returns from the album or camera.
        mGetPhotoCompletionHandler = completionHandler;
        // Default limit of 5 when count is absent or the argument is not valid JSON; for example
        // {"count":3} allows three photos.
        int count = 5;
        try {
            JSONObject object = new JSONObject(obj.toString());
            count = object.optInt("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final int finalCount = count;
        // The chooser dialog must be shown on the main thread, not the bridge thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showSelectImageDialog(finalCount);
            }
        });

    }

    /**
     * 【分享到微信】好友或朋友圈选择
     */
    private void showShareChoiceDialog(String title, String desc, String url, Bitmap bitmap, int scene) {
        // A new dialog per share, kept in a field so onDestroy can dismiss it.
        mListDialog = new ListDialog();
        mListDialog.itemArray(new String[]{Util.getApp().getString(R.string.share_wechat), Util.getApp().getString(R.string.share_moments)})
                .itemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        mListDialog.dismiss();
                        // The first item sends with scene 0 and the second with scene 1, matching
                        // the order of the item labels above.
                        if (index == 0) {
                            WeChatUtil.shareWebPage2WeChat(title, desc, url, bitmap, 0);
                        } else if (index == 1) {
                            WeChatUtil.shareWebPage2WeChat(title, desc, url, bitmap, 1);
                        }
                    }
                })
                .show(mFragment.getChildFragmentManager());
    }

    /**
     * 【选择相机或相册】
     */
    private void showSelectImageDialog(final int count) {
        String[] btnArray = new String[]{Util.getApp().getString(R.string.base_takephoto), Util.getApp()
                .getString(R.string.base_from_album)};
        // Created once and reused; each call resets items and listener, so the newest count is the
        // one used.
        if (mCheckPhotoDialog == null) {
            mCheckPhotoDialog = new ListDialog();
        }
        mCheckPhotoDialog.itemArray(btnArray).itemClickListener((index) -> {
            mCheckPhotoDialog.dismiss();
            if (index == 0) {
                // Request code 101 flows through requestPermissions into openCamera and comes back
                // in onActivityResult as the camera result.
                requestPermissions(101, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else if (index == 1) {
                goImageMultiSelectActivity(count);

            }
        }).show(mFragment.getChildFragmentManager());
    }

    private void goImageMultiSelectActivity(int count) {
        // Request code 100 marks an album result, whose paths onActivityResult reads from the
        // "result" extra.
        ISNav.getInstance().toImageSelectActivity(mFragment, ImageSelectConfig.getImgSelectorConfig(count, true), 100);
    }

    public void requestPermissions(int requestCode, String... permissions) {
        // On grant the camera opens with the same request code; on denial a tip is shown with the
        // app name filled into both placeholders.
        AndPermission.with(mFragment).runtime().permission(permissions).onGranted(granted -> openCamera(requestCode)).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                // 用户否定了使用权限申请
                String deniedText = String.format(Util.getApp().getString(R.string.base_camera_permission_denied_tips), AppUtil.getAppName(Util
                        .getApp()), AppUtil.getAppName(Util.getApp()));
                showPermissionDeniedDialog(deniedText);
            }
        }).start();
    }

    private void goRecordActivity(int defaultState) {
        Intent intent = new Intent(Util.getApp(), RecordActivity.class);
        intent.putExtra("state", defaultState);
        mFragment.startActivityForResult(intent, 101);
    }

    private void openCamera(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Photos go in a "photos" folder under the app cache directory, created on first use.
        File dirs = new File(StorageUtil.getCacheDirectory(Util.getApp())
                .getAbsolutePath() + File.separator + "photos");
        if (!dirs.exists()) {
            dirs.mkdirs();
        }

        // Named "IMG" plus the millisecond clock and ".png", so successive shots get distinct
        // names.
        mFile = new File(dirs, "IMG" + System.currentTimeMillis() + ".png");
        Uri photoURI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.getUriForFile(Util.getApp(),
                        Util.getApp().getPackageName() + ".fileprovider", mFile)
                : Uri.fromFile(mFile);

        // With EXTRA_OUTPUT set the camera writes the picture to this URI, so the result is read
        // from mFile, not from the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

        mFragment.startActivityForResult(intent, requestCode);
    }

    private void showPermissionDeniedDialog(String tips) {
        mPermissionDeniedDialog = new MaterialDialog();
        // Neither back nor an outside touch closes it; the user must pick a button.
        mPermissionDeniedDialog.setCancelable(false);
        mPermissionDeniedDialog.setCanceledOnTouchOutside(false);
        mPermissionDeniedDialog.content(tips).btnClickListener((view) -> {
            mPermissionDeniedDialog.dismiss();
        }, (view) -> {
            // The second button opens this app's settings page and also shows the permission tip
            // dialog.
            mPermissionDeniedDialog.dismiss();
            showPermDialog(Util.getApp().getString(R.string.base_photo_perm_deny_tips));
            AppUtil.goAppDetailsSettings(Util.getApp());
        }).show(mFragment.getChildFragmentManager());
    }


    protected void showPermDialog(String content) {
        // Created once and reused, with content and listeners set afresh on each call.
        if (mPermDialog == null) {
            mPermDialog = new MaterialDialog();
        }
        mPermDialog.content(content).title(Util.getApp().getString(R.string.base_dialog_tips)).btnText(Util.getApp()
                .getString(R.string.base_btn_text_denied_cancel), Util.getApp()
                .getString(R.string.base_btn_text_denied_setting)).btnClickListener((view) -> {
            mPermDialog.dismiss();
        }, (view) -> {
            mPermDialog.dismiss();
            AppUtil.goAppDetailsSettings(Util.getApp());
        }).show(mFragment.getChildFragmentManager());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The helper sees every result first; the getPhoto codes are then handled below.
        mMediaApiHepler.onActivityResult(requestCode, resultCode, intent);
        // getPhoto: 相册(100)或相机(101)的照片，与chooseMediaFile同样回答
        if (resultCode == Activity.RESULT_OK && (requestCode == 100 || requestCode == 101)) {
            // An album result passes the selected paths; a camera result passes the single path of
            // mFile, e.g. RESULT_OK with 101 answers with one photo.
            mMediaApiHepler.dealPhotoResult(requestCode == 100 ? intent.getStringArrayListExtra("result")
                    : Collections.singletonList(mFile.getAbsolutePath()), mGetPhotoCompletionHandler);
        } else if (requestCode == 100 || requestCode == 101) {
            // Cancelled: answered with no photos, as a cancelled chooseMediaFile is
            mMediaApiHepler.dealPhotoResult(Collections.<String>emptyList(), mGetPhotoCompletionHandler);
        }
    }


    public void onDestroy() {
        // Only dialogs that were actually created are dismissed; each field stays null until its
        // dialog is first built.
        if (mCheckPhotoDialog != null) {
            mCheckPhotoDialog.dismiss();
        }
        if (mPermissionDeniedDialog != null) {
            mPermissionDeniedDialog.dismiss();
        }
        if (mPermDialog != null) {
            mPermDialog.dismiss();
        }
        if (mListDialog != null) {
            mListDialog.dismiss();
        }
    }
}
