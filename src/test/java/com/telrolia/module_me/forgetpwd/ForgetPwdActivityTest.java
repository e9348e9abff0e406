package com.telrolia.module_me.forgetpwd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.telrolia.module_me.R;
import com.telrolia.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgetPwdActivityTest extends AppTestCase {

    private static Fragment step(ForgetPwdActivity activity, int index) {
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

        last.getView().findViewById(R.id.btnComplete).performClick();
        assertFalse(last.getView().findViewById(R.id.lilNewPwd).findViewById(R.id.etTextInput).isEnabled());
        assertFalse(last.getView().findViewById(R.id.lilConfirmPwd).findViewById(R.id.etTextInput).isEnabled());
    }
}
