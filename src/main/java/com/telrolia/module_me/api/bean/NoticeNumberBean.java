/*
 * Carries one int count in data, plus a schema whose own data is a String, an untyped paging
 * value, and message and timestamp fields declared here; nothing is computed or checked.
 */
package com.telrolia.module_me.api.bean;

import com.telrolia.baselib.api.bean.BaseHttpBean;

public class NoticeNumberBean extends BaseHttpBean{

    /**
     * Primitive, so it reads 0 when never set and cannot be told apart from a real count of zero.
     */
    public int data;
    public SchemaBean schema;
    public Object paging;
    public String message;
    /**
     * A raw long; no unit or conversion is applied here.
     */
    public long timestamp;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public SchemaBean getSchema() {
        return schema;
    }

    public void setSchema(SchemaBean schema) {
        this.schema = schema;
    }

    public Object getPaging() {
        return paging;
    }

    public void setPaging(Object paging) {
        this.paging = paging;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public static class SchemaBean {

        public String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
