/*
 * Builds news screens straight from intents carrying a TITLE extra and category keys, without
 * going through the start and main screens. Each test waits on the list's row count as pages
 * arrive from the replacement server, and opened() taps a row and reads the url of the web screen
 * it started. The collection screen is tried both with a user logged in through the login model
 * and with none, where the server refuses the request and a toast appears.
 */
package com.telrolia.module_news.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telrolia.baselib.common.Util;
import com.telrolia.module_me.loginpwd.LoginPwdModel;
import com.telrolia.module_news.NewsTestCase;
import com.telrolia.module_news.R;
import com.telrolia.module_news.news.collect.CollectActivity;
import com.telrolia.module_news.news.newsItem.NewItemFragment;
import com.telrolia.module_news.news.newsgroup.NewsGroupActivity;
import com.telrolia.module_news.news.newslist.NewsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.server.ReplacementServer;

/**
 * The other-version news screens, started by an explicit intent as a host would start them.
 */
public class OtherVersionScreensTest extends NewsTestCase {

    /**
     * Prefix of the detail urls; tests append the item's id.
     */
    private static final String DETAIL = "http://news.example:8081/mobile/news/image-text?PUBLIC_ID=";

    private static Intent intent(Class<?> screen) {
        // Each screen here shows TITLE in its header; tests add their own extras to the intent
        // this returns.
        return new Intent(Util.getApp(), screen).putExtra("TITLE", "本地");
    }

    private static String opened(RecyclerView list, int row) throws Exception {
        // getChildAt counts laid-out children, so row is a position on screen, not in the adapter.
        list.getChildAt(row).performClick();
        waitFor(() -> shadowOf(Util.getApp()).peekNextStartedActivity() != null);
        // Taking the intent removes it from Robolectric's queue, so the next call sees only later
        // starts.
        Intent web = shadowOf(Util.getApp()).getNextStartedActivity();
        assertEquals("com.telrolia.baselib.web.WebActivity", web.getComponent().getClassName());
        return web.getStringExtra("url");
    }

    @Test
    public void newsListPagesThroughACategoryAndOpensItems() throws Exception {
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class,
                intent(NewsListActivity.class).putExtra("T_KEY", "bd").putExtra("S_KEY", "bd")).setup().get();
        assertEquals("本地", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recList);
        waitFor(() -> list.getAdapter().getItemCount() == 30);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling far past the end reaches the last row, which asks for the next page.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 60);
        // A load-more that fails is asked for again; the third page, short of a full page, is the last.
        ReplacementServer.stop();
        list.scrollBy(0, 100000);
        waitFor(() -> "服务器开小差，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        ReplacementServer.start();
        // After the failure the list moves back to row 50 so that scrolling down again asks for
        // the failed page once more; 30 + 30 + 5 gives 65 rows.
        list.scrollToPosition(50);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 65);
        shadowOf(Looper.getMainLooper()).idle();
        // One more scroll past the end must not ask for a fourth page, so pageIndex stays at 3.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, activity.pageIndex);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DETAIL + "1012", opened(list, 0));
    }

    @Test
    public void newsGroupShowsTheCategoryNamedByItsExtendInfo() throws Exception {
        NewsGroupActivity activity = Robolectric.buildActivity(NewsGroupActivity.class, intent(NewsGroupActivity.class)
                .putExtra("extend_info", "{\"data\":{\"T_KEY\":\"bd\",\"TYPE_ATTRIBUTE\":2,\"IS_PAGE\":1}}")).setup().get();
        assertEquals("本地", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        assertTrue(page instanceof NewItemFragment);
        RecyclerView list = page.getView().findViewById(R.id.recList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 30);
    }

    @Test
    public void collectShowsTheUsersCollectionAndOpensItems() throws Exception {
        LoginPwdModel login = new LoginPwdModel();
        // A blocking login through the model saves a user, so the collection is requested for that
        // user.
        login.saveUserData(login.loginWithPassword("13800000001", "zs123456").blockingFirst());
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class, intent(CollectActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvCollectList);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(DETAIL + "1012", opened(list, 0));
    }

    @Test
    public void collectLoggedOutToastsTheRefusedRequest() throws Exception {
        // With no user saved the request is refused, and the test waits for the screen's failure
        // toast.
        Robolectric.buildActivity(CollectActivity.class, intent(CollectActivity.class)).setup();
        waitFor(() -> "没有请求到数据，修复中...".equals(ShadowToast.getTextOfLatestToast()));
    }
}
