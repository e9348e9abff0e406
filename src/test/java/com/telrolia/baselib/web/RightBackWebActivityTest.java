/*
 * Opens RightBackWebActivity from an explicit intent that carries only a url. It checks that the
 * page loads that url, that the header takes the title the page reports, and that the close button
 * finishes the activity. It uses WebActivityTest.page to reach the web view's shadow.
 */
package com.telrolia.baselib.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.telrolia.baselib.R;
import com.telrolia.baselib.common.Util;
import com.telrolia.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class RightBackWebActivityTest extends AppTestCase {

    private static final String URL = "http://news.example:8081/";

    @Test
    public void pageWithoutTitleShowsThePagesTitleAndCloses() {
        Intent intent = new Intent(Util.getApp(), RightBackWebActivity.class).putExtra("url", URL);
        RightBackWebActivity activity = Robolectric.buildActivity(RightBackWebActivity.class, intent).setup().get();
        // Runs whatever setup posted to the main looper, so the load has happened before the last
        // loaded url is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView page = WebActivityTest.page(activity);
        assertEquals(URL, page.getLastLoadedUrl());

        // No title extra was given, so the header waits for the chrome client to deliver the
        // page's own title.
        page.getWebChromeClient().onReceivedTitle((WebView) activity.findViewById(R.id.webView), "斗门新闻");
        assertEquals("斗门新闻", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        activity.findViewById(R.id.imgClose).performClick();
        assertTrue(activity.isFinishing());
    }
}
