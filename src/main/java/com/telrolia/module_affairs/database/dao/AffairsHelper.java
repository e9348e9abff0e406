/*
 * Keeps a single stored Affairs row: a save reads the current row and either inserts the given
 * record or copies its two lists onto the existing one.
 */
package com.telrolia.module_affairs.database.dao;

import com.telrolia.module_affairs.database.AppDatabase;
import com.telrolia.module_affairs.database.entry.Affairs;

public class AffairsHelper {
    public static void insertAffairsData(Affairs affairs) {
        Affairs data = AppDatabase.getAppDatabase().getAffairsDao().getAffairsData();
        if (data == null) {
            AppDatabase.getAppDatabase().getAffairsDao().insertAffairsData(affairs);
        } else {
            // The existing row's id is kept so the update's WHERE clause finds it.
            data.departmentDataList = affairs.departmentDataList;
            data.townDataList = affairs.townDataList;

            AppDatabase.getAppDatabase().getAffairsDao().updateAffairsData(data);
        }
    }

    public static Affairs getAffairsData() {

        return AppDatabase.getAppDatabase().getAffairsDao().getAffairsData();
    }
}
