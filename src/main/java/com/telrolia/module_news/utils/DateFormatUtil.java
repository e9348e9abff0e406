/*
 * Turns a publish timestamp into a relative Chinese label by comparing it with the current clock,
 * and falls back to a plain date for older items.
 */
package com.telrolia.module_news.utils;

import com.telrolia.util.DateUtil;

import java.util.Date;

public class DateFormatUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 把发布时间（yyyy-MM-dd HH:mm:ss）转成"刚刚"、"n分钟前"、"n小时前"、"n天前"，一个月以前的显示日期；
     * 解析不了的原样返回
     */
    public static String convertTimeToFormat(String publicTm) {
        Date date = DateUtil.stringToDate(publicTm, null);
        if (date == null) {
            return publicTm;
        }
        long passed = System.currentTimeMillis() - date.getTime();
        // A timestamp in the future gives a negative difference, which also falls into this first
        // branch.
        if (passed < MINUTE) {
            return "刚刚";
        } else if (passed < HOUR) {
            return passed / MINUTE + "分钟前";
        } else if (passed < DAY) {
            // Integer division floors: 150 minutes passed is 9,000,000 ms, and 9,000,000 /
            // 3,600,000 gives 2.
            return passed / HOUR + "小时前";
        } else if (passed < 30 * DAY) {
            return passed / DAY + "天前";
        }
        return DateUtil.dateToString(date, "yyyy-MM-dd");
    }
}
