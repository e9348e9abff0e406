/*
 * Runs the affairs table's SQL. Three statement adapters bind an Affairs object's id and two list
 * strings. Each write method wraps one adapter call in its own transaction, and the read maps the
 * table's first row onto a new Affairs. Null fields are bound as SQL NULL and read back as null.
 */
package com.telrolia.module_affairs.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.telrolia.module_affairs.database.entry.Affairs;

@SuppressWarnings("unchecked")
public class AffairsDao_Impl implements AffairsDao {
    private final RoomDatabase __db;

    /**
     * Each adapter compiles its statement once and reuses it across calls.
     */
    private final EntityInsertionAdapter __insertionAdapterOfAffairs;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAffairs;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfAffairs;

    public AffairsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAffairs = new EntityInsertionAdapter<Affairs>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT means an insert with an id already stored fails with a constraint error
                // and leaves the row as it was; a null id also fails, since id is NOT NULL.
                return "INSERT OR ABORT INTO `affairs`(`id`,`departmentDataList`,`townDataList`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Affairs value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.departmentDataList == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.departmentDataList);
                }
                if (value.townDataList == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.townDataList);
                }
            }
        };
        this.__deletionAdapterOfAffairs = new EntityDeletionOrUpdateAdapter<Affairs>(__db) {
            @Override
            public String createQuery() {
                // Matches only on id; the two list values of the passed object play no part.
                return "DELETE FROM `affairs` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Affairs value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
            }
        };
        this.__updateAdapterOfAffairs = new EntityDeletionOrUpdateAdapter<Affairs>(__db) {
            @Override
            public String createQuery() {
                // The id is bound twice, as the new value and as the WHERE key, so the key never
                // changes; an id with no row updates nothing.
                return "UPDATE OR ABORT `affairs` SET `id` = ?,`departmentDataList` = ?,`townDataList` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Affairs value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.departmentDataList == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.departmentDataList);
                }
                if (value.townDataList == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.townDataList);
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
    public void insertAffairsData(Affairs affairs) {
        __db.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
            // rolls the write back.
            __insertionAdapterOfAffairs.insert(affairs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAffairsData(Affairs affairs) {
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, which is not passed on; changing zero
            // rows raises no error.
            __updateAdapterOfAffairs.handle(affairs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAffairsData(Affairs affairs) {
        __db.beginTransaction();
        try {
            // Same pattern as the insert; deleting an id that is absent changes nothing.
            __deletionAdapterOfAffairs.handle(affairs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Affairs getAffairsData() {
        // With no ORDER BY, SQLite decides which row comes first when more than one exists;
        // AffairsHelper inserts only when this query finds no row.
        final String _sql = "select * from affairs limit 1";
        // A pooled statement with no bind arguments; release in finally returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // These throw if a column is missing, which validateMigration checks for at open.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfDepartmentDataList = _cursor.getColumnIndexOrThrow("departmentDataList");
            final int _cursorIndexOfTownDataList = _cursor.getColumnIndexOrThrow("townDataList");
            final Affairs _result;
            // An empty table yields null rather than an empty object.
            if (_cursor.moveToFirst()) {
                _result = new Affairs();
                _result.id = _cursor.getString(_cursorIndexOfId);
                _result.departmentDataList = _cursor.getString(_cursorIndexOfDepartmentDataList);
                _result.townDataList = _cursor.getString(_cursorIndexOfTownDataList);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the statement in finally frees both even when
            // reading throws.
            _cursor.close();
            _statement.release();
        }
    }
}
