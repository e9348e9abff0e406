/*
 * Declares the three DAOs and gives the app one shared Room database stored in news.db, built from
 * the object returned by Util.getApp().
 */
package com.telrolia.module_news.database;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.telrolia.baselib.common.Util;
import com.telrolia.module_news.database.dao.NewsCatgoryDao;
import com.telrolia.module_news.database.dao.NewsDataDAO;
import com.telrolia.module_news.database.dao.SearchHistoryDAO;

/**
 * 数据库对象，提供各实体的Dao对象
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract SearchHistoryDAO getSearchHistoryDAO();

    public abstract NewsCatgoryDao getNewsCatgoryDao();

    public abstract NewsDataDAO getNewsDataDao();

    //单例
    private static volatile AppDatabase INSTANCE;

    /**
     * Double-checked locking on the volatile INSTANCE: once it is set, callers skip the lock, and
     * the inner check stops two racing threads from each building a database.
     */
    public static AppDatabase getAppDatabase() {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(
                            Util.getApp(),
                            AppDatabase.class, "news.db")
                            .build();
                }
            }

        }
        return INSTANCE;
    }

}
