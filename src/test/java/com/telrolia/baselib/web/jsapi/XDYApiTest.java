/*
 * Exercises the JavaScript bridge of the web page. Each test opens WebActivity through the
 * /base/web route, then calls bridge methods by reflection on a worker thread, as a page would. A
 * synchronous answer is the call's return value; an asynchronous one is the window.cbN script the
 * bridge evaluates in the page. The methods under test show list and message dialogs in the web
 * fragment, start pickers, the record screen and the camera, and write to the media store. The
 * tests answer for those screens by feeding their results back with receiveResult. Shared state is
 * the open activity, its web view shadow and the callback counter.
 */
package com.telrolia.baselib.web.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.R;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.record.RecordActivity;
import com.telrolia.baselib.web.WebActivity;
import com.telrolia.dwebview.DWebView;
import com.telrolia.dwebview.callback.CompletionHandler;
import com.telrolia.imgsel.ImageConfig;
import com.telrolia.imgsel.ImageSelectActivity;
import com.telrolia.module_me.MeTestCase;
import com.telrolia.module_me.loginpwd.LoginPwdActivity;
import com.telrolia.module_me.providerimpl.AccountProviderImpl;
import com.telrolia.testing.AppTestCase;
import com.telrolia.testing.Permissions;
import com.telrolia.util.SPUtil;
import com.telrolia.zxingcode.CaptureActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.server.ReplacementServer;

