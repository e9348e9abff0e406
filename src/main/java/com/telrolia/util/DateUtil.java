/*
 * Converts between Date and text in the China locale, using yyyy-MM-dd HH:mm:ss unless another
 * pattern is given.
 */
package com.telrolia.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * An empty pattern stands for yyyy-MM-dd HH:mm:ss.
     */
    public static String dateToString(Date date, String pattern) {
        // A new SimpleDateFormat on each call keeps that non-thread-safe class from being shared
        // between threads.
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale.CHINA).format(date);
    }

    public static Date stringToDate(String text, Date defaultValue) {
        try {
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return defaultValue;
        }
    }
}
