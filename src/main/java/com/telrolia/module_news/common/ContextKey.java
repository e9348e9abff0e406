/*
 * String keys for context values in the news module: current tab, data type attribute, paging
 * flag, s_key, t_key, all category names and title; only the current-tab key is not final.
 */
package com.telrolia.module_news.common;

public class ContextKey {
    public static String Context_CURRENT_TAB = "CURRENT_TAB";
    // 数据参数类别
    public static final String CONTEXT_TYPE_ATTRIBUTE = "TYPE_ATTRIBUTE";
    //是否分页
    public static final String CONTEXT_IS_PAGE = "IS_PAGE";
    //s_key
    public static final String CONTEXT_S_KEY = "S_KEY";
    //t_key
    public static final String CONTEXT_T_KEY = "T_KEY";
    //所有的分类名称
    public static final String CONTEXT_ALL_CATEGORY = "ALL_CATEGORY";
    //标题
    public static final String CONTEXT_TITLE = "TITLE";
}
