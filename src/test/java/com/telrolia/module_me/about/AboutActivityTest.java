/*
 * Opens the about screen from the me tab, then checks its version label and the web page each row
 * opens. It also checks that share wraps a text intent in a chooser. Clearing the cache must ask
 * first and then delete a file placed in the cache directory. The update check must report the
 * latest version, which holds because MeTestCase's setup makes version 1 the latest release.
 */
package com.telrolia.module_me.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.telrolia.module_me.MeTestCase;
import com.telrolia.module_me.R;
import com.telrolia.util.StorageUtil;
import com.telrolia.xindouyun.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class AboutActivityTest extends MeTestCase {

    @Test
    public void showsTheVersionItsPagesSharesClearsTheCacheAndChecksForUpdates() throws Exception {
        MainActivity main = startApp().get();
        meTab(main).getView().findViewById(R.id.olAbout).performClick();
        // The about screen is built from the intent the me tab recorded, since Robolectric does
        // not launch it.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("V 1.0", ((TextView) activity.findViewById(R.id.tvVersionText)).getText().toString());

        activity.findViewById(R.id.olPrivatePolicy).performClick();
        assertWebPage("隐私政策", "https://files.vendor.example/Privacy/Projects/xdy_privacy.html");
        activity.findViewById(R.id.olAgreement).performClick();
        assertWebPage("用户协议", "https://files.vendor.example/Privacy/Projects/xdy_service.html");
        activity.findViewById(R.id.olDownLoad).performClick();
        assertWebPage("应用下载", "https://files.vendor.example/app/downLoad_xdy/html/index.html");

        activity.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("云上斗门应用下载地址：https://files.vendor.example/app/downLoad_xdy/html/index.html",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // A file created in the cache directory beforehand; once the clear is confirmed, its
        // absence shows the clear ran.
        File cached = new File(StorageUtil.getCacheDirectory(activity, false), "page.html");
        assertTrue(cached.createNewFile());
        activity.findViewById(R.id.olClearCache).performClick();
        settle();
        assertEquals("确定清除网页缓存吗？", dialogText(activity));
        // Tapping the dialog's right button confirms the clear. The settle() that follows lets the
        // deletion and its toast run.
        activity.getSupportFragmentManager().findFragmentByTag("MaterialDialog").getView().findViewById(R.id.btnDialogRight).performClick();
        settle();
        assertFalse(cached.exists());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.olUpdate).performClick();
        settle();
        // Setup made the latest release equal to the installed version 1, so the check finds
        // nothing newer.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
