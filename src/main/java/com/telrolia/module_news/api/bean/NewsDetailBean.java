/*
 * Models a response as plain mutable objects with no logic of their own. The top-level bean holds
 * a schema part, a data part and an untyped paging value, each read and written only through its
 * getter and setter. The schema part nests one object of each of three types, and every field in
 * those types is a String. The data part nests one material object and two lists, and uses int,
 * String and Object fields under the same upper-case names. Values go in only through setters and
 * come out through getters. Getters return the very reference that was stored, so a value must be
 * set before it is read, and nothing else fixes a call order.
 */
package com.telrolia.module_news.api.bean;

import com.telrolia.baselib.api.bean.BaseHttpBean;

import java.util.List;

/**
 * The three fields start as null until their setters run, so every getter can return null on a
 * freshly built instance. No member declared here calls into BaseHttpBean.
 */
public class NewsDetailBean extends BaseHttpBean {

    /**
     * Holds one instance of each nested type rather than lists. Compare it with data below, where
     * two of the three same-named parts are lists.
     */
    private SchemaBean schema;
    /**
     * Typed counterpart of schema. Flags and counters here are ints, so reading them needs no
     * parsing, but an unset int reads 0 rather than null.
     */
    private DataBean data;
    /**
     * Declared as Object, so this class fixes no shape for it. A reader has to test the runtime
     * type with instanceof before casting, or a ClassCastException follows.
     */
    private Object paging;

    public SchemaBean getSchema() {
        return schema;
    }

    public void setSchema(SchemaBean schema) {
        this.schema = schema;
    }

    /**
     * Returns the stored reference itself. It is null until setData runs, so a chain such as
     * getData().getNEWS_COMMENT() throws NullPointerException on an instance that was never
     * filled.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the argument as given, null included. No copy is made, so later changes to the passed
     * DataBean show through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getPaging() {
        return paging;
    }

    /**
     * Accepts any object, or null, with no check.
     */
    public void setPaging(Object paging) {
        this.paging = paging;
    }

    /**
     * Has the same three parts as DataBean, but each part is a single object and every nested
     * field is a String. Values that DataBean holds as int, such as LIKE_NUM, arrive here as text
     * and must be parsed before arithmetic. For example, Integer.parseInt("12") gives 12, while
     * Integer.parseInt(null) throws NumberFormatException.
     */
    public static class SchemaBean {

        private NEWSMATERIALSUBBean NEWS_MATERIAL_SUB;
        private NEWSCOMMENTBean NEWS_COMMENT;
        private NEWSMATERIALBean NEWS_MATERIAL;

        public NEWSMATERIALSUBBean getNEWS_MATERIAL_SUB() {
            return NEWS_MATERIAL_SUB;
        }

        public void setNEWS_MATERIAL_SUB(NEWSMATERIALSUBBean NEWS_MATERIAL_SUB) {
            this.NEWS_MATERIAL_SUB = NEWS_MATERIAL_SUB;
        }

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
         * Has the same 25 fields, in the same order, as NEWSMATERIALBeanX, but all of them are
         * Strings. An unset field therefore reads null here, where the typed form would read 0 for
         * its ten int fields.
         */
        public static class NEWSMATERIALBean {

            private String ID;
            private String GUID;
            private String TITLE;
            private String AUTHOR;
            private String ABSTRACT;
            /**
             * The IS_ fields are text here, so testing them takes a string comparison. Calling
             * equals on a constant, constant first, returns false on null instead of throwing.
             */
            private String IS_LINK;
            private String LINK_ADDRESS;
            private String IS_COMMENT;
            /**
             * These three are Strings here while NEWSMATERIALBeanX holds them as int. Copying
             * between the two forms needs parsing in one direction and String.valueOf in the
             * other; for example, String.valueOf(7) gives "7".
             */
            private String LIKE_NUM;
            private String READ_NUM;
            private String COMMENT_NUM;
            private String GUID_BIG;
            private String GUID_SMALL;
            private String MATERIAL_TYPE;
            /**
             * A String here but an Object in NEWSMATERIALBeanX, so code written for one form
             * cannot read the other without a type check.
             */
            private String CONTENT;
            private String GUID_VIDEO;
            private String IS_WECHAT;
            private String IS_CONTENT;
            private String PARAM_EXT;
            private String IS_DEL;
            private String OPER_BY;
            private String OPER_TM;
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
         * String-only counterpart of NEWSCOMMENTBeanX, with the same ten fields in the same order.
         * SchemaBean holds a single instance, where DataBean keeps a list of the typed form.
         */
        public static class NEWSCOMMENTBean {

