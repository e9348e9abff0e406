/*
 * Starts the app the way the launcher would: the launch intent comes from PackageManager, its
 * component class is loaded by name, and Robolectric sets that activity up. Every root window is
 * then drawn into one bitmap the size of the largest window, biggest first, so smaller windows
 * such as dialogs land on top. The result is written as a PNG, and the visible texts of every
 * window are gathered along the way. NATIVE graphics mode makes draw produce real pixels rather
 * than an empty bitmap.
 */
package com.telrolia.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.telrolia.baselib.common.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.ReplacementServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start as Android does it, with the replacement server up: App, then the launcher
 * activity that the manifest names.
 * It saves what the screen shows to target/screenshots/start.png and prints the texts on it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestCase {

    @Test
    public void startsTheLauncherActivity() throws Exception {
        ReplacementServer.start();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // in which case the next line throws a NullPointerException.
        Intent launch = Util.getApp().getPackageManager().getLaunchIntentForPackage(Util.getApp().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup();
        // Idling runs posted work, such as a dialog shown after start, so that its window exists
        // before the windows are listed.
        shadowOf(Looper.getMainLooper()).idle();

        List<View> windows = new ArrayList<>();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            windows.add(WindowManagerGlobal.getInstance().getRootView(name));
        }
        // The activity's window is the largest; dialogs are drawn centred over it.
        windows.sort((a, b) -> b.getWidth() * b.getHeight() - a.getWidth() * a.getHeight());
        // After sorting by area, a 480x800 activity (384000) comes before a 300x200 dialog
        // (60000), so index 0 is the screen and sets the bitmap's size.
        View screen = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<String> texts = new ArrayList<>();
        for (View window : windows) {
            canvas.save();
            // Centres each window on the screen. A 300x200 window on 480x800 is shifted by (90,
            // 300), and the screen itself by (0, 0). save and restore undo the shift before the
            // next window is drawn.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
            collectTexts(window, texts);
        }
        File file = new File("target/screenshots/start.png");
        // Creates target/screenshots on the first run; the result is ignored because it is false
        // when the folder already exists.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        System.out.println("Texts on screen:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        assertEquals("com.telrolia.module_me.start.StartActivity", launcher.getName());
        assertTrue(texts.contains("用户协议与隐私政策"));
    }

    /**
     * Depth-first walk in child order that skips a whole subtree when its root is not VISIBLE, so
     * texts inside hidden or gone containers are left out. Empty TextViews add nothing.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
