/*
 * Carries a boolean result in data, next to a schema whose data is a String and an untyped paging
 * value.
 */
package com.telrolia.module_me.api.bean;

import com.telrolia.baselib.api.bean.BaseHttpBean;

public class ReadNumBean extends BaseHttpBean{

    /**
     * Reads false when never set, so an unset bean looks the same as a false result; its getter is
     * isData, following the boolean naming rule.
     */
    public boolean data;
    public SchemaBean schema;
    public Object paging;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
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
