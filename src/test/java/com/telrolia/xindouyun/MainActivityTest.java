package com.telrolia.xindouyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.widget.dialog.UpdateDialog;
import com.telrolia.module_me.start.StartActivity;
import com.telrolia.module_news.NewsTestCase;
import com.telrolia.util.SPUtil;
import com.telrolia.xindouyun.widget.bar.BottomBar;
import com.telrolia.xindouyun.widget.bar.BottomTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.server.ReplacementServer;

public class MainActivityTest extends NewsTestCase {

    private final TestScheduler mScheduler = new TestScheduler();

    @Before
    public void setUp() {
        UpdateDialog.sUpdateDialogHasBeingShowed = false;
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> mScheduler);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** The app's start on a later launch: the start screen, two seconds, then the main screen. */
    private ActivityController<MainActivity> startApp() throws Exception {
        SPUtil.put(Util.getApp(), "first_open", false);
        Robolectric.buildActivity(StartActivity.class).setup();
        mScheduler.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(Util.getApp()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        waitFor(() -> bar(controller.get()).getChildCount() == 5);
        return controller;
    }

    private static BottomBar bar(MainActivity activity) {
        return activity.findViewById(R.id.botBar);
    }

    private static String tabs(MainActivity activity) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < bar(activity).getChildCount(); i++) {
            BottomTab tab = (BottomTab) bar(activity).getChildAt(i);
            names.append(((TextView) tab.findViewById(R.id.tvName)).getText()).append(tab.isChecked() ? "* " : " ");
        }
        return names.toString().trim();
    }

    @Test
    public void startShowsFiveTabsTheNewsChannelsAndTheUpdate() throws Exception {
        ActivityController<MainActivity> controller = startApp();
        MainActivity activity = controller.get();
        assertEquals("新闻* 政务 便民 服务 我的", tabs(activity));

        ViewPager pager = activity.findViewById(com.telrolia.module_news.R.id.vpFragment);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertEquals("直播", pager.getAdapter().getPageTitle(2));

        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null);
        UpdateDialog dialog = (UpdateDialog) activity.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
        assertEquals("发现新版本：2.0", ((TextView) dialog.getView().findViewById(R.id.tvNewVerson)).getText().toString());

        // A recreation restores the five tabs with the same one checked.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新闻* 政务 便民 服务 我的", tabs(controller.get()));
    }

    @Test
    public void equalVersionShowsNothingAndALoginChangeRebuildsTheTabs() throws Exception {
        ReplacementServer.setLatestRelease(1, "1.0", false);
        ActivityController<MainActivity> controller = startApp();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("UpdateDialog"));

        BottomTab first = (BottomTab) bar(controller.get()).getChildAt(0);
        controller.newIntent(new Intent(Util.getApp(), MainActivity.class).putExtra("loginStateChanged", true));
        waitFor(() -> bar(controller.get()).getChildCount() == 5 && bar(controller.get()).getChildAt(0) != first);
        controller.newIntent(new Intent(Util.getApp(), MainActivity.class).putExtra("loginStateChanged", true));
        waitFor(() -> bar(controller.get()).getChildCount() == 5);
        assertTrue(tabs(controller.get()).startsWith("新闻*"));
    }
}
