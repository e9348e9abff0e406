/*
 * Checks whether text looks like a mobile number; null gives false instead of throwing.
 */
package com.telrolia.util;

import java.util.regex.Pattern;

public class RegexUtil {

    /**
     * 11 digits starting with 1.
     */
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && Pattern.matches("^1\\d{10}$", input);
    }
}
