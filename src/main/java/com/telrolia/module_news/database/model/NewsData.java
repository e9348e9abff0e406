/*
 * A cached news row for one category key, with a paging flag and the page already fetched.
 */
package com.telrolia.module_news.database.model;

public class NewsData {

    public String id;

    public int typeAttribute;

    public String userId;

    public String phone;

    public String t_key;

    public String data;

    /**
     * 是否分页
     */
    public int isPage;

    /**
     * 已请求的页码
     */
    public int page;
}
