/*
 * Holds the convenience-service tree response as read-only data: top-level entries with a TYPE,
 * name, link, icon and a CHILD list of name/link/icon items. The TYPE number alone separates
 * top-grid entries from grouped ones. Nothing here sets the fields, so absent keys leave Strings
 * and lists null and TYPE 0.
 */
package com.telrolia.module_affairs.api.bean;

import com.telrolia.baselib.api.bean.BaseHttpBean;

import java.util.List;

/**
 * 便民 tree (levelztree, mtype 2): TYPE 5 entries make the top grid, the others the groups with
 * their CHILD items.
 */
public class ServiceBean extends BaseHttpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A response without this key reads as 0.
         */
        private int TYPE;
        private String NAME;
        private String LINK_URL;
        private String ICON_IMAGE;
        /**
         * Null rather than empty when the key is absent.
         */
        private List<CHILDBean> CHILD;

        public int getTYPE() {
            return TYPE;
        }

        public String getNAME() {
            return NAME;
        }

        public String getLINK_URL() {
            return LINK_URL;
        }

        public String getICON_IMAGE() {
            return ICON_IMAGE;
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
