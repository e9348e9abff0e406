package com.telrolia.module_news.database.dao;

import com.telrolia.module_news.database.AppDatabase;
import com.telrolia.module_news.database.model.NewsCatgory;

public class NewsCatgoryHelper {

    /**
     * Updates the user's row when it exists (its id is kept), otherwise adds it.
     */
    public static void insertOrUpdateNewsCatgory(NewsCatgory newsCatgory) {
        NewsCatgoryDao dao = AppDatabase.getAppDatabase().getNewsCatgoryDao();
        NewsCatgory data = dao.queryNewsCatgoryByUserId(newsCatgory.userId);
        if (data == null) {
            dao.insertNewsCatgory(newsCatgory);
        } else {
            data.phone = newsCatgory.phone;
            data.data = newsCatgory.data;
            dao.updateNewsCatgory(data);
        }
    }

    /**
     * Null when nothing has been stored for this user yet.
     */
    public static NewsCatgory queryNewsCatgory(String userId) {
        return AppDatabase.getAppDatabase().getNewsCatgoryDao().queryNewsCatgoryByUserId(userId);
    }
}
