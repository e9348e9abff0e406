/*
 * Opens the "more" screen for a section through the grouped channel's more button, then opens it
 * again for a longer section to check paging by thirty rows, error images and a retry while the
 * server is stopped, and that a short third page ends the paging. open builds the screen and
 * checks its title against the intent's TITLE extra; scrollToEnd drains the looper so the newest
 * rows are laid out before scrolling past the end.
 */
package com.telrolia.module_news.news.newsmore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telrolia.baselib.common.Util;
import com.telrolia.module_news.NewsTestCase;
import com.telrolia.module_news.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubs.server.ReplacementServer;

public class NewsMoreActivityTest extends NewsTestCase {

    private static RecyclerView open(Intent intent) {
        NewsMoreActivity activity = Robolectric.buildActivity(NewsMoreActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra("TITLE"), ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        return activity.findViewById(R.id.recList);
    }

    private static void scrollToEnd(RecyclerView list) {
        // Without idling, the newest rows may not be laid out and the scroll could stop short of
        // the end.
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 100000);
    }

    @Test
    public void moreOpensTheSectionListWhichLoadsPagesOfThirtyUntilTheLastOne() throws Exception {
        RecyclerView sections = channel(startApp().get(), 0).getView().findViewById(R.id.recList);
        waitFor(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() == 2);
        sections.getChildAt(0).findViewById(R.id.tvMore).performClick();
        Intent more = shadowOf(Util.getApp()).getNextStartedActivity();
        assertEquals("更多本地要闻", more.getStringExtra("TITLE"));
        RecyclerView list = open(more);
        // Six rows: the whole first section fits on one page.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);

        // A section longer than a page (the server's grouped sections are all shorter than 30).
        RecyclerView local = open(new Intent(more).putExtra("T_KEY", "bd").putExtra("S_KEY", "bd"));
        waitFor(() -> local.getAdapter() != null && local.getAdapter().getItemCount() == 30);
        scrollToEnd(local);
        waitFor(() -> local.getAdapter().getItemCount() == 60);
        // With the server gone, rows scrolled into view show the error image and a load-more
        // fails; once it is back, the failed page is asked for again.
        ReplacementServer.stop();
        for (int[] row : new int[][]{{42, R.id.ivNewsCover}, {43, R.id.ivAtlasPic}}) {
            // Rows 42 and 43 are bound only after the server stopped, so their pictures fail and
            // show the error image.
            local.scrollToPosition(row[0]);
            waitFor(() -> showsErrorImage(local, row[0], row[1]));
        }
        scrollToEnd(local);
        waitFor(() -> "服务器开小差，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        ReplacementServer.start();
        // Moving back to row 50 first makes the following scroll reach the end afresh, asking for
        // the failed page again.
        local.scrollToPosition(50);
        scrollToEnd(local);
        waitFor(() -> local.getAdapter().getItemCount() == 65);
        // The third page held 5 items and was the last: no fourth is asked for.
        scrollToEnd(local);
        Field page = NewsMoreActivity.class.getDeclaredField("mCurrentPage");
        page.setAccessible(true);
        // The list's context is read as the activity whose private mCurrentPage holds the last
        // page asked for; 3 means no fourth page was requested.
        assertEquals(3, page.get(local.getContext()));
    }
}
