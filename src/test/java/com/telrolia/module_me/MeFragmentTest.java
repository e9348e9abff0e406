/*
 * Tests the me tab, which reads the stored login every time it resumes and then asks the stub
 * server for the user. It covers the logged-out prompt with its default avatar, a logged-in name
 * with a Glide-loaded avatar and a visible logout button, and the error dialog shown when the
 * server no longer knows the session. Other tests cover the comment, feedback and notification
 * entries, logging out, and the debug screen reached through the /me/debug route. Helpers such as
 * startApp, meTab, logIn and settle come from MeTestCase.
 */
package com.telrolia.module_me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.common.Util;
import com.telrolia.module_me.building.BuildActivity;
import com.telrolia.module_me.debug.MeActivity;
import com.telrolia.module_me.feedback.FeedBackActivity;
import com.telrolia.module_me.loginpwd.LoginPwdActivity;
import com.telrolia.util.SPUtil;
import com.telrolia.xindouyun.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.server.ReplacementServer;

public class MeFragmentTest extends MeTestCase {

    private static String name(MeFragment me) {
        return ((TextView) me.getView().findViewById(R.id.tvUserName)).getText().toString();
    }

    /** The resource the avatar shows (-1: a picture Glide loaded, 0: none yet). */
    private static int avatar(MeFragment me) {
        Drawable avatar = ((ImageView) me.getView().findViewById(R.id.ivUserAvatar)).getDrawable();
        return avatar == null ? 0 : shadowOf(avatar).getCreatedFromResId();
    }

    /**
     * One fragment goes through three states in order: logged out, then logged in, then a failed
     * fetch. Each change is picked up by a pause and resume of the host.
     */
    @Test
    public void showsTheLoginPromptTheUserFromTheServerOrTheFailedFetch() throws Exception {
        ActivityController<MainActivity> main = startApp();
        MeFragment me = meTab(main.get());
        assertEquals("登录/注册", name(me));
        // The default avatar is set through a resource, so its id is recorded. A picture loaded by
        // Glide has no id, so the later check waits for -1.
        waitFor(() -> avatar(me) == R.mipmap.icon_def_avatar);
        assertEquals(View.GONE, me.getView().findViewById(R.id.btnLogout).getVisibility());

        // Each return to the tab reads the login state afresh.
        logIn("zhangsan", "zs123456");
        main.pause().resume();
        settle();
        assertEquals("张三", name(me));
        waitFor(() -> avatar(me) == -1);
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.btnLogout).getVisibility());

        // The server forgot the session: the next return fetches in vain.
        ReplacementServer.reset();
        // The stored login is still there, but the reset server rejects it, so resuming shows the
        // failure dialog rather than the logged-out prompt.
        main.pause().resume();
        settle();
        assertEquals("获取用户信息失败", dialogText(me.getChildFragmentManager()));
    }

    /**
     * Logging in before startApp means the tab is built already logged in, with no resume needed.
     */
    @Test
    public void commentsFeedbackAndNotificationsOpenTheirPages() {
        logIn("lisi", "ls654321");
        MainActivity main = startApp().get();
        View tab = meTab(main).getView();
        tab.findViewById(R.id.llComment).performClick();
        assertWebPage("我的评论", "https://portal.vendor.example/mobile/user-center/my-comment");

        tab.findViewById(R.id.olUserFeedback).performClick();
        // The feedback screen is built from the intent the host started, and the looper is idled
        // so its WebView has loaded before the URL is read.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://feedback.example/mobile/user-center/news-feedback",
                shadowOf((WebView) feedback.findViewById(R.id.webView)).getLastLoadedUrl());
        feedback.findViewById(R.id.tvRight).performClick();
        assertWebPage("我的反馈", "https://feedback.example/mobile/user-center/news-feedback-list");

        tab.findViewById(R.id.olNotification).performClick();
        BuildActivity building = Robolectric.buildActivity(BuildActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("消息通知", ((TextView) building.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void logoutClearsTheLoginAndOpensTheLoginScreen() {
        logIn("zhangsan", "zs123456");
        MainActivity main = startApp().get();
        MeFragment me = meTab(main);
        me.getView().findViewById(R.id.btnLogout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The logout button only shows a confirm dialog; its tvLogout entry is what clears the
        // login.
        me.getChildFragmentManager().findFragmentByTag("LogoutDialog").getView().findViewById(R.id.tvLogout).performClick();
        // The login is cleared by storing an empty string under loginInfo, not by removing the
        // key.
        assertEquals("", SPUtil.get(Util.getApp(), "loginInfo", ""));
        // The login screen is started for a result and told by the isFromLogout extra where it
        // came from.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginPwdActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isFromLogout", false));
    }

    @Test
    public void debugScreenHoldsTheMeTab() {
        ARouter.getInstance().build("/me/debug").navigation();
        MeActivity activity = Robolectric.buildActivity(MeActivity.class, shadowOf(Util.getApp()).getNextStartedActivity()).setup().get();
        // Idling runs the tab's posted work, so the title is read after the login state has been
        // applied.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录/注册", ((TextView) activity.findViewById(R.id.tvUserName)).getText().toString());
    }
}
