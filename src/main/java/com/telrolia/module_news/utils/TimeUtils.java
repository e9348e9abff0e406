/*
 * Wraps the system clock's current time in milliseconds.
 */
package com.telrolia.module_news.utils;

public class TimeUtils {

    /**
     * 当前时间的毫秒数
     */
    public static long getTime() {
        return System.currentTimeMillis();
    }
}
