/*
 * Models the collected-news list returned by ApiService.getCollectNewsData: one schema entry with
 * an article's full column set, paging numbers, and a list of article rows. Rows are DataBean,
 * which extends CollectBean and carries a narrower column set than SchemaBean. Every article
 * value, including counts, flags and times, is a String, so callers must parse any number
 * themselves; only the paging numbers are ints. Accessors read or write one field each and hold no
 * logic.
 */
package com.telrolia.module_me.api.bean;

import com.telrolia.baselib.api.bean.BaseHttpBean;

import java.util.List;

public class NewsBean extends BaseHttpBean {

    /**
     * A single object, not a list, holding the widest column set of the three nested types.
     */
    private SchemaBean schema;
    /**
     * Null until filled, so callers reading page numbers must check it before calling its getters.
     */
    private PagingBean paging;
    /**
     * Rows of the current page; it stays null when the key is absent, so check both null and empty
     * before indexing, since get(0) on an empty list throws.
     */
    private List<DataBean> data;

    public SchemaBean getSchema() {
        return schema;
    }

    public void setSchema(SchemaBean schema) {
        this.schema = schema;
    }

    public PagingBean getPaging() {
        return paging;
    }

    public void setPaging(PagingBean paging) {
        this.paging = paging;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Column set that adds ID, CONTENT, the GUID columns and the IS_DEL, OPER_BY and OPER_TM
     * columns that DataBean lacks; all values are Strings.
     */
    public static class SchemaBean {

        /**
         * Held as text, not a number, so comparisons must use equals rather than ==.
         */
        private String ID;
        private String GUID;
        private String TITLE;
        private String AUTHOR;
        private String ABSTRACT;
        /**
         * A flag kept as text, so tests compare string values, and null means the key was not
         * filled.
         */
        private String IS_LINK;
        private String LINK_ADDRESS;
        private String IS_COMMENT;
        /**
         * Counts arrive as text; an absent count is null rather than 0, so parsing needs a null
         * and format check.
         */
        private String LIKE_NUM;
        private String READ_NUM;
        private String COMMENT_NUM;
        /**
         * GUID_BIG, GUID_SMALL and GUID_VIDEO are separate fields from FILE_PATH_BIG,
         * FILE_PATH_SMALL and VIDEO_PATH, so one group can be filled while the other stays null.
         */
        private String GUID_BIG;
        private String GUID_SMALL;
        private String MATERIAL_TYPE;
        /**
         * The body text exists only in SchemaBean; DataBean rows have no CONTENT field to read it
         * from.
         */
        private String CONTENT;
        private String GUID_VIDEO;
        private String IS_WECHAT;
        private String IS_CONTENT;
        private String PARAM_EXT;
        /**
         * Kept as a String like the other IS_ columns; nothing in this class filters rows on it.
         */
        private String IS_DEL;
        private String OPER_BY;
        private String OPER_TM;
        private String TAGTEXT;
        /**
         * Time values are Strings and are never parsed here; formatting or sorting by them is left
         * to callers.
         */
        private String PUBLIC_TM;
        private String FILE_PATH_BIG;
        private String FILE_PATH_SMALL;
        private String VIDEO_PATH;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getGUID() {
            return GUID;
        }

        public void setGUID(String GUID) {
            this.GUID = GUID;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getAUTHOR() {
            return AUTHOR;
        }

        public void setAUTHOR(String AUTHOR) {
            this.AUTHOR = AUTHOR;
        }

        public String getABSTRACT() {
            return ABSTRACT;
        }

        public void setABSTRACT(String ABSTRACT) {
            this.ABSTRACT = ABSTRACT;
        }

        public String getIS_LINK() {
            return IS_LINK;
        }

        public void setIS_LINK(String IS_LINK) {
            this.IS_LINK = IS_LINK;
        }

        public String getLINK_ADDRESS() {
            return LINK_ADDRESS;
        }

        public void setLINK_ADDRESS(String LINK_ADDRESS) {
            this.LINK_ADDRESS = LINK_ADDRESS;
        }

        public String getIS_COMMENT() {
            return IS_COMMENT;
        }

        public void setIS_COMMENT(String IS_COMMENT) {
            this.IS_COMMENT = IS_COMMENT;
        }

        public String getLIKE_NUM() {
            return LIKE_NUM;
        }

        public void setLIKE_NUM(String LIKE_NUM) {
            this.LIKE_NUM = LIKE_NUM;
        }

        public String getREAD_NUM() {
            return READ_NUM;
        }

        public void setREAD_NUM(String READ_NUM) {
            this.READ_NUM = READ_NUM;
        }

        public String getCOMMENT_NUM() {
            return COMMENT_NUM;
        }

        public void setCOMMENT_NUM(String COMMENT_NUM) {
            this.COMMENT_NUM = COMMENT_NUM;
        }

        public String getGUID_BIG() {
            return GUID_BIG;
        }

        public void setGUID_BIG(String GUID_BIG) {
            this.GUID_BIG = GUID_BIG;
        }

        public String getGUID_SMALL() {
            return GUID_SMALL;
        }

        public void setGUID_SMALL(String GUID_SMALL) {
            this.GUID_SMALL = GUID_SMALL;
        }

        public String getMATERIAL_TYPE() {
            return MATERIAL_TYPE;
        }

        public void setMATERIAL_TYPE(String MATERIAL_TYPE) {
            this.MATERIAL_TYPE = MATERIAL_TYPE;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getGUID_VIDEO() {
            return GUID_VIDEO;
        }

        public void setGUID_VIDEO(String GUID_VIDEO) {
            this.GUID_VIDEO = GUID_VIDEO;
        }

        public String getIS_WECHAT() {
            return IS_WECHAT;
        }

        public void setIS_WECHAT(String IS_WECHAT) {
            this.IS_WECHAT = IS_WECHAT;
        }

        public String getIS_CONTENT() {
            return IS_CONTENT;
        }

        public void setIS_CONTENT(String IS_CONTENT) {
            this.IS_CONTENT = IS_CONTENT;
        }

        public String getPARAM_EXT() {
            return PARAM_EXT;
        }

        public void setPARAM_EXT(String PARAM_EXT) {
            this.PARAM_EXT = PARAM_EXT;
        }

        public String getIS_DEL() {
            return IS_DEL;
        }

        public void setIS_DEL(String IS_DEL) {
            this.IS_DEL = IS_DEL;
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

        public String getTAGTEXT() {
            return TAGTEXT;
        }

        public void setTAGTEXT(String TAGTEXT) {
            this.TAGTEXT = TAGTEXT;
        }

        public String getPUBLIC_TM() {
            return PUBLIC_TM;
        }

        public void setPUBLIC_TM(String PUBLIC_TM) {
            this.PUBLIC_TM = PUBLIC_TM;
        }

        public String getFILE_PATH_BIG() {
            return FILE_PATH_BIG;
        }

        public void setFILE_PATH_BIG(String FILE_PATH_BIG) {
            this.FILE_PATH_BIG = FILE_PATH_BIG;
        }

        public String getFILE_PATH_SMALL() {
            return FILE_PATH_SMALL;
        }

        public void setFILE_PATH_SMALL(String FILE_PATH_SMALL) {
            this.FILE_PATH_SMALL = FILE_PATH_SMALL;
        }

        public String getVIDEO_PATH() {
            return VIDEO_PATH;
        }

        public void setVIDEO_PATH(String VIDEO_PATH) {
            this.VIDEO_PATH = VIDEO_PATH;
        }
    }

    /**
     * Both ints read 0 when not filled, so a caller dividing by pageSize must rule out zero first.
     */
    public static class PagingBean {

        private int pageSize;
        private int pageIndex;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }
    }

    /**
     * Article row of the collected list; extending CollectBean means every row also carries
     * whatever that class defines. Its columns are a subset of SchemaBean's, lacking ID,
     * IS_COMMENT, CONTENT, the GUID columns and the IS_DEL and OPER columns.
     */
    public static class DataBean extends CollectBean {

        /**
         * GUID is the only identifier a row carries, since there is no ID column here as there is
         * in SchemaBean.
         */
        private String GUID;
        private String TITLE;
        private String AUTHOR;
        private String ABSTRACT;
        private String IS_LINK;
        /**
         * Stays null when not filled; nothing here ties its presence to IS_LINK.
         */
        private String LINK_ADDRESS;
        /**
         * Path columns hold text as received; no base address is added to them in this class.
         */
        private String FILE_PATH_BIG;
        private String FILE_PATH_SMALL;
        /**
         * Held as text with no set of allowed values enforced here.
         */
        private String MATERIAL_TYPE;
        private String VIDEO_PATH;
        private String IS_WECHAT;
        private String IS_CONTENT;
        /**
         * LIKE_NUM, READ_NUM and COMMENT_NUM are Strings, so raising a count means parsing it,
         * e.g. "12" becomes 12, plus one gives 13, stored back as "13" through the setter.
         */
        private String LIKE_NUM;
        private String READ_NUM;
        private String COMMENT_NUM;
        /**
         * Held as one opaque String; any structure inside it is not parsed here.
         */
        private String PARAM_EXT;
        private String TAGTEXT;
        /**
         * Same text form as PUBLIC_TM in SchemaBean; no date parsing happens in this class.
         */
        private String PUBLIC_TM;

        public String getGUID() {
            return GUID;
        }

        /**
         * Setters store the given value as is, including null, with no trimming or validation.
         */
        public void setGUID(String GUID) {
            this.GUID = GUID;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getAUTHOR() {
            return AUTHOR;
        }

        public void setAUTHOR(String AUTHOR) {
            this.AUTHOR = AUTHOR;
        }

        public String getABSTRACT() {
            return ABSTRACT;
        }

        public void setABSTRACT(String ABSTRACT) {
            this.ABSTRACT = ABSTRACT;
        }

        public String getIS_LINK() {
            return IS_LINK;
        }

        public void setIS_LINK(String IS_LINK) {
            this.IS_LINK = IS_LINK;
        }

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

        public String getFILE_PATH_SMALL() {
            return FILE_PATH_SMALL;
        }

        public void setFILE_PATH_SMALL(String FILE_PATH_SMALL) {
            this.FILE_PATH_SMALL = FILE_PATH_SMALL;
        }

        public String getMATERIAL_TYPE() {
            return MATERIAL_TYPE;
        }

        public void setMATERIAL_TYPE(String MATERIAL_TYPE) {
            this.MATERIAL_TYPE = MATERIAL_TYPE;
        }

        public String getVIDEO_PATH() {
            return VIDEO_PATH;
        }

        public void setVIDEO_PATH(String VIDEO_PATH) {
            this.VIDEO_PATH = VIDEO_PATH;
        }

        public String getIS_WECHAT() {
            return IS_WECHAT;
        }

        public void setIS_WECHAT(String IS_WECHAT) {
            this.IS_WECHAT = IS_WECHAT;
        }

        public String getIS_CONTENT() {
            return IS_CONTENT;
        }

        public void setIS_CONTENT(String IS_CONTENT) {
            this.IS_CONTENT = IS_CONTENT;
        }

        public String getLIKE_NUM() {
            return LIKE_NUM;
        }

        public void setLIKE_NUM(String LIKE_NUM) {
            this.LIKE_NUM = LIKE_NUM;
        }

        public String getREAD_NUM() {
            return READ_NUM;
        }

        public void setREAD_NUM(String READ_NUM) {
            this.READ_NUM = READ_NUM;
        }

        public String getCOMMENT_NUM() {
            return COMMENT_NUM;
        }

        public void setCOMMENT_NUM(String COMMENT_NUM) {
            this.COMMENT_NUM = COMMENT_NUM;
        }

        public String getPARAM_EXT() {
            return PARAM_EXT;
        }

        public void setPARAM_EXT(String PARAM_EXT) {
            this.PARAM_EXT = PARAM_EXT;
        }

        public String getTAGTEXT() {
            return TAGTEXT;
        }

        public void setTAGTEXT(String TAGTEXT) {
            this.TAGTEXT = TAGTEXT;
        }

        public String getPUBLIC_TM() {
            return PUBLIC_TM;
        }

        public void setPUBLIC_TM(String PUBLIC_TM) {
            this.PUBLIC_TM = PUBLIC_TM;
        }
    }
}
