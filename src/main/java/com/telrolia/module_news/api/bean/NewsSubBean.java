/*
 * Holds a news response as a tree of plain get/set holders that contain no logic: one top-level
 * object with three parts, a schema, a data payload and paging. The data part carries a header
 * record (keys, title, link and two int codes) plus two lists: one of material records, and one of
 * sub-categories that each hold their own list of material records. The schema part has the same
 * keys, but every scalar value is a String and each list slot is replaced by a single nested
 * object, so it describes one entry rather than holding many. No method validates, copies or
 * defaults anything. Every getter returns exactly what the matching setter last stored, or null or
 * 0 if nothing was set.
 */
package com.telrolia.module_news.api.bean;

import com.telrolia.baselib.api.bean.BaseHttpBean;

import java.util.List;

/**
 * The three fields are independent of each other, so any of them may be null while the others are
 * set, and readers must check each one before walking into it.
 */
public class NewsSubBean extends BaseHttpBean {

    /**
     * Describes the shape of one entry; it never holds a list of items, even when data holds many.
     */
    private SchemaBean schema;
    /**
     * Carries the actual records; this is the part to iterate when showing items.
     */
    private DataBean data;
    /**
     * Holds an index and a size but no total count, so nothing in this bean tells whether more
     * pages exist.
     */
    private PagingBean paging;

    public SchemaBean getSchema() {
        return schema;
    }

    public void setSchema(SchemaBean schema) {
        this.schema = schema;
    }

    /**
     * Returns the stored reference itself, so changes made through it are seen by every other
     * holder of this response.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public PagingBean getPaging() {
        return paging;
    }

    public void setPaging(PagingBean paging) {
        this.paging = paging;
    }

    /**
     * Two values with no check between them; pageIndex is 0 until set, and pageSize is null until
     * set.
     */
    public static class PagingBean {

        private int pageIndex;
        /**
         * Typed as Object, so it can hold a number, a string or anything else; callers must test
         * the runtime type before casting, e.g. a stored String "20" cast to Integer throws
         * ClassCastException.
         */
        private Object pageSize;

        public int getPageIndex() {
            return pageIndex;
        }

        /**
         * Takes any int without a range check, so 0 and negative values are stored as given.
         */
        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public Object getPageSize() {
            return pageSize;
        }

        public void setPageSize(Object pageSize) {
            this.pageSize = pageSize;
        }
    }

    /**
     * LBT_LIST holds top-level material records and CATGORY_SUB holds sub-categories, each with
     * its own material list, so a full walk over the records is two levels deep.
     */
    public static class DataBean {

        private String T_KEY;
        /**
         * An int here but a String in SchemaBean; a value that was never set reads as 0, which
         * can't be told apart from an explicit 0.
         */
        private int IS_LBT;
        private String LINK_ADDRESS;
        private String TITLE;
        /**
         * Same int-versus-String split as IS_LBT, so code comparing the two parts must convert one
         * side, e.g. String.valueOf(2) gives "2" for an equals check against the schema text.
         */
        private int TYPE_ATTRIBUTE;
        /**
         * Null when never set, which is different from an empty list; loops over it must guard
         * against both.
         */
        private List<LBTLISTBean> LBT_LIST;
        /**
         * Each element's own NEWS_MATERIAL list can be null or empty independently of whether this
         * list has entries.
         */
        private List<CATGORYSUBBeanX> CATGORY_SUB;

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getT_KEY() {
            return T_KEY;
        }

        /**
         * Assigns without "this." because the parameter name differs from the field only in case;
         * renaming the parameter to T_KEY would turn the line into a self-assignment and the field
         * would never change.
         */
        public void setT_KEY(String t_KEY) {
            T_KEY = t_KEY;
        }

        public int getTYPE_ATTRIBUTE() {
            return TYPE_ATTRIBUTE;
        }

        public void setTYPE_ATTRIBUTE(int TYPE_ATTRIBUTE) {
            this.TYPE_ATTRIBUTE = TYPE_ATTRIBUTE;
        }

        public int getIS_LBT() {
            return IS_LBT;
        }

        public void setIS_LBT(int IS_LBT) {
            this.IS_LBT = IS_LBT;
        }

        public String getLINK_ADDRESS() {
            return LINK_ADDRESS;
        }

        public void setLINK_ADDRESS(String LINK_ADDRESS) {
            this.LINK_ADDRESS = LINK_ADDRESS;
        }

