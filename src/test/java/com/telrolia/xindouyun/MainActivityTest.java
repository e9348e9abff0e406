/*
 * Tests the main screen on top of NewsTestCase's startApp. It checks the bottom bar's five tabs
 * and which one is checked, the news channels, and the update dialog shown for the release
 * ReplacementServer reports. The tabs helper renders the bar as one string, so a single
 * assertEquals covers names, order and selection. Further tests cover a login change rebuilding
 * the bar, a forced update downloaded and handed to the installer, and tab switches that hide
 * fragments rather than remove them, so each keeps its views and state.
 */
package com.telrolia.xindouyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.widget.dialog.UpdateDialog;
import com.telrolia.baselib.widget.progress.UpdateProgressView;
import com.telrolia.module_me.MeFragment;
import com.telrolia.module_news.NewsTestCase;
import com.telrolia.module_news.news.NewsFragment;
import com.telrolia.xindouyun.widget.bar.BottomBar;
import com.telrolia.xindouyun.widget.bar.BottomTab;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipInputStream;

import stubs.server.ReplacementServer;

public class MainActivityTest extends NewsTestCase {

    private static BottomBar bar(MainActivity activity) {
        return activity.findViewById(R.id.botBar);
    }

    /**
     * Appends "* " after the checked tab and " " after the others, then trims. Five tabs with the
     * first one checked give "新闻* 政务 便民 服务 我的".
     */
    private static String tabs(MainActivity activity) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < bar(activity).getChildCount(); i++) {
            BottomTab tab = (BottomTab) bar(activity).getChildAt(i);
            names.append(((TextView) tab.findViewById(R.id.tvName)).getText()).append(tab.isChecked() ? "* " : " ");
        }
        return names.toString().trim();
    }

    /**
     * Found by fragment tag; null means the dialog was never shown or has already been dismissed.
     */
    private static UpdateDialog updateDialog(MainActivity activity) {
        return (UpdateDialog) activity.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
    }

    @Test
    public void startShowsFiveTabsTheNewsChannelsAndTheUpdate() throws Exception {
        ActivityController<MainActivity> controller = startApp();
        MainActivity activity = controller.get();
        assertEquals("新闻* 政务 便民 服务 我的", tabs(activity));
        // Reads the title at index 2 from the channel pager's adapter, which shows the channel
        // list has loaded.
        assertEquals("直播", channels(activity).getAdapter().getPageTitle(2));

        // The version check answers asynchronously, so the dialog can only be looked up after
        // waiting for it.
        waitFor(() -> updateDialog(activity) != null);
        assertEquals("发现新版本：2.0", ((TextView) updateDialog(activity).getView().findViewById(R.id.tvNewVerson)).getText().toString());

        // A recreation restores the five tabs with the same one checked.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新闻* 政务 便民 服务 我的", tabs(controller.get()));
    }

    @Test
    public void equalVersionShowsNothingAndALoginChangeRebuildsTheTabs() throws Exception {
        ReplacementServer.setLatestRelease(1, "1.0", false);
        ActivityController<MainActivity> controller = startApp();
        // With no dialog to wait for, a fixed 300 ms sleep followed by idling gives the version
        // check time to answer before its absence is asserted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(updateDialog(controller.get()));

        // Kept so the wait below can tell that the rebuild created new tab views rather than
        // keeping the old ones.
        BottomTab first = (BottomTab) bar(controller.get()).getChildAt(0);
        controller.newIntent(new Intent(Util.getApp(), MainActivity.class).putExtra("loginStateChanged", true));
        waitFor(() -> bar(controller.get()).getChildCount() == 5 && bar(controller.get()).getChildAt(0) != first);
        // A second login change must again leave exactly five tabs with news checked, so repeated
        // rebuilds do not stack extra tabs.
        controller.newIntent(new Intent(Util.getApp(), MainActivity.class).putExtra("loginStateChanged", true));
        waitFor(() -> bar(controller.get()).getChildCount() == 5);
        assertTrue(tabs(controller.get()).startsWith("新闻*"));
    }

    @Test
    public void forcedUpdateDownloadsTheApkWithProgressAndHandsItToTheInstaller() throws Exception {
        ReplacementServer.setLatestRelease(3, "3.0", true);
        MainActivity activity = startApp().get();
        waitFor(() -> updateDialog(activity) != null);
        UpdateDialog dialog = updateDialog(activity);
        // A forced update can be neither cancelled nor closed, so updating is the only way past
        // the dialog.
        assertFalse(dialog.isCancelable());
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.imgClose).getVisibility());
        UpdateProgressView progress = dialog.getView().findViewById(R.id.progressView);
        assertEquals("立即更新", progress.getText().toString());

        progress.performClick();
        // The installer intent is the signal that the download finished, so at that point progress
        // must read 100.
        waitFor(() -> shadowOf(Util.getApp()).peekNextStartedActivity() != null);
        assertEquals(100, progress.getProgress());
        Intent install = shadowOf(Util.getApp()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK's file name is the last segment of the intent's data URI, resolved inside the
        // app's download folder.
        File file = new File(Util.getDownloadDirectory(), install.getData().getLastPathSegment());
        // The saved file is read as a zip; its first entry must be the release text and must name
        // version 3.0, which shows that this release's file was saved.
        try (ZipInputStream apk = new ZipInputStream(new FileInputStream(file))) {
            assertEquals("META-INF/RELEASE.txt", apk.getNextEntry().getName());
            // The "\\A" delimiter makes Scanner return the rest of the entry as a single token.
            assertTrue(new Scanner(apk, "UTF-8").useDelimiter("\\A").next().contains("versionName=3.0"));
        }
        // Handing off to the installer also dismisses the dialog.
        assertNull(updateDialog(activity));
    }

    @Test
    public void switchingTabsKeepsEachTabsState() throws Exception {
        MainActivity activity = startApp().get();
        ViewPager pager = channels(activity);
        // Selects channel 1 before leaving the tab, so later the test can see whether that state
        // survived.
        pager.setCurrentItem(1);
        Fragment news = activity.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        assertTrue(news instanceof NewsFragment);

        // Tab 4 opens the me fragment; the news fragment must be hidden, not removed.
        bar(activity).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment me = activity.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        assertTrue(me instanceof MeFragment);
        assertTrue(news.isHidden());

        bar(activity).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(me.isHidden() && me.isAdded());
        assertFalse(news.isHidden());
        // The same ViewPager instance, still on page 1, shows that the news fragment's view was
        // kept rather than recreated.
        assertSame(pager, news.getView().findViewById(com.telrolia.module_news.R.id.vpFragment));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("新闻* 政务 便民 服务 我的", tabs(activity));

        // Checking a tab from code reports it once.
        List<Integer> reported = new ArrayList<>();
        // Set after the clicks, so only the check made from code below is recorded.
        bar(activity).setOnCheckedChangeListener((bar, id) -> reported.add(id));
        int meTab = bar(activity).getChildAt(4).getId();
        bar(activity).check(meTab);
        assertEquals(Collections.singletonList(meTab), reported);
        assertEquals("新闻 政务 便民 服务 我的*", tabs(activity));
    }
}
