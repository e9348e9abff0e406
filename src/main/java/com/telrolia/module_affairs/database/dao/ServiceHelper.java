/*
 * Maintains one stored Service row: saving loads the current row and inserts the argument when
 * none exists. Otherwise it copies the argument's center and top lists onto the loaded row and
 * updates that row.
 */
package com.telrolia.module_affairs.database.dao;

import com.telrolia.module_affairs.database.AppDatabase;
import com.telrolia.module_affairs.database.entry.Service;

public class ServiceHelper {
    public static void insertServiceData(Service service) {
        Service data = AppDatabase.getAppDatabase().getServiceDao().getServiceData();
        if (data == null) {
            AppDatabase.getAppDatabase().getServiceDao().insertServiceData(service);
        } else {
            data.centerDataList = service.centerDataList;
            // Keeping the loaded id lets the update match the stored row.
            data.topDataList = service.topDataList;

            AppDatabase.getAppDatabase().getServiceDao().updateServiceData(data);
        }
    }

    public static Service getServiceData() {
        return AppDatabase.getAppDatabase().getServiceDao().getServiceData();
    }
}