/**
 * The JS methods of XDYApi, called as a page calls them: through the bridge object the web view
 * registers, with the method name and one argument, on a thread of its own.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class XDYApiTest extends AppTestCase {

    private WebActivity mActivity;
    private ShadowWebView mPage;
    /**
     * Numbers the bridge calls. Each call names its callback cbN with the new count, and answer()
     * waits only for the latest count, so each async call must be answered before the next one is
     * made.
     */
    private int mCalls;

    @Before
    public void openPage() {
        ARouter.getInstance().build("/base/web").withString("url", "http://news.example:8081/").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        // The route navigation only records a start intent, so the activity is built from that
        // intent here.
        Intent next = shadowOf(Util.getApp()).getNextStartedActivity();
        mActivity = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        mPage = shadowOf((DWebView) mActivity.findViewById(R.id.webView));
    }

    /** Calls the bridge as the page does; an async answer comes back as window.cbN(answer). */
    private String call(String method, Object data) throws Exception {
        // The DWebView registers its bridge object under _dsbridge. Only its runtime class is
        // known here, so call(String, String) is found by reflection.
        Object bridge = mPage.getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // This builds the JSON a page's script sends: the data under data and the callback name
        // under _dscbstub. For example, data "x" on the first call gives
        // {"data":"x","_dscbstub":"cb1"}. A null data leaves the data key out, because
        // JSONObject.put with null removes the mapping.
        String args = new JSONObject().put("data", data).put("_dscbstub", "cb" + (++mCalls)).toString();
        String[] result = new String[1];
        // The bridge runs on a thread of its own, as the web view calls it. Work it posts to the
        // main looper can then run while this thread waits.
        Thread thread = new Thread(() -> {
            try {
                result[0] = (String) call.invoke(bridge, method, args);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        thread.start();
        // Idling between 10 ms joins lets a bridge method finish even when it waits on main-looper
        // work such as showing a dialog. A plain join would wait forever on such a method.
        while (thread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            thread.join(10);
        }
        // A last idle runs anything the method posted just before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    /** The answer of an async method once it has come. */
    private JSONObject answer() throws Exception {
        // Polls up to 500 times, 10 ms apart (about five seconds), until the last evaluated script
        // is the latest call's callback. String.valueOf turns a missing script into "null", so
        // startsWith never receives null.
        for (int i = 0; i < 500 && !String.valueOf(mPage.getLastEvaluatedJavascript()).startsWith("window.cb" + mCalls + "("); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String js = mPage.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("window.cb" + mCalls + "("));
        // The answer is the text between the first '(' and the last character. For example,
        // window.cb3({"status":"success"}) gives {"status":"success"}.
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.length() - 1));
    }

    private DialogFragment dialog(String tag) {
        // Dialogs are shown from the web fragment in flContainer, so they are found in its child
        // fragment manager by tag.
        Fragment fragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        return (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(tag);
    }

    private static String itemText(DialogFragment dialog, int index) {
        // Items of a list dialog are TextView children of its root view, in the order offered.
        return ((TextView) ((ViewGroup) dialog.getView()).getChildAt(index)).getText().toString();
    }

    private static File image(String name) throws Exception {
        File file = new File(Util.getTempDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // This writes a blank 40x30 JPEG. JPEG data starts with the bytes FF D8 FF, which is
            // why the base64 answers for these files begin with /9j/.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void getDeviceInfoAnswersTheAppVersion() throws Exception {
        // getDeviceInfo answers synchronously, so call() returns the answer itself and no callback
        // is awaited.
        JSONObject result = new JSONObject(call("getDeviceInfo", null));
        assertEquals("success", result.getString("status"));
        assertEquals("1.0", result.getJSONObject("data").getString("appVersion"));
    }

    @Test
    public void getNativeSpInfoReadsTheSavedValueAndRefusesBadJson() throws Exception {
        SPUtil.put(Util.getApp(), "city", "斗门");
        // The argument must be a JSON object with key and defValue. A plain string is not JSON, so
        // it gets status failed.
        JSONObject result = new JSONObject(call("getNativeSpInfo", new JSONObject().put("key", "city").put("defValue", "")));
        assertEquals("斗门", result.getJSONObject("data").getString("result"));
        assertEquals("failed", new JSONObject(call("getNativeSpInfo", "not json")).getString("status"));
    }

    @Test
    public void popCurrentControllerClosesThePage() throws Exception {
        // call() idles the looper after the bridge returns, so the finish has already run when
        // isFinishing is read.
        call("popCurrentController", null);
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void shareWebPage2WeChatOffersFriendsAndMoments() throws Exception {
        call("shareWebPage2WeChat", new JSONObject().put("title", "斗门新闻").put("webPageUrl", "http://news.example:8081/1")
                .put("thumbUrl", "http://news.example:8081/none.png"));
        DialogFragment list = dialog("ListDialog");
        assertEquals("微信好友", itemText(list, 0));
        assertEquals("朋友圈", itemText(list, 1));
        ((ViewGroup) list.getView()).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The check accepts both a dismissal still in progress and one already completed.
        assertTrue(list.isRemoving() || !list.isAdded());
    }

    @Test
    public void saveImageToAlbumRefusesBadArgumentsAndTellsOfADeniedPermission() throws Exception {
        // Bad arguments are still answered through the callback. An empty array and a non-array
        // string each get their own description.
        call("saveImageToAlbum", new JSONArray());
        assertEquals("参数长度不能为0！", answer().getString("desc"));
        call("saveImageToAlbum", "x");
        assertEquals("参数非法！", answer().getString("desc"));
        // A valid url leads to the storage permission request. Once the request is refused, a
        // MaterialDialog names the missing permission.
        call("saveImageToAlbum", new JSONArray().put("http://news.example:8081/img/banner-1.png"));
        Permissions.denyNextRequest();
        String tips = ((TextView) dialog("MaterialDialog").getView().findViewById(com.telrolia.dialog.R.id.tvDialogContent))
                .getText().toString();
        assertTrue(tips, tips.contains("存储权限"));
    }

    @Test
    public void chooseMediaFileRefusesBadArguments() throws Exception {
        // Null data, unparseable JSON and an unknown sourceType are each refused with their own
        // description. The sources the other tests use are album, takephoto and videorecord, so
        // camera is refused.
        call("chooseMediaFile", null);
        assertEquals("参数不能为空！", answer().getString("desc"));
        call("chooseMediaFile", "{bad");
        assertEquals("参数非法！", answer().getString("desc"));
        call("chooseMediaFile", new JSONObject().put("sourceType", new JSONArray().put("camera")));
        assertEquals("sourceType不合法！", answer().getString("desc"));
    }

    @Test
    public void chooseMediaFileFromAlbumAnswersPathAndBase64() throws Exception {
        // Two sources produce a list with album first. count 2 reaches the image picker as its
        // maxNum.
        call("chooseMediaFile", new JSONObject().put("sourceType", new JSONArray().put("album").put("videorecord")).put("count", 2));
        DialogFragment list = dialog("ListDialog");
        assertEquals("从相册选择", itemText(list, 0));
        ((ViewGroup) list.getView()).getChildAt(0).performClick();

        // The picker is started for a result. receiveResult answers that same intent, with the
        // chosen paths under result.
        Intent picker = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(2, ((ImageConfig) picker.getSerializableExtra("config")).maxNum);
        File photo = image("album.jpg");
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getAbsolutePath());
        shadowOf(mActivity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", chosen));

        // data holds one object per file, with its localPath and the base64 of its content.
        JSONObject file = answer().getJSONArray("data").getJSONObject(0);
        assertEquals(photo.getAbsolutePath(), file.getString("localPath"));
        assertTrue(file.getString("base64").startsWith("/9j/"));
    }

    /** The page asks for one source; the record screen opens the camera app, which shoots, and closes. */
    private RecordActivity record(String sourceType, String cameraAction) throws Exception {
        // With a single source the list has one item, at index 0.
        call("chooseMediaFile", new JSONObject().put("sourceType", new JSONArray().put(sourceType)));
        ((ViewGroup) dialog("ListDialog").getView()).getChildAt(0).performClick();
        Intent record = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
        // Permissions are granted once the record intent is seen, so RecordActivity has them when
        // it is built and goes on to start the camera.
        shadowOf(Util.getApp()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        RecordActivity recordActivity = Robolectric.buildActivity(RecordActivity.class, record).setup().get();
        // The camera's result carries no data, because shoot() has already written the picture to
        // the EXTRA_OUTPUT uri.
        shadowOf(recordActivity).receiveResult(shoot(cameraAction), Activity.RESULT_OK, null);
        assertTrue(recordActivity.isFinishing());
        return recordActivity;
    }

    /** The camera app, once permissions let it start: it writes what it shoots where the intent asks. */
    private static Intent shoot(String action) throws Exception {
        Intent camera = shadowOf(Util.getApp()).getNextStartedActivity();
        // getNextStartedActivity consumes each intent, so starts with another action are dropped.
        // The camera intent may come later, so this polls up to 500 times at 10 ms.
        for (int i = 0; i < 500 && (camera == null || !action.equals(camera.getAction())); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            camera = shadowOf(Util.getApp()).getNextStartedActivity();
        }
        assertEquals(action, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writing through the content resolver reaches whatever the output uri names.
        try (OutputStream out = Util.getApp().getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return camera;
    }

    private void deliver(RecordActivity record) {
        // WebActivity receives the record screen's result code and intent as the answer to the
        // intent that started the record screen.
        shadowOf(mActivity).receiveResult(record.getIntent(), shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
    }

    @Test
    public void chooseMediaFileTakesAPhotoWithTheRecordScreen() throws Exception {
        deliver(record("takephoto", MediaStore.ACTION_IMAGE_CAPTURE));
        JSONObject file = answer().getJSONArray("data").getJSONObject(0);
        // A photo from the record screen ends in .jpeg, unlike the album file's .jpg.
        assertTrue(file.getString("localPath").endsWith(".jpeg"));
        assertTrue(file.getString("base64").startsWith("/9j/"));
    }

    @Test
    public void chooseMediaFileRecordsAVideoAndAnswersItsFirstFrame() throws Exception {
        RecordActivity record = record("videorecord", MediaStore.ACTION_VIDEO_CAPTURE);
        String video = shadowOf(record).getResultIntent().getStringExtra("path");
        // The video's first frame, as the device's decoder gives it.
        ShadowMediaMetadataRetriever.addFrame(video, 0, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        deliver(record);
        JSONObject file = answer().getJSONArray("data").getJSONObject(0);
        assertEquals(video, file.getString("localPath"));
        assertTrue(video.endsWith(".mp4"));
        // The base64 is the first frame added above. It decodes to a picture 32 pixels wide, not
        // the 40x30 JPEG the camera wrote.
        byte[] thumb = Base64.decode(file.getString("base64"), Base64.DEFAULT);
        assertEquals(32, BitmapFactory.decodeByteArray(thumb, 0, thumb.length).getWidth());
    }

    @Test
    public void getPhotoAnswersThePhotoFromCameraOrAlbum() throws Exception {
        // getPhoto lists camera at index 0 and album at index 1. count 3 reaches the album picker
        // as maxNum 3.
        call("getPhoto", new JSONObject().put("count", 3));
        assertEquals("拍照", itemText(dialog("ListDialog"), 0));
        // Camera and storage permissions are granted before the tap, because the camera is started
        // from the list with no record screen in between.
        shadowOf(Util.getApp()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((ViewGroup) dialog("ListDialog").getView()).getChildAt(0).performClick();
        // The camera's result goes to WebActivity itself, with the picture already at its output
        // uri.
        shadowOf(mActivity).receiveResult(shoot(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, null);
        assertTrue(answer().getJSONArray("data").getJSONObject(0).getString("base64").startsWith("/9j/"));

        call("getPhoto", new JSONObject().put("count", 3));
        ((ViewGroup) dialog("ListDialog").getView()).getChildAt(1).performClick();
        Intent picker = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        assertEquals(3, ((ImageConfig) picker.getSerializableExtra("config")).maxNum);
        File photo = image("album.jpg");
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getAbsolutePath());
        shadowOf(mActivity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", chosen));
        assertEquals(photo.getAbsolutePath(), answer().getJSONArray("data").getJSONObject(0).getString("localPath"));

        // Without a count the album allows five photos.
        call("getPhoto", new JSONObject());
        ((ViewGroup) dialog("ListDialog").getView()).getChildAt(1).performClick();
        assertEquals(5, ((ImageConfig) shadowOf(mActivity).getNextStartedActivityForResult().intent.getSerializableExtra("config")).maxNum);
    }

    @Test
    public void cancelledPickerAnswersWithNoFiles() throws Exception {
        // A cancelled picker still answers, with an empty data array, for both chooseMediaFile and
        // getPhoto.
        call("chooseMediaFile", new JSONObject().put("sourceType", new JSONArray().put("album")));
        ((ViewGroup) dialog("ListDialog").getView()).getChildAt(0).performClick();
        shadowOf(mActivity).receiveResult(shadowOf(mActivity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, answer().getJSONArray("data").length());

        call("getPhoto", new JSONObject());
        ((ViewGroup) dialog("ListDialog").getView()).getChildAt(1).performClick();
        shadowOf(mActivity).receiveResult(shadowOf(mActivity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, answer().getJSONArray("data").length());
    }

    /** Scan, share and upload, which the page's container may offer through the media helper. */
    @Test
    public void scannedCodeTextShareAndUploadWithoutFilesAnswerThePage() throws Exception {
        // The helper is built on the web fragment and called directly, not through the bridge. The
        // handler collects the answers in order.
        MediaApiHepler helper = new MediaApiHepler(mActivity.getSupportFragmentManager().findFragmentById(R.id.flContainer));
        List<JSONObject> answers = new ArrayList<>();
        CompletionHandler<JSONObject> handler = new CompletionHandler<JSONObject>() {
            @Override
            public void complete(JSONObject retValue) {
                answers.add(retValue);
            }

            @Override
            public void setProgressData(JSONObject value) {
            }
        };
        helper.scanQrCode(null, handler);
        assertEquals(CaptureActivity.class.getName(), shadowOf(mActivity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The scan result comes back with request code 20 and the text under code_content, which
        // becomes the answer's data.
        helper.onActivityResult(20, Activity.RESULT_OK, new Intent().putExtra("code_content", "http://news.example:8081/mobile/news/1"));
        helper.share(new JSONObject().put("type", "native_text").put("data", new JSONObject().put("text", "斗门新闻")), handler);
        // Text sharing opens the system chooser and answers success without waiting for it.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(mActivity).getNextStartedActivity().getAction());
        // An upload with no files gets the same empty-argument description as saveImageToAlbum.
        helper.fileUpload(new JSONObject().put("url", "http://news.example:8081/upload"), handler);
        // There are three answers, in call order: the scanned text, the share's success and the
        // upload's refusal.
        assertEquals(3, answers.size());
        assertEquals("http://news.example:8081/mobile/news/1", answers.get(0).getString("data"));
        assertEquals("success", answers.get(1).getString("status"));
        assertEquals("参数长度不能为0！", answers.get(2).getString("desc"));
    }

    @Test
    public void getTokenAndCheckLoginStateFollowTheStoredLogin() throws Exception {
        // With no stored login, the token is empty, and checkLoginState answers false and opens
        // the password login screen.
        assertEquals("", new JSONObject(call("getToken", null)).getJSONObject("data").getString("token"));
        assertFalse(new JSONObject(call("checkLoginState", null)).getBoolean("data"));
        assertEquals(LoginPwdActivity.class.getName(), shadowOf(Util.getApp()).getNextStartedActivity().getComponent().getClassName());

        ReplacementServer.start();
        MeTestCase.logIn("zhangsan", "zs123456");
        // After logIn, the token equals the account provider's and is not empty, and a logged-in
        // check starts no screen.
        String token = new JSONObject(call("getToken", null)).getJSONObject("data").getString("token");
        assertEquals(new AccountProviderImpl().getToken(), token);
        assertFalse(token.isEmpty());
        assertTrue(new JSONObject(call("checkLoginState", null)).getBoolean("data"));
        assertNull(shadowOf(Util.getApp()).getNextStartedActivity());
    }

    @Test
    public void saveImageToAlbumSavesTheDownloadedImage() throws Exception {
        ReplacementServer.start();
        // The provider is registered under MediaStore's authority, so an image inserted into the
        // album lands in its file list.
        MediaStoreProvider album = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(Util.getApp()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        call("saveImageToAlbum", new JSONArray().put("http://news.example:8081/img/banner-1.png"));
        assertEquals("success", answer().getString("status"));
        // The downloaded image goes to the provider's first file and decodes as a bitmap. The last
        // broadcast sent carries that file's uri.
        File saved = album.mFiles.get(0);
        assertNotNull(BitmapFactory.decodeFile(saved.getAbsolutePath()));
        List<Intent> broadcasts = shadowOf(Util.getApp()).getBroadcastIntents();
        assertEquals(Uri.fromFile(saved), broadcasts.get(broadcasts.size() - 1).getData());
    }

    @Test
    public void openAppOpensTheInstalledAppInANewTaskAndInstallsNoUnwrittenDownload() throws Exception {
        ShadowPackageManager apps = shadowOf(Util.getApp().getPackageManager());
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        apps.installPackage(other);
        // The resolve entry matches only the exact uri expected from openApp, with user, userId
        // and sysId empty.
        apps.addResolveInfoForIntent(new Intent().setData(Uri.parse("other://open?user=&userId=&sysId=")), new ResolveInfo());
        JSApiUtil.openApp("com.example.other", "http://news.example:8081/other.apk", "other://open", null);
        Intent opened = shadowOf(Util.getApp()).getNextStartedActivity();
        assertEquals("other://open?user=&userId=&sysId=", opened.getDataString());
        // An activity started from the application context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Not installed: its download can't be written (a folder stands where the file goes), so no installer opens.
        ReplacementServer.start();
        new File(Util.getDownloadDirectory(), "banner-1.png").mkdirs();
        // Trampoline schedulers run the download's io and computation work on this thread, so it
        // has ended before the check. reset() in finally keeps the swap from reaching other tests.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            JSApiUtil.openApp("com.example.none", "http://news.example:8081/img/banner-1.png", null, null);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(Util.getApp()).getNextStartedActivity());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** The device's media store, which Robolectric lacks: each inserted image gets a file of its own. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Files are kept in insert order, and a row id is an index into this list. The first
         * insert returns id 0, which maps to album0.jpg in the temp directory.
         */
        final List<File> mFiles = new ArrayList<>();

        private File file(Uri uri) {
            // parseId reads the uri's trailing id. An id that was never inserted throws
            // IndexOutOfBoundsException.
            return mFiles.get((int) ContentUris.parseId(uri));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insert only picks the path. The file comes into being when openFile opens it with a
            // creating mode.
            mFiles.add(new File(Util.getTempDirectory(), "album" + mFiles.size() + ".jpg"));
            return ContentUris.withAppendedId(uri, mFiles.size() - 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // parseMode turns "w" into write-only with create and truncate, so the first write
            // makes the file.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Any query answers one row whose DATA column is the file's absolute path, whatever
            // projection or selection is given.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{file(uri).getAbsolutePath()});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // update and delete change nothing. update reports one row, and delete reports none.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }
}
