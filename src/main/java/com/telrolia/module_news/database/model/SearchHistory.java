/*
 * One stored search keyword, tied to a user and a time.
 */
package com.telrolia.module_news.database.model;

/**
 * 搜索记录
 */
public class SearchHistory {

    public String id;

    public String keyword;

    public String phone;

    public String userId;

    public long time;
}