        /**
         * Returns the live list, not a copy, so adding or removing items through it changes this
         * bean.
         */
        public List<LBTLISTBean> getLBT_LIST() {
            return LBT_LIST;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * up here too.
         */
        public void setLBT_LIST(List<LBTLISTBean> LBT_LIST) {
            this.LBT_LIST = LBT_LIST;
        }

        public List<CATGORYSUBBeanX> getCATGORY_SUB() {
            return CATGORY_SUB;
        }

        public void setCATGORY_SUB(List<CATGORYSUBBeanX> CATGORY_SUB) {
            this.CATGORY_SUB = CATGORY_SUB;
        }

        /**
         * One material record with 19 String fields, the same set as NEWSMATERIALBeanX; the two
         * types aren't related by inheritance, so code handling both must be written for each or
         * map one onto the other.
         */
        public static class LBTLISTBean {

            private String TITLE;
            private String GUID;
            private String LINK_ADDRESS;
            private String ABSTRACT;
            private String AUTHOR;
            private String FILE_PATH_BIG;
            private String FILE_PATH_SMALL;
            private String VIDEO_PATH;
            private String TAGTEXT;
            /**
             * Flags such as IS_WECHAT, IS_LINK and IS_CONTENT are Strings, so compare them with
             * equals, not ==, since two equal texts need not be the same object.
             */
            private String IS_WECHAT;
            private String IS_LINK;
            /**
             * READ_NUM, LIKE_NUM and COMMENT_NUM are Strings, so arithmetic needs parsing;
             * Integer.parseInt throws NumberFormatException on null or non-digit text.
             */
            private String READ_NUM;
            private String LIKE_NUM;
            private String IS_CONTENT;
            private String COMMENT_NUM;
            private String PARAM_EXT;
            /**
             * Kept as raw text; any ordering by time must parse it first, because string order
             * need not match time order.
             */
            private String PUBLIC_TM;
            private String MATERIAL_TYPE;
            /**
             * Present here and in NEWSMATERIALBeanX but absent from the schema's NEWSMATERIALBean,
             * so the schema side has no slot for it.
             */
            private String PUBLIC_ID;

            public String getPUBLIC_ID() {
                return PUBLIC_ID;
            }

            public void setPUBLIC_ID(String PUBLIC_ID) {
                this.PUBLIC_ID = PUBLIC_ID;
            }

            /**
             * No format or uniqueness check; two records may carry the same value and nothing here
             * rejects it.
             */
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

        /**
         * Holds a sub-category's key, its title and a list of material records; the schema
         * counterpart CATGORYSUBBean holds a single record in that slot instead.
         */
        public static class CATGORYSUBBeanX {

            private String S_KEY;
            private String TITLE;
            private List<NEWSMATERIALBeanX> NEWS_MATERIAL;

            public String getTITLE() {
                return TITLE;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            public String getS_KEY() {
                return S_KEY;
            }

            /**
             * As in setT_KEY, the assignment works only because s_KEY and S_KEY are distinct
             * identifiers.
             */
            public void setS_KEY(String s_KEY) {
                S_KEY = s_KEY;
            }

            /**
             * Returns the live list reference, or null if the setter never ran.
             */
            public List<NEWSMATERIALBeanX> getNEWS_MATERIAL() {
                return NEWS_MATERIAL;
            }

            public void setNEWS_MATERIAL(List<NEWSMATERIALBeanX> NEWS_MATERIAL) {
                this.NEWS_MATERIAL = NEWS_MATERIAL;
            }

            /**
             * Field-for-field the same as LBTLISTBean, only declared in a different order;
             * declaration order has no effect on the getters and setters.
             */
            public static class NEWSMATERIALBeanX {

                private String TITLE;
                private String GUID;
                private String LINK_ADDRESS;
                private String ABSTRACT;
                private String AUTHOR;
                private String FILE_PATH_BIG;
                private String FILE_PATH_SMALL;
                private String VIDEO_PATH;
                private String TAGTEXT;
                private String IS_WECHAT;
                private String IS_LINK;
                /**
                 * These counts are text, as in LBTLISTBean; sorting them as Strings puts "9" after
                 * "10", so parse them before comparing.
                 */
                private String READ_NUM;
                private String LIKE_NUM;
                private String IS_CONTENT;
                private String COMMENT_NUM;
                private String PARAM_EXT;
                private String PUBLIC_TM;
                private String PUBLIC_ID;
                private String MATERIAL_TYPE;


                public String getPUBLIC_ID() {
                    return PUBLIC_ID;
                }

                public void setPUBLIC_ID(String PUBLIC_ID) {
                    this.PUBLIC_ID = PUBLIC_ID;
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
    }

    /**
     * this is news frame schema json, it is no data json
     */
    public static class SchemaBean {

        /**
         * Unlike the data part, CATGORY_SUB here is one object, not a list, so it models a single
         * sub-category.
         */
        private CATGORYSUBBean CATGORY_SUB;
        private String T_KEY;
        /**
         * IS_LBT and TYPE_ATTRIBUTE are Strings here but ints in DataBean, so values can't be
         * passed between the two sides' setters without conversion.
         */
        private String IS_LBT;
        private String LINK_ADDRESS;
        private String TITLE;
        private String TYPE_ATTRIBUTE;
        /**
         * A plain String here, while DataBean holds a list of records under the same name, so
         * reading it never yields items.
         */
        private String LBT_LIST;

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getT_KEY() {
            return T_KEY;
        }

        /**
         * Relies on the case difference between t_KEY and T_KEY, as in DataBean.
         */
        public void setT_KEY(String t_KEY) {
            T_KEY = t_KEY;
        }

        public String getTYPE_ATTRIBUTE() {
            return TYPE_ATTRIBUTE;
        }

        public void setTYPE_ATTRIBUTE(String TYPE_ATTRIBUTE) {
            this.TYPE_ATTRIBUTE = TYPE_ATTRIBUTE;
        }

        public String getIS_LBT() {
            return IS_LBT;
        }

        public void setIS_LBT(String IS_LBT) {
            this.IS_LBT = IS_LBT;
        }

        public String getLINK_ADDRESS() {
            return LINK_ADDRESS;
        }

        public void setLINK_ADDRESS(String LINK_ADDRESS) {
            this.LINK_ADDRESS = LINK_ADDRESS;
        }

        public String getLBT_LIST() {
            return LBT_LIST;
        }

        public void setLBT_LIST(String LBT_LIST) {
            this.LBT_LIST = LBT_LIST;
        }

        public CATGORYSUBBean getCATGORY_SUB() {
            return CATGORY_SUB;
        }

        public void setCATGORY_SUB(CATGORYSUBBean CATGORY_SUB) {
            this.CATGORY_SUB = CATGORY_SUB;
        }

        /**
         * Schema form of a sub-category; NEWS_MATERIAL is a single NEWSMATERIALBean, so it
         * describes one record rather than holding a list.
         */
        public static class CATGORYSUBBean {
            private String S_KEY;
            private String TITLE;
            private NEWSMATERIALBean NEWS_MATERIAL;

            public String getTITLE() {
                return TITLE;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            public String getS_KEY() {
                return S_KEY;
            }

            public void setS_KEY(String s_KEY) {
                S_KEY = s_KEY;
            }

            public NEWSMATERIALBean getNEWS_MATERIAL() {
                return NEWS_MATERIAL;
            }

            public void setNEWS_MATERIAL(NEWSMATERIALBean NEWS_MATERIAL) {
                this.NEWS_MATERIAL = NEWS_MATERIAL;
            }

            /**
             * Has 18 String fields; the data-side record types have all of these plus PUBLIC_ID,
             * so a check that every data field appears in the schema would fail on that one.
             */
            public static class NEWSMATERIALBean {

                private String GUID;
                private String TITLE;
                private String AUTHOR;
                private String ABSTRACT;
                private String IS_LINK;
                private String LINK_ADDRESS;
                private String FILE_PATH_BIG;
                private String FILE_PATH_SMALL;
                private String MATERIAL_TYPE;
                private String VIDEO_PATH;
                private String IS_WECHAT;
                private String IS_CONTENT;
                /**
                 * Counts are text here as well; nothing in this class converts them, so any
                 * consumer doing arithmetic must parse them first.
                 */
                private String LIKE_NUM;
                private String READ_NUM;
                private String COMMENT_NUM;
                private String PARAM_EXT;
                private String TAGTEXT;
                private String PUBLIC_TM;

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

                /**
                 * Like every getter in this tree, it returns null until its setter has run.
                 */
                public String getPUBLIC_TM() {
                    return PUBLIC_TM;
                }

                public void setPUBLIC_TM(String PUBLIC_TM) {
                    this.PUBLIC_TM = PUBLIC_TM;
                }
            }
        }
    }
}
