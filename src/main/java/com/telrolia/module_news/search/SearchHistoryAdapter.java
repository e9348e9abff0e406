/*
 * Shows each saved search history entry as a row with its keyword text and a delete view, and
 * forwards taps on either one to a single optional listener. The listener is registered through
 * setOnAddHistoryClickListener and receives the SearchHistory object bound to the tapped row. New
 * data arrives through the constructor or setSearchHistory, and getItemCount tells RecyclerView
 * how many rows to bind.
 */
package com.telrolia.module_news.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrolia.module_news.R;
import com.telrolia.module_news.database.model.SearchHistory;
import com.telrolia.widget.view.AlphaTextView;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {
    /**
     * May be null, and getItemCount then reports zero rows. The list is stored by reference, so
     * changes made to it later only appear after setSearchHistory or another notify call.
     */
    private List<SearchHistory> mSearchHistories;
    /**
     * Optional: while it is null, taps on a row's keyword or delete view do nothing.
     */
    private OnAddHistoryClickListener mOnAddHistoryClickListener;

    public SearchHistoryAdapter(List<SearchHistory> mSearchHistories) {
        this.mSearchHistories = mSearchHistories;
    }

    /**
     * 刷新数据
     *
     * @param mSearchHistories
     */
    public void setSearchHistory(List<SearchHistory> mSearchHistories) {
        this.mSearchHistories = mSearchHistories;
        // Swapping the reference alone would leave stale rows on screen; notifyDataSetChanged
        // makes RecyclerView rebind every visible row against the new list.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_searchhistory, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvSearchHistory.setText(mSearchHistories.get(position).keyword);
        // Each bind replaces the listeners on the recycled views, so a reused row reports the
        // entry for the position it now shows, not one it showed earlier.
        holder.tvSearchHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnAddHistoryClickListener != null) {
                    mOnAddHistoryClickListener.onHistoryClick(mSearchHistories.get(position));
                }
            }
        });
        // Delete taps pass the same entry to onCloseClick; the adapter removes nothing itself and
        // waits for new data through setSearchHistory.
        holder.atvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnAddHistoryClickListener != null) {
                    mOnAddHistoryClickListener.onCloseClick(mSearchHistories.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSearchHistories == null ? 0 : mSearchHistories.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSearchHistory;
        AlphaTextView atvDelete;

        public ViewHolder(View view) {
            super(view);
            tvSearchHistory = view.findViewById(R.id.tvSearchHistory);
            atvDelete = view.findViewById(R.id.atvDelete);
        }
    }

    public interface OnAddHistoryClickListener {
        void onHistoryClick(SearchHistory searchHistory);

        void onCloseClick(SearchHistory searchHistory);
    }

    public void setOnAddHistoryClickListener(OnAddHistoryClickListener onAddHistoryClickListener) {
        this.mOnAddHistoryClickListener = onAddHistoryClickListener;
    }
}
