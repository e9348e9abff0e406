/*
 * Models the user-detail response from ApiService.getUserData: one schema record, a paging value
 * of unfixed shape and a list of data records. SchemaBean and DataBean declare the same eight
 * String fields, so either can supply a profile, though the list form means a caller must pick an
 * element. Every value is null when not filled, and the class adds no logic beyond one-field
 * accessors.
 */
package com.telrolia.module_me.api.bean;

import com.telrolia.baselib.api.bean.BaseHttpBean;

import java.util.List;

/**
 * Shares BaseHttpBean as base class with LoginBean and NewsBean, so code written against
 * BaseHttpBean accepts any of them.
 */
public class UserInfoBean extends BaseHttpBean {

    private SchemaBean schema;
    /**
     * Typed as Object, leaving its shape unchecked; cast only after testing its runtime type.
     */
    private Object paging;
    /**
     * May be null or empty; a caller taking the first record with get(0) must check both, as
     * get(0) on an empty list throws IndexOutOfBoundsException.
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
     * Same eight columns as DataBean in the same order; both must be changed together if callers
     * move between them.
     */
    public static class SchemaBean {

        /**
         * USER_ID and USER_NAME are distinct fields, and UserBody carries USER_ID but has no
         * USER_NAME.
         */
        private String USER_ID;
        private String USER_NAME;
        private String REAL_NAME;
        private String TELEPHONE;
        private String SEX;
        private String ADDRESS;
        private String REMARK;
        /**
         * Keeps the server's spelling; renaming the field would change the key it binds to under a
         * converter that maps by field name.
         */
        private String HEAD_PORTRAIL;

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public String getREAL_NAME() {
            return REAL_NAME;
        }

        public void setREAL_NAME(String REAL_NAME) {
            this.REAL_NAME = REAL_NAME;
        }

        public String getTELEPHONE() {
            return TELEPHONE;
        }

        public void setTELEPHONE(String TELEPHONE) {
            this.TELEPHONE = TELEPHONE;
        }

        public String getSEX() {
            return SEX;
        }

        public void setSEX(String SEX) {
            this.SEX = SEX;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getREMARK() {
            return REMARK;
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

        public String getHEAD_PORTRAIL() {
            return HEAD_PORTRAIL;
        }

        public void setHEAD_PORTRAIL(String HEAD_PORTRAIL) {
            this.HEAD_PORTRAIL = HEAD_PORTRAIL;
        }
    }

    /**
     * Element type of the data list; it has no link to SchemaBean, so an instance of one never
     * reflects values held in the other.
     */
    public static class DataBean {

        private String USER_ID;
        private String USER_NAME;
        private String REAL_NAME;
        private String TELEPHONE;
        private String SEX;
        private String ADDRESS;
        private String REMARK;
        private String HEAD_PORTRAIL;

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public String getREAL_NAME() {
            return REAL_NAME;
        }

        public void setREAL_NAME(String REAL_NAME) {
            this.REAL_NAME = REAL_NAME;
        }

        public String getTELEPHONE() {
            return TELEPHONE;
        }

        public void setTELEPHONE(String TELEPHONE) {
            this.TELEPHONE = TELEPHONE;
        }

        public String getSEX() {
            return SEX;
        }

        public void setSEX(String SEX) {
            this.SEX = SEX;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getREMARK() {
            return REMARK;
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

        public String getHEAD_PORTRAIL() {
            return HEAD_PORTRAIL;
        }

        public void setHEAD_PORTRAIL(String HEAD_PORTRAIL) {
            this.HEAD_PORTRAIL = HEAD_PORTRAIL;
        }
    }
}
