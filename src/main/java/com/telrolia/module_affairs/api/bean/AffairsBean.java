/*
 * Holds the affairs tree response as read-only data: a top-level list of entries, each with a
 * display name, icon, link, how it opens and whether it is fixed, plus one nested level of CHILD
 * items that carry only a name, link and icon. Nothing in the class sets the fields, so they are
 * filled from the response. A key absent from the response leaves its String or list null and its
 * int 0, so a missing ISFIXED reads the same as 0.
 */
package com.telrolia.module_affairs.api.bean;

import com.telrolia.baselib.api.bean.BaseHttpBean;

import java.util.List;

/**
 * 政务 tree (levelztree, mtype 1): the entries of the affairs grid, among them "部门" and "镇街",
 * whose CHILD lists feed the department and town screens.
 */
public class AffairsBean extends BaseHttpBean {

    /**
     * Null, not an empty list, when the response has no data key, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String NAME;
        /**
         * 2 opens the WeChat mini program, any other value the web page at LINK_URL.
         */
        private int TYPE;
        /**
         * 0 shows the entry in the grid.
         */
        private int ISFIXED;
        private String LINK_URL;
        private String ICON_IMAGE;
        /**
         * Only one nested level exists: CHILD items have no TYPE, ISFIXED or CHILD of their own,
         * and this list is null when the key is absent.
         */
        private List<CHILDBean> CHILD;

        public String getNAME() {
            return NAME;
        }

        public int getTYPE() {
            return TYPE;
        }

        public int getISFIXED() {
            return ISFIXED;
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
