/*
 * Tab view for BottomBar that inflates an icon, a name and a badge into itself. It keeps a checked
 * flag plus a default and a checked icon and text color, and setChecked swaps between the two sets
 * after notifying its listener. XML attributes give the initial values; chainable setters replace
 * them, loading icons from a resource, a drawable, a file path or a network URL through Glide,
 * with fallback mipmaps when the uri is empty or the load fails. Each setter repaints only when
 * its value belongs to the current state.
 */
package com.telrolia.xindouyun.widget.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.glide.GlideApp;
import com.telrolia.xindouyun.R;
import com.telrolia.xindouyun.widget.BudgeTextView;

public class BottomTab extends FrameLayout {
    /**
     * Pixel size requested for Glide icon targets; it is static, so each new tab overwrites it
     * with dp_20 for every tab.
     */
    public static int SIZE_DRAWABLE = 58;

    private BudgeTextView mTvBudgeNum;
    private TextView mTvName;
    private ImageView mImgIcon;

    /**
     * Read both by setChecked and by async Glide callbacks to decide which icon to show.
     */
    private boolean mChecked;
    private Drawable mDefaultIcon, mCheckedIcon;
    private int mDefaultColor, mCheckedColor;

    private OnTabCheckedChangeListener mOnTabCheckedChangeListener;

    public BottomTab(Context context) {
        this(context, null);
    }

    public BottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attachToRoot true makes this FrameLayout the parent of the layout, so the lookups below
        // find its views.
        LayoutInflater.from(context).inflate(R.layout.app_bottom_tab, this, true);

        SIZE_DRAWABLE = context.getResources().getDimensionPixelSize(R.dimen.dp_20);


        mTvBudgeNum = findViewById(R.id.tvBudgeNum);
        mTvName = findViewById(R.id.tvName);
        mImgIcon = findViewById(R.id.imgIcon);

        // Colors default to white.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.app_bottom_tab);

        // Both colors default to white when the attribute is absent.
        mDefaultColor = typedArray.getColor(R.styleable.app_bottom_tab_tab_default_text_color, Color.WHITE);
        mCheckedColor = typedArray.getColor(R.styleable.app_bottom_tab_tab_checked_text_color, Color.WHITE);

        // A missing icon attribute gives id -1, whose lookup throws; the catch leaves that icon
        // unset, and a throw on the default icon skips reading the checked icon too.
        try {
            mDefaultIcon = ContextCompat.getDrawable(Util.getApp(), typedArray.getResourceId(R.styleable.app_bottom_tab_tab_default_icon, -1));
            mCheckedIcon = ContextCompat.getDrawable(Util.getApp(), typedArray.getResourceId(R.styleable.app_bottom_tab_tab_checked_icon, -1));
        } catch (Exception e) {
        }

        mTvName.setText(typedArray.getString(R.styleable.app_bottom_tab_tab_text));

        boolean isChecked = typedArray.getBoolean(R.styleable.app_bottom_tab_tab_checked, false);
        // No listener exists yet during construction, so this only applies the matching icon and
        // color.
        setChecked(isChecked);

