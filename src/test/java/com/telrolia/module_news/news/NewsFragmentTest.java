/*
 * Tests the news tab's channel pages against the replacement server: the grouped first channel
 * with sections and banner, the flat second channel with paging, retry and pull-to-refresh, the
 * web third channel and the video fourth channel. reads asks the server for an item's read count
 * over plain HTTP and opened takes the url of the last web screen started, so tests can check both
 * the screen and what the server recorded. Several tests stop and restart the server partway
 * through to drive failure paths, always starting it again before they end.
 */
package com.telrolia.module_news.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.telrolia.baselib.common.Util;
import com.telrolia.module_news.NewsTestCase;
import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.NewsSubBean;
import com.telrolia.module_news.banner.BannerView;
import com.telrolia.module_news.news.newsItem.NewItemFragment;
import com.telrolia.module_news.widget.MyJzvdstd;
import com.telrolia.widget.banner.BaseBannerRecAdapter;
import com.telrolia.xindouyun.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.server.ReplacementServer;

public class NewsFragmentTest extends NewsTestCase {

    /** The read count the server holds for a news item (-1 when it can't be asked). */
    private static int reads(int id) {
        try {
            String detail = new OkHttpClient().newCall(new Request.Builder()
                    .url("http://news-server.example:8081/rest/api/v1/newsmaterial/detail?PUBLIC_ID=" + id).build())
                    .execute().body().string();
            return Integer.parseInt(detail.replaceAll(".*\"READ_NUM\":(\\d+).*", "$1"));
        } catch (IOException e) {
            return -1;
        }
    }

    /** The url of the /base/web page the last tap opened. */
    private static String opened() {
        // Idling first lets the tap's posted work start the web screen; getNextStartedActivity
        // also takes the intent off Robolectric's queue, so each call sees the next start.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(Util.getApp()).getNextStartedActivity();
        assertEquals("com.telrolia.baselib.web.WebActivity", next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recList);
    }

    @Test
    public void groupedChannelShowsSectionsAndBannerAndAnOfflineStartShowsChannelsFromTheCache() throws Exception {
        MainActivity main = startApp().get();
        Fragment yw = channel(main, 0);
        RecyclerView sections = list(yw);
        // Two sections for the grouped channel, with the banner above them.
        waitFor(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() == 2);
        assertEquals("本地要闻", ((TextView) sections.getChildAt(0).findViewById(R.id.tvSubTitle)).getText().toString());
        assertEquals(View.VISIBLE, yw.getView().findViewById(R.id.bannerView).getVisibility());
        RecyclerView banner = (RecyclerView) ((ViewGroup) yw.getView().findViewById(R.id.recBanner)).getChildAt(0);
        // getBannerItemCount counts the banner's real items, three for this channel.
        assertEquals(3, ((BaseBannerRecAdapter) banner.getAdapter()).getBannerItemCount());
        // A caller that keeps its list and sets it again after a change sees all of it.
        BannerView again = new BannerView(main);
        again.setBannerHeight();
        again.setOnNewsItemClickListener((OnNewsItemClickListener) yw);
        List<NewsSubBean.DataBean.LBTLISTBean> kept = new ArrayList<>();
        kept.add(new NewsSubBean.DataBean.LBTLISTBean());
        again.setBanner(kept);
        kept.add(new NewsSubBean.DataBean.LBTLISTBean());
        again.setBanner(kept);
        RecyclerView keptBanner = (RecyclerView) ((ViewGroup) again.findViewById(R.id.recBanner)).getChildAt(0);
        assertEquals(2, ((BaseBannerRecAdapter) keptBanner.getAdapter()).getBannerItemCount());
        View first = banner.getChildAt(0);
        assertTrue(((TextView) first.findViewById(R.id.tvTitle)).getText().toString().endsWith("（第1期）"));
        first.performClick();
        // The tap starts the screen only after asynchronous work, so this waits for a recorded
        // start before opened() takes it.
        waitFor(() -> shadowOf(Util.getApp()).peekNextStartedActivity() != null);
        assertEquals("http://news-server.example:8081/mobile/news/image-text?PUBLIC_ID=1001", opened());
        RecyclerView flat = list(channel(main, 1));
        // Thirty rows is one full page of the flat second channel.
        waitFor(() -> flat.getAdapter() != null && flat.getAdapter().getItemCount() == 30);

        // Offline, with the server gone: a warning, then the channels and sections kept in news.db.
        ReplacementServer.stop();
        try {
            ConnectivityManager cm = (ConnectivityManager) Util.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Clearing the active network makes the app see no connection at all; with the server
            // also stopped, everything shown must come from news.db.
            shadowOf(cm).setActiveNetworkInfo(null);
            // This launch reuses the database the first half of the test filled, since the reset
            // in startServer runs only between tests.
            MainActivity offline = startApp().get();
            assertTrue(ShadowToast.showedToast("当前网络不可用，请检查网络设置"));
            assertEquals("直播", channels(offline).getAdapter().getPageTitle(2));
            RecyclerView cached = list(channel(offline, 0));
            waitFor(() -> cached.getAdapter() != null && cached.getAdapter().getItemCount() == 2);
            RecyclerView cachedFlat = list(channel(offline, 1));
            waitFor(() -> cachedFlat.getAdapter() != null && cachedFlat.getAdapter().getItemCount() == 30);
        } finally {
            // Started again in finally so the next test finds the server up even when an assertion
            // here fails.
            ReplacementServer.start();
        }
    }

