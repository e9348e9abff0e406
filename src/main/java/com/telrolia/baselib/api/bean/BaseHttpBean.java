/*
 * Gson fills these fields by name from the JSON, so renaming them breaks parsing. error stays null
 * when the answer carries none.
 */
package com.telrolia.baselib.api.bean;

/**
 * The envelope of every server answer: {success, error: {errorText}}.
 */
public class BaseHttpBean {

    private boolean success;
    private ErrorBean error;

    public boolean isSuccess() {
        return success;
    }

    public ErrorBean getError() {
        return error;
    }

    public static class ErrorBean {
        private String errorText;

        public String getErrorText() {
            return errorText;
        }
    }
}
