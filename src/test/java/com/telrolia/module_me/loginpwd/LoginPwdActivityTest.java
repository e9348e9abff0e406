/*
 * Logs in by password from the me tab. The login button stays disabled until a user name is typed.
 * Without the privacy checkbox a login shows the tips and stores nothing. A wrong password shows
 * the error dialog. The right one stores the login type and info, finishes the screen, and sends
 * the main screen a flag that makes the me tab show the user. A fresh login screen then offers the
 * last account.
 */
package com.telrolia.module_me.loginpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telrolia.baselib.common.Util;
import com.telrolia.module_me.MeTestCase;
import com.telrolia.module_me.R;
import com.telrolia.module_me.widget.loginInput.LoginInputLayout;
import com.telrolia.module_me.widget.loginInput.LoginInputPwdLayout;
import com.telrolia.util.SPUtil;
import com.telrolia.xindouyun.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LoginPwdActivityTest extends MeTestCase {

    /**
     * Set by the test before login() is called, since the helper reads it.
     */
    private LoginPwdActivity mActivity;

    private void login(String password) {
        ((LoginInputPwdLayout) mActivity.findViewById(R.id.liPassword)).setInputText(password);
        mActivity.findViewById(R.id.loginLayout).performClick();
        // settle() runs the login request and delivers its outcome.
        settle();
    }

    @Test
    public void logsInFromTheMeTabAndTheMainScreenComesBackLoggedIn() {
        ActivityController<MainActivity> main = startApp();
        meTab(main.get()).getView().findViewById(R.id.llUserLayout).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        mActivity = Robolectric.buildActivity(LoginPwdActivity.class, intent).setup().get();
        View button = mActivity.findViewById(R.id.loginLayout);
        // The login button is disabled until a user name is entered.
        assertFalse(button.isEnabled());

        ((LoginInputLayout) mActivity.findViewById(R.id.lilUserName)).setInputText("zhangsan");
        login("wrong");
        assertTrue(button.isEnabled());
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.btnCheckTips).getVisibility());
        // With the privacy checkbox unchecked the attempt stops at the tips, and no login info is
        // stored.
        assertEquals("", SPUtil.get(Util.getApp(), "loginInfo", ""));

        mActivity.findViewById(R.id.cbAgreePrivacy).performClick();
        assertEquals(View.GONE, mActivity.findViewById(R.id.btnCheckTips).getVisibility());
        login("wrong");
        // With the privacy box checked, the wrong password now reaches the server and comes back
        // as an error dialog; the button is enabled again.
        assertEquals("用户名或密码错误", dialogText(mActivity));
        assertTrue(button.isEnabled());

        login("zs123456");
        assertEquals("PWD", SPUtil.get(Util.getApp(), "loginType", ""));
        assertTrue(((String) SPUtil.get(Util.getApp(), "loginInfo", "")).contains("AccessToken"));
        assertTrue(mActivity.isFinishing());
        Intent home = shadowOf(Util.getApp()).getNextStartedActivity();
        // This extra on the home intent marks the login change so the main screen reloads the
        // user.
        assertTrue(home.getBooleanExtra("loginStateChanged", false));
        main.newIntent(home);
        settle();
        assertEquals("张三", ((TextView) meTab(main.get()).getView().findViewById(R.id.tvUserName)).getText().toString());

        // The next login screen offers the last account.
        mActivity = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        assertEquals("zhangsan", ((LoginInputLayout) mActivity.findViewById(R.id.lilUserName)).getInputText());
    }
}