    /**
     * Pulls the list down: SwipeRefreshLayout tells its listener once its spinner animation has
     * settled, which takes a drawn frame Robolectric does not make.
     */
    private static void pull(View layout) throws Exception {
        // Needs the private field by this exact name and a listener already set; a missing field
        // throws NoSuchFieldException and an unset listener throws NullPointerException on the
        // call.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void flatListLoadsPagesUntilTheLastRefreshesAndOpensItems() throws Exception {
        Fragment bd = channel(startApp().get(), 1);
        RecyclerView items = list(bd);
        // The list sits two levels inside a NestedScrollView, which the test scrolls to reach the
        // list's end.
        NestedScrollView scroll = (NestedScrollView) items.getParent().getParent();
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 30);
        items.fling(0, 2000); // the fling ends at once: the list is not scrolling
        shadowOf(Looper.getMainLooper()).idle();
        items.performClick(); // a tap then does nothing
        // mCurrentPage is private; it is read at the end to show which page was the last asked
        // for.
        Field page = NewItemFragment.class.getDeclaredField("mCurrentPage");
        page.setAccessible(true);
        // A load-more that fails is asked for again once the server is back.
        ReplacementServer.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 1 << 20 is 1,048,576 pixels, far past any content, so the scroll always lands at the
        // bottom.
        scroll.scrollTo(0, 1 << 20);
        waitFor(() -> "服务器开小差，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        ReplacementServer.start();
        scroll.scrollTo(0, 0);
        // The next page comes, but the server is gone before its pictures: their rows show the error image.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scroll.scrollTo(0, 1 << 20);
        shadowOf(Looper.getMainLooper()).idle();
        // The queued request runs on a separate thread that is joined at once, keeping the network
        // call off the test's own thread while still finishing before the server stops.
        Thread request = new Thread(io::triggerActions);
        request.start();
        request.join();
        ReplacementServer.stop();
        // Clears the hook so later requests and image loads use the real io scheduler.
        RxJavaPlugins.setIoSchedulerHandler(null);
        // Rows 30 and 33 belong to the new page and use the cover and atlas layouts.
        waitFor(() -> showsErrorImage(items, 30, R.id.ivNewsCover) && showsErrorImage(items, 33, R.id.ivAtlasPic));
        ReplacementServer.start();
        // Each round scrolls to the bottom and waits for 65 rows: the first loads the third page,
        // 30 + 30 + 5 = 65, and the second must find nothing more, leaving the count unchanged.
        for (int count : new int[]{65, 65}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page is laid out
            scroll.scrollTo(0, 1 << 20);
            waitFor(() -> items.getAdapter().getItemCount() == count);
        }
        assertEquals(3, page.get(bd)); // the third page was the last: no fourth is asked for
        scroll.scrollTo(0, 0);
        // Pulling down reloads from the first page, so the list drops back to 30 rows.
        pull(bd.getView().findViewById(R.id.refreshLayout));
        waitFor(() -> items.getAdapter().getItemCount() == 30);

        // An item opens its detail page; its read count shows one more a second later.
        View item = items.getChildAt(0);
        // The text is the count followed by 阅读, e.g. "12阅读" is expected to become "13阅读".
        String count = ((TextView) item.findViewById(R.id.tvItComment)).getText().toString();
        item.performClick();
        waitFor(() -> shadowOf(Util.getApp()).peekNextStartedActivity() != null);
        assertEquals("http://news-server.example:8081/mobile/news/image-text?PUBLIC_ID=1012", opened());
        waitFor(() -> !((TextView) item.findViewById(R.id.tvItComment)).getText().toString().equals(count));
        assertEquals(Integer.parseInt(count.replace("阅读", "")) + 1 + "阅读",
                ((TextView) item.findViewById(R.id.tvItComment)).getText().toString());

        // A linked item opens its link and counts the read at the server.
        int before = reads(1016);
        items.getChildAt(4).performClick();
        waitFor(() -> shadowOf(Util.getApp()).peekNextStartedActivity() != null);
        assertEquals("http://news.example:8081/mobile/link/1016", opened());
        // The server's count rises only after a request the app sends in the background, so it is
        // polled until it has grown by one.
        waitFor(() -> reads(1016) == before + 1);
    }

    @Test
    public void webChannelShowsItsPageAndAVideoPlaysInTheListCountingARead() throws Exception {
        MainActivity activity = startApp().get();
        Fragment zb = channel(activity, 2);
        assertEquals("http://news.example:8081/mobile/channel/zb",
                shadowOf((WebView) zb.getView().findViewById(R.id.webView)).getLastLoadedUrl());

        RecyclerView videos = list(channel(activity, 3));
        waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 8);
        int before = reads(1077);
        MyJzvdstd player = videos.getChildAt(0).findViewById(R.id.jzVideo);
        // The player asks about mobile data only while this static flag is false; it is cleared
        // here so the dialog appears, and cleared again at the end so later tests start the same
        // way.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = false; // as after a fresh start
        player.startButton.performClick();
        // Not on Wi-Fi: the player asks first, and the user goes on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once accepted, the player is preparing and the row's count has already risen by one; the
        // server's count is polled separately below.
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        assertEquals(before + 1 + "阅读", ((TextView) videos.getChildAt(0).findViewById(R.id.tvVideoComment)).getText().toString());
        waitFor(() -> reads(1077) == before + 1);
        // Releases every player so their static state does not carry into the next test.
        Jzvd.releaseAllVideos();
        Jzvd.WIFI_TIP_DIALOG_SHOWED = false;
    }
}
