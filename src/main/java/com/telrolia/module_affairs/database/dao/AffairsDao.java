/*
 * Insert, update, delete and single-row read of Affairs records in the affairs table.
 */
package com.telrolia.module_affairs.database.dao;

import com.telrolia.module_affairs.database.entry.Affairs;

public interface AffairsDao {
    void insertAffairsData(Affairs affairs);

    void updateAffairsData(Affairs affairs);

    void deleteAffairsData(Affairs affairs);

    Affairs getAffairsData();
}
