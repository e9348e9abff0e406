/*
 * Keeps at most one category row per user id: the helper looks the row up through the DAO and
 * either inserts the given object or copies its phone and data onto the stored row before updating
 * it.
 */
package com.telrolia.module_news.database.dao;

import com.telrolia.module_news.database.AppDatabase;
import com.telrolia.module_news.database.model.NewsCatgory;

public class NewsCatgoryHelper {

    /**
     * Updates the user's row when it exists (its id is kept), otherwise adds it.
     */
    public static void insertOrUpdateNewsCatgory(NewsCatgory newsCatgory) {
        NewsCatgoryDao dao = AppDatabase.getAppDatabase().getNewsCatgoryDao();
        NewsCatgory stored = dao.queryNewsCatgoryByUserId(newsCatgory.userId);
        if (stored == null) {
            dao.insertNewsCatgory(newsCatgory);
        } else {
            // Only phone and data are copied, so every other column of the stored row, its id
            // included, stays as it was.
            stored.phone = newsCatgory.phone;
            stored.data = newsCatgory.data;
            dao.updateNewsCatgory(stored);
        }
    }

    /**
     * Null when nothing has been stored for this user yet.
     */
    public static NewsCatgory queryNewsCatgory(String userId) {
        return AppDatabase.getAppDatabase().getNewsCatgoryDao().queryNewsCatgoryByUserId(userId);
    }
}
