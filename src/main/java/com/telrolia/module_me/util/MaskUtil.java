/*
 * Masks part of a string for display by overwriting a range with asterisks.
 */
package com.telrolia.module_me.util;

/**
 * 敏感信息打码，如手机号 130****0000
 */
public class MaskUtil {

    /**
     * Replaces the characters from start (inclusive) to end (exclusive) with '*'.
     */
    public static String mask(String text, int start, int end) {
        StringBuilder masked = new StringBuilder(text);
        // An end past the text is clamped to its length: mask("13000000000", 3, 7) gives
        // "130****0000". A null text or negative start throws.
        for (int i = start; i < end && i < masked.length(); i++) {
            masked.setCharAt(i, '*');
        }
        return masked.toString();
    }
}
