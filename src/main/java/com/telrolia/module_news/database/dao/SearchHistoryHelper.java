/*
 * Front for the search-history DAO that keeps one row per user and keyword: a repeat search
 * refreshes the stored row's time instead of adding a row, and the list, single-delete and
 * delete-all calls pass straight through.
 */
package com.telrolia.module_news.database.dao;

import com.telrolia.module_news.database.AppDatabase;
import com.telrolia.module_news.database.model.SearchHistory;

import java.util.List;

public class SearchHistoryHelper {

    /**
     * A keyword the user searched before only gets the new time, so it moves to the top once.
     */
    public static void insertOrUpdateSearchHistory(SearchHistory history) {
        SearchHistoryDAO dao = AppDatabase.getAppDatabase().getSearchHistoryDAO();
        SearchHistory stored = dao.querySearchHistory(history.userId, history.keyword);
        if (stored == null) {
            dao.insertSearchHistory(history);
        } else {
            // Only time is copied, so the stored id, phone and keyword stay as they were.
            stored.time = history.time;
            dao.updateSearchHistory(stored);
        }
    }

    public static List<SearchHistory> getSearchHistoyByUserId(String userId) {
        return AppDatabase.getAppDatabase().getSearchHistoryDAO().querySearchHistoryByUserId(userId);
    }

    public static void deleteHistory(SearchHistory history) {
        // The DAO deletes by id alone, so the object must carry a stored row's id, as the entries
        // returned by the list call do.
        AppDatabase.getAppDatabase().getSearchHistoryDAO().deleteSearchHistory(history);
    }

    public static void deleteAllHistoryByUserId(String userId) {
        AppDatabase.getAppDatabase().getSearchHistoryDAO().deleteAllByUserId(userId);
    }
}