            private String ID;
            private String LIKE_NUM;
            private String IS_EFFECTIVE;
            private String COMMENTATOR;
            private String CONTENT;
            private String TM;
            private String TYPE;
            private String M_GUID;
            /**
             * A String here, while the typed form declares P_ID as Object.
             */
            private String P_ID;
            private String IS_DEL;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getLIKE_NUM() {
                return LIKE_NUM;
            }

            public void setLIKE_NUM(String LIKE_NUM) {
                this.LIKE_NUM = LIKE_NUM;
            }

            public String getIS_EFFECTIVE() {
                return IS_EFFECTIVE;
            }

            public void setIS_EFFECTIVE(String IS_EFFECTIVE) {
                this.IS_EFFECTIVE = IS_EFFECTIVE;
            }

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

            public String getIS_DEL() {
                return IS_DEL;
            }

            public void setIS_DEL(String IS_DEL) {
                this.IS_DEL = IS_DEL;
            }

        }

        /**
         * String-only counterpart of NEWSMATERIALSUBBeanX, with the same seven fields in the same
         * order. Here it is one object, while DataBean keeps a list of the typed form.
         */
        public static class NEWSMATERIALSUBBean {

            private String ID;
            private String M_ID;
            private String GUID;
            private String ILLUSTRATE;
            /**
             * ORDER_ID is text here, so ordering by it with String.compareTo puts "10" before "9".
             * Parsing it to int first gives 9 before 10.
             */
            private String ORDER_ID;
            private String IS_COVER;
            private String FILE_PATH;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getM_ID() {
                return M_ID;
            }

            public void setM_ID(String M_ID) {
                this.M_ID = M_ID;
            }

            public String getGUID() {
                return GUID;
            }

            public void setGUID(String GUID) {
                this.GUID = GUID;
            }

            public String getILLUSTRATE() {
                return ILLUSTRATE;
            }

            public void setILLUSTRATE(String ILLUSTRATE) {
                this.ILLUSTRATE = ILLUSTRATE;
            }

            public String getORDER_ID() {
                return ORDER_ID;
            }

            public void setORDER_ID(String ORDER_ID) {
                this.ORDER_ID = ORDER_ID;
            }

            public String getIS_COVER() {
                return IS_COVER;
            }

            public void setIS_COVER(String IS_COVER) {
                this.IS_COVER = IS_COVER;
            }

            public String getFILE_PATH() {
                return FILE_PATH;
            }

            public void setFILE_PATH(String FILE_PATH) {
                this.FILE_PATH = FILE_PATH;
            }

        }
    }

    /**
     * Holds the typed values. The material is a single object, while the sub-entries and comments
     * are lists. All three fields stay null until their setters run.
     */
    public static class DataBean {

        private NEWSMATERIALBeanX NEWS_MATERIAL;
        /**
         * May be null, empty or filled. This class does not tell the first two apart, so iterating
         * code has to check for null before looping.
         */
        private List<NEWSMATERIALSUBBeanX> NEWS_MATERIAL_SUB;
        /**
         * Kept in whatever order the setter received. Nothing here sorts, filters or removes
         * entries.
         */
        private List<NEWSCOMMENTBeanX> NEWS_COMMENT;

        public NEWSMATERIALBeanX getNEWS_MATERIAL() {
            return NEWS_MATERIAL;
        }

        public void setNEWS_MATERIAL(NEWSMATERIALBeanX NEWS_MATERIAL) {
            this.NEWS_MATERIAL = NEWS_MATERIAL;
        }

        /**
         * Returns the live list, not a copy, so adding to or removing from the returned list
         * changes this bean's content.
         */
        public List<NEWSMATERIALSUBBeanX> getNEWS_MATERIAL_SUB() {
            return NEWS_MATERIAL_SUB;
        }

        /**
         * Stores the caller's list itself. Later changes made through the caller's reference are
         * visible here too.
         */
        public void setNEWS_MATERIAL_SUB(List<NEWSMATERIALSUBBeanX> NEWS_MATERIAL_SUB) {
            this.NEWS_MATERIAL_SUB = NEWS_MATERIAL_SUB;
        }

        public List<NEWSCOMMENTBeanX> getNEWS_COMMENT() {
            return NEWS_COMMENT;
        }

        public void setNEWS_COMMENT(List<NEWSCOMMENTBeanX> NEWS_COMMENT) {
            this.NEWS_COMMENT = NEWS_COMMENT;
        }

