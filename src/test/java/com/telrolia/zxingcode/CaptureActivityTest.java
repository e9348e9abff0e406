/*
 * Runs CaptureActivity under Robolectric in two cases. In the first, a camera preview frame
 * carrying a QR code must end the activity with RESULT_OK and the decoded text under
 * "code_content". In the second, a refused camera permission must bring up the dialog, and its
 * left button must finish the activity.
 */
package com.telrolia.zxingcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telrolia.baselib.common.Util;
import com.telrolia.testing.AppTestCase;
import com.telrolia.testing.Permissions;

import org.junit.Test;

import java.lang.reflect.Field;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;

public class CaptureActivityTest extends AppTestCase {

    @Test
    public void returnsTheTextOfTheCodeInTheCamerasFrame() throws Exception {
        shadowOf(Util.getApp()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // Drains the main looper in 10 ms steps, for up to 500 rounds (about five seconds), until
        // a fragment is attached. get(0) below assumes that the first fragment is the
        // CaptureFragment.
        for (int i = 0; i < 500 && activity.getSupportFragmentManager().getFragments().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The camera (a device) hands over one preview frame showing a QR code.
        Field field = CaptureFragment.class.getDeclaredField("mCamera");
        // mCamera is private, so it is read by reflection. Renaming that field makes
        // getDeclaredField throw NoSuchFieldException.
        field.setAccessible(true);
        Camera camera = (Camera) field.get(activity.getSupportFragmentManager().getFragments().get(0));
        Camera.Parameters parameters = camera.getParameters();
        // 240 by 240 matches the frame and the QR matrix built below.
        parameters.setPreviewSize(240, 240);
        camera.setParameters(parameters);
        ShadowCamera device = shadowOf(camera);
        BitMatrix code = new QRCodeWriter().encode("http://news.example:8081/mobile/news/1", BarcodeFormat.QR_CODE, 240, 240);
        // A YUV 4:2:0 preview frame of 86,400 bytes: 57,600 luminance bytes (one per pixel), then
        // 28,800 chroma bytes, which stay zero.
        byte[] frame = new byte[240 * 240 * 3 / 2];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // Dark modules become luminance 0 and light ones 255 (stored as byte -1), so the
                // luminance plane alone shows the code.
                frame[y * 240 + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        device.invokePreviewCallback(frame);

        // No looper is idled after the frame, so the decode and the result must be completed
        // within invokePreviewCallback.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("http://news.example:8081/mobile/news/1", shadowOf(activity).getResultIntent().getStringExtra("code_content"));
    }

    @Test
    public void deniedCameraShowsTheDialogAndCancelCloses() throws Exception {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        Permissions.denyNextRequest();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MaterialDialog");
        String content = ((TextView) dialog.getView().findViewById(com.telrolia.dialog.R.id.tvDialogContent)).getText().toString();
        // The content is passed as the failure message, so a mismatch shows the actual dialog
        // text.
        assertTrue(content, content.contains("相机权限"));
        dialog.getView().findViewById(com.telrolia.dialog.R.id.btnDialogLeft).performClick();
        assertTrue(activity.isFinishing());
    }
}
