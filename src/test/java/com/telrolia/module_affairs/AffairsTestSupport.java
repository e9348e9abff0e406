package com.telrolia.module_affairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.telrolia.baselib.common.Util;
import com.telrolia.module_affairs.database.AppDatabase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * What the affairs tests share: waiting for the server's answer, the page a tap opens, a fresh
 * affairs.db for each test.
 */
public final class AffairsTestSupport {

    private AffairsTestSupport() {
    }

    /** Runs the main looper until the condition holds (answers come from io threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = SystemClock.uptimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", SystemClock.uptimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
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
        Intent started = shadowOf(Util.getApp()).getNextStartedActivity();
        if (started == null) {
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(path));
        } else {
            assertEquals(title, started.getStringExtra("title"));
            assertTrue(String.valueOf(started.getStringExtra("url")), url == null
                    ? started.getStringExtra("url") == null : started.getStringExtra("url").startsWith(url));
        }
    }

    /** A screen holding fragment as its content, as the tabs hold theirs. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The database is a process-wide singleton; each test's app gets its own file. */
    public static void resetDatabase() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((AppDatabase) instance.get(null)).close();
            instance.set(null, null);
        }
    }
}
