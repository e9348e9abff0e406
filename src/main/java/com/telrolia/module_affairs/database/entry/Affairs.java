package com.telrolia.module_affairs.database.entry;

/**
 * Plain data holder; both list fields are kept as single strings.
 */
public class Affairs {

    public String id;//depratments.townpath
    public String departmentDataList;//小圈 dep+townpath
    public String townDataList;//小圈层 town+townpath
}
