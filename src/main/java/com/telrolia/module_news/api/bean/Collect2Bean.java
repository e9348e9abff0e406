/*
 * Holds one paged result as plain data: a PagingBean with page index and size, a SchemaBean, and a
 * list of DataBean rows. Each type is a set of public fields with a getter and setter per field
 * that only read or write that field, with no checks or conversion. Nested objects and the list
 * stay null until set. Getters hand back the stored references, so changes a caller makes to them
 * show up in the bean. SchemaBean declares all 19 DataBean fields plus nine more, all as String.
 */
package com.telrolia.module_news.api.bean;

import com.telrolia.baselib.api.bean.BaseHttpBean;

import java.util.List;

public class Collect2Bean extends BaseHttpBean {

    /**
     * No default is created; paging is null until assigned directly or through setPaging.
     */
    public PagingBean paging;
    public SchemaBean schema;
    /**
     * May be null rather than empty, since nothing here initialises it; callers iterating it must
     * handle null.
     */
    public List<DataBean> data;

    /**
     * Returns null if paging was never set; page values are then read through its own getters.
     */
    public PagingBean getPaging() {
        return paging;
    }

    public void setPaging(PagingBean paging) {
        this.paging = paging;
    }

    /**
     * Returns null when no schema was set. Nothing keeps it in step with the data list.
     */
    public SchemaBean getSchema() {
        return schema;
    }

    public void setSchema(SchemaBean schema) {
        this.schema = schema;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows edits this bean's
     * data.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        // Stores the caller's list reference as is, null included.
        this.data = data;
    }

    /**
     * Both ints start at 0 when never set, and neither setter checks the range, so a negative
     * index or zero size is kept as given.
     */
    public static class PagingBean {

        public int pageIndex;
        public int pageSize;

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /**
     * All 28 fields are Strings, including those whose names end in _NUM, so any conversion to a
     * number, and any failure from it, is left to the caller.
     */
    public static class SchemaBean {

        public String COMMENT_NUM;
        public String OPER_BY;
        public String PUBLIC_TM;
        public String ABSTRACT;
        public String IS_DEL;
        public String MATERIAL_TYPE;
        public String GUID_BIG;
        public String GUID_VIDEO;
        public String IS_CONTENT;
        public String LIKE_NUM;
        public String FILE_PATH_SMALL;
        public String IS_COMMENT;
        public String LINK_ADDRESS;
        public String PARAM_EXT;
        public String PUBLIC_ID;
        public String IS_LINK;
        public String TITLE;
        public String VIDEO_PATH;
        public String FILE_PATH_BIG;
        public String GUID;
        public String IS_WECHAT;
        public String TAGTEXT;
        public String ID;
        public String AUTHOR;
        public String READ_NUM;
        public String OPER_TM;
        public String CONTENT;
        public String GUID_SMALL;

        /**
         * Each accessor pair below maps to exactly one field, in declaration order, and passes
         * values through unchanged.
         */
        public String getCOMMENT_NUM() {
            return COMMENT_NUM;
        }

        public void setCOMMENT_NUM(String COMMENT_NUM) {
            this.COMMENT_NUM = COMMENT_NUM;
        }

        public String getOPER_BY() {
            return OPER_BY;
        }

        public void setOPER_BY(String OPER_BY) {
            this.OPER_BY = OPER_BY;
        }

        public String getPUBLIC_TM() {
            return PUBLIC_TM;
        }

        public void setPUBLIC_TM(String PUBLIC_TM) {
            this.PUBLIC_TM = PUBLIC_TM;
        }

        public String getABSTRACT() {
            return ABSTRACT;
        }

        public void setABSTRACT(String ABSTRACT) {
            this.ABSTRACT = ABSTRACT;
        }

        /**
         * IS_DEL, like the other IS_ fields, stays a String; no boolean parsing is done, so any
         * test of its value is made on the text by the caller.
         */
        public String getIS_DEL() {
            return IS_DEL;
        }

        public void setIS_DEL(String IS_DEL) {
            this.IS_DEL = IS_DEL;
        }

        public String getMATERIAL_TYPE() {
            return MATERIAL_TYPE;
        }

        public void setMATERIAL_TYPE(String MATERIAL_TYPE) {
            this.MATERIAL_TYPE = MATERIAL_TYPE;
        }

        public String getGUID_BIG() {
            return GUID_BIG;
        }

        public void setGUID_BIG(String GUID_BIG) {
            this.GUID_BIG = GUID_BIG;
        }

        public String getGUID_VIDEO() {
            return GUID_VIDEO;
        }

        public void setGUID_VIDEO(String GUID_VIDEO) {
            this.GUID_VIDEO = GUID_VIDEO;
        }

