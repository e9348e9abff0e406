package com.telrolia.module_news.news.newsmore;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.telrolia.baselib.common.Util;
import com.telrolia.module_news.NewsTestCase;
import com.telrolia.module_news.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewsMoreActivityTest extends NewsTestCase {

    @Test
    public void loadsPagesOfThirtyUntilTheLastOne() throws Exception {
        Intent intent = new Intent(Util.getApp(), NewsMoreActivity.class)
                .putExtra("T_KEY", "bd").putExtra("S_KEY", "bd").putExtra("TITLE", "更多本地");
        NewsMoreActivity activity = Robolectric.buildActivity(NewsMoreActivity.class, intent).setup().get();
        RecyclerView recList = activity.findViewById(R.id.recList);
        waitFor(() -> recList.getAdapter() != null && recList.getAdapter().getItemCount() == 30);

        // Scrolling to the end loads the next page; the third holds 5 items and is the last.
        recList.scrollBy(0, 100000);
        waitFor(() -> recList.getAdapter().getItemCount() == 60);
        recList.scrollBy(0, 100000);
        waitFor(() -> recList.getAdapter().getItemCount() == 65);
        recList.scrollBy(0, 100000);
        Thread.sleep(300);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(65, recList.getAdapter().getItemCount());
    }
}
