/*
 * Callbacks for clicks on news items and child items, each passing a news id.
 */
package com.telrolia.module_news.news;

/**
 * 跳转到详情页
 */
public interface OnNewsItemClickListener {
    void onNewsItemClick(String newsId, String isLink);

    void onChildItemClick(String newsId, int materialType);
}
