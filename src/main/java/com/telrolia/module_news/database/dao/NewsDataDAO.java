/*
 * Data-access contract for cached channel news pages, keyed by user id, channel key, and either
 * page number or type.
 */
package com.telrolia.module_news.database.dao;

import com.telrolia.module_news.database.model.NewsData;

/**
 * 栏目新闻缓存，每个用户、栏目和页码一行
 */
public interface NewsDataDAO {
    void insertNewsData(NewsData newsData);

    void updateNewsData(NewsData newsData);

    NewsData queryNewsDataByPage(String userId, String t_key, int page);

    NewsData queryNewsData(String userId, String t_key, int typeAttribute);
}
