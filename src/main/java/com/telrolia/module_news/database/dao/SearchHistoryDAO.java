/*
 * Data-access contract for per-user search keywords: add, change, delete one or all for a user,
 * find one by keyword, and list a user's entries.
 */
package com.telrolia.module_news.database.dao;

import com.telrolia.module_news.database.model.SearchHistory;

import java.util.List;

/**
 * 搜索记录
 */
public interface SearchHistoryDAO {
    void insertSearchHistory(SearchHistory searchHistory);

    void updateSearchHistory(SearchHistory searchHistory);

    void deleteSearchHistory(SearchHistory searchHistory);

    void deleteAllByUserId(String userId);

    SearchHistory querySearchHistory(String userId, String keyword);

    /**
     * Newest first.
     */
    List<SearchHistory> querySearchHistoryByUserId(String userId);
}
