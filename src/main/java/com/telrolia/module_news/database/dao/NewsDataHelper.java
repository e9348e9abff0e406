/*
 * Upserts cached news pages by user, channel key and page, and reads back the earliest page for a
 * type, both through the Room DAO.
 */
package com.telrolia.module_news.database.dao;

import com.telrolia.module_news.database.AppDatabase;
import com.telrolia.module_news.database.model.NewsData;

public class NewsDataHelper {

    /**
     * Keeps one row per user, channel and page: a page stored before is overwritten in place.
     */
    public static void insertOrUpdateNewsData(NewsData newsData) {
        NewsDataDAO dao = AppDatabase.getAppDatabase().getNewsDataDao();
        NewsData stored = dao.queryNewsDataByPage(newsData.userId, newsData.t_key, newsData.page);
        if (stored == null) {
            dao.insertNewsData(newsData);
        } else {
            // Copying the stored id makes the update's WHERE id hit the existing row, while every
            // other column comes from the new object. Example: page 2 of a channel stored under id
            // A is replaced entirely and stays under id A.
            newsData.id = stored.id;
            dao.updateNewsData(newsData);
        }
    }

    /**
     * The first page stored for this user, channel and type, or null.
     */
    public static NewsData queryNewsData(String userId, String t_key, int typeAttribute) {
        return AppDatabase.getAppDatabase().getNewsDataDao().queryNewsData(userId, t_key, typeAttribute);
    }
}
