/*
 * Exercises the start screen under Robolectric with RxJava's computation and io schedulers both
 * swapped for one TestScheduler, so timed work runs only when a test moves that clock. Each test
 * builds the activity through start(), which also drains the main looper so that dialogs and
 * posted work exist before any assertion. The "first_open" preference picks the path: on a first
 * launch the policy dialog and the start button decide what happens, and on a later launch a
 * two-second countdown opens the main screen.
 */
package com.telrolia.module_me.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.telrolia.baselib.common.Util;
import com.telrolia.dialog.WebLinkDialog;
import com.telrolia.module_me.R;
import com.telrolia.testing.AppTestCase;
import com.telrolia.util.SPUtil;
import com.telrolia.xindouyun.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class StartActivityTest extends AppTestCase {

    /**
     * One virtual clock serves both scheduler hooks; nothing scheduled on it runs until
     * advanceTimeBy or triggerActions is called.
     */
    private final TestScheduler mScheduler = new TestScheduler();

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> mScheduler);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> mScheduler);
    }

    @After
    public void tearDown() {
        // Clears the hooks so later tests get real schedulers again instead of this test's clock.
        RxJavaPlugins.reset();
    }

    private StartActivity start() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Showing the dialog is a fragment transaction posted to the main looper; without draining
        // it, dialog() could still return null.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static WebLinkDialog dialog(StartActivity activity) {
        // Finds the dialog by the tag it was added under and gives null once it is dismissed,
        // which the tests use as their "closed" check.
        return (WebLinkDialog) activity.getSupportFragmentManager().findFragmentByTag("WebLinkDialog");
    }

    @Test
    public void firstLaunchShowsPrivacyDialogAndStartButtonGoesHome() {
        StartActivity activity = start();
        View dialogView = dialog(activity).getView();
        assertEquals("用户协议与隐私政策", ((TextView) dialogView.findViewById(R.id.tvDialogTitle)).getText().toString());
        Spanned policy = (Spanned) ((TextView) dialogView.findViewById(R.id.tvDialogContent)).getText();
        // The policy text must carry exactly two clickable spans, the links inside it.
        assertEquals(2, policy.getSpans(0, policy.length(), ClickableSpan.class).length);
        assertEquals("不同意", ((TextView) dialogView.findViewById(R.id.btnDialogLeft)).getText().toString());

        dialogView.findViewById(R.id.btnDialogRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(activity));
        assertFalse(activity.isFinishing());
        // Accepting only closes the dialog: the flag keeps its default until the start button is
        // pressed, so it is read with true as the fallback.
        assertTrue((boolean) SPUtil.get(activity, "first_open", true));

        View btnStart = activity.findViewById(R.id.btnStart);
        assertEquals(View.VISIBLE, btnStart.getVisibility());
        btnStart.performClick();
        // Pressing start is what clears first_open, before the main screen is started and the
        // start screen finishes.
        assertFalse((boolean) SPUtil.get(Util.getApp(), "first_open", true));
        assertEquals(MainActivity.class.getName(), shadowOf(Util.getApp()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingThePolicyClosesTheStartScreen() {
        StartActivity activity = start();
        dialog(activity).getView().findViewById(R.id.btnDialogLeft).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchGoesHomeAfterTwoSeconds() {
        // Marks the app as already opened, so the start screen skips the dialog and runs its
        // countdown instead.
        SPUtil.put(Util.getApp(), "first_open", false);
        StartActivity activity = start();
        assertNull(dialog(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.btnStart).getVisibility());

        // 1900 ms of virtual time is just short of the two seconds, so the activity must still be
        // alive; the next 100 ms reaches 2000 ms and fires the countdown. The main looper is idled
        // after each step because the timer's result is delivered there.
        mScheduler.advanceTimeBy(1900, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        mScheduler.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(Util.getApp()).getNextStartedActivity().getComponent().getClassName());
    }
}
