/*
 * Positions the scrolling content below the culture header and moves it by translation in response
 * to nested vertical scrolls. onLayoutChild records the header height, and the scroll callbacks
 * use it to keep translation between 0 and -(headerHeight - 56). Upward drags are consumed here
 * until that top limit is reached. Leftover downward scroll pulls the content back toward 0. The
 * header's behavior watches this translation.
 */
package com.telrolia.module_affairs.culture.behavior;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.telrolia.module_affairs.R;
import com.telrolia.module_affairs.culture.CultureHeaderView;

/**
 * 文化ScrollView Behavior
 */
public class CultureScrollBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Header height measured in onLayoutChild, used as the upper bound of how far the content may
     * slide up. It stays 0 until the first layout.
     */
    public int headerHeight = 0;

    @SuppressWarnings("unused")
    public CultureScrollBehavior() {

    }

    public CultureScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始新的事件必须先return true表示接受，才能接受该事件后面的一系列事件
     */
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // nested_scroll_axes_horizontal == 1 表示左右
        // nested_scroll_axes_vertical    == 2 表示上下
        return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        //让coordinatorLayout先布局它的childView
        parent.onLayoutChild(child, layoutDirection);
        // Runs after the parent has laid out the child, so the header's measured height is
        // available. The offset pushes the child down by that height, and the same value is stored
        // in headerHeight through the assignment inside the call.
        CultureHeaderView clHeaderHolder = parent.findViewById(R.id.chvCultureHeader);
        //设置view的显示位置
        ViewCompat.offsetTopAndBottom(child, headerHeight = clHeaderHolder.getMeasuredHeight());
        return true;
    }

    /**
     * @param coordinatorLayout coordinatorLayout
     * @param child             CoordinatorLayout的子view
     * @param target            支持嵌套互动的child
     * @param dx                水平滑动距离
     * @param dy                竖直方向的滑动距离，向下滑动时是负数
     * @param consumed          在这里消耗掉事件
     * @param type              是否滑动惯性；ViewCompat.TYPE_TOUCH触摸 ViewCompat.TYPE_NON_TOUCH惯性
     */
    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // The 56 kept visible at the top is compared directly against translation values, which
        // are in pixels.
        int toolBarHeight = 56;
        // >0表示向上滑动
        if (dy > 0) {
            float targetY = child.getTranslationY() - dy;
            // 必须保证toolBar一定要在显示状态
            if (targetY >= -headerHeight + toolBarHeight) {
                consumed[1] = dy;
                child.setTranslationY(targetY);
            } else {
                // 表示滑动到顶
                consumed[1] = headerHeight - toolBarHeight + (int) child.getTranslationY();
                child.setTranslationY(-headerHeight + toolBarHeight);
            }
        }
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Only downward scroll that the child could not use itself (negative dyUnconsumed) moves
        // the content back down. The result is clamped at 0: from -20 with dyUnconsumed -30,
        // targetY is 10, so the translation is set to 0.
        if (dyUnconsumed < 0) {
            float targetY = child.getTranslationY() - dyUnconsumed;
            if (targetY <= 0) {
                child.setTranslationY(targetY);
            } else {
                child.setTranslationY(0);
            }
        }
    }

}
