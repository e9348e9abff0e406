/*
 * Drives the news search screen against ReplacementServer. An empty query is refused with a toast,
 * a matching query fills the result list, and an unmatched one shows the no-result text. The
 * queries that ran are kept as history, which a freshly built activity lists; rows can be deleted
 * one by one or all at once. At the end the server is stopped so that images bound after scrolling
 * fail to load, and then started again for the tests that follow.
 */
package com.telrolia.module_news.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telrolia.baselib.common.Util;
import com.telrolia.module_news.NewsTestCase;
import com.telrolia.module_news.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ReplacementServer;

public class SearchActivityTest extends NewsTestCase {

    /**
     * Replaced whenever a new SearchActivity is built, so the helpers below always look up views
     * on the latest screen.
     */
    private SearchActivity mActivity;

    /**
     * Types the keyword and fires the keyboard's search action, which is what starts a search
     * here; no button is clicked.
     */
    private void search(String keyword) {
        TextView etSearch = mActivity.findViewById(R.id.etSearch);
        etSearch.setText(keyword);
        etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private RecyclerView list(int id) {
        return mActivity.findViewById(id);
    }

    @Test
    public void searchesKeepsHistoryAndDeletesIt() throws Exception {
        // The news tab's search box opens the search page.
        channels(startApp().get()).getRootView().findViewById(R.id.tvSearch).performClick();
        Intent intent = shadowOf(Util.getApp()).getNextStartedActivity();
        mActivity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

        // The empty query is refused on the main thread, so idling the looper is enough to see the
        // toast and no wait on the network is needed.
        search("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        search("第100期");
        waitFor(() -> list(R.id.recSearch).getVisibility() == View.VISIBLE);
        assertEquals(1, list(R.id.recSearch).getAdapter().getItemCount());

        search("没有这条新闻");
        TextView tvNoinfo = mActivity.findViewById(R.id.tvNoinfo);
        waitFor(() -> tvNoinfo.getVisibility() == View.VISIBLE);
        assertEquals("没有搜索到相关内容", tvNoinfo.getText().toString());

        // A second start shows the history, newest first; the clear button shows it again too.
        mActivity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // History loads asynchronously, and the adapter can be null until it arrives, hence the
        // null check. It holds two entries, the matching query and the unmatched one, because the
        // empty query was never stored.
        waitFor(() -> list(R.id.recHistory).getAdapter() != null && list(R.id.recHistory).getAdapter().getItemCount() == 2);
        RecyclerView history = list(R.id.recHistory);
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) would return null.
        history.measure(0, 0);
        history.layout(0, 0, 480, 800);
        assertEquals("没有这条新闻", ((TextView) history.getChildAt(0).findViewById(R.id.tvSearchHistory)).getText().toString());

        // Deleting the first row, the newest query, leaves one entry, and delete-all then empties
        // the list.
        history.getChildAt(0).findViewById(R.id.atvDelete).performClick();
        waitFor(() -> history.getAdapter().getItemCount() == 1);
        mActivity.findViewById(R.id.tvDeleteAll).performClick();
        waitFor(() -> history.getAdapter().getItemCount() == 0);

        // With the server gone, results scrolled into view show the error image.
        search("乡村振兴");
        waitFor(() -> list(R.id.recSearch).getVisibility() == View.VISIBLE);
        ReplacementServer.stop();
        // Each pair is an adapter position and the image view to check there: a news cover at 5
        // and an atlas picture at 7. Scrolling makes those rows bind only after the server is
        // down.
        for (int[] row : new int[][]{{5, R.id.ivNewsCover}, {7, R.id.ivAtlasPic}}) {
            list(R.id.recSearch).scrollToPosition(row[0]);
            waitFor(() -> showsErrorImage(list(R.id.recSearch), row[0], row[1]));
        }
        ReplacementServer.start();
    }
}
