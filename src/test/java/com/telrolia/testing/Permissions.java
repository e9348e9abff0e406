/*
 * Plays the user who refuses a permission request: it waits for the bridge activity to be started,
 * sets it up, and answers every permission it asked for with a denial.
 */
package com.telrolia.testing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.telrolia.baselib.common.Util;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * The user's answer to AndPermission's system dialog: its bridge screen asks, the user refuses.
 */
public class Permissions {

    /**
     * Polls up to 500 times with a 10 ms sleep, about five seconds, because the request may start
     * from another thread. Idling the main looper each round lets a posted startActivity run.
     */
    public static void denyNextRequest() throws InterruptedException {
        Intent bridge = null;
        for (int i = 0; i < 500 && bridge == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            bridge = shadowOf(Util.getApp()).getNextStartedActivity();
            if (bridge == null) {
                Thread.sleep(10);
            }
        }
        assertNotNull("no permission request", bridge);
        BridgeActivity activity = Robolectric.buildActivity(BridgeActivity.class, bridge).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // One result per requested permission, in the same order; for a request of 2 permissions
        // the answer is {DENIED, DENIED}.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // After answering, keeps the looper running for about half a second so the library's
        // denial callbacks reach the main thread before the caller checks their effects.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
