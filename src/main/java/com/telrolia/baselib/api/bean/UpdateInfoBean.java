/*
 * Holds the answer of ApiService.getUpdateInfo. Gson matches the upper-case field names to the
 * JSON keys, so they must keep that exact spelling.
 */
package com.telrolia.baselib.api.bean;

/**
 * The update info: {STATU, RESULT: {VERSIONCODE, VERSIONNAME, UPDATEURL, MSG, MUST_UPDATE}}.
 */
public class UpdateInfoBean {

    private String STATU;
    private RESULTBean RESULT;

    public String getSTATU() {
        return STATU;
    }

    public RESULTBean getRESULT() {
        return RESULT;
    }

    public static class RESULTBean {
        /**
         * When the JSON has no such key, this reads as 0 and MUST_UPDATE as false, the Java
         * defaults, because Gson leaves absent fields unset.
         */
        private int VERSIONCODE;
        private String VERSIONNAME;
        private String UPDATEURL;
        private String MSG;
        private boolean MUST_UPDATE;

        public int getVERSIONCODE() {
            return VERSIONCODE;
        }

        public String getVERSIONNAME() {
            return VERSIONNAME;
        }

        public String getUPDATEURL() {
            return UPDATEURL;
        }

        public String getMSG() {
            return MSG;
        }

        public boolean isMUST_UPDATE() {
            return MUST_UPDATE;
        }
    }
}
