/*
 * Runs the searchhistory table's SQL on the given RoomDatabase. Insert, update and single delete
 * go through prebuilt adapters, each inside its own transaction, while deleting a user's whole
 * history reuses one shared prepared statement. Both reads bind their arguments to a pooled
 * RoomSQLiteQuery and map every row through query, which closes the cursor and releases the
 * statement. There are two bindString overloads because writes bind to SupportSQLiteStatement and
 * reads to RoomSQLiteQuery, and both turn a null string into SQL NULL.
 */
package com.telrolia.module_news.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.telrolia.module_news.database.model.SearchHistory;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class SearchHistoryDAO_Impl implements SearchHistoryDAO {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfSearchHistory;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSearchHistory;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfSearchHistory;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllByUserId;

    public SearchHistoryDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
            @Override
            public String createQuery() {
                // Slots 1 to 5 follow this column list, which bindAll fills in the same order;
                // inserting an id that already exists fails under OR ABORT.
                return "INSERT OR ABORT INTO `searchhistory`(`id`,`userId`,`phone`,`keyword`,`time`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
                bindAll(stmt, value);
            }
        };
        this.__deletionAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
            @Override
            public String createQuery() {
                // Only the id decides which row is deleted, and the object's other fields are
                // ignored.
                return "DELETE FROM `searchhistory` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
                bindString(stmt, 1, value.id);
            }
        };
        this.__updateAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
            @Override
            public String createQuery() {
                // Slot 6 repeats the id for the WHERE clause, so the object must carry the id of
                // the stored row.
                return "UPDATE OR ABORT `searchhistory` SET `id` = ?,`userId` = ?,`phone` = ?,`keyword` = ?,`time` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
                bindAll(stmt, value);
                bindString(stmt, 6, value.id);
            }
        };
        this.__preparedStmtOfDeleteAllByUserId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // One statement object is compiled and shared: acquire hands it out and release
                // returns it for the next call.
                return "delete from searchhistory where userId = ?";
            }
        };
    }

    private static void bindAll(SupportSQLiteStatement stmt, SearchHistory value) {
        bindString(stmt, 1, value.id);
        bindString(stmt, 2, value.userId);
        bindString(stmt, 3, value.phone);
        bindString(stmt, 4, value.keyword);
        // time is bound as a long and is the sort key of querySearchHistoryByUserId.
        stmt.bindLong(5, value.time);
    }

    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insertSearchHistory(SearchHistory searchHistory) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfSearchHistory.insert(searchHistory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateSearchHistory(SearchHistory searchHistory) {
        __db.beginTransaction();
        try {
            __updateAdapterOfSearchHistory.handle(searchHistory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteSearchHistory(SearchHistory searchHistory) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfSearchHistory.handle(searchHistory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllByUserId(String userId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByUserId.acquire();
        __db.beginTransaction();
        try {
            bindString(_stmt, 1, userId);
            // Removes every row for the user in one statement, and a null user id binds NULL,
            // which matches no row.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release sits in the finally block after endTransaction, so the shared statement is
            // returned even when the delete throws.
            __preparedStmtOfDeleteAllByUserId.release(_stmt);
        }
    }

    @Override
    public SearchHistory querySearchHistory(String userId, String keyword) {
        // limit 1 keeps only the first match, which fits SearchHistoryHelper storing each keyword
        // at most once per user.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from searchhistory where userId = ? and keyword = ? limit 1", 2);
        bindString(_statement, 1, userId);
        bindString(_statement, 2, keyword);
        List<SearchHistory> _result = query(_statement);
        // query never returns null, so an empty list is the only not-found case.
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public List<SearchHistory> querySearchHistoryByUserId(String userId) {
        // The row with the largest time comes first, and rows with equal times have no fixed order
        // between them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from searchhistory where userId = ? order by time desc", 1);
        bindString(_statement, 1, userId);
        return query(_statement);
    }

    private static void bindString(RoomSQLiteQuery statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    private List<SearchHistory> query(RoomSQLiteQuery _statement) {
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are looked up once by name before the loop, and the lookup throws if
            // a column is missing.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
            final int _cursorIndexOfKeyword = _cursor.getColumnIndexOrThrow("keyword");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            // getCount sizes the list up front, and an empty result still returns an empty list,
            // never null.
            final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SearchHistory _item = new SearchHistory();
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.phone = _cursor.getString(_cursorIndexOfPhone);
                _item.keyword = _cursor.getString(_cursorIndexOfKeyword);
                _item.time = _cursor.getLong(_cursorIndexOfTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor closes before the statement goes back to the pool, and both happen even
            // if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
