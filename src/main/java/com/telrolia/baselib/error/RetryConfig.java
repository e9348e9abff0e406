package com.telrolia.baselib.error;

/**
 * How often a failed request is tried again: by default not at all.
 */
public class RetryConfig {

    /**
     * No member changes this, so getMaxRetries returns 0 unless a subclass overrides it.
     */
    private int maxRetries = 0;

    public int getMaxRetries() {
        return maxRetries;
    }
}
