/*
 * Carries out the service table's SQL. Insert, update and delete adapters bind a Service's id plus
 * its center and top list strings. Every write runs inside its own transaction, and getServiceData
 * turns the table's first row into a Service. Null strings go in as SQL NULL and come back as
 * null.
 */
package com.telrolia.module_affairs.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.telrolia.module_affairs.database.entry.Service;

@SuppressWarnings("unchecked")
public class ServiceDao_Impl implements ServiceDao {
    private final RoomDatabase __db;

    /**
     * These adapters keep their compiled statements for reuse across calls.
     */
    private final EntityInsertionAdapter __insertionAdapterOfService;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfService;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfService;

    public ServiceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfService = new EntityInsertionAdapter<Service>(__db) {
            @Override
            public String createQuery() {
                // Fails with a constraint error, leaving the table unchanged, when the id already
                // exists or is null, because id is the NOT NULL primary key.
                return "INSERT OR ABORT INTO `service`(`id`,`centerDataList`,`topDataList`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Service value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.centerDataList == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.centerDataList);
                }
                if (value.topDataList == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.topDataList);
                }
            }
        };
        this.__deletionAdapterOfService = new EntityDeletionOrUpdateAdapter<Service>(__db) {
            @Override
            public String createQuery() {
                // Only the id of the passed Service matters here.
                return "DELETE FROM `service` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Service value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
            }
        };
        this.__updateAdapterOfService = new EntityDeletionOrUpdateAdapter<Service>(__db) {
            @Override
            public String createQuery() {
                // Binding id at both position 1 and 4 rewrites it with its own value, so the key
                // is unchanged; no match means no change.
                return "UPDATE OR ABORT `service` SET `id` = ?,`centerDataList` = ?,`topDataList` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Service value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.centerDataList == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.centerDataList);
                }
                if (value.topDataList == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.topDataList);
                }
                if (value.id == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.id);
                }
            }
        };
    }

    @Override
    public void insertServiceData(Service serviceData) {
        __db.beginTransaction();
        try {
            // An exception skips setTransactionSuccessful, so the finally block rolls the insert
            // back.
            __insertionAdapterOfService.insert(serviceData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateServiceData(Service serviceData) {
        __db.beginTransaction();
        try {
            // The changed-row count from handle is not returned, and matching no row raises
            // nothing.
            __updateAdapterOfService.handle(serviceData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteServiceData(Service serviceData) {
        __db.beginTransaction();
        try {
            // Removing an absent id changes nothing and still commits.
            __deletionAdapterOfService.handle(serviceData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Service getServiceData() {
        // When several rows exist SQLite decides which comes first, as there is no ORDER BY;
        // ServiceHelper inserts only when this finds nothing.
        final String _sql = "select * from service limit 1";
        // Taken from a shared pool with zero arguments and handed back by release in the finally
        // block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // A missing column makes these throw; validateMigration at open checks that the
            // columns exist.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCenterDataList = _cursor.getColumnIndexOrThrow("centerDataList");
            final int _cursorIndexOfTopDataList = _cursor.getColumnIndexOrThrow("topDataList");
            final Service _result;
            // No row gives null, which ServiceHelper treats as the signal to insert.
            if (_cursor.moveToFirst()) {
                _result = new Service();
                _result.id = _cursor.getString(_cursorIndexOfId);
                _result.centerDataList = _cursor.getString(_cursorIndexOfCenterDataList);
                _result.topDataList = _cursor.getString(_cursorIndexOfTopDataList);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on both normal return and exceptions, so neither the cursor nor the pooled
            // statement is left open.
            _cursor.close();
            _statement.release();
        }
    }
}
