/*
 * Tab strip for news channels that always scrolls horizontally.
 */
package com.telrolia.module_news.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * 新闻栏目的标签栏，栏目多时可横向滚动
 */
public class ColorClipTabLayout extends TabLayout {

    public ColorClipTabLayout(Context context) {
        this(context, null);
    }

    public ColorClipTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after super, so it overrides any tabMode given in the layout XML.
        setTabMode(MODE_SCROLLABLE);
    }
}
