/*
 * Carries the decoded category response: a schema entry whose fields are all strings, an untyped
 * paging value, and a list of category rows whose TYPE_ATTRIBUTE and IS_PAGE are ints. Each getter
 * returns the stored reference, and each setter replaces it without checks or copies.
 */
package com.telrolia.module_news.api.bean;

import com.telrolia.baselib.api.bean.BaseHttpBean;

import java.util.List;

/**
 * 获取分类的数据实体
 */

public class CategoryBean extends BaseHttpBean {

    private SchemaBean              schema;
    /**
     * Declared as Object, so callers must test its runtime type before casting; unlike the keyword
     * response, no paging class is defined here.
     */
    private Object                  paging;
    /**
     * Stays null until setData is called, so callers should check it before iterating; the list
     * passed in is stored as is, not copied.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has the same five names as DataBean, but every field is a String, so a value read here is
     * not interchangeable with a row's int fields without parsing.
     */
    public static class SchemaBean {
        /**
         * TITLE : String
         * T_KEY : String
         * TYPE_ATTRIBUTE : String
         * LINK_ADDRESS : String
         * IS_PAGE : String
         */

        private String TITLE;
        private String T_KEY;
        private String TYPE_ATTRIBUTE;
        private String LINK_ADDRESS;
        private String IS_PAGE;

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getT_KEY() {
            return T_KEY;
        }

        public void setT_KEY(String T_KEY) {
            this.T_KEY = T_KEY;
        }

        public String getTYPE_ATTRIBUTE() {
            return TYPE_ATTRIBUTE;
        }

        public void setTYPE_ATTRIBUTE(String TYPE_ATTRIBUTE) {
            this.TYPE_ATTRIBUTE = TYPE_ATTRIBUTE;
        }

        public String getLINK_ADDRESS() {
            return LINK_ADDRESS;
        }

        public void setLINK_ADDRESS(String LINK_ADDRESS) {
            this.LINK_ADDRESS = LINK_ADDRESS;
        }

        public String getIS_PAGE() {
            return IS_PAGE;
        }

        public void setIS_PAGE(String IS_PAGE) {
            this.IS_PAGE = IS_PAGE;
        }
    }

    public static class DataBean {

        private String TITLE;
        private String T_KEY;
        /**
         * A primitive int defaults to 0, so a missing value cannot be told apart from an explicit
         * 0; the same holds for IS_PAGE.
         */
        private int    TYPE_ATTRIBUTE;
        private String LINK_ADDRESS;
        private int    IS_PAGE;

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getT_KEY() {
            return T_KEY;
        }

        public void setT_KEY(String T_KEY) {
            this.T_KEY = T_KEY;
        }

        public int getTYPE_ATTRIBUTE() {
            return TYPE_ATTRIBUTE;
        }

        public void setTYPE_ATTRIBUTE(int TYPE_ATTRIBUTE) {
            this.TYPE_ATTRIBUTE = TYPE_ATTRIBUTE;
        }

        public String getLINK_ADDRESS() {
            return LINK_ADDRESS;
        }

        public void setLINK_ADDRESS(String LINK_ADDRESS) {
            this.LINK_ADDRESS = LINK_ADDRESS;
        }

        public int getIS_PAGE() {
            return IS_PAGE;
        }

        public void setIS_PAGE(int IS_PAGE) {
            this.IS_PAGE = IS_PAGE;
        }
    }
}
