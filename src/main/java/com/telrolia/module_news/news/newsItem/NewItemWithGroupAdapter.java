/*
 * Shows a grouped news list: each entry of the bean's CATGORY_SUB list becomes one row with a
 * subtitle, a "more" view and a nested vertical RecyclerView that a NewItemAdapter fills from that
 * entry's NEWS_MATERIAL list. All nested lists share one RecycledViewPool owned by this adapter.
 * The news-item click listener is handed to each nested adapter only when that adapter is first
 * created, so it must be set before rows are bound. The "more" listener is read at click time and
 * gets the subgroup title, the bean's T_KEY and the subgroup's S_KEY.
 */
package com.telrolia.module_news.news.newsItem;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.NewsSubBean;
import com.telrolia.module_news.banner.BannerView;
import com.telrolia.module_news.news.OnNewsItemClickListener;
import com.telrolia.widget.divider.DividerItemDecoration;

import java.util.List;

public class NewItemWithGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Source of every row; while null the adapter reports zero rows, and it is replaced wholesale
     * by setCatgorySub.
     */
    private NewsSubBean.DataBean mNewsSub;

    /**
     * One pool shared by every nested list, so item views scrolled out of one group can be reused
     * by another group's list.
     */
    private RecyclerView.RecycledViewPool mRecycledViewPool;

    /**
     * Returned as the view type for every position, so all rows are created and bound the same
     * way.
     */
    private static int CONSTANT_SUB = 2;

    /**
     * Copied into a nested adapter only when it is created in initRecList; changing it later does
     * not reach nested adapters that already exist.
     */
    private OnNewsItemClickListener mOnNewsItemClickListener;
    public OnTvMoreClickListener mOnTvMoreClickListener;

    public NewItemWithGroupAdapter(NewsSubBean.DataBean newsSub) {
        mRecycledViewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 15 recycled views of view type 0 in the shared pool.
        mRecycledViewPool.setMaxRecycledViews(0, 15);

        this.mNewsSub = newsSub;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Every row inflates the same layout whatever viewType is passed.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_newsub, parent, false);
        return new SubViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SubViewHolder mHolder = (SubViewHolder) holder;
        mHolder.itemView.setVisibility(View.VISIBLE);
        mHolder.tvSubTitle.setText(mNewsSub.getCATGORY_SUB().get(position).getTITLE());
        // The listener reads title and keys from the position captured at bind time, and does
        // nothing if no "more" listener is set.
        mHolder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTvMoreClickListener != null)
                    mOnTvMoreClickListener.onTvMoreClick(mNewsSub.getCATGORY_SUB().get(position).getTITLE(),
                            mNewsSub.getT_KEY(), mNewsSub.getCATGORY_SUB().get(position).getS_KEY());
            }
        });
        initRecList(mHolder.mRecList, mNewsSub.getCATGORY_SUB().get(position).getNEWS_MATERIAL());
    }

    private void initRecList(RecyclerView view, List<NewsSubBean.DataBean.CATGORYSUBBeanX.NEWSMATERIALBeanX> newsMaterial) {
        // The pool is assigned on every bind, including to rows recycled from earlier positions.
        view.setRecycledViewPool(mRecycledViewPool);
        // A recycled row keeps its layout manager, divider and adapter, so each is created only on
        // its first bind; without the count check a rebind would stack another divider each time.
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(new LinearLayoutManager(view.getContext(), OrientationHelper.VERTICAL, false));
        }
        if (view.getItemDecorationCount() == 0)
            view.addItemDecoration(new DividerItemDecoration(view.getContext(), OrientationHelper.VERTICAL, R.drawable.base_divider_line, true));

        if (view.getAdapter() == null) {
            NewItemAdapter newItemAdapter = new NewItemAdapter(newsMaterial);
            newItemAdapter.setOnNewsItemClickListener(mOnNewsItemClickListener);
            view.setAdapter(newItemAdapter);
        } else {
            // On rebind only the material list is swapped, keeping the nested adapter and its
            // click listener.
            NewItemAdapter baseAdapter = (NewItemAdapter) view.getAdapter();
            baseAdapter.setNewsMaterials(newsMaterial);
        }
    }


    @Override
    public int getItemCount() {
        if (mNewsSub == null)
            return 0;
        // A non-null bean is expected to return a non-null CATGORY_SUB list.
        return mNewsSub.getCATGORY_SUB().size();
    }

    @Override
    public int getItemViewType(int position) {
        return CONSTANT_SUB;
    }


    public void setCatgorySub(NewsSubBean.DataBean newsSub) {
        // Replaces all groups and rebinds every row rather than computing per-item changes.
        this.mNewsSub = newsSub;
        notifyDataSetChanged();
    }


    public class LbtViewHolder extends RecyclerView.ViewHolder {
        BannerView bannerView;

        public LbtViewHolder(View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.bannerView);
        }
    }

    public class SubViewHolder extends RecyclerView.ViewHolder {
        RecyclerView mRecList;
        private TextView tvSubTitle;
        private TextView tvMore;

        public SubViewHolder(View itemView) {
            super(itemView);
            tvSubTitle = itemView.findViewById(R.id.tvSubTitle);
            mRecList = itemView.findViewById(R.id.recListSub);
            tvMore = itemView.findViewById(R.id.tvMore);
        }
    }

    public interface OnTvMoreClickListener {
        void onTvMoreClick(String title, String t_key, String s_key);
    }

    public void setOnTvMoreClickListener(OnTvMoreClickListener onTvMoreClickListener) {
        this.mOnTvMoreClickListener = onTvMoreClickListener;
    }

    public void setOnNewsItemClickListener(OnNewsItemClickListener onNewsItemClickListener) {
        this.mOnNewsItemClickListener = onNewsItemClickListener;
    }

}
