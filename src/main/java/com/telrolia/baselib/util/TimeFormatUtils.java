/*
 * Turns a past date into a relative label by comparing its distance from the current clock against
 * minute, hour and day thresholds.
 */
package com.telrolia.baselib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 距今的时间：刚刚、x分钟前、x小时前、x天前，一个月以上显示日期
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        // A date in the future gives a negative difference and falls into the first branch.
        // Example: 90 minutes ago is 5,400,000 ms, at least HOUR, and 5,400,000 / 3,600,000
        // truncates to 1 hour.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        // Thirty days or more show the calendar date, with a new formatter created on each call.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
