package com.telrolia.module_news;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telrolia.baselib.common.Util;
import com.telrolia.module_news.news.newsmore.NewsMoreActivity;
import com.telrolia.module_news.search.SearchActivity;
import com.telrolia.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.ReplacementServer;

public class ScratchTest extends AppTestCase {

    static void waitFor(java.util.function.BooleanSupplier c) throws Exception {
        for (int i = 0; i < 200 && !c.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(c.getAsBoolean());
    }

    @Test
    public void more() throws Exception {
        ReplacementServer.start();
        Intent i = new Intent(Util.getApp(), NewsMoreActivity.class).putExtra("T_KEY", "bd").putExtra("S_KEY", "bd").putExtra("TITLE", "更多本地");
        NewsMoreActivity a = Robolectric.buildActivity(NewsMoreActivity.class, i).setup().get();
        RecyclerView rv = a.findViewById(R.id.recList);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 30);
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 60);
        System.out.println("child count " + rv.getChildCount());
    }

    @Test
    public void search() throws Exception {
        ReplacementServer.start();
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TextView et = a.findViewById(R.id.etSearch);
        et.setText("本地");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = a.findViewById(R.id.recSearch);
        waitFor(() -> rv.getVisibility() == View.VISIBLE && rv.getAdapter() != null);
        System.out.println("results " + rv.getAdapter().getItemCount());
    }
}
