package com.telrolia.module_me;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.testing.AppTestCase;

import org.junit.After;
import org.junit.Before;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.server.ReplacementServer;

/**
 * The me part's screens against the replacement server. Requests and timers that the app puts on
 * the io scheduler run when settle() says so, on the test's thread.
 */
public abstract class MeTestCase extends AppTestCase {

    protected final TestScheduler mIo = new TestScheduler();

    @Before
    public void startServer() {
        ReplacementServer.start();
        ReplacementServer.reset();
        ARouter.openDebug();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> mIo);
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /** Runs the pending requests and delivers their results on the main thread. */
    protected void settle() {
        for (int i = 0; i < 3; i++) {
            mIo.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The text of the shown MaterialDialog, or null. */
    protected static String dialogText(FragmentActivity activity) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MaterialDialog");
        return dialog == null ? null : ((TextView) dialog.getView().findViewById(R.id.tvDialogContent)).getText().toString();
    }
}