        /**
         * Mixes ten int fields, ten String fields and five Object fields, which mirror the 25
         * String fields of NEWSMATERIALBean.
         */
        public static class NEWSMATERIALBeanX {

            /**
             * Java initialises int fields to 0, so a value that was never set cannot be told apart
             * from a real 0 here or in any other int field of this class.
             */
            private int ID;
            private String GUID;
            private String TITLE;
            private String AUTHOR;
            /**
             * An Object here, although the schema form declares it as a String. String.valueOf on
             * a null Object gives the text "null", so callers that display it should check for
             * null first.
             */
            private Object ABSTRACT;
            /**
             * The int flags here default to 0 when absent. Code treating 0 as a real value should
             * keep that in mind.
             */
            private int IS_LINK;
            private String LINK_ADDRESS;
            private int IS_COMMENT;
            /**
             * These counters are plain ints. Adding 1 to 2147483647 wraps to -2147483648, so
             * arithmetic on them should stay within int range.
             */
            private int LIKE_NUM;
            private int READ_NUM;
            private int COMMENT_NUM;
            private String GUID_BIG;
            /**
             * GUID_BIG is a String but GUID_SMALL is an Object, so one String-typed path cannot
             * handle both without an instanceof check on GUID_SMALL.
             */
            private Object GUID_SMALL;
            private int MATERIAL_TYPE;
            /**
             * An Object, like CONTENT's neighbours GUID_VIDEO and PARAM_EXT, so its runtime type
             * must be checked before casting.
             */
            private Object CONTENT;
            private Object GUID_VIDEO;
            private int IS_WECHAT;
            private int IS_CONTENT;
            private Object PARAM_EXT;
            private int IS_DEL;
            private String OPER_BY;
            private String OPER_TM;
            /**
             * Both file-path fields are Strings, unlike the GUID_BIG and GUID_SMALL pair above.
             */
            private String FILE_PATH_BIG;
            private String FILE_PATH_SMALL;
            private String VIDEO_PATH;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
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

            public Object getABSTRACT() {
                return ABSTRACT;
            }

            /**
             * Accepts any object, so this setter does not keep the value textual.
             */
            public void setABSTRACT(Object ABSTRACT) {
                this.ABSTRACT = ABSTRACT;
            }

            public int getIS_LINK() {
                return IS_LINK;
            }

            public void setIS_LINK(int IS_LINK) {
                this.IS_LINK = IS_LINK;
            }

            public String getLINK_ADDRESS() {
                return LINK_ADDRESS;
            }

            public void setLINK_ADDRESS(String LINK_ADDRESS) {
                this.LINK_ADDRESS = LINK_ADDRESS;
            }

            public int getIS_COMMENT() {
                return IS_COMMENT;
            }

            public void setIS_COMMENT(int IS_COMMENT) {
                this.IS_COMMENT = IS_COMMENT;
            }

            public int getLIKE_NUM() {
                return LIKE_NUM;
            }

            public void setLIKE_NUM(int LIKE_NUM) {
                this.LIKE_NUM = LIKE_NUM;
            }

            public int getREAD_NUM() {
                return READ_NUM;
            }

            public void setREAD_NUM(int READ_NUM) {
                this.READ_NUM = READ_NUM;
            }

            public int getCOMMENT_NUM() {
                return COMMENT_NUM;
            }

            public void setCOMMENT_NUM(int COMMENT_NUM) {
                this.COMMENT_NUM = COMMENT_NUM;
            }

            public String getGUID_BIG() {
                return GUID_BIG;
            }

            public void setGUID_BIG(String GUID_BIG) {
                this.GUID_BIG = GUID_BIG;
            }

            public Object getGUID_SMALL() {
                return GUID_SMALL;
            }

            /**
             * Takes Object, unlike setGUID_BIG, which takes a String.
             */
            public void setGUID_SMALL(Object GUID_SMALL) {
                this.GUID_SMALL = GUID_SMALL;
            }

            public int getMATERIAL_TYPE() {
                return MATERIAL_TYPE;
            }

            public void setMATERIAL_TYPE(int MATERIAL_TYPE) {
                this.MATERIAL_TYPE = MATERIAL_TYPE;
            }

            public Object getCONTENT() {
                return CONTENT;
            }

            public void setCONTENT(Object CONTENT) {
                this.CONTENT = CONTENT;
            }

            public Object getGUID_VIDEO() {
                return GUID_VIDEO;
            }

