/*
 * Gathers what the affairs tests share. Answers from io threads are awaited by idling the main
 * looper in short sleeps, and a tap's result is read from the next started intent or from
 * ARouter's toast. The app is launched through its start screen with RxJava's computation
 * scheduler swapped for a test clock, so the countdown fires on demand. Row icons are followed
 * through their drawables, and the AppDatabase singleton is closed and its file deleted so each
 * test starts from an empty affairs.db.
 */
package com.telrolia.module_affairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrolia.baselib.common.Util;
import com.telrolia.module_affairs.database.AppDatabase;
import com.telrolia.module_me.start.StartActivity;
import com.telrolia.util.SPUtil;
import com.telrolia.xindouyun.MainActivity;
import com.telrolia.xindouyun.widget.bar.BottomBar;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * What the affairs tests share: waiting for the server's answer, the page a tap opens, a fresh
 * affairs.db for each test.
 */
public final class AffairsTestSupport {

    private AffairsTestSupport() {
    }

    /**
     * Runs the main looper until the condition holds (answers come from io threads), for ten
     * seconds at most (counted in sleeps: the test's clock stands still).
     */
    public static void waitFor(BooleanSupplier condition) {
        shadowOf(Looper.getMainLooper()).idle();
        // With 500 checks 20 ms apart, the wait ends after about ten seconds of real time. A
        // condition that is already true costs only the first idle.
        for (int sleeps = 0; !condition.getAsBoolean(); sleeps++) {
            assertTrue("timed out", sleeps < 500);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes an assertion failure, so callers need no checked exception.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The last tap opened ARouter path with this title and a url starting so: the started screen,
     * or, while the route is not in the build, ARouter's debug toast naming the path.
     */
    public static void assertOpened(String path, String title, String url) {
        // getNextStartedActivity consumes the intent, so each tap can be checked once.
        Intent started = shadowOf(Util.getApp()).getNextStartedActivity();
        if (started == null) {
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(path));
        } else {
            assertEquals(title, started.getStringExtra("title"));
            assertTrue(String.valueOf(started.getStringExtra("url")), url == null
                    ? started.getStringExtra("url") == null : started.getStringExtra("url").startsWith(url));
        }
    }

    /**
     * The app's start on a later launch: the start screen, two seconds, the main screen, where the
     * user taps the tab at index. Gives the view of the tab's fragment.
     */
    public static View startAtTab(int index) {
        TestScheduler timer = new TestScheduler();
        // Every computation scheduler the app asks for is this one TestScheduler, so time moves
        // only when advanceTimeBy runs.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timer);
        // The countdown is subscribed on an io thread; subscribed at once, it starts on the timer.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // first_open set to false takes the later-launch path.
        SPUtil.put(Util.getApp(), "first_open", false);
        Robolectric.buildActivity(StartActivity.class).setup();
        // Two seconds on the test clock fire the countdown, and idling runs its main-thread step
        // that starts MainActivity.
        timer.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // Real schedulers are restored before the main screen is built, so its requests run on io
        // threads and must be waited for.
        RxJavaPlugins.reset();
        Intent intent = shadowOf(Util.getApp()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        BottomBar bar = main.findViewById(com.telrolia.xindouyun.R.id.botBar);
        // The bar fills its five tabs only after setup, so the tap waits for them.
        waitFor(() -> bar.getChildCount() == 5);
        bar.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The shown tab is the first fragment that is not a dialog, not hidden and has a view.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof DialogFragment) && !fragment.isHidden() && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** Beans as the server's JSON would give them. */
    public static <T> List<T> beans(Class<T> type, String json) {
        // TypeToken.getParameterized builds the List-of-type generic type at runtime, which a
        // plain Class cannot express.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    /** An entry whose icon the server does not have. */
    public static final String MISSING_ICON = "{NAME:'无图标',ICON_IMAGE:'http://api.example:8081/none/icon.png'}";

    /** The resource the first row's icon shows (-1: a picture Glide loaded, 0: none). */
    private static int icon(RecyclerView list, int id) {
        Drawable icon = ((ImageView) list.getChildAt(0).findViewById(id)).getDrawable();
        return icon == null ? 0 : shadowOf(icon).getCreatedFromResId();
    }

    /** The first row shows its loaded icon; given an entry whose icon fails, it shows the error icon. */
    public static void assertFailedIconShows(int error, RecyclerView list, int id, Runnable update) {
        // update must switch the first row to an entry like MISSING_ICON. The second wait holds
        // until the error resource replaces the loaded picture.
        waitFor(() -> icon(list, id) == -1);
        update.run();
        waitFor(() -> icon(list, id) == error);
    }

    /** The database is a process-wide singleton; each test's app gets its own file. */
    public static void resetDatabase() throws Exception {
        // Requests of earlier tests still running on io threads would store into the new file.
        Schedulers.shutdown();
        // shutdown stops the old scheduler threads, and start gives the test fresh ones.
        Schedulers.start();
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // The singleton is closed before its reference is cleared, so its hold on affairs.db is
        // released before the file is deleted.
        if (instance.get(null) != null) {
            ((AppDatabase) instance.get(null)).close();
            instance.set(null, null);
        }
        Util.getApp().deleteDatabase("affairs.db");
    }
}
