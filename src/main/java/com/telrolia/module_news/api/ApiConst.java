/*
 * Holds the server root and the relative endpoint paths as strings, each path beginning with a
 * slash. Only BASE is final, so any code can reassign the path fields at runtime.
 */
package com.telrolia.module_news.api;

public class ApiConst {
    public static final String BASE = "http://news.example:8081";
    public static String API_NEWS = "/rest/api/v1/newscatgory/news";
    public static String API_USER_CHANNEL = "/rest/api/v1/newsuserchannel/userchannel";
    public static String API_CATGORY = "/rest/api/v1/newscatgory/catgory";
    public static String API_NEWSBMORE = "/rest/api/v1/newspublic/list";
    public static String API_NEWS_DETAIL = "/rest/api/v1/newsmaterial/detail";
    public static String API_READ_NUM = "/rest/api/v1/newspublic/readnum";
    public static String API_NEWSBYKEYWORD = "/rest/api/v1/newscatgory/list";
    public static String API_COLLECT = "/rest/api/v1/newsuserchannel/list";

}