        typedArray.recycle();
    }

    public void setOnTabCheckedChangeListener(OnTabCheckedChangeListener onTabCheckedChangeListener) {
        mOnTabCheckedChangeListener = onTabCheckedChangeListener;
    }

    public void setChecked(boolean checked) {
        // The listener runs before mChecked changes, so during the callback isChecked still
        // returns the old state.
        if (mOnTabCheckedChangeListener != null) {
            mOnTabCheckedChangeListener.onTabChecked(this, checked);
        }

        mChecked = checked;

        if (mChecked) {
            mImgIcon.setImageDrawable(mCheckedIcon);
            mTvName.setTextColor(mCheckedColor);
        } else {
            mImgIcon.setImageDrawable(mDefaultIcon);
            mTvName.setTextColor(mDefaultColor);
        }
    }

    public boolean isChecked() {
        return mChecked;
    }

    /**
     * Setters return this for chaining, e.g. tabText(...).defaultIcon(...).checkedIcon(...).
     */
    public BottomTab tabText(String text) {
        mTvName.setText(text);
        return this;
    }

    public BottomTab tabDefaultTextColor(int defaultTextColor) {
        mDefaultColor = defaultTextColor;
        if (!mChecked) mTvName.setTextColor(mDefaultColor);
        return this;
    }

    public BottomTab tabCheckedTextColor(int checkedTextColor) {
        mCheckedColor = checkedTextColor;
        if (mChecked) mTvName.setTextColor(mCheckedColor);
        return this;
    }

    public BottomTab defaultIcon(int resId) {
        mDefaultIcon = ContextCompat.getDrawable(Util.getApp(), resId);
        if (!mChecked) mImgIcon.setImageDrawable(mDefaultIcon);
        return this;
    }

    /**
     * An empty uri falls back to the tab_gov mipmap, a non-network string is read as a file path,
     * and a network URL is loaded asynchronously.
     */
    public BottomTab defaultIcon(String uri) {

        if (TextUtils.isEmpty(uri)) {
            mDefaultIcon = ContextCompat.getDrawable(Util.getApp(), R.mipmap.tab_gov);
            if (!mChecked) mImgIcon.setImageDrawable(mDefaultIcon);
            return this;
        }

        if (!URLUtil.isNetworkUrl(uri)) {
            mDefaultIcon = Drawable.createFromPath(uri);
            if (!mChecked) mImgIcon.setImageDrawable(mDefaultIcon);
        } else {
            // The icon is assigned when loading completes and mChecked is read then, so a state
            // change during the load still shows the right icon.
            GlideApp.with(getContext()).load(uri).into(new SimpleTarget<Drawable>(SIZE_DRAWABLE, SIZE_DRAWABLE) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    mDefaultIcon = resource;
                    if (!mChecked) {
                        mImgIcon.setImageDrawable(mDefaultIcon);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A failed load uses the same tab_gov fallback as an empty uri.
                    mDefaultIcon = ContextCompat.getDrawable(Util.getApp(), R.mipmap.tab_gov);
                    if (!mChecked) mImgIcon.setImageDrawable(mDefaultIcon);
                }
            });
        }
        return this;
    }

    public BottomTab defaultIcon(Drawable drawable) {
        mDefaultIcon = drawable;
        if (!mChecked) mImgIcon.setImageDrawable(mDefaultIcon);
        return this;
    }


    public BottomTab checkedIcon(int resId) {
        mCheckedIcon = ContextCompat.getDrawable(Util.getApp(), resId);
        if (mChecked) mImgIcon.setImageDrawable(mCheckedIcon);
        return this;
    }

    /**
     * Same flow as defaultIcon(String), but falls back to tab_gov_pre and shows the icon only
     * while checked.
     */
    public BottomTab checkedIcon(String uri) {
        if (TextUtils.isEmpty(uri)) {
            mCheckedIcon = ContextCompat.getDrawable(Util.getApp(), R.mipmap.tab_gov_pre);
            if (mChecked) mImgIcon.setImageDrawable(mCheckedIcon);
            return this;
        }

        if (!URLUtil.isNetworkUrl(uri)) {
            mCheckedIcon = Drawable.createFromPath(uri);
            if (mChecked) mImgIcon.setImageDrawable(mCheckedIcon);
        } else {
            GlideApp.with(getContext()).load(uri).into(new SimpleTarget<Drawable>(SIZE_DRAWABLE, SIZE_DRAWABLE) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    mCheckedIcon = resource;
                    if (mChecked) mImgIcon.setImageDrawable(mCheckedIcon);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    mCheckedIcon = ContextCompat.getDrawable(Util.getApp(), R.mipmap.tab_gov_pre);
                    if (mChecked) mImgIcon.setImageDrawable(mCheckedIcon);
                }
            });
        }
        return this;
    }

    public BottomTab checkedIcon(Drawable drawable) {
        mCheckedIcon = drawable;
        if (mChecked) mImgIcon.setImageDrawable(mCheckedIcon);
        return this;
    }

    /**
     * Delegates to the badge view, which ignores negative values and shows at most "99+".
     */
    public void setBudgeNum(int num) {
        mTvBudgeNum.setBudgeNum(num);
    }

    /**
     * Package-private, so it can be implemented only inside this package, as BottomBar does.
     */
    interface OnTabCheckedChangeListener {
        public abstract void onTabChecked(BottomTab bottomTab, boolean isChecked);
    }
}
