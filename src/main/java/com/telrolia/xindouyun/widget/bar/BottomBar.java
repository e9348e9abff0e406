/*
 * Bottom navigation bar that keeps one checked BottomTab among its children, tracked by id in
 * mCheckedId. A hierarchy listener wires each added tab to the bar for clicks and checked
 * callbacks and gives it an id if it has none. A click or a tab becoming checked reaches onClick,
 * which unchecks the old tab, records and reports the new id, then checks the new tab. check
 * selects or clears a tab from code, and OnCheckedChangeListener hears each change.
 */
package com.telrolia.xindouyun.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout implements View.OnClickListener, BottomTab.OnTabCheckedChangeListener {
    /**
     * Id of the checked tab, or -1 for none; selection paths compare against it before changing
     * anything.
     */
    private int mCheckedId = -1;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public BottomBar(Context context) {
        super(context);
        init();
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnHierarchyChangeListener(
                new PassThroughHierarchyChangeListener());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Re-applies and reports a selection that onChildViewAdded recorded while the layout was
        // inflated.
        if (mCheckedId != -1) {
            setCheckedStateForView(mCheckedId, true);
            setCheckedId(mCheckedId);
        }
    }

    /**
     * Records the id and notifies the listener; tab views are left alone, so callers update them.
     */
    private void setCheckedId(int checkedId) {
        mCheckedId = checkedId;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        View checkedView = findViewById(viewId);

        // Ids that find no view, or a view that isn't a BottomTab, are ignored.
        if (checkedView != null && checkedView instanceof BottomTab) {
            ((BottomTab) checkedView).setChecked(checked);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicking the already checked tab does nothing; this also ends the callback that
        // setChecked(true) below makes through onTabChecked.
        if (mCheckedId == v.getId()) {
            return;
        }
        if (mCheckedId != -1) {
            setCheckedStateForView(mCheckedId, false);
        }

        // The id is stored and reported before the tab is checked, so its callback into onClick
        // sees a match and returns.
        setCheckedId(v.getId());
        setCheckedStateForView(mCheckedId, true);
    }

    public void addTab(BottomTab tab) {
        tab.setOnTabCheckedChangeListener(this);
        if (tab.isChecked()) {
            // A tab added already checked only clears the old tab's view here; onChildViewAdded
            // updates mCheckedId.
            if (mCheckedId != -1) {
                setCheckedStateForView(mCheckedId, false);
            }
        }
        // Zero width with weight 1 splits the bar's width evenly among tabs added this way.
        LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        addView(tab, params);
    }

    public int getTabSize() {
        int count = 0;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i) instanceof BottomTab) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // All addView overloads, including layout inflation, reach this method, so tabs added any
        // way are handled.
        if (child instanceof BottomTab) {
            final BottomTab tab = (BottomTab) child;
            tab.setOnTabCheckedChangeListener(this);
            if (tab.isChecked()) {
                if (mCheckedId != -1) {
                    setCheckedStateForView(mCheckedId, false);
                }
            }
        }

        super.addView(child, index, params);
    }


    public void check(int id) {
        // don't even bother trying to uncheck it
        if (id != -1 && (id == mCheckedId)) {
            return;
        }

        if (mCheckedId != -1) {
            setCheckedStateForView(mCheckedId, false);
        }

        if (id != -1) {
            // Stored before the tab is checked, so the onClick that setChecked calls returns
            // early and only setCheckedId below reports the change.
            mCheckedId = id;
            setCheckedStateForView(id, true);
        }

        // Reports the id, including -1 when the selection is cleared.
        setCheckedId(id);
    }

    @Override
    public void onTabChecked(BottomTab bottomTab, boolean isChecked) {
        // Only a tab becoming checked is forwarded; unchecking needs no action because the bar
        // unchecks tabs itself.
        if (isChecked) {
            onClick(bottomTab);
        }
    }

    public BottomTab getCheckedTab() {
        // With -1, findViewById finds nothing and this returns null.
        return (BottomTab) findViewById(mCheckedId);
    }

    /**
     * Installed in init so each tab child, however added, gets the bar as its checked and click
     * listener.
     */
    private class PassThroughHierarchyChangeListener implements
            ViewGroup.OnHierarchyChangeListener {

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (parent == BottomBar.this && child instanceof BottomTab) {
                BottomTab tab = (BottomTab) child;
                tab.setOnTabCheckedChangeListener(BottomBar.this);
                if (child.getId() == View.NO_ID) {
                    // A generated id lets mCheckedId and findViewById tell tabs apart when the
                    // layout assigns none.
                    child.setId(View.generateViewId());
                }

                if (tab.isChecked()) {
                    // A child added already checked becomes the selection and is reported at once.
                    mCheckedId = tab.getId();
                    setCheckedId(mCheckedId);
                }

                child.setOnClickListener(BottomBar.this);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == BottomBar.this && child instanceof BottomTab) {
                // Drops the click listener so a removed tab no longer drives the bar.
                child.setOnClickListener(null);
            }
        }
    }
}
