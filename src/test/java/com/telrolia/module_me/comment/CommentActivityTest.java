/*
 * Feeds the comment screen ten comments directly instead of loading them from the server. It then
 * checks three things: rows without an avatar still end up showing a picture, a checked row stays
 * checked after its view is recycled by scrolling, and delete removes only the checked comment.
 */
package com.telrolia.module_me.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolia.module_me.MeTestCase;
import com.telrolia.module_me.R;
import com.telrolia.module_me.api.bean.CommentBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class CommentActivityTest extends MeTestCase {

    @Test
    public void rowsKeepTheirSelectionAndAvatarAndDeleteTheSelected() throws Exception {
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class).setup().get();
        settle();
        // A user with ten comments, none naming an avatar.
        List<CommentBean> comments = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            comments.add(new CommentBean());
            comments.get(i).setUserName("user " + i);
        }
        activity.setCommentData(comments);
        RecyclerView list = activity.findViewById(R.id.rvCommentList);
        // An 800-pixel height shows only some of the ten rows, so scrolling later has to recycle
        // views.
        layout(list);
        ImageView avatar = list.getChildAt(0).findViewById(R.id.ivUserAvatar);
        // The avatar loads off the main thread, so the test polls until a drawable arrives or
        // waitFor's limit fails it.
        waitFor(() -> avatar.getDrawable() != null);

        // The first comment, selected, scrolled away and back, is still selected.
        activity.findViewById(R.id.tvRight).performClick();
        layout(list);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.cbCheck)).performClick();
        // Scrolling 5000 pixels down and back recycles the first row's view, so its check state
        // must come from the data, not from the view.
        list.scrollBy(0, 5000);
        list.scrollBy(0, -5000);
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cbCheck)).isChecked());

        activity.findViewById(R.id.tvDelete).performClick();
        layout(list);
        // Nine rows remain, and the first one is the former second comment, "user 1".
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("user 1", ((TextView) list.getChildAt(0).findViewById(R.id.tvUserName)).getText().toString());
    }

    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
    }
}
