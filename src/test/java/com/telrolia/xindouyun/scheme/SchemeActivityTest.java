package com.telrolia.xindouyun.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.telrolia.baselib.web.WebActivity;
import com.telrolia.baselib.common.Util;
import com.telrolia.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SchemeActivityTest extends AppTestCase {

    /**
     * A null link gives an intent with no data. Otherwise the string is parsed as-is, so query
     * values stay percent-encoded until the activity reads them.
     */
    private static SchemeActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link));
        return Robolectric.buildActivity(SchemeActivity.class, intent).setup().get();
    }

    @Test
    public void withoutLinkDataTellsSoAndStays() {
        SchemeActivity activity = open(null);
        // The expected toast is read from the app's string resources by id, so it matches whatever
        // text that resource holds.
        assertEquals(Util.getApp().getString(0x7f0f0062), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void linkWithoutUrlOrToAnotherScreenTellsSoAndCloses() {
        SchemeActivity activity = open("xindouyun://open?route=/base/web");
        assertEquals(Util.getApp().getString(0x7f0f0139), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // Clears the toast left by the first link, so the next assertion can only pass on a toast
        // from the second.
        ShadowToast.reset();
        activity = open("xindouyun://open?route=/login/entry&url=http%3A%2F%2Fnews.example%3A8081%2F");
        assertEquals(Util.getApp().getString(0x7f0f0139), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(Util.getApp()).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkWithRouteAndUrlGoesToThatRoute() {
        SchemeActivity activity = open("xindouyun://open?route=/base/web&url=http%3A%2F%2Fnews.example%3A8081%2F");
        Intent next = shadowOf(Util.getApp()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://news.example:8081/", next.getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }
}
