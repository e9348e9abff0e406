/*
 * Runs the newsdata table's SQL on the given RoomDatabase: prebuilt insertion and update adapters
 * turn a NewsData object into statement arguments through one shared binder, and both lookups
 * share a single-row reader. Each write runs in its own transaction, committed only when the
 * adapter call returns normally. Query statements are taken from Room's pool and handed back after
 * the cursor closes, so every read goes through queryOne's finally block.
 */
package com.telrolia.module_news.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.telrolia.module_news.database.model.NewsData;

@SuppressWarnings("unchecked")
public class NewsDataDAO_Impl implements NewsDataDAO {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfNewsData;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfNewsData;

    public NewsDataDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNewsData = new EntityInsertionAdapter<NewsData>(__db) {
            @Override
            public String createQuery() {
                // Argument slots 1 to 8 follow the column order listed here, which bindAll must
                // match; under OR ABORT, inserting an id that is already stored fails with an
                // exception and leaves the table unchanged.
                return "INSERT OR ABORT INTO `newsdata`(`id`,`userId`,`phone`,`t_key`,`typeAttribute`,`data`,`page`,`isPage`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NewsData value) {
                bindAll(stmt, value);
            }
        };
        this.__updateAdapterOfNewsData = new EntityDeletionOrUpdateAdapter<NewsData>(__db) {
            @Override
            public String createQuery() {
                // The id appears twice: slots 1 to 8 rewrite every column and slot 9 picks the
                // row, so the object must carry the id of the row it replaces.
                return "UPDATE OR ABORT `newsdata` SET `id` = ?,`userId` = ?,`phone` = ?,`t_key` = ?,`typeAttribute` = ?,`data` = ?,`page` = ?,`isPage` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NewsData value) {
                bindAll(stmt, value);
                // Slot 9 is the WHERE id, bound after bindAll has filled the SET list.
                bindString(stmt, 9, value.id);
            }
        };
    }

    /**
     * Null strings become SQL NULL through bindString, and the numeric fields bind as longs.
     */
    private static void bindAll(SupportSQLiteStatement stmt, NewsData value) {
        bindString(stmt, 1, value.id);
        bindString(stmt, 2, value.userId);
        bindString(stmt, 3, value.phone);
        bindString(stmt, 4, value.t_key);
        stmt.bindLong(5, value.typeAttribute);
        bindString(stmt, 6, value.data);
        stmt.bindLong(7, value.page);
        stmt.bindLong(8, value.isPage);
    }

    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        // SQLite's bindString does not accept null, so a null value is bound as SQL NULL instead.
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insertNewsData(NewsData newsData) {
        // If insert throws, setTransactionSuccessful is skipped, endTransaction rolls the write
        // back, and the exception reaches the caller.
        __db.beginTransaction();
        try {
            __insertionAdapterOfNewsData.insert(newsData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateNewsData(NewsData newsData) {
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, which is ignored here, so an object whose
            // id matches no row updates nothing without an error.
            __updateAdapterOfNewsData.handle(newsData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public NewsData queryNewsDataByPage(String userId, String t_key, int page) {
        // Exact match on all three keys; NewsDataHelper relies on this to find the row it
        // overwrites.
        return queryOne("select * from newsdata where userId = ? and t_key = ? and page = ? limit 1", userId, t_key, page);
    }

    @Override
    public NewsData queryNewsData(String userId, String t_key, int typeAttribute) {
        // Among rows for this user, channel and type, order by page returns the one with the
        // lowest page number.
        return queryOne("select * from newsdata where userId = ? and t_key = ? and typeAttribute = ? order by page limit 1", userId, t_key, typeAttribute);
    }

    /**
     * Binds userId, t_key and the third number to slots 1 to 3 of either query, maps the first
     * row, or returns null when none match. Since "= ?" with a bound NULL is never true in SQL, a
     * null userId or t_key always yields null.
     */
    private NewsData queryOne(String _sql, String userId, String t_key, int number) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        if (t_key == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, t_key);
        }
        _statement.bindLong(3, number);
        final Cursor _cursor = __db.query(_statement);
        try {
            final NewsData _result;
            if (_cursor.moveToFirst()) {
                _result = new NewsData();
                _result.id = _cursor.getString(_cursor.getColumnIndexOrThrow("id"));
                _result.userId = _cursor.getString(_cursor.getColumnIndexOrThrow("userId"));
                _result.phone = _cursor.getString(_cursor.getColumnIndexOrThrow("phone"));
                _result.t_key = _cursor.getString(_cursor.getColumnIndexOrThrow("t_key"));
                _result.typeAttribute = _cursor.getInt(_cursor.getColumnIndexOrThrow("typeAttribute"));
                _result.data = _cursor.getString(_cursor.getColumnIndexOrThrow("data"));
                _result.page = _cursor.getInt(_cursor.getColumnIndexOrThrow("page"));
                _result.isPage = _cursor.getInt(_cursor.getColumnIndexOrThrow("isPage"));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor closes before the statement goes back to the pool, whether mapping
            // succeeded or threw.
            _cursor.close();
            _statement.release();
        }
    }
}
