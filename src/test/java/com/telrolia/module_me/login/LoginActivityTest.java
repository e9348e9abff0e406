/*
 * Covers the SMS-code login. The first test reaches it from the me tab through the password
 * screen's toggle. It checks phone validation, the confirm dialog and countdown, a wrong code,
 * then a right code that stores the login, returns to a main screen showing the user, and is
 * prefilled on the next visit. The second test drives global-layout callbacks with a resized
 * display to check that the form moves up and then back.
 */
package com.telrolia.module_me.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.telrolia.baselib.common.Util;
import com.telrolia.module_me.MeTestCase;
import com.telrolia.module_me.R;
import com.telrolia.module_me.loginpwd.LoginPwdActivity;
import com.telrolia.module_me.widget.loginInput.LoginInputLayout;
import com.telrolia.module_me.widget.loginInput.VerificationInputLayout;
import com.telrolia.util.SPUtil;
import com.telrolia.xindouyun.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ReplacementServer;

public class LoginActivityTest extends MeTestCase {

    @Test
    public void logsInBySmsCodeFromThePasswordScreen() {
        ActivityController<MainActivity> main = startApp();
        meTab(main.get()).getView().findViewById(R.id.llUserLayout).performClick();
        LoginPwdActivity pwd = Robolectric.buildActivity(LoginPwdActivity.class,
                shadowOf(main.get()).getNextStartedActivityForResult().intent).setup().get();
        pwd.findViewById(R.id.tvLoginToggle).performClick();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, shadowOf(pwd).getNextStartedActivity()).setup().get();

        LoginInputLayout phone = activity.findViewById(R.id.lilPhone);
        TextView get = activity.findViewById(R.id.tvVerificationGet);
        phone.setInputText("1380000");
        get.performClick();
        // A seven-digit number is rejected locally with a toast.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        phone.setInputText("13800000001");
        get.performClick();
        settle();
        // After the code request is settled, a MaterialDialog appears; tapping its right button
        // goes on.
        activity.getSupportFragmentManager().findFragmentByTag("MaterialDialog").getView().findViewById(R.id.btnDialogRight).performClick();
        settle();
        // The countdown starts at 60 seconds and disables the button. It stays at 60 because mIo's
        // clock is not advanced.
        assertEquals("60秒后重新获取", get.getText().toString());
        assertFalse(get.isEnabled());

        VerificationInputLayout code = activity.findViewById(R.id.verificationInputLayout);
        activity.findViewById(R.id.cbAgreePrivacy).performClick();
        // This picks a code that cannot match the server's: 111111 if the real code happens to be
        // 000000, otherwise 000000.
        code.setInput("000000".equals(ReplacementServer.smsCode("13800000001")) ? "111111" : "000000");
        activity.findViewById(R.id.loginLayout).performClick();
        settle();
        assertEquals("验证码错误或已过期", dialogText(activity));
        // A wrong code shows the error dialog and leaves the screen open.
        assertFalse(activity.isFinishing());

        code.setInput(ReplacementServer.smsCode("13800000001"));
        activity.findViewById(R.id.loginLayout).performClick();
        settle();
        assertEquals("13800000001", SPUtil.get(Util.getApp(), "account", ""));
        assertTrue(((String) SPUtil.get(Util.getApp(), "loginInfo", "")).contains("AccessToken"));
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(Util.getApp()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home intent is delivered to the existing main activity, which then reloads and shows
        // the logged-in name.
        main.newIntent(home);
        settle();
        assertEquals("张三", ((TextView) meTab(main.get()).getView().findViewById(R.id.tvUserName)).getText().toString());

        // The next SMS login screen offers the last phone.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The new screen is built without an intent and is prefilled from the stored account.
        assertEquals("13800000001", ((LoginInputLayout) activity.findViewById(R.id.lilPhone)).getInputText());
    }

    @Test
    public void theFormMovesUpForTheKeyboardAndBackWhenItHides() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View container = activity.findViewById(R.id.llLoginContainer);
        ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // A first pass at full height gives the layout listener its baseline.
        observer.dispatchOnGlobalLayout();
        // The keyboard covers two thirds of the window, then hides again.
        display.setHeight(height / 3);
        observer.dispatchOnGlobalLayout();
        // A negative translation means the form was moved up.
        assertTrue(container.getTranslationY() < 0);
        display.setHeight(height);
        observer.dispatchOnGlobalLayout();
        // Once the display is back to full height, the translation returns to exactly zero.
        assertEquals(0f, container.getTranslationY(), 0f);
    }
}
