/*
 * Holds one response in three parts: a DataBean with one news material record plus lists of
 * comment and sub-material records, a SchemaBean that repeats the same three keys with every field
 * typed as String, and an untyped paging value. Nothing here computes or validates anything. Each
 * public field can be read or written either directly or through its getter and setter, and both
 * routes touch the same field. Callers walk from the outer bean down into DataBean and its
 * records, and must expect null at each level because no constructor fills anything in.
 */
package com.telrolia.module_me.api.bean;

import com.telrolia.baselib.api.bean.BaseHttpBean;

import java.util.List;

/**
 * Adds its own data, schema and paging fields on top of BaseHttpBean. All three are null until
 * assigned, so getData().getNEWS_MATERIAL() throws NullPointerException on a bean whose data was
 * never set.
 */
public class NewsDetailBean extends BaseHttpBean {

    /**
     * The only member with typed values; when it is null, every lookup into the material, comment
     * and sub lists must be skipped.
     */
    public DataBean data;
    /**
     * Has the same member names as data but different types, so a SchemaBean can never be passed
     * where a DataBean is expected.
     */
    public SchemaBean schema;
    /**
     * Declared as Object, so any assigned value is kept without conversion; a reader must check
     * its runtime type with instanceof before casting.
     */
    public Object paging;

