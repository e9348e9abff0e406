/*
 * Presents a finite set of banner pages as an endless RecyclerView list, folding each position
 * back onto a real page by modulo.
 */
package com.telrolia.widget.banner;

import android.support.v7.widget.RecyclerView;

/**
 * Banner用Adapter的基类
 */

public abstract class BaseBannerRecAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindBannerViewHolder(holder, position % getBannerItemCount());
    }

    @Override
    public int getItemCount() {
        // An empty banner reports no items, so onBindViewHolder never divides by zero.
        return getBannerItemCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    public abstract int getBannerItemCount();

    public abstract void onBindBannerViewHolder(VH holder, int position);

}
