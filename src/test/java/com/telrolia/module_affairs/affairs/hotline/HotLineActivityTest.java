/*
 * Tests the hotline screen, reached by clicking the affairs tab's hotline button so that it
 * receives the same intent it does in the app. Three cases are covered: the complaint entry
 * opening its web page, a granted CALL_PHONE permission leading straight to an ACTION_CALL intent,
 * and a denied permission. In the denied case, AndPermission's bridge screen is driven by hand,
 * and the resulting dialog's right button has to open the app's settings page. The AsyncTask
 * executor is made synchronous in setUp and restored in tearDown, so the permission result arrives
 * without waiting on a background thread.
 */
package com.telrolia.module_affairs.affairs.hotline;

import static com.telrolia.module_affairs.AffairsTestSupport.assertOpened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.common.Util;
import com.telrolia.dialog.MaterialDialog;
import com.telrolia.module_affairs.AffairsTestSupport;
import com.telrolia.module_affairs.R;
import com.telrolia.module_affairs.api.ApiConst;
import com.telrolia.testing.AppTestCase;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.server.ReplacementServer;

public class HotLineActivityTest extends AppTestCase {

    private HotLineActivity mActivity;

    @Before
    public void setUp() {
        ARouter.openDebug();
        // AndPermission checks the result in an AsyncTask.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ReplacementServer.start();
        AffairsTestSupport.startAtTab(1).findViewById(R.id.flPoliticHotLine).performClick();
        Intent intent = shadowOf(Util.getApp()).getNextStartedActivity();
        mActivity = Robolectric.buildActivity(HotLineActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        // Restores the default AsyncTask executor, so the synchronous one set in setUp does not
        // leak into other test classes.
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void entryOpensItsPage() {
        mActivity.findViewById(R.id.tvComplaint).performClick();
        assertOpened("/base/web", "投诉", ApiConst.API_complaint);
    }

    @Test
    public void grantedPermissionDialsTheHotline() {
        shadowOf(Util.getApp()).grantPermissions(Manifest.permission.CALL_PHONE);
        mActivity.findViewById(R.id.ivHotLine).performClick();
        // The permission callback is posted to the main looper; idling it is what makes the call
        // intent appear.
        shadowOf(Looper.getMainLooper()).idle();

        Intent call = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0756-12345", call.getDataString());
    }

    @Test
    public void deniedPermissionShowsTheDialogThatLeadsToSettings() throws Exception {
        ShadowApplication app = shadowOf(Util.getApp());
        app.denyPermissions(Manifest.permission.CALL_PHONE);
        mActivity.findViewById(R.id.ivHotLine).performClick();

        // AndPermission asks through its bridge screen, started from its own thread.
        Intent ask = null;
        // The bridge screen is started from another thread, so this polls up to 100 times at 20
        // ms, about two seconds, instead of reading the intent once.
        for (int i = 0; i < 100 && ask == null; i++) {
            Thread.sleep(20);
            ask = shadowOf(mActivity).getNextStartedActivity();
        }
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, ask).setup().get();
        String[] asked = shadowOf(bridge).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CALL_PHONE, asked[0]);
        // The denial is fed back with the request code that the bridge actually used, since
        // AndPermission matches its result to that code.
        bridge.onRequestPermissionsResult(shadowOf(bridge).getLastRequestedPermission().requestCode,
                asked, new int[]{PackageManager.PERMISSION_DENIED});
        // Idling the looper lets the denial callback run and show the dialog on the hotline
        // screen.
        shadowOf(Looper.getMainLooper()).idle();

        MaterialDialog dialog = (MaterialDialog) mActivity.getSupportFragmentManager().findFragmentByTag("MaterialDialog");
        String tips = ((TextView) dialog.getView().findViewById(com.telrolia.dialog.R.id.tvDialogContent)).getText().toString();
        assertTrue(tips, tips.startsWith("云上斗门需要拨打电话权限"));
        dialog.getView().findViewById(com.telrolia.dialog.R.id.btnDialogRight).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(mActivity).getNextStartedActivity().getAction());
    }
}
