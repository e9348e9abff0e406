/*
 * Gives news tests a fresh world: before each test it starts and resets the replacement server and
 * clears process-wide singletons, so every test gets its own database, empty image caches and an
 * update dialog not yet shown; after each it resets RxJava's hooks. startApp reaches the main
 * screen as a real later launch does, running the start screen on a virtual timer and building the
 * main screen from the intent that screen started. channels and channel then wait for the news
 * tab's pager and a page's view. waitFor polls while real threads do network work and the main
 * looper delivers their answers.
 */
package com.telrolia.module_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.widget.dialog.UpdateDialog;
import com.telrolia.module_me.start.StartActivity;
import com.telrolia.module_news.database.AppDatabase;
import com.telrolia.testing.AppTestCase;
import com.telrolia.util.SPUtil;
import com.telrolia.xindouyun.MainActivity;
import com.telrolia.xindouyun.widget.bar.BottomBar;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import stubs.server.ReplacementServer;

/**
 * News screens talk to the replacement server; their answers arrive on the main looper. Most are
 * reached from the app's start: the start screen, then the main screen with the news tab.
 */
public abstract class NewsTestCase extends AppTestCase {

    @Before
    public void startServer() throws Exception {
        ReplacementServer.start();
        ReplacementServer.reset();
        // A static flag that would otherwise keep the value an earlier test in the same process
        // left in it.
        UpdateDialog.sUpdateDialogHasBeingShowed = false;
        // news.db is a process-wide singleton; each test's app gets its own file.
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        // The field is private, hence setAccessible; nulling this static field makes the next
        // AppDatabase access build a new instance.
        instance.setAccessible(true);
        instance.set(null, null);
        // So is Glide: each test's app starts with empty image caches.
        Glide.tearDown();
    }

    @After
    public void resetRx() {
        // Tests and startApp install their own scheduler hooks; resetting here stops them leaking
        // into the next test.
        RxJavaPlugins.reset();
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of 25 ms real sleep plus 25 ms of looper time, about ten seconds in
        // all; the sleep lets background threads such as network calls progress, and idleFor runs
        // what they posted to the main looper.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // Checked once more after the loop so that a timeout fails the test instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** Whether the picture of the list's row at position shows the error image. */
    protected static boolean showsErrorImage(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // A row that is not laid out has no holder and counts as not showing the error image.
        Drawable picture = row == null ? null : ((ImageView) row.itemView.findViewById(id)).getDrawable();
        // Robolectric's shadow records the resource a drawable came from; matching base_building
        // means the view shows that mipmap rather than a loaded picture.
        return picture != null && shadowOf(picture).getCreatedFromResId() == R.mipmap.base_building;
    }

    /** The app's start on a later launch: the start screen, two seconds, then the main screen. */
    protected static ActivityController<MainActivity> startApp() throws Exception {
        // A fresh TestScheduler for this launch only, so the two-second countdown passes without
        // real waiting.
        TestScheduler timer = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timer);
        SPUtil.put(Util.getApp(), "first_open", false);
        // The countdown subscribes on io: at once here, so that the timer exists before time moves.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Robolectric.buildActivity(StartActivity.class).setup();
        // Passing null clears the io hook, so network work after the start screen runs on the real
        // io scheduler again.
        RxJavaPlugins.setIoSchedulerHandler(null);
        // Exactly the two seconds the start screen waits; idling then delivers the result that
        // starts the main screen.
        timer.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(Util.getApp()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started activities, so the main screen is built here from the
        // recorded intent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        BottomBar bar = controller.get().findViewById(com.telrolia.xindouyun.R.id.botBar);
        // Five children means the bottom bar's tabs are in place before the test touches the
        // screen.
        waitFor(() -> bar.getChildCount() == 5);
        return controller;
    }

    /** The news tab's channel pager, once the channels have come. */
    protected static ViewPager channels(MainActivity activity) throws Exception {
        ViewPager pager = activity.findViewById(R.id.vpFragment);
        // Four pages means the channel list has arrived and the adapter is set.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        return pager;
    }

    /** Swipes the news tab to channel index and gives its page once it has a view. */
    protected static Fragment channel(MainActivity activity, int index) throws Exception {
        ViewPager pager = channels(activity);
        pager.setCurrentItem(index);
        // setCurrentItem only schedules the page change; idling runs the transaction that creates
        // the page.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // The page builds its view some time after the transaction, so this waits until the view
        // exists.
        waitFor(() -> page.getView() != null);
        return page;
    }
}
