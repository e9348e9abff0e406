/*
 * Drives WebActivity and WebFullScreenActivity the way the app reaches them. An ARouter navigation
 * or a scheme link asks for a screen, and startNext builds it from the intent that was started.
 * page then gives the shadow of the screen's DWebView, which is used to check loads, reloads and
 * back steps. The tests cover the header buttons, a recreate that must keep a single web fragment,
 * and both scheme routes. startNext and page are package-level so RightBackWebActivityTest can use
 * them.
 */
package com.telrolia.baselib.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.R;
import com.telrolia.baselib.common.Util;
import com.telrolia.dwebview.DWebView;
import com.telrolia.testing.AppTestCase;
import com.telrolia.xindouyun.scheme.SchemeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

public class WebActivityTest extends AppTestCase {

    private static final String URL = "http://news.example:8081/";

    /** Starts the activity that the last navigation asked for, as Android would. */
    static <T extends Activity> T startNext(Class<T> type) {
        // The first idle lets the navigation's start reach the shadow application. The second lets
        // the new activity finish what it posted, such as its first load.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(Util.getApp()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static ShadowWebView page(Activity activity) {
        // Both web activities are expected to hold a DWebView under R.id.webView, and the cast
        // depends on that.
        return shadowOf((DWebView) activity.findViewById(R.id.webView));
    }

    @Test
    public void webPageShowsTitleWalksBackRefreshesAndCloses() {
        ARouter.getInstance().build("/base/web").withString("url", URL).withString("title", "新闻").navigation();
        WebActivity activity = startNext(WebActivity.class);
        ShadowWebView page = page(activity);
        assertEquals(URL, page.getLastLoadedUrl());
        assertEquals("新闻", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        activity.findViewById(R.id.imgRefresh).performClick();
        assertEquals(1, page.getReloadInvocations());

        // With history available, back steps back in the page and leaves the activity open.
        // Without history, the same button finishes the activity.
        page.setCanGoBack(true);
        activity.findViewById(R.id.imgBack).performClick();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        page.setCanGoBack(false);
        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedPageKeepsItsOneWebFragment() {
        ARouter.getInstance().build("/base/web").withString("url", URL).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        // The controller is kept because recreate() replaces the activity, and controller.get()
        // then returns the new one.
        ActivityController<WebActivity> controller =
                Robolectric.buildActivity(WebActivity.class, shadowOf(Util.getApp()).getNextStartedActivity()).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        WebActivity activity = controller.get();
        // After a recreate, the fragment manager restores the earlier fragments. A count of one
        // shows that no second web fragment was added beside the restored one.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        activity.findViewById(R.id.imgRefresh).performClick();
        // The refresh reaches the surviving page, so the new header is wired to the restored
        // fragment.
        assertEquals(1, page(activity).getReloadInvocations());
    }

    @Test
    public void closeButtonClosesThePage() {
        ARouter.getInstance().build("/base/web").withString("url", URL).navigation();
        WebActivity activity = startNext(WebActivity.class);
        activity.findViewById(R.id.imgClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void schemeLinksOpenThePages() {
        Robolectric.buildActivity(SchemeActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("xindouyun://open?route=/base/web&url=" + Uri.encode(URL)))).setup();
        assertEquals(URL, page(startNext(WebActivity.class)).getLastLoadedUrl());
        Robolectric.buildActivity(SchemeActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("xindouyun://open?route=/base/webFullScreen&url=" + Uri.encode(URL)))).setup();
        // The webFullScreen route yields WebFullScreenActivity, and page() reads it through the
        // same webView id.
        assertEquals(URL, page(startNext(WebFullScreenActivity.class)).getLastLoadedUrl());
    }
}
