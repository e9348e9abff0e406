package com.telrolia.module_news.channeledit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telrolia.baselib.common.Util;
import com.telrolia.module_news.NewsTestCase;
import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.Channel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ChannelEditActivityTest extends NewsTestCase {

    private static String savedChannels() throws Exception {
        return new OkHttpClient().newCall(new Request.Builder()
                .url("http://news-api.example:8081/rest/api/v1/newscatgory/catgory?isAll=").build())
                .execute().body().string().replaceAll(".*?\"T_KEY\":\"(\\w+)\"", "$1 ").replaceAll(",.*", "").trim();
    }

    private static String text(RecyclerView grid, int position) {
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 1600);
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvChannel)).getText().toString();
    }

    @Test
    public void addingSavesTheOrderAndPickingReturnsTheChannel() throws Exception {
        Intent intent = new Intent(Util.getApp(), ChannelEditActivity.class)
                .putExtra("dataSelected", new ArrayList<>(Arrays.asList(new Channel("要闻", "yw"), new Channel("本地", "bd"))));
        ChannelEditActivity activity = Robolectric.buildActivity(ChannelEditActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // header, 要闻, 本地, header, then the four channels not chosen
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 8);
        assertEquals("+ 直播", text(grid, 4));

        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals("直播", text(grid, 3));
        waitFor(() -> {
            try {
                return savedChannels().startsWith("yw bd zb");
            } catch (Exception e) {
                return false;
            }
        });

        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("bd", shadowOf(activity).getResultIntent().getStringExtra("CURRENT_TAB"));
    }
}
