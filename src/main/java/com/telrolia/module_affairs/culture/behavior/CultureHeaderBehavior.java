/*
 * Drives a parallax header inside a CoordinatorLayout by following the vertical translation of the
 * scroll view with id svScroll. Whenever that view changes, the banner, gradient and whole header
 * are shifted by fixed fractions of its translation. The top bar and status bar fade out as it
 * moves up.
 */
package com.telrolia.module_affairs.culture.behavior;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.telrolia.module_affairs.R;

/**
 * 文化HeaderView Behavior
 */
public class CultureHeaderBehavior extends CoordinatorLayout.Behavior<View> {
    public CultureHeaderBehavior() {

    }

    public CultureHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Only the view with id svScroll is a dependency, so onDependentViewChanged fires only
        // when that view moves or resizes.
        return dependency.getId() == R.id.svScroll;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        View clHeaderHolder = child;
        View blPicBanner = clHeaderHolder.findViewById(R.id.blPicBanner);
        View vGradientBg = clHeaderHolder.findViewById(R.id.vGradientBg);
        blPicBanner.setTranslationY(dependency.getTranslationY() * 0.4f);
        vGradientBg.setTranslationY(dependency.getTranslationY() * 0.6f);
        child.setTranslationY(dependency.getTranslationY() * 0.4f);
        // The fade spans 60% of the header height. For example, with a 500 px header and a
        // dependency translation of -150, offset is -150 / 300 = -0.5 and alpha is 0.5. At the
        // same time the banner moves -60, the gradient -90 and the header -60, the banner's shift
        // being added to the header's own.
        float offset = dependency.getTranslationY() / (child.getHeight() * 0.6f);
        float alpha = 1 + offset;
        // 根据滑动的距离设置标题栏的透明度
        clHeaderHolder.findViewById(R.id.topBar).setAlpha(alpha);
        clHeaderHolder.findViewById(R.id.statusBar).setAlpha(alpha);
        return true;
    }
}
