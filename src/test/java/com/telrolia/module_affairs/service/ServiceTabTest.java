/*
 * Tests the service tab at index 3 and the culture cloud screen it opens. The cloud list puts a
 * banner in row 0 and one group per later row. Each group reads its column count and its item
 * layout (arrange) from its EXTEND_INFO. The tests cover the banner, the span counts and item
 * layouts the stub data asks for, web and ARouter links from items, the error icon each layout
 * falls back to, and a group whose EXTEND_INFO has no colNum.
 */
package com.telrolia.module_affairs.service;

import static com.telrolia.module_affairs.AffairsTestSupport.MISSING_ICON;
import static com.telrolia.module_affairs.AffairsTestSupport.assertFailedIconShows;
import static com.telrolia.module_affairs.AffairsTestSupport.assertOpened;
import static com.telrolia.module_affairs.AffairsTestSupport.beans;
import static com.telrolia.module_affairs.AffairsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.common.Util;
import com.telrolia.module_affairs.AffairsTestSupport;
import com.telrolia.module_affairs.R;
import com.telrolia.module_affairs.api.bean.WhCloudBean;
import com.telrolia.module_affairs.askgov.hotline.HotLineActivity;
import com.telrolia.module_affairs.service.cloud.WhCloudActivity;
import com.telrolia.module_affairs.service.cloud.WhCloudGroupRecAdapter;
import com.telrolia.module_affairs.service.cloud.WhCloudRecAdapter;
import com.telrolia.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import stubs.server.ReplacementServer;

@Config(qualifiers = "w360dp-h1400dp")
public class ServiceTabTest extends AppTestCase {

    @Test
    public void cultureCloudShowsBannerAndGroupsAndOpensItems() {
        ReplacementServer.start();
        ARouter.openDebug();
        View tab = AffairsTestSupport.startAtTab(3);
        assertEquals("服务", ((TextView) tab.findViewById(R.id.tvTitle)).getText().toString());
        tab.findViewById(R.id.llWhCloud).performClick();
        Intent intent = shadowOf(Util.getApp()).getNextStartedActivity();
        assertEquals(WhCloudActivity.class.getName(), intent.getComponent().getClassName());

        WhCloudActivity cloud = Robolectric.buildActivity(WhCloudActivity.class, intent).setup().get();
        RecyclerView groups = cloud.findViewById(R.id.rvWhCloudGroup);
        // Four rows: the banner and three groups.
        waitFor(() -> groups.getChildCount() == 4);

        // Row 0 is the banner; each group takes its columns and item layout from EXTEND_INFO.
        assertNotNull(groups.getChildAt(0).findViewById(R.id.ivTopBg));
        RecyclerView sights = groups.getChildAt(1).findViewById(R.id.rvWhCloud);
        // Group 1 asks for two columns and the arrange-1 item layout; group 2 asks for four
        // columns and reuses the affairs tile layout.
        assertEquals(2, ((GridLayoutManager) sights.getLayoutManager()).getSpanCount());
        assertNotNull(sights.getChildAt(0).findViewById(R.id.ivType1ItemIcon));
        RecyclerView venues = groups.getChildAt(2).findViewById(R.id.rvWhCloud);
        assertEquals("文化场馆", ((TextView) groups.getChildAt(2).findViewById(R.id.tvWhCloudItemName)).getText().toString());
        assertEquals(4, ((GridLayoutManager) venues.getLayoutManager()).getSpanCount());
        assertEquals("博物馆", ((TextView) venues.getChildAt(0).findViewById(R.id.tvAffairItemName)).getText().toString());
        RecyclerView services = groups.getChildAt(3).findViewById(R.id.rvWhCloud);
        assertNotNull(services.getChildAt(0).findViewById(R.id.ivType3ItemIcon));

        venues.getChildAt(0).performClick();
        assertOpened("/base/web", "博物馆", "http://dm.example:8081/mobile/svc/");
        // An item whose link is no web address is an ARouter path.
        services.getChildAt(2).performClick();
        assertEquals(HotLineActivity.class.getName(), shadowOf(Util.getApp()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reusedItemsWhoseIconFailsShowTheErrorIcon() {
        ReplacementServer.start();
        WhCloudActivity cloud = Robolectric.buildActivity(WhCloudActivity.class, new Intent(Util.getApp(), WhCloudActivity.class)).setup().get();
        RecyclerView groups = cloud.findViewById(R.id.rvWhCloudGroup);
        waitFor(() -> groups.getChildCount() == 4);
        // Group n lays its items out with arrange n.
        int[][] layouts = {{R.id.ivType1ItemIcon, R.mipmap.base_building}, {R.id.ivAffairItemIcon, R.mipmap.app_launcher},
                {R.id.ivType3ItemIcon, R.mipmap.base_building}};
        for (int n = 1; n <= 3; n++) {
            RecyclerView items = groups.getChildAt(n).findViewById(R.id.rvWhCloud);
            assertFailedIconShows(layouts[n - 1][1], items, layouts[n - 1][0], () -> ((WhCloudRecAdapter) items.getAdapter())
                    .updateData(beans(WhCloudBean.DataBean.CHILDBeanX.CHILDBean.class, "[" + MISSING_ICON + "]")));
        }
    }

    @Test
    public void aGroupWithoutColumnCountHasOneColumn() {
        ReplacementServer.start();
        WhCloudActivity cloud = Robolectric.buildActivity(WhCloudActivity.class, new Intent(Util.getApp(), WhCloudActivity.class)).setup().get();
        RecyclerView groups = cloud.findViewById(R.id.rvWhCloudGroup);
        waitFor(() -> groups.getChildCount() == 4);
        // After the banner, a group whose EXTEND_INFO gives no colNum.
        groups.setAdapter(new WhCloudGroupRecAdapter(beans(WhCloudBean.DataBean.CHILDBeanX.class,
                "[{}, {NAME:'文旅服务', EXTEND_INFO:'{\"arrange\":3}', CHILD:[]}]")));
        waitFor(() -> groups.getChildCount() == 2);
        RecyclerView items = groups.getChildAt(1).findViewById(R.id.rvWhCloud);
        // Without colNum the grid gets one column, while arrange 3 still picks the item layout.
        assertEquals(1, ((GridLayoutManager) items.getLayoutManager()).getSpanCount());
    }
}
