/*
 * Holds the all-config response: paging, schema and message as untyped Object values, a long
 * timestamp, and a DataBean whose nested AppConfigBean carries baseUrl. Reaching the URL takes
 * getData, then getAppConfig, then getBaseUrl. Any step may return null when its field was never
 * set.
 */
package com.telrolia.module_me.api.bean;

import com.telrolia.baselib.api.bean.BaseHttpBean;

/**
 * description: 所有配置bean
 */
public class AppConfigAllBean extends BaseHttpBean {

    public DataBean data;
    public Object paging;
    public Object schema;
    public Object message;
    /**
     * Declared long, so values beyond the int range fit; it reads 0 when unset.
     */
    public long timestamp;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getPaging() {
        return paging;
    }

    public void setPaging(Object paging) {
        this.paging = paging;
    }

    public Object getSchema() {
        return schema;
    }

    public void setSchema(Object schema) {
        this.schema = schema;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public static class DataBean {

        public String sysId;
        public String sysName;
        /**
         * Declared int, so an absent value reads as 0, the same as an explicit 0.
         */
        public int isEnable;
        /**
         * Also int and 0 when unset, so a version of 0 cannot be told from a missing one.
         */
        public int version;
        /**
         * Kept as Object with no typed shape; callers must cast it before use.
         */
        public Object module;
        public AppConfigBean appConfig;

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        public String getSysName() {
            return sysName;
        }

        public void setSysName(String sysName) {
            this.sysName = sysName;
        }

        public int getIsEnable() {
            return isEnable;
        }

        public void setIsEnable(int isEnable) {
            this.isEnable = isEnable;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public Object getModule() {
            return module;
        }

        public void setModule(Object module) {
            this.module = module;
        }

        public AppConfigBean getAppConfig() {
            return appConfig;
        }

        public void setAppConfig(AppConfigBean appConfig) {
            this.appConfig = appConfig;
        }

        public static class AppConfigBean {

            /**
             * This is the only field of the class, and it stays null until set.
             */
            public String baseUrl;

            public String getBaseUrl() {
                return baseUrl;
            }

            public void setBaseUrl(String baseUrl) {
                this.baseUrl = baseUrl;
            }
        }
    }
}
