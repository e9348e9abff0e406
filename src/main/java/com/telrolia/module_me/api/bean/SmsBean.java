/*
 * Response of an SMS request: the base response plus a data object with a status string and
 * message text, both read-only here.
 */
package com.telrolia.module_me.api.bean;

import com.telrolia.baselib.api.bean.BaseHttpBean;

public class SmsBean extends BaseHttpBean {

    /**
     * Null when the response has no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;
        private String message;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
