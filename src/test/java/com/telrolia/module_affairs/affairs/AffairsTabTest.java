/*
 * Tests the affairs tab at index 1 of the host screen, together with the department, town and
 * hotline screens it opens. Against the stub server, the tab shows eight grid tiles and stores the
 * full entry tree. The department and town screens then read that tree back from the Room store,
 * so startTab has to run before open. There are also checks of the error icon on reused tiles, of
 * deleting rows through the DAOs, of the debug host route, and of the lists staying empty when
 * nothing has been stored.
 */
package com.telrolia.module_affairs.affairs;

import static com.telrolia.module_affairs.AffairsTestSupport.MISSING_ICON;
import static com.telrolia.module_affairs.AffairsTestSupport.assertFailedIconShows;
import static com.telrolia.module_affairs.AffairsTestSupport.assertOpened;
import static com.telrolia.module_affairs.AffairsTestSupport.beans;
import static com.telrolia.module_affairs.AffairsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.common.Util;
import com.telrolia.module_affairs.AffairsTestSupport;
import com.telrolia.module_affairs.R;
import com.telrolia.module_affairs.affairs.department.DepartmentActivity;
import com.telrolia.module_affairs.affairs.department.DepartmentRecAdapter;
import com.telrolia.module_affairs.affairs.hotline.HotLineActivity;
import com.telrolia.module_affairs.affairs.town.TownActivity;
import com.telrolia.module_affairs.affairs.town.TownRecAdapter;
import com.telrolia.module_affairs.api.ApiConst;
import com.telrolia.module_affairs.api.bean.AffairsBean;
import com.telrolia.module_affairs.database.AppDatabase;
import com.telrolia.module_affairs.database.entry.Affairs;
import com.telrolia.module_affairs.database.entry.Service;
import com.telrolia.module_affairs.debug.AffairsActivity;
import com.telrolia.testing.AppTestCase;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import stubs.server.ReplacementServer;

@Config(qualifiers = "w360dp-h1400dp")
public class AffairsTabTest extends AppTestCase {

    /**
     * Both fields are set only by startTab; open and the grid checks need it to have run first.
     */
    private View mTab;
    private RecyclerView mGrid;

    /**
     * Starts the stub server and empties the database, so stored rows from an earlier test cannot
     * show up in these grids.
     */
    @Before
    public void setUp() throws Exception {
        ReplacementServer.start();
        ARouter.openDebug();
        AffairsTestSupport.resetDatabase();
    }

    private void startTab() {
        mTab = AffairsTestSupport.startAtTab(1);
        mGrid = mTab.findViewById(R.id.rvAffairList);
        // 部门 and 镇街 are fixed entries: the grid leaves them out.
        waitFor(() -> mGrid.getChildCount() == 8);
    }

