/*
 * Tests the convenient tab at index 2 against the stub server. A vertical list holds the TYPE 5
 * grid in row 0 and one group per later row, and a horizontal tab strip names the groups. Tab i
 * and group row i + 1 are kept in step in both directions: clicking a tab scrolls its row to the
 * top, and scrolling the list selects the tab of the top row. Further tests check the error icon
 * in reused cells, and that strip rows reused after a long scroll do not keep the selected look.
 */
package com.telrolia.module_affairs.convenient;

import static com.telrolia.module_affairs.AffairsTestSupport.MISSING_ICON;
import static com.telrolia.module_affairs.AffairsTestSupport.assertFailedIconShows;
import static com.telrolia.module_affairs.AffairsTestSupport.assertOpened;
import static com.telrolia.module_affairs.AffairsTestSupport.beans;
import static com.telrolia.module_affairs.AffairsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.module_affairs.AffairsTestSupport;
import com.telrolia.module_affairs.R;
import com.telrolia.module_affairs.api.bean.ServiceBean;
import com.telrolia.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import stubs.server.ReplacementServer;

@Config(qualifiers = "w360dp-h320dp")
public class ConvenientTabTest extends AppTestCase {

    /**
     * Returns the text of the TextView with the given id inside the list's child at that position.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void topGridAndGroupsWithTheirTabStrip() throws Exception {
        ReplacementServer.start();
        ARouter.openDebug();
        AffairsTestSupport.resetDatabase();
        View tab = AffairsTestSupport.startAtTab(2);
        RecyclerView tabs = tab.findViewById(R.id.rvServiceTableList);
        RecyclerView groups = tab.findViewById(R.id.rvServiceGroupList);
        // Three tabs in the strip mean the service data has loaded and both lists are bound.
        waitFor(() -> tabs.getChildCount() == 3);

        // Row 0 is the grid of TYPE 5 entries, each later row one group, named in the tab strip.
        RecyclerView top = groups.getChildAt(0).findViewById(R.id.rvServiceTopList);
        assertEquals(4, top.getChildCount());
        assertEquals("水费缴纳", text(top, 0, R.id.tvTopItemName));
        assertEquals("生活服务", text(tabs, 0, R.id.tvTableName));
        assertEquals("生活服务", text(groups, 1, R.id.tvSubTitle));
        assertTrue(tabs.getChildAt(0).isSelected());

        RecyclerView life = groups.getChildAt(1).findViewById(R.id.recSubList);
        assertEquals("快递查询", text(life, 0, R.id.tvTopItemName));
        life.getChildAt(0).performClick();
        assertOpened("/base/web", "快递查询", "http://api.example:8081/mobile/svc/");
        top.getChildAt(0).performClick();
        assertOpened("/base/web", "水费缴纳", "http://api.example:8081/mobile/svc/");

        // A tab brings its group to the top; scrolling selects the tab of the group on top.
        LinearLayoutManager manager = (LinearLayoutManager) groups.getLayoutManager();
        // Tab 1 stands for the second group, which sits in row 2 because row 0 is the top grid.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, manager.findFirstVisibleItemPosition());
        assertTrue(tabs.getChildAt(1).isSelected());
        groups.smoothScrollToPosition(0);
        // smoothScrollToPosition animates on the main looper; advancing it two seconds lets the
        // scroll finish before the first visible row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, manager.findFirstVisibleItemPosition());
        assertTrue(tabs.getChildAt(0).isSelected());
    }

    @Test
    public void reusedCellsWhoseIconFailsShowTheErrorIcon() throws Exception {
        ReplacementServer.start();
        AffairsTestSupport.resetDatabase();
        View tab = AffairsTestSupport.startAtTab(2);
        RecyclerView tabs = tab.findViewById(R.id.rvServiceTableList);
        RecyclerView groups = tab.findViewById(R.id.rvServiceGroupList);
        waitFor(() -> tabs.getChildCount() == 3);
        RecyclerView top = groups.getChildAt(0).findViewById(R.id.rvServiceTopList);
        // The top grid and the group grids use different adapters and bean types, so each adapter
        // is checked on its own.
        assertFailedIconShows(R.mipmap.app_launcher, top, R.id.ivTopItemIcon, () ->
                ((ConvenientTopRecAdapter) top.getAdapter()).updateData(beans(ServiceBean.DataBean.class, "[" + MISSING_ICON + "]")));
        RecyclerView life = groups.getChildAt(1).findViewById(R.id.recSubList);
        assertFailedIconShows(R.mipmap.app_launcher, life, R.id.ivTopItemIcon, () ->
                ((ConvenientCenterRecAdapter) life.getAdapter()).updateData(beans(ServiceBean.DataBean.CHILDBean.class, "[" + MISSING_ICON + "]")));
    }

    @Test
    public void withManyGroupsTheTabsTheStripReusesDoNotLookSelected() throws Exception {
        ReplacementServer.start();
        AffairsTestSupport.resetDatabase();
        View tab = AffairsTestSupport.startAtTab(2);
        RecyclerView tabs = tab.findViewById(R.id.rvServiceTableList);
        waitFor(() -> tabs.getChildCount() == 3);
        // Forty groups while tab 0 is chosen: the strip scrolls, and the rows it reuses for other
        // tabs do not look selected.
        ConvenientFragment fragment = (ConvenientFragment) ((FragmentActivity) tab.getContext()).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof ConvenientFragment).findFirst().get();
        // The top grid is left empty and forty groups named 服务0 to 服务39 are passed in. The mapping
        // below turns each index into a JSON object with only a NAME.
        fragment.showServiceData(beans(ServiceBean.DataBean.class, "[]"), beans(ServiceBean.DataBean.class,
                IntStream.range(0, 40).mapToObj(i -> "{NAME:'服务" + i + "'}").collect(Collectors.joining(",", "[", "]"))), true);
        shadowOf(Looper.getMainLooper()).idle();
        // A 2000 px horizontal scroll pushes tab 0 out of view, so the rows now on screen are
        // other tabs bound onto recycled views.
        tabs.scrollBy(2000, 0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertFalse(tabs.getChildAt(i).isSelected());
        }
    }
}
