/*
 * Drives channel editing from the news tab. With no user, the edit button starts the login screen;
 * after a login through the login model, it starts the edit screen for a result instead. The test
 * taps grid rows to add, remove and pick channels, and after each change asks the server what it
 * now holds as the user's channels. It then hands the edit screen's result back to the main screen
 * and checks the pager's titles and which page is shown.
 */
package com.telrolia.module_news.channeledit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telrolia.baselib.common.Util;
import com.telrolia.module_me.loginpwd.LoginPwdActivity;
import com.telrolia.module_me.loginpwd.LoginPwdModel;
import com.telrolia.module_news.NewsTestCase;
import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.CategoryBean;
import com.telrolia.module_news.news.NewsFragment;
import com.telrolia.module_news.news.NewsModel;
import com.telrolia.xindouyun.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class ChannelEditActivityTest extends NewsTestCase {

    /** The logged-in user's channels as the server's isAll= answers them. */
    private static String savedChannels() {
        StringBuilder keys = new StringBuilder();
        // Asks the server directly with a blocking call, so the checks see what was saved rather
        // than what the screen shows; keys are joined with spaces, e.g. yw, bd, zb, sp and wl give
        // "yw bd zb sp wl".
        for (CategoryBean.DataBean channel : new NewsModel().getCategory(false).blockingFirst().getData()) {
            keys.append(channel.getT_KEY()).append(' ');
        }
        return keys.toString().trim();
    }

    private static View item(RecyclerView grid, int position) {
        // Robolectric does not lay views out by itself; measuring and laying out at 480 by 1600
        // makes the grid bind its holders, without which findViewHolderForAdapterPosition gives
        // null and the next step throws.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 1600);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String titles(ViewPager pager) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Titles are joined with spaces and a star follows the current page, e.g. "本地 直播 视频
            // 文旅*" when the fourth page is current.
            titles.append(pager.getAdapter().getPageTitle(i)).append(i == pager.getCurrentItem() ? "* " : " ");
        }
        return titles.toString().trim();
    }

    @Test
    public void editingAsksForLoginThenMovesAddsSavesAndReturnsThePickedChannel() throws Exception {
        MainActivity main = startApp().get();
        ViewPager pager = channels(main);
        main.findViewById(R.id.tvChannelEdit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginPwdActivity.class.getName(),
                shadowOf(Util.getApp()).getNextStartedActivity().getComponent().getClassName());

        LoginPwdModel login = new LoginPwdModel();
        // Logs in through the model with a blocking call instead of driving the login screen, so
        // the second tap finds a saved user.
        login.saveUserData(login.loginWithPassword("zhangsan", "zs123456").blockingFirst());
        main.findViewById(R.id.tvChannelEdit).performClick();
        // The edit screen is started for a result only after the tap's work completes, so this
        // polls until the recorded request names it.
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult().intent.getComponent().getClassName()
                .equals(ChannelEditActivity.class.getName()));
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        ChannelEditActivity activity = Robolectric.buildActivity(ChannelEditActivity.class, edit.intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // header, 要闻 本地 直播 视频, header, + 文旅, + 政务
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 8);

        // Row 6 is the first channel under the second header; tapping it adds that channel, which
        // the saved list gains at its end.
        item(grid, 6).performClick();
        waitFor(() -> savedChannels().equals("yw bd zb sp wl"));
        // The header's edit control turns on edit mode, in which tapping row 1, the first of the
        // user's channels, removes it.
        item(grid, 0).findViewById(R.id.tvEdit).performClick();
        item(grid, 1).performClick();
        waitFor(() -> savedChannels().equals("bd zb sp wl"));
        // A second tap on the control leaves edit mode, so tapping row 4, now 文旅 after the
        // removal, picks that channel and sets RESULT_OK.
        item(grid, 0).findViewById(R.id.tvEdit).performClick();
        item(grid, 4).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Robolectric does not pass results between activities; receiveResult hands the edit
        // screen's result intent to the main screen.
        shadowOf(main).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        waitFor(() -> titles(pager).equals("本地 直播 视频 文旅*"));
        // The first page is now 本地's own, not the page that stood first before.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the news fragment among the main screen's fragments, then the child page that is
        // both visible and marked visible to the user; its T_KEY argument tells which channel the
        // page was made for.
        Fragment news = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof NewsFragment).findFirst().get();
        Fragment shown = null;
        for (Fragment page : news.getChildFragmentManager().getFragments()) {
            if (page.isVisible() && page.getUserVisibleHint()) shown = page;
        }
        assertEquals("bd", shown.getArguments().getString("T_KEY"));
    }
}
