/*
 * Models a paged response with three parts. data holds an entry with a title, a link, two int
 * markers and two lists of material items. paging holds a page index and size. schema repeats
 * data's keys, but with String scalars and single nested objects where data has lists. Every class
 * here is a plain holder: each getter returns its field and each setter assigns it, with no
 * validation, copying or defaults beyond Java's null and 0. All fields are public, so code may
 * read or write them directly and skip the accessors.
 */
package com.telrolia.module_affairs.api.bean;

import com.telrolia.baselib.api.bean.BaseHttpBean;

import java.util.List;

/**
 * Each of the three parts starts null until set. A caller chaining getData().getTITLE() on a
 * response whose data was never filled gets a NullPointerException.
 */
public class WhSubBean extends BaseHttpBean {

    /**
     * Content part. Unlike schema, its two collections are real List objects, and its IS_LBT and
     * TYPE_ATTRIBUTE are ints.
     */
    public DataBean data;
    /**
     * Page position and size for this response. Both ints read 0 when the bean exists but was
     * never filled.
     */
    public PagingBean paging;
    /**
     * Mirrors DataBean key for key but types every scalar as String and replaces each list with
     * one nested object. A value read from schema cannot be stored in the same-named data field
     * without conversion.
     */
    public SchemaBean schema;

    /**
     * None of these accessors creates a missing part, so each can return null.
     */
    public DataBean getData() {
        return data;
    }

    public PagingBean getPaging() {
        return paging;
    }

    public SchemaBean getSchema() {
        return schema;
    }

    /**
     * Setters store the passed object by reference. Later changes made through the caller's
     * reference stay visible through this response, and passing null clears the part.
     */
    public void setData(DataBean dataBean) {
        this.data = dataBean;
    }

    public void setPaging(PagingBean pagingBean) {
        this.paging = pagingBean;
    }

    public void setSchema(SchemaBean schemaBean) {
        this.schema = schemaBean;
    }

    /**
     * Content block whose two list element types, CATGORYSUBBeanX.NEWSMATERIALBeanX and
     * LBTLISTBean, carry the same nineteen String fields in the same order but stay unrelated
     * types.
     */
    public static class DataBean {
        /**
         * An int here but a String in SchemaBean. Left unset it reads 0, so a stored 0 cannot be
         * told apart from a value that was never assigned.
         */
        public int TYPE_ATTRIBUTE;

        /**
         * These accessors sit above the declarations of the other fields. Java allows members in
         * any order, so this placement has no effect on behaviour.
         */
        public int getTYPE_ATTRIBUTE() {
            return TYPE_ATTRIBUTE;
        }

        public void setTYPE_ATTRIBUTE(int TYPE_ATTRIBUTE) {
            this.TYPE_ATTRIBUTE = TYPE_ATTRIBUTE;
        }


        /**
         * An int here, while SchemaBean.IS_LBT is a String. Like TYPE_ATTRIBUTE it reads 0 when
         * never assigned.
         */
        public int IS_LBT;
        public String LINK_ADDRESS;
        public String TITLE;
        public String T_KEY;
        /**
         * Null until set. A null list and an empty list are distinct states, and code that
         * iterates the list has to handle both.
         */
        public List<CATGORYSUBBeanX> CATGORY_SUB;
        /**
         * Holds LBTLISTBean items. They share every field name with NEWSMATERIALBeanX but are a
         * separate type, so a list of one cannot be assigned where a list of the other is
         * expected.
         */
        public List<LBTLISTBean> LBT_LIST;

        /**
         * List getters return the stored list itself, not a copy. Adding to or removing from the
         * returned list changes this bean.
         */
        public List<CATGORYSUBBeanX> getCATGORY_SUB() {
            return CATGORY_SUB;
        }

        public int getIS_LBT() {
            return IS_LBT;
        }

        public List<LBTLISTBean> getLBT_LIST() {
            return LBT_LIST;
        }

        public String getLINK_ADDRESS() {
            return LINK_ADDRESS;
        }

        public String getTITLE() {
            return TITLE;
        }

        public String getT_KEY() {
            return T_KEY;
        }

        /**
         * List setters keep the caller's list by reference, and passing null clears the field.
         */
        public void setCATGORY_SUB(List<CATGORYSUBBeanX> CATGORY_SUB) {
            this.CATGORY_SUB = CATGORY_SUB;
        }