    /**
     * Returns the held instance itself, so changes made through the result are seen by everyone
     * holding this bean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference as is and accepts null, which makes later getData() calls return
     * null.
     */
    public void setData(DataBean data) {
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

    /**
     * Accepts any object or null with no check.
     */
    public void setPaging(Object paging) {
        this.paging = paging;
    }

    /**
     * Groups one material record with two lists. The lists are stored by reference, so a caller
     * that keeps the list it passed to a setter and later changes it also changes what this bean
     * holds.
     */
    public static class DataBean {

        /**
         * A single record, not a list like the other two members, so this structure can hold only
         * one material at a time.
         */
        public NEWSMATERIALBeanX NEWS_MATERIAL;
        /**
         * Can be null as well as empty; both mean no comments, but a null list must be caught
         * before calling size() or iterating.
         */
        public List<NEWSCOMMENTBeanX> NEWS_COMMENT;
        /**
         * Nothing in this class sorts or filters the list, so its order is exactly the order of
         * the list that was assigned.
         */
        public List<NEWSMATERIALSUBBeanX> NEWS_MATERIAL_SUB;

        public NEWSMATERIALBeanX getNEWS_MATERIAL() {
            return NEWS_MATERIAL;
        }

        public void setNEWS_MATERIAL(NEWSMATERIALBeanX NEWS_MATERIAL) {
            this.NEWS_MATERIAL = NEWS_MATERIAL;
        }

        /**
         * Returns the live list, not a copy; adding or removing entries through the result changes
         * this bean.
         */
        public List<NEWSCOMMENTBeanX> getNEWS_COMMENT() {
            return NEWS_COMMENT;
        }

        /**
         * Keeps the caller's list object itself, so later edits to that list show up here.
         */
        public void setNEWS_COMMENT(List<NEWSCOMMENTBeanX> NEWS_COMMENT) {
            this.NEWS_COMMENT = NEWS_COMMENT;
        }

        public List<NEWSMATERIALSUBBeanX> getNEWS_MATERIAL_SUB() {
            return NEWS_MATERIAL_SUB;
        }

        /**
         * Same reference rule as the comment list: no copy is taken and null is accepted.
         */
        public void setNEWS_MATERIAL_SUB(List<NEWSMATERIALSUBBeanX> NEWS_MATERIAL_SUB) {
            this.NEWS_MATERIAL_SUB = NEWS_MATERIAL_SUB;
        }

        /**
         * Mixes three kinds of field: int fields that read 0 when never set, String fields that
         * read null, and Object fields that return whatever was assigned. Because 0 can also be a
         * real value, an int field on its own cannot tell an unset value from a zero.
         */
        public static class NEWSMATERIALBeanX {

            /**
             * Declared Object here but String in SchemaBean.NEWSMATERIALBean. Copying across
             * therefore needs a cast or String.valueOf, and String.valueOf on a null Object gives
             * the four-letter text "null", not a null reference.
             */
            public Object ABSTRACT;
            public String AUTHOR;
            /**
             * Stored independently of the NEWS_COMMENT list; nothing keeps the two in step, so a
             * COMMENT_NUM of 5 beside a list of 2 entries is accepted.
             */
            public int COMMENT_NUM;
            /**
             * Object, unlike the String CONTENT of a comment record, so reading it as text needs
             * an instanceof check first.
             */
            public Object CONTENT;
            public String FILE_PATH_BIG;
            public String FILE_PATH_SMALL;
            /**
             * GUID and GUID_BIG are String while GUID_SMALL and GUID_VIDEO are Object, so only the
             * first two can be used as a String without a cast.
             */
            public String GUID;
            public String GUID_BIG;
            public Object GUID_SMALL;
            public Object GUID_VIDEO;
            /**
             * Primitive int, so an unset ID reads 0 and looks the same as an ID of zero.
             */
            public int ID;
            /**
             * These int fields have no range check; any value, negative ones included, is stored
             * as given and returned unchanged.
             */
            public int IS_COMMENT;
            public int IS_CONTENT;
            public int IS_DEL;
            public int IS_LINK;
            public int IS_WECHAT;
            /**
             * LIKE_NUM and READ_NUM are plain ints. Adding to them can overflow: 2147483647 plus 1
             * wraps to -2147483648, and nothing here guards against that.
             */
            public int LIKE_NUM;
            public String LINK_ADDRESS;
            /**
             * Any int is accepted; this class holds no list of allowed values.
             */
            public int MATERIAL_TYPE;
            public String OPER_BY;
            /**
             * Kept as text and never parsed, so compareTo between two values orders them by
             * characters, not by any time they may spell.
             */
            public String OPER_TM;
            /**
             * Object, so the held value keeps whatever runtime type was assigned.
             */
            public Object PARAM_EXT;
            public int READ_NUM;
            public String TITLE;
            /**
             * Declared last but its accessors come first; the order of members has no effect on
             * behaviour.
             */
            public String VIDEO_PATH;

            /**
             * Returns null until a path has been set.
             */
            public String getVIDEO_PATH() {
                return VIDEO_PATH;
            }

            public void setVIDEO_PATH(String VIDEO_PATH) {
                this.VIDEO_PATH = VIDEO_PATH;
            }

            public Object getABSTRACT() {
                return ABSTRACT;
            }

            /**
             * Accepts any object, and getABSTRACT later returns that same object, not a converted
             * copy.
             */
            public void setABSTRACT(Object ABSTRACT) {
                this.ABSTRACT = ABSTRACT;
            }

            public String getAUTHOR() {
                return AUTHOR;
            }

            public void setAUTHOR(String AUTHOR) {
                this.AUTHOR = AUTHOR;
            }

            public int getCOMMENT_NUM() {
                return COMMENT_NUM;
            }

            /**
             * Sets only this number; the comment list is left untouched.
             */
            public void setCOMMENT_NUM(int COMMENT_NUM) {
                this.COMMENT_NUM = COMMENT_NUM;
            }

            public Object getCONTENT() {
                return CONTENT;
            }

            /**
             * Accepts any object, including one that is not a String.
             */
            public void setCONTENT(Object CONTENT) {
                this.CONTENT = CONTENT;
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

            public String getGUID() {
                return GUID;
            }

            public void setGUID(String GUID) {
                this.GUID = GUID;
            }

            public String getGUID_BIG() {
                return GUID_BIG;
            }

            public void setGUID_BIG(String GUID_BIG) {
                this.GUID_BIG = GUID_BIG;
            }

            /**
             * Return type is Object, so callers needing a String must check or cast the result.
             */
            public Object getGUID_SMALL() {
                return GUID_SMALL;
            }

            public void setGUID_SMALL(Object GUID_SMALL) {
                this.GUID_SMALL = GUID_SMALL;
            }

            public Object getGUID_VIDEO() {
                return GUID_VIDEO;
            }

            public void setGUID_VIDEO(Object GUID_VIDEO) {
                this.GUID_VIDEO = GUID_VIDEO;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getIS_COMMENT() {
                return IS_COMMENT;
            }

            public void setIS_COMMENT(int IS_COMMENT) {
                this.IS_COMMENT = IS_COMMENT;
            }

            public int getIS_CONTENT() {
                return IS_CONTENT;
            }

            public void setIS_CONTENT(int IS_CONTENT) {
                this.IS_CONTENT = IS_CONTENT;
            }

            public int getIS_DEL() {
                return IS_DEL;
            }

            public void setIS_DEL(int IS_DEL) {
                this.IS_DEL = IS_DEL;
            }

            public int getIS_LINK() {
                return IS_LINK;
            }

            public void setIS_LINK(int IS_LINK) {
                this.IS_LINK = IS_LINK;
            }

            public int getIS_WECHAT() {
                return IS_WECHAT;
            }

            public void setIS_WECHAT(int IS_WECHAT) {
                this.IS_WECHAT = IS_WECHAT;
            }

            public int getLIKE_NUM() {
                return LIKE_NUM;
            }

            /**
             * No lower bound is enforced, so a negative count is stored as given.
             */
            public void setLIKE_NUM(int LIKE_NUM) {
                this.LIKE_NUM = LIKE_NUM;
            }

            public String getLINK_ADDRESS() {
                return LINK_ADDRESS;
            }

            public void setLINK_ADDRESS(String LINK_ADDRESS) {
                this.LINK_ADDRESS = LINK_ADDRESS;
            }

            public int getMATERIAL_TYPE() {
                return MATERIAL_TYPE;
            }

            public void setMATERIAL_TYPE(int MATERIAL_TYPE) {
                this.MATERIAL_TYPE = MATERIAL_TYPE;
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

            public Object getPARAM_EXT() {
                return PARAM_EXT;
            }

            public void setPARAM_EXT(Object PARAM_EXT) {
                this.PARAM_EXT = PARAM_EXT;
            }

            public int getREAD_NUM() {
                return READ_NUM;
            }

            /**
             * Same as LIKE_NUM: any int, no bound and no link to other fields.
             */
            public void setREAD_NUM(int READ_NUM) {
                this.READ_NUM = READ_NUM;
            }

            public String getTITLE() {
                return TITLE;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }
        }

        /**
         * One comment record. Its CONTENT is a String, whereas the material record's CONTENT is an
         * Object, so the two are read differently.
         */
        public static class NEWSCOMMENTBeanX {

            public String COMMENTATOR;
            public String CONTENT;
            /**
             * Primitive int, so it reads 0 when unset.
             */
            public int ID;
            public int IS_DEL;
            /**
             * Defaults to 0 like the other int fields, so an unset value cannot be told from an
             * explicit 0.
             */
            public int IS_EFFECTIVE;
            public int LIKE_NUM;
            public String M_GUID;
            /**
             * Object, unlike the int ID beside it, so it can be null, and its runtime type is
             * whatever was assigned.
             */
            public Object P_ID;
            /**
             * Kept as raw text; nothing here parses or validates it.
             */
            public String TM;
            /**
             * Any int is accepted with no check against a fixed set.
             */
            public int TYPE;

            public String getCOMMENTATOR() {
                return COMMENTATOR;
            }

            public void setCOMMENTATOR(String COMMENTATOR) {
                this.COMMENTATOR = COMMENTATOR;
            }

            public String getCONTENT() {
                return CONTENT;
            }

            public void setCONTENT(String CONTENT) {
                this.CONTENT = CONTENT;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getIS_DEL() {
                return IS_DEL;
            }

            public void setIS_DEL(int IS_DEL) {
                this.IS_DEL = IS_DEL;
            }

            public int getIS_EFFECTIVE() {
                return IS_EFFECTIVE;
            }

            public void setIS_EFFECTIVE(int IS_EFFECTIVE) {
                this.IS_EFFECTIVE = IS_EFFECTIVE;
            }

            public int getLIKE_NUM() {
                return LIKE_NUM;
            }

            public void setLIKE_NUM(int LIKE_NUM) {
                this.LIKE_NUM = LIKE_NUM;
            }

            public String getM_GUID() {
                return M_GUID;
            }

            public void setM_GUID(String M_GUID) {
                this.M_GUID = M_GUID;
            }

            public Object getP_ID() {
                return P_ID;
            }

            public void setP_ID(Object P_ID) {
                this.P_ID = P_ID;
            }

            public String getTM() {
                return TM;
            }

            public void setTM(String TM) {
                this.TM = TM;
            }

            public int getTYPE() {
                return TYPE;
            }

            public void setTYPE(int TYPE) {
                this.TYPE = TYPE;
            }
        }

        /**
         * One entry of the sub list. Its int fields read 0 and its String fields read null when
         * never set.
         */
        public static class NEWSMATERIALSUBBeanX {

            public String FILE_PATH;
            public String GUID;
            public int ID;
            public String ILLUSTRATE;
            /**
             * Nothing here checks how many entries in a list share a given IS_COVER value; any
             * count is accepted.
             */
            public int IS_COVER;
            public int M_ID;
            /**
             * Only stored; the list is not reordered by it. Entries held as 3, 1, 2 stay in that
             * order unless the caller sorts, for example with
             * Comparator.comparingInt(NEWSMATERIALSUBBeanX::getORDER_ID).
             */
            public int ORDER_ID;

            public String getFILE_PATH() {
                return FILE_PATH;
            }

            public void setFILE_PATH(String FILE_PATH) {
                this.FILE_PATH = FILE_PATH;
            }

            public String getGUID() {
                return GUID;
            }

            public void setGUID(String GUID) {
                this.GUID = GUID;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getILLUSTRATE() {
                return ILLUSTRATE;
            }

            public void setILLUSTRATE(String ILLUSTRATE) {
                this.ILLUSTRATE = ILLUSTRATE;
            }

            public int getIS_COVER() {
                return IS_COVER;
            }

            public void setIS_COVER(int IS_COVER) {
                this.IS_COVER = IS_COVER;
            }

            public int getM_ID() {
                return M_ID;
            }

            public void setM_ID(int M_ID) {
                this.M_ID = M_ID;
            }

            public int getORDER_ID() {
                return ORDER_ID;
            }

            public void setORDER_ID(int ORDER_ID) {
                this.ORDER_ID = ORDER_ID;
            }
        }
    }

    /**
     * Uses the same three keys as DataBean, but each member is one object rather than a list, and
     * every field in its nested classes is a String.
     */
    public static class SchemaBean {

        public NEWSMATERIALBean NEWS_MATERIAL;
        public NEWSCOMMENTBean NEWS_COMMENT;
        public NEWSMATERIALSUBBean NEWS_MATERIAL_SUB;

        /**
         * Returns one NEWSCOMMENTBean, not a list as in DataBean, so code written against
         * DataBean's list getter will not compile against this one.
         */
        public NEWSCOMMENTBean getNEWS_COMMENT() {
            return NEWS_COMMENT;
        }

        public void setNEWS_COMMENT(NEWSCOMMENTBean NEWS_COMMENT) {
            this.NEWS_COMMENT = NEWS_COMMENT;
        }

        public NEWSMATERIALBean getNEWS_MATERIAL() {
            return NEWS_MATERIAL;
        }

        public void setNEWS_MATERIAL(NEWSMATERIALBean NEWS_MATERIAL) {
            this.NEWS_MATERIAL = NEWS_MATERIAL;
        }

        /**
         * Also a single object here, while DataBean holds a list under the same name.
         */
        public NEWSMATERIALSUBBean getNEWS_MATERIAL_SUB() {
            return NEWS_MATERIAL_SUB;
        }

        public void setNEWS_MATERIAL_SUB(NEWSMATERIALSUBBean NEWS_MATERIAL_SUB) {
            this.NEWS_MATERIAL_SUB = NEWS_MATERIAL_SUB;
        }

        /**
         * Has the same 25 field names as NEWSMATERIALBeanX, all typed String. Numeric use needs
         * Integer.parseInt, which turns "12" into 12 but throws NumberFormatException on null,
         * empty or non-numeric text.
         */
        public static class NEWSMATERIALBean {

            public String ABSTRACT;
            public String AUTHOR;
            /**
             * A String here but an int in NEWSMATERIALBeanX, so the two cannot be compared with ==
             * or equals without converting one side.
             */
            public String COMMENT_NUM;
            public String CONTENT;
            public String FILE_PATH_BIG;
            public String FILE_PATH_SMALL;
            public String GUID;
            public String GUID_BIG;
            public String GUID_SMALL;
            public String GUID_VIDEO;
            /**
             * Text form of the ID; String.valueOf(7) equals "7", but a value such as "07" would
             * not match it.
             */
            public String ID;
            public String IS_COMMENT;
            public String IS_CONTENT;
            public String IS_DEL;
            public String IS_LINK;
            public String IS_WECHAT;
            public String LIKE_NUM;
            public String LINK_ADDRESS;
            public String MATERIAL_TYPE;
            public String OPER_BY;
            public String OPER_TM;
            /**
             * String here, while the same name is an Object in NEWSMATERIALBeanX.
             */
            public String PARAM_EXT;
            public String READ_NUM;
            public String TITLE;
            public String VIDEO_PATH;

            public String getVIDEO_PATH() {
                return VIDEO_PATH;
            }

            public void setVIDEO_PATH(String VIDEO_PATH) {
                this.VIDEO_PATH = VIDEO_PATH;
            }

            public String getABSTRACT() {
                return ABSTRACT;
            }

            public void setABSTRACT(String ABSTRACT) {
                this.ABSTRACT = ABSTRACT;
            }

            public String getAUTHOR() {
                return AUTHOR;
            }

            public void setAUTHOR(String AUTHOR) {
                this.AUTHOR = AUTHOR;
            }

            public String getCOMMENT_NUM() {
                return COMMENT_NUM;
            }

            public void setCOMMENT_NUM(String COMMENT_NUM) {
                this.COMMENT_NUM = COMMENT_NUM;
            }

            public String getCONTENT() {
                return CONTENT;
            }

            public void setCONTENT(String CONTENT) {
                this.CONTENT = CONTENT;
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

            public String getGUID() {
                return GUID;
            }

            public void setGUID(String GUID) {
                this.GUID = GUID;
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

            public String getGUID_VIDEO() {
                return GUID_VIDEO;
            }

            public void setGUID_VIDEO(String GUID_VIDEO) {
                this.GUID_VIDEO = GUID_VIDEO;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getIS_COMMENT() {
                return IS_COMMENT;
            }

            public void setIS_COMMENT(String IS_COMMENT) {
                this.IS_COMMENT = IS_COMMENT;
            }

            public String getIS_CONTENT() {
                return IS_CONTENT;
            }

            public void setIS_CONTENT(String IS_CONTENT) {
                this.IS_CONTENT = IS_CONTENT;
            }

            public String getIS_DEL() {
                return IS_DEL;
            }

            public void setIS_DEL(String IS_DEL) {
                this.IS_DEL = IS_DEL;
            }

            public String getIS_LINK() {
                return IS_LINK;
            }

            public void setIS_LINK(String IS_LINK) {
                this.IS_LINK = IS_LINK;
            }

            public String getIS_WECHAT() {
                return IS_WECHAT;
            }

            public void setIS_WECHAT(String IS_WECHAT) {
                this.IS_WECHAT = IS_WECHAT;
            }

            public String getLIKE_NUM() {
                return LIKE_NUM;
            }

            public void setLIKE_NUM(String LIKE_NUM) {
                this.LIKE_NUM = LIKE_NUM;
            }

            public String getLINK_ADDRESS() {
                return LINK_ADDRESS;
            }

            public void setLINK_ADDRESS(String LINK_ADDRESS) {
                this.LINK_ADDRESS = LINK_ADDRESS;
            }

            public String getMATERIAL_TYPE() {
                return MATERIAL_TYPE;
            }

            public void setMATERIAL_TYPE(String MATERIAL_TYPE) {
                this.MATERIAL_TYPE = MATERIAL_TYPE;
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

            public String getREAD_NUM() {
                return READ_NUM;
            }

            public void setREAD_NUM(String READ_NUM) {
                this.READ_NUM = READ_NUM;
            }

            public String getTITLE() {
                return TITLE;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }
        }

        /**
         * Has the same 10 field names as NEWSCOMMENTBeanX, every one a String, so none of them has
         * a 0 or false default; each reads null until set.
         */
        public static class NEWSCOMMENTBean {

            public String COMMENTATOR;
            public String CONTENT;
            public String ID;
            public String IS_DEL;
            public String IS_EFFECTIVE;
            public String LIKE_NUM;
            public String M_GUID;
            /**
             * String here, but an Object in NEWSCOMMENTBeanX.
             */
            public String P_ID;
            public String TM;
            public String TYPE;

            public String getCOMMENTATOR() {
                return COMMENTATOR;
            }

            public void setCOMMENTATOR(String COMMENTATOR) {
                this.COMMENTATOR = COMMENTATOR;
            }

            public String getCONTENT() {
                return CONTENT;
            }

            public void setCONTENT(String CONTENT) {
                this.CONTENT = CONTENT;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getIS_DEL() {
                return IS_DEL;
            }

            public void setIS_DEL(String IS_DEL) {
                this.IS_DEL = IS_DEL;
            }

            public String getIS_EFFECTIVE() {
                return IS_EFFECTIVE;
            }

            public void setIS_EFFECTIVE(String IS_EFFECTIVE) {
                this.IS_EFFECTIVE = IS_EFFECTIVE;
            }

            public String getLIKE_NUM() {
                return LIKE_NUM;
            }

            public void setLIKE_NUM(String LIKE_NUM) {
                this.LIKE_NUM = LIKE_NUM;
            }

            public String getM_GUID() {
                return M_GUID;
            }

            public void setM_GUID(String M_GUID) {
                this.M_GUID = M_GUID;
            }

            public String getP_ID() {
                return P_ID;
            }

            public void setP_ID(String P_ID) {
                this.P_ID = P_ID;
            }

            public String getTM() {
                return TM;
            }

            public void setTM(String TM) {
                this.TM = TM;
            }

            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }
        }

        /**
         * Has the same 7 field names as NEWSMATERIALSUBBeanX, every one a String.
         */
        public static class NEWSMATERIALSUBBean {

            public String FILE_PATH;
            public String GUID;
            public String ID;
            public String ILLUSTRATE;
            public String IS_COVER;
            public String M_ID;
            /**
             * Held as text, so sorting by it compares characters: "10" sorts before "9". Parse it
             * to an int first to get numeric order.
             */
            public String ORDER_ID;

            public String getFILE_PATH() {
                return FILE_PATH;
            }

            public void setFILE_PATH(String FILE_PATH) {
                this.FILE_PATH = FILE_PATH;
            }

            public String getGUID() {
                return GUID;
            }

            public void setGUID(String GUID) {
                this.GUID = GUID;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getILLUSTRATE() {
                return ILLUSTRATE;
            }

            public void setILLUSTRATE(String ILLUSTRATE) {
                this.ILLUSTRATE = ILLUSTRATE;
            }

            public String getIS_COVER() {
                return IS_COVER;
            }

            public void setIS_COVER(String IS_COVER) {
                this.IS_COVER = IS_COVER;
            }

            public String getM_ID() {
                return M_ID;
            }

            public void setM_ID(String M_ID) {
                this.M_ID = M_ID;
            }

            public String getORDER_ID() {
                return ORDER_ID;
            }

            public void setORDER_ID(String ORDER_ID) {
                this.ORDER_ID = ORDER_ID;
            }
        }
    }

}
