/*
 * Shows banner pages in a horizontal RecyclerView that snaps one page at a time, with a page
 * indicator in the bottom-right corner, and advances pages on a timer. initBanner builds both
 * child views and starts deep inside the adapter's endless range. A scroll listener keeps the
 * indicator and mCurIndex in step with manual swipes. A Handler message loop drives auto-play, and
 * setPlaying starts or stops it on touches, attachment and window visibility.
 */
package com.telrolia.widget.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.telrolia.widget.indicator.PageIndicatorView;

/**
 * 图片轮播控件
 */

public class RecBanner extends FrameLayout {
    private final static int WHAT_AUTO_PLAY = 1000;
    private int mAutoPlayDuration = 3000;
    private RecyclerView mRecBanner;
    private PageIndicatorView mPageIndicatorView;
    private boolean mIsAutoPlaying = true;
    /**
     * True while a WHAT_AUTO_PLAY message chain is pending; setPlaying uses it so at most one
     * chain runs at a time.
     */
    private boolean mIsPlaying = false;
    private BaseBannerRecAdapter mBannerAdapter;
    private boolean mHasInit;
    /**
     * Raw RecyclerView position of the current page, not the page index; the page is mCurIndex
     * modulo the banner item count.
     */
    private int mCurIndex;

    public RecBanner(Context context) {
        this(context, null);
    }

    public RecBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
    }

    public void initBanner(final BaseBannerRecAdapter adapter, final LinearLayoutManager layoutManager) {
        removeAllViews();

        mRecBanner = new RecyclerView(getContext());
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecBanner);
        mRecBanner.setLayoutManager(layoutManager);
        mBannerAdapter = adapter;
        mRecBanner.setAdapter(adapter);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mRecBanner, layoutParams);
        mHasInit = true;
        if (adapter.getBannerItemCount() > 1) {
            // The first auto-play message is only delayed, so it fires after the indicator below
            // has been created.
            setPlaying(true);
            // Starting at a multiple of the page count lands on page 0 with room to swipe
            // backwards: 5 pages gives position 50000, and 50000 % 5 = 0.
            int pos = adapter.getBannerItemCount() * 10000;
            mCurIndex = pos;
            mRecBanner.scrollToPosition(pos);
        }

        mRecBanner.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (adapter.getBannerItemCount() < 2) {
                    return;
                }
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                View view = layoutManager.findViewByPosition(firstVisibleItem);
                // The banner's own width stands in for the page width, and a zero width before
                // layout skips the update.
                float firstItemWidth = getWidth();
                if (firstItemWidth == 0 || view == null) {
                    return;
                }
                // 根据首个可见项露出的比例决定当前页
                float percentage = view.getRight() / firstItemWidth;
                int adapterPosition = firstVisibleItem % adapter.getBannerItemCount();
                // With width 1000, a first item ending at 850 gives 0.85 and selects its own page;
                // ending at 150 gives 0.15 and selects the next page; between 0.2 and 0.8 nothing
                // changes.
                if (percentage > 0.8) {
                    mPageIndicatorView.setSelectedItemIndex(adapterPosition);
                    mCurIndex = firstVisibleItem;
                } else if (percentage < 0.2) {
                    if (mPageIndicatorView.getPageTotolCount() > 0) {
                        // Wraps past the last page: with 5 pages, page 4 moves the indicator to
                        // page 0.
                        mPageIndicatorView.setSelectedItemIndex((adapterPosition + 1) % mPageIndicatorView.getPageTotolCount());
                    }
                    mCurIndex = firstVisibleItem + 1;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        mPageIndicatorView = new PageIndicatorView(getContext());
        mPageIndicatorView.setPageTotolCount(adapter.getBannerItemCount());
        FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lparam.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        lparam.topMargin = lparam.leftMargin = lparam.rightMargin = lparam.bottomMargin = dp2px(getContext(), 5);
        addView(mPageIndicatorView, lparam);
    }

    protected Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_AUTO_PLAY) {
                // Pre-incrementing moves mCurIndex to the next raw position, so the indicator gets
                // that page's index as the smooth scroll starts.
                mRecBanner.smoothScrollToPosition(++mCurIndex);
                mPageIndicatorView.setSelectedItemIndex(mCurIndex % mBannerAdapter.getBannerItemCount());
                // Re-posting keeps the loop going until setPlaying(false) removes pending
                // messages; a new duration applies from this post on.
                mHandler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, mAutoPlayDuration);
            }
            return false;
        }
    });

    /**
     * Calls before initBanner, or with fewer than two pages, are ignored.
     */
    public synchronized void setPlaying(boolean isPlaying) {
        if (!mIsAutoPlaying) {
            return;
        }
        if (!mHasInit) {
            return;
        }
        if (!(mBannerAdapter.getBannerItemCount() > 1)) {
            return;
        }
        // Only a change of state acts, so repeated calls never start a second message chain.
        if (!mIsPlaying && isPlaying) {
            mHandler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, mAutoPlayDuration);
            mIsPlaying = true;
        } else if (mIsPlaying && !isPlaying) {
            mHandler.removeMessages(WHAT_AUTO_PLAY);
            mIsPlaying = false;
        }
    }

    public void setIndicatorInterval(int interval) {
        if (mPageIndicatorView != null) {
            mPageIndicatorView.setInterval(interval);
        }
    }

    public void setIndicatorLayoutParams(FrameLayout.LayoutParams layoutParams) {
        if (mPageIndicatorView != null) {
            mPageIndicatorView.setLayoutParams(layoutParams);
        }
    }

    public void hideIndicator() {
        if (mPageIndicatorView != null) {
            mPageIndicatorView.setVisibility(GONE);
        }
    }

    public void setAutoPlayDuration(int autoPlayDuration) {
        mAutoPlayDuration = autoPlayDuration;
    }

    public void setIndicatorSelectedDrawable(Drawable selectedDrawable) {
        if (mPageIndicatorView != null) {
            mPageIndicatorView.setSelectedDrawable(selectedDrawable);
        }
    }

    public void setIndicatorUnSelectedDrawable(Drawable unSelectedDrawable) {
        if (mPageIndicatorView != null) {
            mPageIndicatorView.setUnSelectedDrawable(unSelectedDrawable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            // Holding a finger on the banner pauses auto-play; lifting or cancelling resumes it
            // with a full new delay.
            case MotionEvent.ACTION_DOWN:
                setPlaying(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPlaying(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Attaching starts auto-play and detaching stops it, removing any pending scroll message.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setPlaying(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setPlaying(false);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            setPlaying(true);
        } else {
            setPlaying(false);
        }
    }

    /**
     * Rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
     */
    private int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
