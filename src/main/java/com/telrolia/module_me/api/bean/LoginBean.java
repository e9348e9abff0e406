/*
 * Models the response shared by loginWithPwd, bindWeXin and getBindWeXinState: a schema part and a
 * data part, each with its own user and token fields plus msg and status strings, and a paging
 * value of unfixed shape. Callers read tokens and profile either from SchemaBean directly or from
 * DataBean's nested UserInfoBean, and the two differ in type for ExpiresIn. No method here
 * validates or combines fields; each accessor reads or writes exactly one field.
 */
package com.telrolia.module_me.api.bean;

import com.telrolia.baselib.api.bean.BaseHttpBean;

public class LoginBean extends BaseHttpBean {

    private SchemaBean schema;
    private DataBean data;
    /**
     * Typed as Object so no structure is assumed; callers must test its runtime type before
     * casting.
     */
    private Object paging;

    public SchemaBean getSchema() {
        return schema;
    }

    public void setSchema(SchemaBean schema) {
        this.schema = schema;
    }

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

    /**
     * Carries identity, token and avatar fields at the top of the schema, alongside its own msg
     * and status, with every value held as a String.
     */
    public static class SchemaBean {

        private String RealName;
        private String HsjgName;
        private String AccessToken;
        private String RefreshToken;
        private String TokenType;
        /**
         * A String, unlike the int ExpiresIn in DataBean.UserInfoBean; it stays null when absent,
         * so a caller needing a number must check for null before parsing.
         */
        private String ExpiresIn;
        private String Avatar;
        private String AvatarUrl;

        private String UserId;
        private String msg;
        private String status;

        public String getAccessToken() {
            return AccessToken;
        }

        /**
         * Case alone separates parameter from field, so the unqualified assignment reaches the
         * field.
         */
        public void setAccessToken(String accessToken) {
            AccessToken = accessToken;
        }

        public String getRefreshToken() {
            return RefreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            RefreshToken = refreshToken;
        }

        public String getTokenType() {
            return TokenType;
        }

        public void setTokenType(String tokenType) {
            TokenType = tokenType;
        }

        public String getExpiresIn() {
            return ExpiresIn;
        }

        public void setExpiresIn(String expiresIn) {
            ExpiresIn = expiresIn;
        }

        public String getRealName() {
            return RealName;
        }

        /**
         * Here the parameter has exactly the field's name, so this. is required; without it the
         * parameter would be assigned to itself.
         */
        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getHsjgName() {
            return HsjgName;
        }

        public void setHsjgName(String HsjgName) {
            this.HsjgName = HsjgName;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getAvatarUrl() {
            return AvatarUrl;
        }

        public void setAvatarUrl(String AvatarUrl) {
            this.AvatarUrl = AvatarUrl;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }


    }

    /**
     * Holds the outcome of the call plus the nested user record; result is primitive, so an absent
     * value reads false, while the String fields stay null.
     */
    public static class DataBean {

        /**
         * This UserInfoBean resolves to the nested DataBean.UserInfoBean below, not the top-level
         * UserInfoBean of the same package, because a member type shadows it inside this class;
         * qualifying the name differently would change which class gets filled.
         */
        private UserInfoBean userInfo;
        private String msg;
        private String status;
        private boolean result;
        /**
         * msg and message sit side by side and neither falls back to the other, so a caller must
         * read whichever one the server filled.
         */
        private String message;

        private String openid;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        /**
         * Nested user record carrying the Phone and DepName that SchemaBean lacks, with its own
         * copies of the token and avatar fields.
         */
        public static class UserInfoBean {

            private String UserId;
            private String RealName;
            private String DepName;
            private String AccessToken;
            private String RefreshToken;
            private String TokenType;
            /**
             * An int, so it reads 0 when absent rather than null, and it cannot hold a value
             * beyond int range the way the String in SchemaBean can.
             */
            private int ExpiresIn;
            private String Avatar;
            private String AvatarUrl;
            private String Phone;

            public String getAccessToken() {
                return AccessToken;
            }

            public void setAccessToken(String accessToken) {
                AccessToken = accessToken;
            }

            public String getRefreshToken() {
                return RefreshToken;
            }

            public void setRefreshToken(String refreshToken) {
                RefreshToken = refreshToken;
            }

            public String getTokenType() {
                return TokenType;
            }

            public void setTokenType(String tokenType) {
                TokenType = tokenType;
            }

            public int getExpiresIn() {
                return ExpiresIn;
            }

            public void setExpiresIn(int expiresIn) {
                ExpiresIn = expiresIn;
            }

            public String getRealName() {
                return RealName;
            }

            public void setRealName(String RealName) {
                this.RealName = RealName;
            }


            public String getDepName() {
                return DepName;
            }

            public void setDepName(String DepName) {
                this.DepName = DepName;
            }


            public String getAvatar() {
                return Avatar;
            }

            public void setAvatar(String Avatar) {
                this.Avatar = Avatar;
            }

            public String getAvatarUrl() {
                return AvatarUrl;
            }

            public void setAvatarUrl(String AvatarUrl) {
                this.AvatarUrl = AvatarUrl;
            }

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String userId) {
                UserId = userId;
            }

            public String getPhone() {
                return Phone;
            }

            public void setPhone(String phone) {
                Phone = phone;
            }
        }
    }
}
