/*
 * Plain data holder with an id and two list strings, top and center.
 */
package com.telrolia.module_affairs.database.entry;

public class Service {

    public String id;
    public String topDataList;//顶部
    public String centerDataList;//中部
}
