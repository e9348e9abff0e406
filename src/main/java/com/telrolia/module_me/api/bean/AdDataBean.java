/*
 * Holds an ad response as plain data: the base fields from BaseHttpBean plus paging, schema and
 * data. The same thirteen field names appear twice. SchemaBean holds every value as a String,
 * while DataBean holds the numeric-looking ones as int, so code reading one must not assume the
 * other's types. Every field is public and also has a getter and setter, and both paths read and
 * write the same state; nothing is checked or derived.
 */
package com.telrolia.module_me.api.bean;

import com.telrolia.baselib.api.bean.BaseHttpBean;

/**
 * 广告数据实体
 *
 */

public class AdDataBean extends BaseHttpBean{

    /**
     * Typed as Object, so a paging value is kept without any typed shape; callers must cast or
     * inspect it.
     */
    public Object paging;
    public SchemaBean schema;
    public DataBean data;

    public Object getPaging() {
        return paging;
    }

    public void setPaging(Object paging) {
        this.paging = paging;
    }

    /**
     * Null until setSchema or a direct assignment fills it.
     */
    public SchemaBean getSchema() {
        return schema;
    }

    public void setSchema(SchemaBean schema) {
        this.schema = schema;
    }

    /**
     * Null until setData or a direct assignment fills it, so callers reaching into data must allow
     * for null.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Uses the same names as DataBean, but all thirteen fields are Strings, so a value such as
     * SECOND_NUM arrives as text and must be parsed before any arithmetic.
     */
    public static class SchemaBean {

        /**
         * Each String field is null until set, so callers reading any of them should allow for
         * null.
         */
        public String ID;
        public String MATERIAL_TYPE;
        public String PUBLIC_ID;
        public String FILE_PATH;
        public String PIC_AID;
        public String LINK_ADDRESS;
        public String SECOND_NUM;
        public String IS_LINK;
        public String IS_PLAY_AD;
        public String IS_ENABLED;
        public String OPER_BY;
        public String OPER_TM;
        public String PARAM_EXT;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getMATERIAL_TYPE() {
            return MATERIAL_TYPE;
        }

        public void setMATERIAL_TYPE(String MATERIAL_TYPE) {
            this.MATERIAL_TYPE = MATERIAL_TYPE;
        }

        public String getPUBLIC_ID() {
            return PUBLIC_ID;
        }

        public void setPUBLIC_ID(String PUBLIC_ID) {
            this.PUBLIC_ID = PUBLIC_ID;
        }

        public String getFILE_PATH() {
            return FILE_PATH;
        }

        public void setFILE_PATH(String FILE_PATH) {
            this.FILE_PATH = FILE_PATH;
        }

        public String getPIC_AID() {
            return PIC_AID;
        }

        public void setPIC_AID(String PIC_AID) {
            this.PIC_AID = PIC_AID;
        }

        public String getLINK_ADDRESS() {
            return LINK_ADDRESS;
        }

        public void setLINK_ADDRESS(String LINK_ADDRESS) {
            this.LINK_ADDRESS = LINK_ADDRESS;
        }

        /**
         * Returns the raw text: a value of "5" stays the String "5" here but is the int 5 in
         * DataBean.
         */
        public String getSECOND_NUM() {
            return SECOND_NUM;
        }

        public void setSECOND_NUM(String SECOND_NUM) {
            this.SECOND_NUM = SECOND_NUM;
        }

        public String getIS_LINK() {
            return IS_LINK;
        }

        public void setIS_LINK(String IS_LINK) {
            this.IS_LINK = IS_LINK;
        }

        public String getIS_PLAY_AD() {
            return IS_PLAY_AD;
        }

        public void setIS_PLAY_AD(String IS_PLAY_AD) {
            this.IS_PLAY_AD = IS_PLAY_AD;
        }

        public String getIS_ENABLED() {
            return IS_ENABLED;
        }

