/*
 * Hosts a RecBanner, inflated from a layout, that shows the carousel entries. Callers must call
 * setBannerHeight first, because only that method looks up recBanner. They must then set the click
 * listener, because setBanner throws without it. setBanner builds the adapter on the first call
 * and refills it on later calls, then re-initialises the banner with a horizontal layout manager.
 * It also places the indicator at the bottom left and then hides it.
 */
package com.telrolia.module_news.banner;

import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.NewsSubBean;
import com.telrolia.module_news.news.OnNewsItemClickListener;
import com.telrolia.util.DisplayUtil;
import com.telrolia.widget.banner.RecBanner;

import java.util.List;

/**
 * banner栏，由RecBanner实现
 *
 */
public class BannerView extends FrameLayout {

    public BannerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes 0 as the style attribute, so the two-argument constructor applies no default
        // style.
        super(context, attrs, 0);
        initView(context);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.news_view_banner, this, true);
    }

    /**
     * Created on the first setBanner and reused afterwards, so later calls only swap the data.
     */
    BannerRecAdapter mBannerAdapter;
    private OnNewsItemClickListener mOnItemClickListener;

    @MainThread
    public void setBanner(List<NewsSubBean.DataBean.LBTLISTBean> lbtList) {
        // setBanner cannot run until a listener is set, because the listener is handed to the
        // adapter when the adapter is created.
        if (mOnItemClickListener == null) {
            throw new NullPointerException("please call setOnBannerItemClickListener to init!");
        }
        if (mBannerAdapter == null) {
            mBannerAdapter = new BannerRecAdapter(lbtList);
            // The listener is copied only here, so a listener set after the first setBanner does
            // not reach the existing adapter.
            mBannerAdapter.setOnItemClickListener(mOnItemClickListener);
        } else {
            mBannerAdapter.updateData(lbtList);
        }
        // Runs on every call, not just the first, with a new horizontal, non-reversed layout
        // manager each time.
        recBanner.initBanner(mBannerAdapter, new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // A 12dp margin converted to pixels for the current screen is applied on all four sides of
        // the indicator.
        int margin = DisplayUtil.dp2px(getContext(), 12);
        params.setMargins(margin, margin, margin, margin);
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        recBanner.setIndicatorLayoutParams(params);
        recBanner.hideIndicator();
    }

    /**
     * Assigned only in setBannerHeight, so setBanner depends on that method having been called
     * already.
     */
    RecBanner recBanner;

    /**
     * 设置banner高度为屏幕宽度的一半
     */
    public void setBannerHeight() {
        recBanner = findViewById(R.id.recBanner);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recBanner.getLayoutParams();
        // The height is half the screen width in pixels, so a 1080-pixel-wide screen gives a
        // 540-pixel-tall banner.
        layoutParams.height = DisplayUtil.getScreenWidth(getContext()) / 2;
        recBanner.setLayoutParams(layoutParams);
    }

    public void setOnNewsItemClickListener(OnNewsItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