    /**
     * Reads a tile of the tab's own grid. The overload below reads a row of a department or town
     * screen, which uses a different item layout.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.tvAffairItemName)).getText().toString();
    }

    private static String name(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rvDepartmentList);
        return ((TextView) list.getChildAt(position).findViewById(R.id.tvItemName)).getText().toString();
    }

    /**
     * Clicks the button, checks that the intent the app was asked to start targets the expected
     * class, then builds that screen from the same intent, so any extras the tab added reach it.
     */
    private Activity open(int buttonId, Class<? extends Activity> screen) {
        mTab.findViewById(buttonId).performClick();
        Intent intent = shadowOf(Util.getApp()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void gridShowsTheServerEntriesAndOpensTheirPages() {
        startTab();
        assertEquals("社保查询", name(mGrid, 0));
        assertEquals("随手拍", name(mGrid, 7));
        // Tile 0 is a web entry; its link resolves against the stub server's base address.
        mGrid.getChildAt(0).performClick();
        assertOpened("/base/web", "社保查询", "http://api.example:8081/mobile/svc/");

        // TYPE 2 goes to the WeChat mini program; WeChat is not installed, so the SDK refuses.
        mGrid.getChildAt(7).performClick();
        assertNull(shadowOf(Util.getApp()).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.contains("signature check failed")));

        // These four header entries are fixed in the tab, not loaded from the server, so each is
        // checked against its ApiConst address.
        mTab.findViewById(R.id.ivAffair).performClick();
        assertOpened("/base/web", "政务", ApiConst.API_AFFAIRS);
        mTab.findViewById(R.id.llService).performClick();
        assertOpened("/base/web", "便民服务", ApiConst.API_affair_service);
        mTab.findViewById(R.id.flPoliticNet).performClick();
        assertOpened("/base/web", "网上问政", ApiConst.API_net_politic);
        open(R.id.flPoliticHotLine, HotLineActivity.class);
    }

    @Test
    public void departmentsAndTownsAreReadBackFromTheStore() {
        startTab();
        Activity departments = open(R.id.llDepartment, DepartmentActivity.class);
        // Six departments and five towns come back, which shows that both child lists survived the
        // round trip through the store.
        waitFor(() -> ((RecyclerView) departments.findViewById(R.id.rvDepartmentList)).getChildCount() == 6);
        assertEquals("公安局", name(departments, 0));
        ((RecyclerView) departments.findViewById(R.id.rvDepartmentList)).getChildAt(0).performClick();
        assertOpened("/base/web", "公安局", "http://api.example:8081/mobile/svc/");

        Activity towns = open(R.id.llTown, TownActivity.class);
        waitFor(() -> ((RecyclerView) towns.findViewById(R.id.rvDepartmentList)).getChildCount() == 5);
        assertEquals("白沙镇", name(towns, 4));
    }

    /**
     * For each adapter, the shared helper swaps in a single entry whose icon cannot load, then
     * checks that the reused view shows the app_launcher error icon instead of the old picture.
     */
    @Test
    public void reusedTilesWhoseIconFailsShowTheErrorIcon() {
        startTab();
        assertFailedIconShows(R.mipmap.app_launcher, mGrid, R.id.ivAffairItemIcon, () ->
                ((AffairsRecAdapter) mGrid.getAdapter()).updateData(beans(AffairsBean.DataBean.class, "[" + MISSING_ICON + "]")));
        RecyclerView departments = open(R.id.llDepartment, DepartmentActivity.class).findViewById(R.id.rvDepartmentList);
        waitFor(() -> departments.getChildCount() == 6);
        assertFailedIconShows(R.mipmap.app_launcher, departments, R.id.ivItemIcon, () ->
                ((DepartmentRecAdapter) departments.getAdapter()).updateData(beans(AffairsBean.DataBean.CHILDBean.class, "[" + MISSING_ICON + "]")));
        RecyclerView towns = open(R.id.llTown, TownActivity.class).findViewById(R.id.rvDepartmentList);
        waitFor(() -> towns.getChildCount() == 5);
        assertFailedIconShows(R.mipmap.app_launcher, towns, R.id.ivItemIcon, () ->
                ((TownRecAdapter) towns.getAdapter()).updateData(beans(AffairsBean.DataBean.CHILDBean.class, "[" + MISSING_ICON + "]")));
    }

    /**
     * Inserts one row of each kind and deletes it again, then expects both getters to return null.
     * CompletableFuture.get rethrows any failure inside the task, so a DAO error fails the test.
     */
    @Test
    public void storedRowsAreDeleted() throws Exception {
        Affairs affairs = new Affairs();
        affairs.id = "affairs-1";
        Service service = new Service();
        service.id = "service-1";
        AppDatabase db = AppDatabase.getAppDatabase();
        // Room keeps the main thread off the database.
        assertEquals(Arrays.asList(null, null), CompletableFuture.supplyAsync(() -> {
            db.getAffairsDao().insertAffairsData(affairs);
            db.getAffairsDao().deleteAffairsData(affairs);
            db.getServiceDao().insertServiceData(service);
            db.getServiceDao().deleteServiceData(service);
            return Arrays.asList(db.getAffairsDao().getAffairsData(), db.getServiceDao().getServiceData());
        }).get());
    }

    @Test
    public void debugScreenHostsTheAffairsTab() {
        // Navigates by route as a host would and builds the screen from the intent the router
        // started.
        ARouter.getInstance().build("/affairs/debug").navigation();
        Intent intent = shadowOf(Util.getApp()).getNextStartedActivity();
        AffairsActivity debug = Robolectric.buildActivity(AffairsActivity.class, intent).setup().get();
        assertTrue(debug.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof AffairsFragment);
    }

    /**
     * No server is started and the tab never stored anything. Waiting for the refresh to end makes
     * sure the zero is read after the load has finished, not before it began.
     */
    @Test
    public void withNothingStoredTheListsStayEmpty() {
        for (Class<? extends Activity> screen : Arrays.asList(DepartmentActivity.class, TownActivity.class)) {
            Activity list = Robolectric.setupActivity(screen);
            SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
            waitFor(() -> !refresh.isRefreshing());
            assertEquals(0, ((RecyclerView) list.findViewById(R.id.rvDepartmentList)).getAdapter().getItemCount());
        }
    }
}