            public void setGUID_VIDEO(Object GUID_VIDEO) {
                this.GUID_VIDEO = GUID_VIDEO;
            }

            public int getIS_WECHAT() {
                return IS_WECHAT;
            }

            public void setIS_WECHAT(int IS_WECHAT) {
                this.IS_WECHAT = IS_WECHAT;
            }

            public int getIS_CONTENT() {
                return IS_CONTENT;
            }

            public void setIS_CONTENT(int IS_CONTENT) {
                this.IS_CONTENT = IS_CONTENT;
            }

            public Object getPARAM_EXT() {
                return PARAM_EXT;
            }

            public void setPARAM_EXT(Object PARAM_EXT) {
                this.PARAM_EXT = PARAM_EXT;
            }

            public int getIS_DEL() {
                return IS_DEL;
            }

            public void setIS_DEL(int IS_DEL) {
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
         * Typed entry of the NEWS_MATERIAL_SUB list, with four int fields and three String fields.
         */
        public static class NEWSMATERIALSUBBeanX {

            private int ID;
            /**
             * An int, like NEWSMATERIALBeanX's ID, so the two compare with == and need no parsing.
             */
            private int M_ID;
            private String GUID;
            private String ILLUSTRATE;
            /**
             * Nothing in this class sorts the list by ORDER_ID. Code that needs that order must
             * sort the list itself, for example by comparing getORDER_ID values as ints.
             */
            private int ORDER_ID;
            /**
             * Nothing in this class limits how many entries in the list carry a non-zero IS_COVER.
             * A list may have none, one or several.
             */
            private int IS_COVER;
            private String FILE_PATH;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getM_ID() {
                return M_ID;
            }

            public void setM_ID(int M_ID) {
                this.M_ID = M_ID;
            }

            public String getGUID() {
                return GUID;
            }

            public void setGUID(String GUID) {
                this.GUID = GUID;
            }

            public String getILLUSTRATE() {
                return ILLUSTRATE;
            }

            public void setILLUSTRATE(String ILLUSTRATE) {
                this.ILLUSTRATE = ILLUSTRATE;
            }

            public int getORDER_ID() {
                return ORDER_ID;
            }

            public void setORDER_ID(int ORDER_ID) {
                this.ORDER_ID = ORDER_ID;
            }

            public int getIS_COVER() {
                return IS_COVER;
            }

            public void setIS_COVER(int IS_COVER) {
                this.IS_COVER = IS_COVER;
            }

            public String getFILE_PATH() {
                return FILE_PATH;
            }

            public void setFILE_PATH(String FILE_PATH) {
                this.FILE_PATH = FILE_PATH;
            }

        }

        /**
         * Typed entry of the NEWS_COMMENT list, with five int fields, four String fields and one
         * Object field.
         */
        public static class NEWSCOMMENTBeanX {

            private int ID;
            private int LIKE_NUM;
            /**
             * An unset int reads 0, the same as a value explicitly set to 0.
             */
            private int IS_EFFECTIVE;
            private String COMMENTATOR;
            private String CONTENT;
            private String TM;
            private int TYPE;
            private String M_GUID;
            /**
             * The only untyped field in this class. It may hold null or any object, so readers
             * must check with instanceof before casting.
             */
            private Object P_ID;
            /**
             * No code here filters comments by IS_DEL. The list keeps every entry it was given,
             * whatever this value is.
             */
            private int IS_DEL;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getLIKE_NUM() {
                return LIKE_NUM;
            }

            public void setLIKE_NUM(int LIKE_NUM) {
                this.LIKE_NUM = LIKE_NUM;
            }

            public int getIS_EFFECTIVE() {
                return IS_EFFECTIVE;
            }

            public void setIS_EFFECTIVE(int IS_EFFECTIVE) {
                this.IS_EFFECTIVE = IS_EFFECTIVE;
            }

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

            public String getM_GUID() {
                return M_GUID;
            }

            public void setM_GUID(String M_GUID) {
                this.M_GUID = M_GUID;
            }

            public Object getP_ID() {
                return P_ID;
            }

            /**
             * Accepts any object with no check, so a value set here may not match the type that
             * other code later casts it to.
             */
            public void setP_ID(Object P_ID) {
                this.P_ID = P_ID;
            }

            public int getIS_DEL() {
                return IS_DEL;
            }

            public void setIS_DEL(int IS_DEL) {
                this.IS_DEL = IS_DEL;
            }

        }
    }
}
