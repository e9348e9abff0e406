/*
 * Base class for the me screens' tests. Before each test it starts and resets the replacement
 * server, makes the installed version the latest release, and routes RxJava's io and computation
 * schedulers to one TestScheduler; after each test it undoes that routing. Subclasses drive
 * screens through the helpers: startApp, meTab, logIn, settle and waitFor, plus the web-page and
 * dialog checks. Work placed on mIo runs only when it is triggered or when its virtual clock is
 * advanced, so any click that starts a request needs settle() before its results can be checked.
 */
package com.telrolia.module_me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.web.WebActivity;
import com.telrolia.baselib.widget.dialog.UpdateDialog;
import com.telrolia.module_me.loginpwd.LoginPwdModel;
import com.telrolia.module_me.start.StartActivity;
import com.telrolia.testing.AppTestCase;
import com.telrolia.util.SPUtil;
import com.telrolia.xindouyun.MainActivity;
import com.telrolia.xindouyun.widget.bar.BottomBar;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.server.ReplacementServer;

/**
 * The me part's screens against the replacement server. Requests and timers that the app puts on
 * the io and computation schedulers run when settle() (or the test's clock) says so, on the test's
 * thread.
 */
public abstract class MeTestCase extends AppTestCase {

    /**
     * Both schedulers share this instance, so requests and delayed timers share one virtual clock.
     * That clock moves only through advanceTimeBy. triggerActions runs only the work that is
     * already due at the current virtual time.
     */
    protected final TestScheduler mIo = new TestScheduler();

    @Before
    public void startServer() {
        ReplacementServer.start();
        // The reset comes after start on every test, so server state changed by an earlier test in
        // the same run is cleared.
        ReplacementServer.reset();
        // The installed version (1) is the latest, so no update dialog covers the screens.
        ReplacementServer.setLatestRelease(1, "1.0", false);
        // The flag is static and so outlives a single test; clearing it keeps one test's dialog
        // state from reaching the next.
        UpdateDialog.sUpdateDialogHasBeingShowed = false;
        ARouter.openDebug();
        // These handlers replace what the io and computation schedulers return, so they must be
        // installed before any activity subscribes.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> mIo);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> mIo);
    }

    @After
    public void resetRx() {
        // Without this reset the handlers would keep returning this test's scheduler to whatever
        // runs next in the same process.
        RxJavaPlugins.reset();
    }

    /** Runs the pending requests and delivers their results on the main thread. */
    protected void settle() {
        // There are three rounds because a result delivered on the main thread can start another
        // request that lands on mIo again, for example a login followed by a profile fetch. A
        // chain deeper than three such steps would still be pending when settle() returns.
        for (int i = 0; i < 3; i++) {
            mIo.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds (Glide loads on threads of its own). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop polls at most 400 times with 25 ms sleeps, about ten seconds in all. It idles
        // the main looper each time so callbacks posted from other threads get to run. The final
        // assert fails the test if the condition still does not hold.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The app's start on a later launch: the start screen, two seconds, the main screen. */
    protected ActivityController<MainActivity> startApp() {
        // Storing first_open as false sends the start screen down its later-launch path.
        SPUtil.put(Util.getApp(), "first_open", false);
        Robolectric.buildActivity(StartActivity.class).setup();
        // The start screen's delay is scheduled on mIo, so advancing virtual time by two seconds
        // fires it. Idling the looper then delivers the navigation it posts.
        mIo.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records started activities, so the recorded intent is replayed into a
        // new MainActivity built here.
        Intent main = shadowOf(Util.getApp()).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        settle();
        return controller;
    }

    /** The user taps the fifth tab, 我的, of the main screen. */
    protected MeFragment meTab(MainActivity main) {
        ((BottomBar) main.findViewById(com.telrolia.xindouyun.R.id.botBar)).getChildAt(4).performClick();
        settle();
        // Several fragments may be attached to the manager, so only a visible MeFragment counts as
        // the tab that was tapped.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment && fragment.isVisible()) {
                return (MeFragment) fragment;
            }
        }
        throw new AssertionError("no me tab");
    }

    /** A stored login, as a password login leaves it. */
    public static void logIn(String account, String password) {
        LoginPwdModel model = new LoginPwdModel();
        // This logs in through the model, without any screen, and stores the result the way the
        // login screen would. Calling it before startApp lets the app come up logged in.
        model.saveUserData(model.loginWithPassword(account, password).blockingFirst());
    }

    /** The last navigation opened the web screen (route /base/web) with this page and title. */
    protected static void assertWebPage(String title, String url) {
        // Idling first lets a navigation posted to the main looper happen. getNextStartedActivity
        // removes the intent it returns, so each call checks the next navigation.
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(Util.getApp()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Title and url are joined so a single failure message shows both values.
        assertEquals(title + " " + url, web.getStringExtra("title") + " " + web.getStringExtra("url"));
    }

    /** The text of the shown MaterialDialog, or null. */
    protected static String dialogText(FragmentActivity activity) {
        return dialogText(activity.getSupportFragmentManager());
    }

    protected static String dialogText(FragmentManager manager) {
        // The result is null when no fragment carries the MaterialDialog tag. Otherwise the text
        // comes from the dialog's content view.
        DialogFragment dialog = (DialogFragment) manager.findFragmentByTag("MaterialDialog");
        return dialog == null ? null : ((TextView) dialog.getView().findViewById(R.id.tvDialogContent)).getText().toString();
    }
}
