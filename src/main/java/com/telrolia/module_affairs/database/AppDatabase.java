/*
 * Holds the single Room database for the affairs module, opened lazily from the file affairs.db,
 * with one DAO per cached table.
 */
package com.telrolia.module_affairs.database;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.telrolia.baselib.common.Util;
import com.telrolia.module_affairs.database.dao.AffairsDao;
import com.telrolia.module_affairs.database.dao.ServiceDao;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * Volatile so the double-checked locking below publishes only a fully built instance.
     */
    private static volatile AppDatabase INSTANCE;

    public static AppDatabase getAppDatabase() {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // If the stored schema version has no migration path, Room drops and rebuilds
                    // the tables, so cached rows are lost; main-thread access is not enabled, so
                    // queries must run off the main thread.
                    INSTANCE = Room.databaseBuilder(Util.getApp(), AppDatabase.class, "affairs.db")
                            .fallbackToDestructiveMigration().build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract AffairsDao getAffairsDao();

    public abstract ServiceDao getServiceDao();
}
