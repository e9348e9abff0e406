/*
 * Insert, update, delete and single-row read of Service records in the service table.
 */
package com.telrolia.module_affairs.database.dao;

import com.telrolia.module_affairs.database.entry.Service;

public interface ServiceDao {
    void insertServiceData(Service serviceData);

    void updateServiceData(Service serviceData);

    void deleteServiceData(Service serviceData);

    Service getServiceData();
}
