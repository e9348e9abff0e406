package com.telrolia.module_me.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telrolia.module_me.MeTestCase;
import com.telrolia.module_me.R;
import com.telrolia.module_me.api.bean.NewsBean;
import com.telrolia.widget.pulltorefresh.PullToRefreshLayout;
import com.telrolia.xindouyun.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class CollectActivityTest extends MeTestCase {

    @Test
    public void listsTheCollectionEditsClearsAndRefreshes() {
        logIn("zhangsan", "zs123456");
        MainActivity main = startApp().get();
        meTab(main).getView().findViewById(R.id.llCollect).performClick();
        // The collection screen is built from the intent recorded by the tap on the me tab. The
        // settle() after it runs the first page request.
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        RecyclerView list = activity.findViewById(R.id.rvCollectList);
        // The server returns five collected items for this logged-in user.
        assertEquals(5, list.getAdapter().getItemCount());
        assertFalse(((PullToRefreshLayout) activity.findViewById(R.id.rfLayout)).isRefreshing());

        TextView edit = activity.findViewById(R.id.tvRight);
        edit.performClick();
        assertEquals("取消", edit.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llEditLayout).getVisibility());
        // Deleting with nothing selected leaves the count at zero and all five rows in place.
        activity.findViewById(R.id.tvDelete).performClick();
        assertEquals("删除(0)", ((TextView) activity.findViewById(R.id.tvDelete)).getText().toString());
        assertEquals(5, list.getAdapter().getItemCount());

        // Each row shows its item's title; deleting the selected second row leaves the others.
        List<NewsBean.DataBean> items = new CollectModel().getCollectNewsData(1).blockingFirst().getData();
        // A RecyclerView has no child views until it is measured and laid out. A 2000-pixel height
        // fits all five rows, so getChildAt indexes match adapter positions.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals(items.get(0).getTITLE(), title(list, 0));
        ((CheckBox) list.getChildAt(1).findViewById(R.id.cbCheck)).performClick();
        assertEquals("删除(1)", ((TextView) activity.findViewById(R.id.tvDelete)).getText().toString());
        activity.findViewById(R.id.tvDelete).performClick();
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals(4, list.getAdapter().getItemCount());
        // Checking the second row and deleting it leaves the first and third items as the first
        // two rows.
        assertEquals(items.get(0).getTITLE() + items.get(2).getTITLE(), title(list, 0) + title(list, 1));
        activity.findViewById(R.id.tvClearAll).performClick();
        edit.performClick();
        // Clear all, followed by cancelling edit mode, hides the edit bar again.
        assertEquals(View.GONE, activity.findViewById(R.id.llEditLayout).getVisibility());

        // The list is empty: a tap on its picture loads the collection again.
        list.measure(0, 0);
        // After clear all the only child is the empty-state row, so a shorter layout is enough.
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.ivNoData).performClick();
        settle();
        assertEquals(5, list.getAdapter().getItemCount());

        // A reload drops the selection made before it.
        edit.performClick();
        list.measure(0, 0);
        // Edit mode is turned on again, and the first row is checked before the pull-to-refresh.
        list.layout(0, 0, 480, 2000);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.cbCheck)).performClick();
        ((PullToRefreshLayout) activity.findViewById(R.id.rfLayout)).startRefresh();
        settle();
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        ((CheckBox) list.getChildAt(1).findViewById(R.id.cbCheck)).performClick();
        // A count of one after checking a different row shows that the refresh dropped the earlier
        // check instead of keeping it.
        assertEquals("删除(1)", ((TextView) activity.findViewById(R.id.tvDelete)).getText().toString());
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvNewsText)).getText().toString();
    }
}