        public String getIS_CONTENT() {
            return IS_CONTENT;
        }

        public void setIS_CONTENT(String IS_CONTENT) {
            this.IS_CONTENT = IS_CONTENT;
        }

        /**
         * Kept as text, like COMMENT_NUM and READ_NUM; null is returned when the field was never
         * filled.
         */
        public String getLIKE_NUM() {
            return LIKE_NUM;
        }

        public void setLIKE_NUM(String LIKE_NUM) {
            this.LIKE_NUM = LIKE_NUM;
        }

        public String getFILE_PATH_SMALL() {
            return FILE_PATH_SMALL;
        }

        public void setFILE_PATH_SMALL(String FILE_PATH_SMALL) {
            this.FILE_PATH_SMALL = FILE_PATH_SMALL;
        }

        public String getIS_COMMENT() {
            return IS_COMMENT;
        }

        public void setIS_COMMENT(String IS_COMMENT) {
            this.IS_COMMENT = IS_COMMENT;
        }

        public String getLINK_ADDRESS() {
            return LINK_ADDRESS;
        }

        public void setLINK_ADDRESS(String LINK_ADDRESS) {
            this.LINK_ADDRESS = LINK_ADDRESS;
        }

        public String getPARAM_EXT() {
            return PARAM_EXT;
        }

        public void setPARAM_EXT(String PARAM_EXT) {
            this.PARAM_EXT = PARAM_EXT;
        }

        /**
         * Shared with DataBean, unlike OPER_BY, IS_DEL, GUID_BIG, GUID_VIDEO, IS_COMMENT, ID,
         * OPER_TM, CONTENT and GUID_SMALL, which only this class declares.
         */
        public String getPUBLIC_ID() {
            return PUBLIC_ID;
        }

        public void setPUBLIC_ID(String PUBLIC_ID) {
            this.PUBLIC_ID = PUBLIC_ID;
        }

        public String getIS_LINK() {
            return IS_LINK;
        }