        public void setIS_LBT(int IS_LBT) {
            this.IS_LBT = IS_LBT;
        }

        public void setLBT_LIST(List<LBTLISTBean> LBT_LIST) {
            this.LBT_LIST = LBT_LIST;
        }

        public void setLINK_ADDRESS(String LINK_ADDRESS) {
            this.LINK_ADDRESS = LINK_ADDRESS;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public void setT_KEY(String T_KEY) {
            this.T_KEY = T_KEY;
        }

        /**
         * One sub-category entry of DataBean.CATGORY_SUB. It has a key, a title and its own list
         * of material items.
         */
        public static class CATGORYSUBBeanX {

            public String S_KEY;
            public String TITLE;
            /**
             * A List here, whereas SchemaBean.CATGORYSUBBean holds a single NEWSMATERIALBean under
             * the same name.
             */
            public List<NEWSMATERIALBeanX> NEWS_MATERIAL;

            /**
             * May return null when the list was never set. Returns the live list otherwise.
             */
            public List<NEWSMATERIALBeanX> getNEWS_MATERIAL() {
                return NEWS_MATERIAL;
            }

            public String getS_KEY() {
                return S_KEY;
            }

            public String getTITLE() {
                return TITLE;
            }

            public void setNEWS_MATERIAL(List<NEWSMATERIALBeanX> NEWS_MATERIAL) {
                this.NEWS_MATERIAL = NEWS_MATERIAL;
            }

            public void setS_KEY(String S_KEY) {
                this.S_KEY = S_KEY;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }


            /**
             * One material item with nineteen String fields, including PUBLIC_ID, which
             * SchemaBean's NEWSMATERIALBean does not declare.
             */
            public static class NEWSMATERIALBeanX {

                /**
                 * Every field is a String, including the IS_ flags and the COMMENT_NUM, LIKE_NUM
                 * and READ_NUM counts. A caller needing a number or boolean converts it itself.
                 * For example, Integer.parseInt(getLIKE_NUM()) returns 12 for "12" but throws
                 * NumberFormatException for null or for text such as "12k".
                 */
                public String ABSTRACT;
                public String PARAM_EXT;
                public String TITLE;
                public String IS_WECHAT;
                public String IS_LINK;
                public String TAGTEXT;
                public String VIDEO_PATH;
                public String IS_CONTENT;
                public String MATERIAL_TYPE;
                public String GUID;
                public String FILE_PATH_BIG;
                public String AUTHOR;
                public String COMMENT_NUM;
                /**
                 * Present here and in LBTLISTBean but absent from
                 * SchemaBean.CATGORYSUBBean.NEWSMATERIALBean. Code copying fields between these
                 * types has no counterpart for it on the schema side.
                 */
                public String PUBLIC_ID;
                public String LINK_ADDRESS;
                public String FILE_PATH_SMALL;
                public String PUBLIC_TM;
                public String LIKE_NUM;
                public String READ_NUM;

                /**
                 * Accessors follow the field order one to one and add no trimming, defaults or
                 * null handling. A field never assigned comes back as null.
                 */
                public String getABSTRACT() {
                    return ABSTRACT;
                }

                public String getPARAM_EXT() {
                    return PARAM_EXT;
                }

                public String getTITLE() {
                    return TITLE;
                }

                public String getIS_WECHAT() {
                    return IS_WECHAT;
                }

                public String getIS_LINK() {
                    return IS_LINK;
                }

                public String getTAGTEXT() {
                    return TAGTEXT;
                }

                public String getVIDEO_PATH() {
                    return VIDEO_PATH;
                }

                public String getIS_CONTENT() {
                    return IS_CONTENT;
                }

                public String getMATERIAL_TYPE() {
                    return MATERIAL_TYPE;
                }

                public String getGUID() {
                    return GUID;
                }

                public String getFILE_PATH_BIG() {
                    return FILE_PATH_BIG;
                }

                public String getAUTHOR() {
                    return AUTHOR;
                }

                public String getCOMMENT_NUM() {
                    return COMMENT_NUM;
                }

                public String getPUBLIC_ID() {
                    return PUBLIC_ID;
                }

                public String getLINK_ADDRESS() {
                    return LINK_ADDRESS;
                }

                public String getFILE_PATH_SMALL() {
                    return FILE_PATH_SMALL;
                }

                public String getPUBLIC_TM() {
                    return PUBLIC_TM;
                }

                public String getLIKE_NUM() {
                    return LIKE_NUM;
                }

                public String getREAD_NUM() {
                    return READ_NUM;
                }

                /**
                 * Setters accept null, empty text or any string without checks. The next getter
                 * call returns exactly what was passed.
                 */
                public void setABSTRACT(String ABSTRACT) {
                    this.ABSTRACT = ABSTRACT;
                }

                public void setPARAM_EXT(String PARAM_EXT) {
                    this.PARAM_EXT = PARAM_EXT;
                }

                public void setTITLE(String TITLE) {
                    this.TITLE = TITLE;
                }

                public void setIS_WECHAT(String IS_WECHAT) {
                    this.IS_WECHAT = IS_WECHAT;
                }

                public void setIS_LINK(String IS_LINK) {
                    this.IS_LINK = IS_LINK;
                }

                public void setTAGTEXT(String TAGTEXT) {
                    this.TAGTEXT = TAGTEXT;
                }

                public void setVIDEO_PATH(String VIDEO_PATH) {
                    this.VIDEO_PATH = VIDEO_PATH;
                }

                public void setIS_CONTENT(String IS_CONTENT) {
                    this.IS_CONTENT = IS_CONTENT;
                }

                public void setMATERIAL_TYPE(String MATERIAL_TYPE) {
                    this.MATERIAL_TYPE = MATERIAL_TYPE;
                }

                public void setGUID(String GUID) {
                    this.GUID = GUID;
                }

                public void setFILE_PATH_BIG(String FILE_PATH_BIG) {
                    this.FILE_PATH_BIG = FILE_PATH_BIG;
                }

                public void setAUTHOR(String AUTHOR) {
                    this.AUTHOR = AUTHOR;
                }

                public void setCOMMENT_NUM(String COMMENT_NUM) {
                    this.COMMENT_NUM = COMMENT_NUM;
                }

                public void setPUBLIC_ID(String PUBLIC_ID) {
                    this.PUBLIC_ID = PUBLIC_ID;
                }

                public void setLINK_ADDRESS(String LINK_ADDRESS) {
                    this.LINK_ADDRESS = LINK_ADDRESS;
                }

                public void setFILE_PATH_SMALL(String FILE_PATH_SMALL) {
                    this.FILE_PATH_SMALL = FILE_PATH_SMALL;
                }

                public void setPUBLIC_TM(String PUBLIC_TM) {
                    this.PUBLIC_TM = PUBLIC_TM;
                }

                public void setLIKE_NUM(String LIKE_NUM) {
                    this.LIKE_NUM = LIKE_NUM;
                }

                public void setREAD_NUM(String READ_NUM) {
                    this.READ_NUM = READ_NUM;
                }
            }
        }

        /**
         * Element type of DataBean.LBT_LIST. Its nineteen fields match NEWSMATERIALBeanX name for
         * name and in order, yet nothing links the two classes, so a field added to one leaves the
         * other unchanged unless it is edited too.
         */
        public static class LBTLISTBean {

            /**
             * All fields are Strings, as in NEWSMATERIALBeanX, so the same parsing rules apply to
             * the flag and count fields.
             */
            public String ABSTRACT;
            public String PARAM_EXT;
            public String TITLE;
            public String IS_WECHAT;
            public String IS_LINK;
            public String TAGTEXT;
            public String VIDEO_PATH;
            public String IS_CONTENT;
            public String MATERIAL_TYPE;
            public String GUID;
            public String FILE_PATH_BIG;
            public String AUTHOR;
            public String COMMENT_NUM;
            /**
             * Like NEWSMATERIALBeanX.PUBLIC_ID, this field has no counterpart in the schema's
             * material class.
             */
            public String PUBLIC_ID;
            public String LINK_ADDRESS;
            public String FILE_PATH_SMALL;
            public String PUBLIC_TM;
            public String LIKE_NUM;
            public String READ_NUM;

            /**
             * Accessors return fields unchanged, so null flows through to the caller when a field
             * was never assigned.
             */
            public String getABSTRACT() {
                return ABSTRACT;
            }

            public String getPARAM_EXT() {
                return PARAM_EXT;
            }

            public String getTITLE() {
                return TITLE;
            }

            public String getIS_WECHAT() {
                return IS_WECHAT;
            }

            public String getIS_LINK() {
                return IS_LINK;
            }

            public String getTAGTEXT() {
                return TAGTEXT;
            }

            public String getVIDEO_PATH() {
                return VIDEO_PATH;
            }

            public String getIS_CONTENT() {
                return IS_CONTENT;
            }

            public String getMATERIAL_TYPE() {
                return MATERIAL_TYPE;
            }

            public String getGUID() {
                return GUID;
            }

            public String getFILE_PATH_BIG() {
                return FILE_PATH_BIG;
            }

            public String getAUTHOR() {
                return AUTHOR;
            }

            public String getCOMMENT_NUM() {
                return COMMENT_NUM;
            }

            public String getPUBLIC_ID() {
                return PUBLIC_ID;
            }

            public String getLINK_ADDRESS() {
                return LINK_ADDRESS;
            }

            public String getFILE_PATH_SMALL() {
                return FILE_PATH_SMALL;
            }

            public String getPUBLIC_TM() {
                return PUBLIC_TM;
            }

            public String getLIKE_NUM() {
                return LIKE_NUM;
            }

            public String getREAD_NUM() {
                return READ_NUM;
            }

            /**
             * Setters store the argument as given, with no validation of flag or count text.
             */
            public void setABSTRACT(String ABSTRACT) {
                this.ABSTRACT = ABSTRACT;
            }

            public void setPARAM_EXT(String PARAM_EXT) {
                this.PARAM_EXT = PARAM_EXT;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            public void setIS_WECHAT(String IS_WECHAT) {
                this.IS_WECHAT = IS_WECHAT;
            }

            public void setIS_LINK(String IS_LINK) {
                this.IS_LINK = IS_LINK;
            }

            public void setTAGTEXT(String TAGTEXT) {
                this.TAGTEXT = TAGTEXT;
            }

            public void setVIDEO_PATH(String VIDEO_PATH) {
                this.VIDEO_PATH = VIDEO_PATH;
            }

            public void setIS_CONTENT(String IS_CONTENT) {
                this.IS_CONTENT = IS_CONTENT;
            }

            public void setMATERIAL_TYPE(String MATERIAL_TYPE) {
                this.MATERIAL_TYPE = MATERIAL_TYPE;
            }

            public void setGUID(String GUID) {
                this.GUID = GUID;
            }

            public void setFILE_PATH_BIG(String FILE_PATH_BIG) {
                this.FILE_PATH_BIG = FILE_PATH_BIG;
            }

            public void setAUTHOR(String AUTHOR) {
                this.AUTHOR = AUTHOR;
            }

            public void setCOMMENT_NUM(String COMMENT_NUM) {
                this.COMMENT_NUM = COMMENT_NUM;
            }

            public void setPUBLIC_ID(String PUBLIC_ID) {
                this.PUBLIC_ID = PUBLIC_ID;
            }

            public void setLINK_ADDRESS(String LINK_ADDRESS) {
                this.LINK_ADDRESS = LINK_ADDRESS;
            }

            public void setFILE_PATH_SMALL(String FILE_PATH_SMALL) {
                this.FILE_PATH_SMALL = FILE_PATH_SMALL;
            }

            public void setPUBLIC_TM(String PUBLIC_TM) {
                this.PUBLIC_TM = PUBLIC_TM;
            }

            public void setLIKE_NUM(String LIKE_NUM) {
                this.LIKE_NUM = LIKE_NUM;
            }

            public void setREAD_NUM(String READ_NUM) {
                this.READ_NUM = READ_NUM;
            }
        }
    }

    /**
     * Two ints with no bounds checks. Negative or zero values are stored as given, and an unfilled
     * bean reports 0 for both. Nothing here derives an offset from them: with pageIndex 3 and
     * pageSize 20, any item position must be computed by the caller.
     */
    public static class PagingBean {

        /**
         * Read and written only through the plain accessors below or the public field. No method
         * in this class combines it with pageSize.
         */
        public int pageIndex;
        public int pageSize;

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * Setters overwrite without checks. setPageSize(0) is accepted and later read back as 0.
         */
        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /**
     * Parallel structure to DataBean with the same seven keys. Here every key is a String except
     * CATGORY_SUB, which is a single CATGORYSUBBean rather than a list.
     */
    public static class SchemaBean {

        /**
         * One object, not a list. Code that treats DataBean.CATGORY_SUB and this field alike must
         * branch on their different types.
         */
        public CATGORYSUBBean CATGORY_SUB;
        /**
         * A String here, where DataBean.IS_LBT is an int. A value of "1" here would need
         * Integer.parseInt before it could be assigned there.
         */
        public String IS_LBT;
        /**
         * A String here, where DataBean.LBT_LIST is a List of LBTLISTBean, so the two same-named
         * fields cannot be copied directly.
         */
        public String LBT_LIST;
        public String LINK_ADDRESS;
        public String TITLE;
        /**
         * A String counterpart of the int DataBean.TYPE_ATTRIBUTE. It reads null when never
         * assigned, while the data-side field reads 0.
         */
        public String TYPE_ATTRIBUTE;
        public String T_KEY;

        /**
         * Each getter returns its field unchanged and may return null.
         */
        public CATGORYSUBBean getCATGORY_SUB() {
            return CATGORY_SUB;
        }

        public String getIS_LBT() {
            return IS_LBT;
        }

        public String getLBT_LIST() {
            return LBT_LIST;
        }

        public String getLINK_ADDRESS() {
            return LINK_ADDRESS;
        }

        public String getTITLE() {
            return TITLE;
        }

        public String getTYPE_ATTRIBUTE() {
            return TYPE_ATTRIBUTE;
        }

        public String getT_KEY() {
            return T_KEY;
        }

        /**
         * Setters assign by reference with no conversion. They do not touch the matching DataBean
         * fields.
         */
        public void setCATGORY_SUB(CATGORYSUBBean CATGORY_SUB) {
            this.CATGORY_SUB = CATGORY_SUB;
        }

        public void setIS_LBT(String IS_LBT) {
            this.IS_LBT = IS_LBT;
        }

        public void setLBT_LIST(String LBT_LIST) {
            this.LBT_LIST = LBT_LIST;
        }

        public void setLINK_ADDRESS(String LINK_ADDRESS) {
            this.LINK_ADDRESS = LINK_ADDRESS;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public void setTYPE_ATTRIBUTE(String TYPE_ATTRIBUTE) {
            this.TYPE_ATTRIBUTE = TYPE_ATTRIBUTE;
        }

        public void setT_KEY(String T_KEY) {
            this.T_KEY = T_KEY;
        }

        /**
         * Schema-side sub-category. It carries the same S_KEY and TITLE as CATGORYSUBBeanX, but
         * NEWS_MATERIAL is a single object.
         */
        public static class CATGORYSUBBean {

            /**
             * A single NEWSMATERIALBean, whereas CATGORYSUBBeanX.NEWS_MATERIAL is a List. Null
             * until set.
             */
            public NEWSMATERIALBean NEWS_MATERIAL;
            public String S_KEY;
            public String TITLE;

            /**
             * Returns the stored object itself, so changes made through the returned reference
             * change this bean.
             */
            public NEWSMATERIALBean getNEWS_MATERIAL() {
                return NEWS_MATERIAL;
            }

            public String getS_KEY() {
                return S_KEY;
            }

            public String getTITLE() {
                return TITLE;
            }

            /**
             * Stores the reference given, and null clears it.
             */
            public void setNEWS_MATERIAL(NEWSMATERIALBean NEWS_MATERIAL) {
                this.NEWS_MATERIAL = NEWS_MATERIAL;
            }

            public void setS_KEY(String S_KEY) {
                this.S_KEY = S_KEY;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            /**
             * Schema-side material item with eighteen String fields: the nineteen of
             * NEWSMATERIALBeanX minus PUBLIC_ID, in the same order otherwise.
             */
            public static class NEWSMATERIALBean {

                /**
                 * All fields are Strings, so counts and flags read from here need the same
                 * caller-side parsing as on the data side.
                 */
                public String ABSTRACT;
                public String PARAM_EXT;
                public String TITLE;
                public String IS_WECHAT;
                public String IS_LINK;
                public String TAGTEXT;
                public String VIDEO_PATH;
                public String IS_CONTENT;
                public String MATERIAL_TYPE;
                public String GUID;
                public String FILE_PATH_BIG;
                public String AUTHOR;
                public String COMMENT_NUM;
                /**
                 * Follows COMMENT_NUM directly because this class declares no PUBLIC_ID. Otherwise
                 * the field order matches NEWSMATERIALBeanX.
                 */
                public String LINK_ADDRESS;
                public String FILE_PATH_SMALL;
                public String PUBLIC_TM;
                public String LIKE_NUM;
                public String READ_NUM;

                /**
                 * Accessors return fields unchanged, with null for any field never assigned.
                 */
                public String getABSTRACT() {
                    return ABSTRACT;
                }

                public String getPARAM_EXT() {
                    return PARAM_EXT;
                }

                public String getTITLE() {
                    return TITLE;
                }

                public String getIS_WECHAT() {
                    return IS_WECHAT;
                }

                public String getIS_LINK() {
                    return IS_LINK;
                }

                public String getTAGTEXT() {
                    return TAGTEXT;
                }

                public String getVIDEO_PATH() {
                    return VIDEO_PATH;
                }

                public String getIS_CONTENT() {
                    return IS_CONTENT;
                }

                public String getMATERIAL_TYPE() {
                    return MATERIAL_TYPE;
                }

                public String getGUID() {
                    return GUID;
                }

                public String getFILE_PATH_BIG() {
                    return FILE_PATH_BIG;
                }

                public String getAUTHOR() {
                    return AUTHOR;
                }

                public String getCOMMENT_NUM() {
                    return COMMENT_NUM;
                }

                public String getLINK_ADDRESS() {
                    return LINK_ADDRESS;
                }

                public String getFILE_PATH_SMALL() {
                    return FILE_PATH_SMALL;
                }

                public String getPUBLIC_TM() {
                    return PUBLIC_TM;
                }

                public String getLIKE_NUM() {
                    return LIKE_NUM;
                }

                public String getREAD_NUM() {
                    return READ_NUM;
                }

                /**
                 * Setters store the argument as given. None of them checks or converts text.
                 */
                public void setABSTRACT(String ABSTRACT) {
                    this.ABSTRACT = ABSTRACT;
                }

                public void setPARAM_EXT(String PARAM_EXT) {
                    this.PARAM_EXT = PARAM_EXT;
                }

                public void setTITLE(String TITLE) {
                    this.TITLE = TITLE;
                }

                public void setIS_WECHAT(String IS_WECHAT) {
                    this.IS_WECHAT = IS_WECHAT;
                }

                public void setIS_LINK(String IS_LINK) {
                    this.IS_LINK = IS_LINK;
                }

                public void setTAGTEXT(String TAGTEXT) {
                    this.TAGTEXT = TAGTEXT;
                }

                public void setVIDEO_PATH(String VIDEO_PATH) {
                    this.VIDEO_PATH = VIDEO_PATH;
                }

                public void setIS_CONTENT(String IS_CONTENT) {
                    this.IS_CONTENT = IS_CONTENT;
                }

                public void setMATERIAL_TYPE(String MATERIAL_TYPE) {
                    this.MATERIAL_TYPE = MATERIAL_TYPE;
                }

                public void setGUID(String GUID) {
                    this.GUID = GUID;
                }

                public void setFILE_PATH_BIG(String FILE_PATH_BIG) {
                    this.FILE_PATH_BIG = FILE_PATH_BIG;
                }

                public void setAUTHOR(String AUTHOR) {
                    this.AUTHOR = AUTHOR;
                }

                public void setCOMMENT_NUM(String COMMENT_NUM) {
                    this.COMMENT_NUM = COMMENT_NUM;
                }

                public void setLINK_ADDRESS(String LINK_ADDRESS) {
                    this.LINK_ADDRESS = LINK_ADDRESS;
                }

                public void setFILE_PATH_SMALL(String FILE_PATH_SMALL) {
                    this.FILE_PATH_SMALL = FILE_PATH_SMALL;
                }

                public void setPUBLIC_TM(String PUBLIC_TM) {
                    this.PUBLIC_TM = PUBLIC_TM;
                }

                public void setLIKE_NUM(String LIKE_NUM) {
                    this.LIKE_NUM = LIKE_NUM;
                }

                /**
                 * Last accessor of the schema material item. Like every setter here, it returns
                 * nothing and does no validation.
                 */
                public void setREAD_NUM(String READ_NUM) {
                    this.READ_NUM = READ_NUM;
                }
            }
        }
    }
}
