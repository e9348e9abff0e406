/*
 * Holds the culture-tourism cloud tree response as three nested levels: top entries that carry
 * only a CHILD list, middle entries with a name, an icon, a JSON-text EXTEND_INFO and their own
 * CHILD list, and leaf items with a name, link and icon. EXTEND_INFO stays a raw string here, so
 * whoever lays out a group must parse it and cope with it being null or malformed.
 */
package com.telrolia.module_affairs.api.bean;

import com.telrolia.baselib.api.bean.BaseHttpBean;

import java.util.List;

/**
 * 文化旅游云 tree (levelztree, mtype 3): the CHILD of the first entry holds the banner first, then
 * the groups, each laid out by its EXTEND_INFO.
 */
public class WhCloudBean extends BaseHttpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Top entries carry nothing but this list; nothing else is read from that level.
         */
        private List<CHILDBeanX> CHILD;

        public List<CHILDBeanX> getCHILD() {
            return CHILD;
        }

        public static class CHILDBeanX {
            private String NAME;
            private String ICON_IMAGE;
            /**
             * JSON text such as {"colNum":4,"arrange":2}.
             */
            private String EXTEND_INFO;
            /**
             * Leaf items of this group; null when the key is absent.
             */
            private List<CHILDBean> CHILD;

            public String getNAME() {
                return NAME;
            }

            public String getICON_IMAGE() {
                return ICON_IMAGE;
            }

            public String getEXTEND_INFO() {
                return EXTEND_INFO;
            }

            public List<CHILDBean> getCHILD() {
                return CHILD;
            }

            public static class CHILDBean {
                private String NAME;
                private String LINK_URL;
                private String ICON_IMAGE;

                public String getNAME() {
                    return NAME;
                }

                public String getLINK_URL() {
                    return LINK_URL;
                }

                public String getICON_IMAGE() {
                    return ICON_IMAGE;
                }
            }
        }
    }
}
