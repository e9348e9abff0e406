/*
 * Seeds preferences as a returning, consenting, logged-in user, opens the policy page, and
 * withdraws consent through the confirm dialog. It then expects the preferences back at their
 * defaults and StartActivity started on a cleared task.
 */
package com.telrolia.baselib.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.telrolia.baselib.R;
import com.telrolia.baselib.common.Util;
import com.telrolia.module_me.start.StartActivity;
import com.telrolia.testing.AppTestCase;
import com.telrolia.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PolicyWebActivityTest extends AppTestCase {

    private static final String URL = "http://news.example:8081/";

    @Test
    public void withdrawingConsentClearsTheStoredDataAndStartsOver() {
        SPUtil.put(Util.getApp(), "first_open", false);
        SPUtil.put(Util.getApp(), "is_agree_privacy", true);
        SPUtil.put(Util.getApp(), "loginInfo", "{\"userInfo\":{\"accessToken\":\"t\"}}");
        Intent intent = new Intent(Util.getApp(), PolicyWebActivity.class).putExtra("url", URL);
        PolicyWebActivity activity = Robolectric.buildActivity(PolicyWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page loaded exactly the URL passed in the intent.
        assertEquals(URL, WebActivityTest.page(activity).getLastLoadedUrl());

        activity.findViewById(R.id.btnWithdrawPolicy).performClick();
        // Idling runs the posted dialog show, so the fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MaterialDialog");
        // Clicking the dialog's right button is what carries out the withdrawal checked below.
        dialog.getView().findViewById(com.telrolia.dialog.R.id.btnDialogRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Each get returns its default when the key is missing, so these pass whether the values
        // were removed or reset: first_open true, is_agree_privacy false, loginInfo empty.
        assertTrue((boolean) SPUtil.get(Util.getApp(), "first_open", true));
        assertFalse((boolean) SPUtil.get(Util.getApp(), "is_agree_privacy", false));
        assertEquals("", SPUtil.get(Util.getApp(), "loginInfo", ""));
        Intent next = shadowOf(Util.getApp()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // A nonzero mask result means FLAG_ACTIVITY_CLEAR_TASK is set, so the existing activities
        // are cleared when StartActivity starts.
        assertNotEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