        public void setIS_LINK(String IS_LINK) {
            this.IS_LINK = IS_LINK;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getVIDEO_PATH() {
            return VIDEO_PATH;
        }

        public void setVIDEO_PATH(String VIDEO_PATH) {
            this.VIDEO_PATH = VIDEO_PATH;
        }

        public String getFILE_PATH_BIG() {
            return FILE_PATH_BIG;
        }

        /**
         * FILE_PATH_BIG and FILE_PATH_SMALL are separate Strings; setting one does not fill the
         * other.
         */
        public void setFILE_PATH_BIG(String FILE_PATH_BIG) {
            this.FILE_PATH_BIG = FILE_PATH_BIG;
        }

        public String getGUID() {
            return GUID;
        }

        public void setGUID(String GUID) {
            this.GUID = GUID;
        }

        public String getIS_WECHAT() {
            return IS_WECHAT;
        }

        public void setIS_WECHAT(String IS_WECHAT) {
            this.IS_WECHAT = IS_WECHAT;
        }

        public String getTAGTEXT() {
            return TAGTEXT;
        }

        public void setTAGTEXT(String TAGTEXT) {
            this.TAGTEXT = TAGTEXT;
        }

        /**
         * ID exists only in SchemaBean. DataBean offers GUID but no ID, so code moving values from
         * one type to the other cannot carry this field.
         */
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getAUTHOR() {
            return AUTHOR;
        }

        public void setAUTHOR(String AUTHOR) {
            this.AUTHOR = AUTHOR;
        }

        public String getREAD_NUM() {
            return READ_NUM;
        }

        public void setREAD_NUM(String READ_NUM) {
            this.READ_NUM = READ_NUM;
        }

        public String getOPER_TM() {
            return OPER_TM;
        }

        public void setOPER_TM(String OPER_TM) {
            this.OPER_TM = OPER_TM;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        /**
         * Last pair of the schema; like every setter here, it overwrites without comparing to the
         * old value.
         */
        public String getGUID_SMALL() {
            return GUID_SMALL;
        }

        public void setGUID_SMALL(String GUID_SMALL) {
            this.GUID_SMALL = GUID_SMALL;
        }
    }

    /**
     * One row of the list. Its 19 String fields are a subset of SchemaBean's, declared in a
     * different order, and each has its own pass-through accessors.
     */
    public static class DataBean {

        public String PUBLIC_TM;
        public String GUID;
        public String IS_LINK;
        public String PUBLIC_ID;
        public String VIDEO_PATH;
        public String TAGTEXT;
        public String ABSTRACT;
        public String MATERIAL_TYPE;
        public String IS_CONTENT;
        public String FILE_PATH_SMALL;
        public String PARAM_EXT;
        public String TITLE;
        public String LINK_ADDRESS;
        public String FILE_PATH_BIG;
        public String IS_WECHAT;
        public String AUTHOR;
        public String COMMENT_NUM;
        public String READ_NUM;
        public String LIKE_NUM;

        /**
         * Accessors follow the field order of this class, not SchemaBean's, so matching members by
         * position across the two types fails.
         */
        public String getPUBLIC_TM() {
            return PUBLIC_TM;
        }

        public void setPUBLIC_TM(String PUBLIC_TM) {
            this.PUBLIC_TM = PUBLIC_TM;
        }

        public String getGUID() {
            return GUID;
        }

        public void setGUID(String GUID) {
            this.GUID = GUID;
        }

        public String getIS_LINK() {
            return IS_LINK;
        }

        public void setIS_LINK(String IS_LINK) {
            this.IS_LINK = IS_LINK;
        }

        public String getPUBLIC_ID() {
            return PUBLIC_ID;
        }

        public void setPUBLIC_ID(String PUBLIC_ID) {
            this.PUBLIC_ID = PUBLIC_ID;
        }

        /**
         * VIDEO_PATH, FILE_PATH_SMALL and FILE_PATH_BIG are stored as plain Strings; no path or
         * format check happens on set.
         */
        public String getVIDEO_PATH() {
            return VIDEO_PATH;
        }

        public void setVIDEO_PATH(String VIDEO_PATH) {
            this.VIDEO_PATH = VIDEO_PATH;
        }

        public String getTAGTEXT() {
            return TAGTEXT;
        }

        public void setTAGTEXT(String TAGTEXT) {
            this.TAGTEXT = TAGTEXT;
        }

        public String getABSTRACT() {
            return ABSTRACT;
        }

        public void setABSTRACT(String ABSTRACT) {
            this.ABSTRACT = ABSTRACT;
        }

        public String getMATERIAL_TYPE() {
            return MATERIAL_TYPE;
        }

        public void setMATERIAL_TYPE(String MATERIAL_TYPE) {
            this.MATERIAL_TYPE = MATERIAL_TYPE;
        }

        public String getIS_CONTENT() {
            return IS_CONTENT;
        }

        public void setIS_CONTENT(String IS_CONTENT) {
            this.IS_CONTENT = IS_CONTENT;
        }

        public String getFILE_PATH_SMALL() {
            return FILE_PATH_SMALL;
        }

        public void setFILE_PATH_SMALL(String FILE_PATH_SMALL) {
            this.FILE_PATH_SMALL = FILE_PATH_SMALL;
        }

        public String getPARAM_EXT() {
            return PARAM_EXT;
        }

        public void setPARAM_EXT(String PARAM_EXT) {
            this.PARAM_EXT = PARAM_EXT;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        /**
         * LINK_ADDRESS and IS_LINK are independent fields; setting one leaves the other untouched.
         */
        public String getLINK_ADDRESS() {
            return LINK_ADDRESS;
        }

        public void setLINK_ADDRESS(String LINK_ADDRESS) {
            this.LINK_ADDRESS = LINK_ADDRESS;
        }

        public String getFILE_PATH_BIG() {
            return FILE_PATH_BIG;
        }

        public void setFILE_PATH_BIG(String FILE_PATH_BIG) {
            this.FILE_PATH_BIG = FILE_PATH_BIG;
        }

        public String getIS_WECHAT() {
            return IS_WECHAT;
        }

        public void setIS_WECHAT(String IS_WECHAT) {
            this.IS_WECHAT = IS_WECHAT;
        }

        public String getAUTHOR() {
            return AUTHOR;
        }

        public void setAUTHOR(String AUTHOR) {
            this.AUTHOR = AUTHOR;
        }

        /**
         * The three counters COMMENT_NUM, READ_NUM and LIKE_NUM are text, so an empty or
         * non-numeric value is kept without error.
         */
        public String getCOMMENT_NUM() {
            return COMMENT_NUM;
        }

        public void setCOMMENT_NUM(String COMMENT_NUM) {
            this.COMMENT_NUM = COMMENT_NUM;
        }

        public String getREAD_NUM() {
            return READ_NUM;
        }

        public void setREAD_NUM(String READ_NUM) {
            this.READ_NUM = READ_NUM;
        }

        public String getLIKE_NUM() {
            return LIKE_NUM;
        }

        /**
         * Final setter. DataBean has only the default constructor, so every field starts null and
         * is filled only through these setters or direct field writes.
         */
        public void setLIKE_NUM(String LIKE_NUM) {
            this.LIKE_NUM = LIKE_NUM;
        }
    }
}
