/*
 * Implements the category cache DAO directly over a Room database. Insert and update adapters bind
 * the four newscatgory columns, and the query maps the first matching row back to a NewsCatgory.
 * Insert and update each run in their own transaction, and the query releases its cursor and
 * statement whatever happens. Null field values are stored as SQL NULL throughout.
 */
package com.telrolia.module_news.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.telrolia.module_news.database.model.NewsCatgory;

@SuppressWarnings("unchecked")
public class NewsCatgoryDao_Impl implements NewsCatgoryDao {
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused for every insert.
     */
    private final EntityInsertionAdapter __insertionAdapterOfNewsCatgory;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfNewsCatgory;

    public NewsCatgoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNewsCatgory = new EntityInsertionAdapter<NewsCatgory>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `newscatgory`(`id`,`userId`,`phone`,`data`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NewsCatgory value) {
                bindAll(stmt, value);
            }
        };
        this.__updateAdapterOfNewsCatgory = new EntityDeletionOrUpdateAdapter<NewsCatgory>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `newscatgory` SET `id` = ?,`userId` = ?,`phone` = ?,`data` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NewsCatgory value) {
                bindAll(stmt, value);
                // Parameter 5 is the WHERE id, bound after the four SET values; the id is written
                // back to itself, so an update never moves a row to another id.
                bindString(stmt, 5, value.id);
            }
        };
    }

    /**
     * Indexes 1 to 4 follow the column lists of both statements: id, userId, phone, data.
     */
    private static void bindAll(SupportSQLiteStatement stmt, NewsCatgory value) {
        bindString(stmt, 1, value.id);
        bindString(stmt, 2, value.userId);
        bindString(stmt, 3, value.phone);
        bindString(stmt, 4, value.data);
    }

    /**
     * SQLite's bindString rejects null, hence the explicit NULL branch.
     */
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insertNewsCatgory(NewsCatgory newsCatgory) {
        __db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls the transaction back.
            __insertionAdapterOfNewsCatgory.insert(newsCatgory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateNewsCatgory(NewsCatgory newsCatgory) {
        __db.beginTransaction();
        try {
            // Updates the row whose id matches; when none matches, nothing changes and no error is
            // raised.
            __updateAdapterOfNewsCatgory.handle(newsCatgory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public NewsCatgory queryNewsCatgoryByUserId(String userId) {
        // There is no ORDER BY, so if more than one row had this userId, which one comes back is
        // unspecified.
        final String _sql = "select * from newscatgory where userId = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null userId binds NULL, and since "userId = NULL" is never true in SQL, the query then
        // always returns null.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final NewsCatgory _result;
            // On an empty cursor moveToFirst is false and the result stays null.
            if (_cursor.moveToFirst()) {
                _result = new NewsCatgory();
                // Columns are found by name, so their order in the table does not matter, but a
                // renamed column makes getColumnIndexOrThrow throw.
                _result.id = _cursor.getString(_cursor.getColumnIndexOrThrow("id"));
                _result.userId = _cursor.getString(_cursor.getColumnIndexOrThrow("userId"));
                _result.phone = _cursor.getString(_cursor.getColumnIndexOrThrow("phone"));
                _result.data = _cursor.getString(_cursor.getColumnIndexOrThrow("data"));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor and returns the pooled statement even when reading throws.
            _cursor.close();
            _statement.release();
        }
    }
}
