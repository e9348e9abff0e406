/*
 * Data access for the per-user category cache: insert a row, update it by id, and read a user's
 * row.
 */
package com.telrolia.module_news.database.dao;

import com.telrolia.module_news.database.model.NewsCatgory;

/**
 * 用户栏目缓存，每个用户一行
 */
public interface NewsCatgoryDao {
    void insertNewsCatgory(NewsCatgory newsCatgory);

    void updateNewsCatgory(NewsCatgory newsCatgory);

    /**
     * Returns null when this user has no row.
     */
    NewsCatgory queryNewsCatgoryByUserId(String userId);
}
