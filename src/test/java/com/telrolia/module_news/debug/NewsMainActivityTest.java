/*
 * Checks the news module's debug screen: its video view carries a title, its channel button shows
 * a dialog tagged "CHANNEL" whose back button removes it, and its news button starts the news
 * activity. The test builds that activity from the recorded intent and waits until its channel
 * pager holds four pages.
 */
package com.telrolia.module_news.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.telrolia.baselib.common.Util;
import com.telrolia.module_news.NewsActivity;
import com.telrolia.module_news.NewsTestCase;
import com.telrolia.module_news.R;
import com.telrolia.module_news.widget.MyJzvdstd;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewsMainActivityTest extends NewsTestCase {

    @Test
    public void debugScreenOpensTheChannelDialogAndTheNewsScreen() throws Exception {
        NewsMainActivity main = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
        assertEquals("饺子快长大", ((MyJzvdstd) main.findViewById(R.id.jz_video)).titleTextView.getText().toString());

        // My channels from the resource arrays, none to add: a header, three channels, a header.
        main.findViewById(R.id.btnOpenChannel).performClick();
        // The dialog is added by a transaction posted to the main looper; idling commits it before
        // the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CHANNEL");
        assertEquals(5, ((RecyclerView) dialog.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Its back button closes it.
        dialog.getView().findViewById(R.id.imgBack).performClick();
        // Dismissal is posted as well, so the looper is drained before checking that the tag is
        // gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("CHANNEL"));

        main.findViewById(R.id.btnOpenNews).performClick();
        Intent next = shadowOf(Util.getApp()).getNextStartedActivity();
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, next).setup().get();
        ViewPager pager = news.findViewById(R.id.vpFragment);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
    }
}
