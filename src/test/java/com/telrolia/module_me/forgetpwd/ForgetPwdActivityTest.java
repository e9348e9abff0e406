/*
 * Walks the forgot-password screen's three step fragments, which are tagged "0", "1" and "2". Each
 * step must hide the one before it. The test subscribes itself to the MsgEvent bus to capture the
 * new password that the last step posts. A second test recreates the activity and checks that the
 * steps still start from the first one and move on.
 */
package com.telrolia.module_me.forgetpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.telrolia.baselib.eventbus.MsgEvent;
import com.telrolia.module_me.R;
import com.telrolia.module_me.common.MsgKey;
import com.telrolia.module_me.widget.loginInput.LoginInputLayout;
import com.telrolia.testing.AppTestCase;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class ForgetPwdActivityTest extends AppTestCase {

    /**
     * Holds the payload of each set-new-password event received while the test is registered.
     */
    private final List<Object> mNewPasswords = new ArrayList<>();

    /**
     * With the default thread mode, EventBus calls this on the posting thread, so the click has
     * delivered the event by the time it returns.
     */
    @Subscribe
    public void onMsgEvent(MsgEvent event) {
        if (MsgKey.MSG_EVENT_SET_NEW_PWD.equals(event.getOp())) {
            mNewPasswords.add(event.get(MsgKey.KEY_NEW_PASSWORD));
        }
    }

    private static Fragment step(ForgetPwdActivity activity, int index) {
        // Idling lets pending fragment transactions commit before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("" + index);
    }

    @Test
    public void walksTheThreeSteps() {
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        assertTrue(step(activity, 0).isVisible());

        step(activity, 0).getView().findViewById(R.id.tvVerifyBySms).performClick();
        assertTrue(step(activity, 1).isVisible());
        assertTrue(step(activity, 0).isHidden());

        step(activity, 1).getView().findViewById(R.id.btnNextStep).performClick();
        Fragment last = step(activity, 2);
        assertTrue(last.isVisible());

        ((LoginInputLayout) last.getView().findViewById(R.id.lilNewPwd)).setInputText("abc12345");
        ((LoginInputLayout) last.getView().findViewById(R.id.lilConfirmPwd)).setInputText("abc12345");
        // The test is registered only around the click, so events from anywhere else are not
        // captured.
        MsgEvent.register(this);
        last.getView().findViewById(R.id.btnComplete).performClick();
        MsgEvent.unregister(this);
        assertEquals("[abc12345]", mNewPasswords.toString());
        // After completing, both password inputs are disabled.
        assertFalse(last.getView().findViewById(R.id.lilNewPwd).findViewById(R.id.etTextInput).isEnabled());
        assertFalse(last.getView().findViewById(R.id.lilConfirmPwd).findViewById(R.id.etTextInput).isEnabled());
    }

    @Test
    public void aRecreatedScreenGoesOnFromTheFirstStep() {
        // recreate() destroys the activity and rebuilds it from its saved state, so the restored
        // fragments must show step 0 and still move on to step 1.
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().recreate().get();
        assertTrue(step(activity, 0).isVisible());
        step(activity, 0).getView().findViewById(R.id.tvVerifyBySms).performClick();
        assertTrue(step(activity, 1).isVisible());
    }
}
