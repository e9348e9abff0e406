/*
 * Wraps a RecBanner carousel inflated from news_view_banner and fills it with headline items. The
 * order of calls matters: setOnNewsItemClickListener must come before setBanner, which otherwise
 * throws. adjustIndicatorHeight must also come first, because it is where banner is looked up.
 * setBanner builds the adapter on its first call and updates it on later calls, then
 * re-initialises the carousel, places its indicator and starts auto-play.
 */
package com.telrolia.module_news.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.NewsSubBean;
import com.telrolia.module_news.banner.BannerRecAdapter;
import com.telrolia.module_news.news.OnNewsItemClickListener;
import com.telrolia.util.DisplayUtil;
import com.telrolia.widget.banner.RecBanner;

import java.util.List;

/**
 * 轮播图头条
 */
public class BannerView extends FrameLayout {

    public OnNewsItemClickListener itemClickListener;
    public RecBanner banner;
    public BannerRecAdapter adapter;

    public BannerView(Context context) {
        // Delegates to the two-argument constructor, which inflates the layout once.
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // attachToRoot true adds the inflated views as children of this view, so findViewById here
        // can find recBanner.
        LayoutInflater.from(context).inflate(R.layout.news_view_banner, this, true);
    }

    public void adjustIndicatorHeight(){
        // 轮播图容器高度 屏幕 / 2
        banner = findViewById(R.id.recBanner);
        FrameLayout.LayoutParams params =
                (LayoutParams) banner.getLayoutParams();
        // Example: a 1080 px wide screen gives a 540 px tall banner.
        params.height = DisplayUtil.getScreenWidth(getContext()) / 2;
        banner.setLayoutParams(params);
    }

    public void setBanner(List<NewsSubBean.DataBean.LBTLISTBean> lbtList) {
        if (itemClickListener == null)
            throw new NullPointerException("please call setOnBannerItemClickListener to init!");
        if (this.adapter == null) {
            adapter = new BannerRecAdapter(lbtList);
            // The listener is bound only when the adapter is first built; later calls reuse that
            // adapter with its listener.
            adapter.setOnItemClickListener(itemClickListener);
        } else {
            adapter.updateData(lbtList);
        }
        // initBanner runs on each call with a new LinearLayoutManager, for the first list and for
        // updates alike.
        banner.initBanner(adapter, new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // 12 dp is converted to pixels for the screen density and used on all four sides; the
        // indicator sits in the bottom-left corner.
        int margin = DisplayUtil.dp2px(getContext(), 12.0F);
        layoutParams.bottomMargin = margin;
        layoutParams.rightMargin = margin;
        layoutParams.topMargin = margin;
        layoutParams.leftMargin = margin;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        banner.setIndicatorLayoutParams(layoutParams);
        // Auto-play is started on every call, including calls that only refresh the data.
        banner.setPlaying(true);
    }

    public void setOnNewsItemClickListener(OnNewsItemClickListener listener) {
        itemClickListener = listener;
    }
}
