/*
 * Wraps a RecBanner, inflated from affairs_view_banner, that shows WhSubBean banner items as a
 * horizontal carousel with a bottom-left indicator. Before the first setBanner, callers must set
 * the click listener and call initBanner, which finds the banner and sizes it. The first setBanner
 * builds the adapter and starts the banner; later calls only swap the list.
 */
package com.telrolia.module_affairs.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.module_affairs.R;
import com.telrolia.module_affairs.api.bean.WhSubBean;
import com.telrolia.widget.banner.RecBanner;

import com.telrolia.affairs.whcloud.listener.OnWhCloudItemClickListener;
import com.telrolia.affairs.widget.banner.BannerAdapter;
import com.telrolia.utils.DisplayUtil;

import java.util.List;

/**
 * Banner组件
 *
 */
public class BannerView extends FrameLayout {

    public RecBanner recBanner;
    public BannerAdapter bannerAdapter;
    public OnWhCloudItemClickListener itemClickListener;

    public BannerView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the layout after delegating to the three-argument constructor; the one-argument
     * constructor also reaches it through here.
     */
    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        inflateLayout(context);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.affairs_view_banner, this, true);
    }

    public void initBanner() {
        recBanner = findViewById(R.id.recBanner);
        FrameLayout.LayoutParams bannerLp = (FrameLayout.LayoutParams) recBanner.getLayoutParams();
        // Height is half the screen width: a screen 1080 px wide gives a banner 540 px tall.
        bannerLp.height = DisplayUtil.getScreenWidth(getContext()) / 2;
        recBanner.setLayoutParams(bannerLp);
    }

    public void setBanner(List<WhSubBean.DataBean.LBTLISTBean> bannerList) {
        // Checked before any adapter exists, so a call without a listener fails at once with
        // NullPointerException.
        if (itemClickListener == null) {
            throw new NullPointerException("please call setOnBannerItemClickListener to init!");
        }

        if (bannerAdapter == null) {
            bannerAdapter = new BannerAdapter(bannerList);
            bannerAdapter.setOnItemClickListener(itemClickListener);
            // The listener is handed to the adapter only here; later data updates reuse this
            // adapter and keep that listener.
            recBanner.setAdapter(bannerAdapter, new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            FrameLayout.LayoutParams indicatorLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = DisplayUtil.dp2px(getContext(), 12);
            indicatorLp.bottomMargin = margin;
            indicatorLp.rightMargin = margin;
            indicatorLp.topMargin = margin;
            indicatorLp.leftMargin = margin;
            indicatorLp.gravity = Gravity.BOTTOM | Gravity.LEFT;
            recBanner.setIndicatorLayoutParams(indicatorLp);
            recBanner.start();
        } else {
            // The banner is not restarted and the indicator is not set again on this path.
            bannerAdapter.setData(bannerList);
        }
    }

    public void setOnWhCloudItemClickListener(OnWhCloudItemClickListener itemClickListener) {
        // Once a listener is stored, later calls leave it unchanged.
        if (this.itemClickListener == null) {
            this.itemClickListener = itemClickListener;
        }
    }
}
