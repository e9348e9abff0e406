/*
 * Tests the hotline, department, town and culture screens in the askgov, gov and culture packages,
 * each launched by an explicit intent rather than through a tab button. Clicks are checked through
 * AffairsTestSupport.assertOpened for web routes, or through the shadow of the started activity
 * for the phone call. The department and town test depends on an order: the affairs tab has to
 * load its server entries and store them first, because the two grids only read that store. The
 * culture test drives nested pre-scrolls and checks how far the page, the header and the header's
 * bar move or fade.
 */
package com.telrolia.module_affairs;

import static com.telrolia.module_affairs.AffairsTestSupport.assertOpened;
import static com.telrolia.module_affairs.AffairsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.common.Util;
import com.telrolia.module_affairs.askgov.hotline.HotLineActivity;
import com.telrolia.module_affairs.culture.CultureActivity;
import com.telrolia.module_affairs.gov.department.DepartmentActivity;
import com.telrolia.module_affairs.gov.town.TownActivity;
import com.telrolia.testing.AppTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.server.ReplacementServer;

/**
 * The other version's screens, started by an explicit intent as a host would start them.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class OtherVersionScreensTest extends AppTestCase {

    @Before
    public void setUp() throws Exception {
        ARouter.openDebug();
    }

    /**
     * Robolectric's setup() takes the screen through create, start and resume, so its views are
     * laid out before the test reads them.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(Util.getApp(), screen)).setup().get();
    }

    @Test
    public void hotlineOpensItsPagesAndDials() {
        // AndPermission checks the result in an AsyncTask.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The finally block undoes the AsyncTask executor override, so a failed assertion cannot
        // leave it in place for later tests.
        try {
            HotLineActivity hotline = start(HotLineActivity.class);
            hotline.findViewById(R.id.tvComplaint).performClick();
            assertOpened("/base/web", "投诉", "https://12345wx.zhwsbs.gov.cn/12345_weixinweb/order/toTsOrder.do");

            // The permission is granted before the click, so AndPermission's check passes and no
            // request screen is started.
            shadowOf(Util.getApp()).grantPermissions(Manifest.permission.CALL_PHONE);
            hotline.findViewById(R.id.ivHotLine).performClick();
            // Running the main looper delivers the permission result that was posted there; the
            // call intent is only started after that.
            shadowOf(Looper.getMainLooper()).idle();
            Intent call = shadowOf(hotline).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:0756-12345", call.getDataString());
        } finally {
            ShadowPausedAsyncTask.reset();
        }
    }

    /**
     * Waits until the list has exactly count children, so the adapter has bound every row the test
     * is about to read.
     */
    private static RecyclerView grid(Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.rvDepartmentList);
        waitFor(() -> list.getChildCount() == count);
        return list;
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.tvItemName)).getText().toString();
    }

    /**
     * The call order matters here: the store is cleared, the affairs tab fills it from the stub
     * server, and only then are the two grids started to read it back.
     */
    @Test
    public void departmentAndTownGridsShowWhatTheAffairsTabStored() throws Exception {
        ReplacementServer.start();
        AffairsTestSupport.resetDatabase();
        RecyclerView affairs = AffairsTestSupport.startAtTab(1).findViewById(R.id.rvAffairList);
        waitFor(() -> affairs.getChildCount() == 8);

        RecyclerView departments = grid(start(DepartmentActivity.class), 6);
        assertEquals("公安局", name(departments, 0));
        departments.getChildAt(0).performClick();
        assertOpened("/base/web", "公安局", "http://api.example:8081/mobile/svc/");

        // Five towns load, so index 4 is the last cell.
        RecyclerView towns = grid(start(TownActivity.class), 5);
        assertEquals("白沙镇", name(towns, 4));
        towns.getChildAt(4).performClick();
        assertOpened("/base/web", "白沙镇", "http://api.example:8081/mobile/svc/");
    }

    /**
     * The expected header shift is 0.4 of the scroll distance, so 100 px gives -40. The bar's
     * alpha falls over 0.6 of the header height; with a 300 px header, alpha is 1 - 100/180, about
     * 0.44.
     */
    @Test
    public void cultureScrollSlidesUnderTheHeaderAndFadesItsBar() {
        CultureActivity culture = start(CultureActivity.class);
        View header = culture.findViewById(R.id.chvCultureHeader);
        View scroll = culture.findViewById(R.id.svScroll);
        assertTrue(header.getHeight() > 0);
        assertEquals(header.getHeight(), scroll.getTop());

        // The user drags the page up by 100 px.
        scroll.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
        int[] consumed = new int[2];
        scroll.dispatchNestedPreScroll(0, 100, consumed, null);
        assertEquals(100, consumed[1]);
        assertEquals(-100f, scroll.getTranslationY(), 0.01f);
        assertEquals(-40f, header.getTranslationY(), 0.01f);
        assertEquals(1 - 100f / (header.getHeight() * 0.6f), header.findViewById(R.id.topBar).getAlpha(), 0.01f);

        // Dragged far up, the page stops where the toolbar strip stays in view.
        scroll.dispatchNestedPreScroll(0, 5000, consumed, null);
        // The page can travel at most the header height minus the 56 px strip. The first drag has
        // already used 100 of that, so the 5000 px drag is cut down to height - 156, and the
        // translation ends at 56 - height.
        assertEquals(header.getHeight() - 56 - 100, consumed[1]);
        assertEquals(56 - header.getHeight(), scroll.getTranslationY(), 0.01f);
    }
}
