/*
 * Inflates a fixed header layout into this RelativeLayout so it can be placed in layouts as one
 * custom view.
 */
package com.telrolia.module_affairs.culture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import com.telrolia.module_affairs.R;

/**
 * 文化HeaderView
 */
public class CultureHeaderView extends RelativeLayout {

    public CultureHeaderView(Context context) {
        this(context, null);
    }

    /**
     * Inflation happens only in this constructor. The one-argument constructor reaches it through
     * this(context, null), while calling the three-argument constructor directly inflates nothing.
     */
    public CultureHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initView(context);
    }

    public CultureHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated views become direct children of this view.
        inflater.inflate(R.layout.affairs_view_culture_header, this, true);
    }
}