        public void setIS_ENABLED(String IS_ENABLED) {
            this.IS_ENABLED = IS_ENABLED;
        }

        public String getOPER_BY() {
            return OPER_BY;
        }

        public void setOPER_BY(String OPER_BY) {
            this.OPER_BY = OPER_BY;
        }

        public String getOPER_TM() {
            return OPER_TM;
        }

        public void setOPER_TM(String OPER_TM) {
            this.OPER_TM = OPER_TM;
        }

        public String getPARAM_EXT() {
            return PARAM_EXT;
        }

        public void setPARAM_EXT(String PARAM_EXT) {
            this.PARAM_EXT = PARAM_EXT;
        }
    }

    /**
     * The numeric-looking fields are int here and cannot hold null, so a field absent from the
     * source stays 0, the same as an explicit 0.
     */
    public static class DataBean {

        public int ID;
        public int MATERIAL_TYPE;
        public int PUBLIC_ID;
        public String FILE_PATH;
        public int PIC_AID;
        public String LINK_ADDRESS;
        /**
         * Declared int, so a missing value cannot be told from zero; in SchemaBean the same name
         * is a String.
         */
        public int SECOND_NUM;
        public int IS_LINK;
        public int IS_PLAY_AD;
        public int IS_ENABLED;
        public String OPER_BY;
        public String OPER_TM;
        /**
         * OPER_BY, OPER_TM and PARAM_EXT stay Strings in both nested classes.
         */
        public String PARAM_EXT;

        /**
         * Reading the public ID field directly gives the same value.
         */
        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getMATERIAL_TYPE() {
            return MATERIAL_TYPE;
        }

        public void setMATERIAL_TYPE(int MATERIAL_TYPE) {
            this.MATERIAL_TYPE = MATERIAL_TYPE;
        }

        public int getPUBLIC_ID() {
            return PUBLIC_ID;
        }

        public void setPUBLIC_ID(int PUBLIC_ID) {
            this.PUBLIC_ID = PUBLIC_ID;
        }

        public String getFILE_PATH() {
            return FILE_PATH;
        }

        public void setFILE_PATH(String FILE_PATH) {
            this.FILE_PATH = FILE_PATH;
        }

        public int getPIC_AID() {
            return PIC_AID;
        }

        public void setPIC_AID(int PIC_AID) {
            this.PIC_AID = PIC_AID;
        }

        public String getLINK_ADDRESS() {
            return LINK_ADDRESS;
        }

        public void setLINK_ADDRESS(String LINK_ADDRESS) {
            this.LINK_ADDRESS = LINK_ADDRESS;
        }

        public int getSECOND_NUM() {
            return SECOND_NUM;
        }

        public void setSECOND_NUM(int SECOND_NUM) {
            this.SECOND_NUM = SECOND_NUM;
        }

        public int getIS_LINK() {
            return IS_LINK;
        }

        public void setIS_LINK(int IS_LINK) {
            this.IS_LINK = IS_LINK;
        }

        public int getIS_PLAY_AD() {
            return IS_PLAY_AD;
        }

        public void setIS_PLAY_AD(int IS_PLAY_AD) {
            this.IS_PLAY_AD = IS_PLAY_AD;
        }

        public int getIS_ENABLED() {
            return IS_ENABLED;
        }

        public void setIS_ENABLED(int IS_ENABLED) {
            this.IS_ENABLED = IS_ENABLED;
        }

        public String getOPER_BY() {
            return OPER_BY;
        }

        public void setOPER_BY(String OPER_BY) {
            this.OPER_BY = OPER_BY;
        }

        public String getOPER_TM() {
            return OPER_TM;
        }

        public void setOPER_TM(String OPER_TM) {
            this.OPER_TM = OPER_TM;
        }

        public String getPARAM_EXT() {
            return PARAM_EXT;
        }

        public void setPARAM_EXT(String PARAM_EXT) {
            this.PARAM_EXT = PARAM_EXT;
        }
    }
}
