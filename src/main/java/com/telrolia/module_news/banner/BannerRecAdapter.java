/*
 * Shows a list of carousel entries as banner pages for the shared banner base adapter. Each page
 * loads the entry's large image through Glide, shows a placeholder image if the load fails, and
 * shows the entry's title. A single click listener reads the page position stored in the item
 * view's tag and passes that entry's id and link flag to the listener set through
 * setOnItemClickListener. updateData replaces the entries in the adapter's own list and redraws
 * every page.
 */
package com.telrolia.module_news.banner;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolia.baselib.glide.GlideApp;
import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.NewsSubBean;
import com.telrolia.module_news.news.OnNewsItemClickListener;
import com.telrolia.widget.banner.BaseBannerRecAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯RecBanner适配器
 */
public class BannerRecAdapter extends BaseBannerRecAdapter<BannerRecAdapter.BannerViewHolder> {

    /**
     * Set only through setOnItemClickListener, and the shared click handler calls it without a
     * null check, so it must be set before any page is tapped.
     */
    private OnNewsItemClickListener mOnItemClickListener;

    /**
     * The list passed here is copied, so updateData clears and refills the adapter's own list and
     * never the caller's.
     */
    public BannerRecAdapter(List<NewsSubBean.DataBean.LBTLISTBean> lbt_list) {
        mLbt_list = new ArrayList<>(lbt_list);
    }

    /**
     * Filled by the constructor and then refilled in place by updateData; both binding and clicks
     * index into it by page position.
     */
    private List<NewsSubBean.DataBean.LBTLISTBean> mLbt_list;

    @Override
    public void onBindBannerViewHolder(BannerViewHolder holder, int position) {
        GlideApp.with(holder.itemView)
                .load(mLbt_list.get(position).getFILE_PATH_BIG())
                .error(R.mipmap.base_building)
                .into(holder.img);
        holder.tvTitle.setText(mLbt_list.get(position).getTITLE());
        // One listener object serves every page. The position is written to the tag on every bind
        // because recycled views come back holding an earlier position.
        holder.itemView.setOnClickListener(mItemViewOnClickListener);
        holder.itemView.setTag(position);
    }

    private View.OnClickListener mItemViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds a boxed Integer, so the cast unboxes it to the list index of the
            // tapped page.
            mOnItemClickListener.onNewsItemClick(mLbt_list.get((int) v.getTag()).getPUBLIC_ID()
                    , mLbt_list.get((int) v.getTag()).getIS_LINK());
        }
    };

    @Override
    public int getBannerItemCount() {
        // Reports the real entry count to the base class, which decides how pages map to
        // positions.
        return mLbt_list.size();
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_bannner, parent, false));
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView tvTitle;

        BannerViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

    public void updateData(List<NewsSubBean.DataBean.LBTLISTBean> lbtList) {
        if (mLbt_list == null) {
            mLbt_list = new ArrayList<>();
        }
        // Clearing and then adding keeps the same list object that the bind and click code already
        // read from.
        mLbt_list.clear();
        mLbt_list.addAll(lbtList);
        // Any change in count or order rebinds all pages, so no per-item notifications are needed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnNewsItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
