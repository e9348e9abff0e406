/*
 * Shared string keys for bundle extras and saved values, login-type tags and one integer code.
 * Sender and receiver both use these constants, so they always agree on the exact literal.
 * Renaming a constant is safe, but changing a literal breaks any reader that still expects the old
 * string.
 */
package com.telrolia.module_me.common;

public class ContextKey {

    /**
     * The integer code sits beside the string keys. A handler must compare against this same
     * constant, not a retyped number.
     */
    public static final int PERM_CAMERA = 0x01;

    public static final String KEY_IS_AGREE_PRIVACY = "is_agree_privacy";

    /**
     * 是否需要验证成功之后再做(如登录验证、身份注册验证等)???
     */
    public static final String KEY_IS_NEED_CHECK = "isNeedCheck";
    public static final String KEY_URL = "url";

    /**
     * The three login-type tags are plain uppercase strings, so any comparison against them must
     * match exactly.
     */
    public static final String LOGIN_TYPE_BY_PWD = "PWD";
    public static final String LOGIN_TYPE_BY_WECHAT = "WECHAT";
    public static final String LOGIN_TYPE_BY_SMS = "SMS";

    public static final String KEY_USER_INFO = "userInfo";
    public static final String KEY_LOGIN_INFO = "loginInfo";
    public static final String KEY_OPEN_ID = "openid";
    public static final String KEY_LOGIN_TYPE = "loginType";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_PASSWORD = "password";

    public static final String KEY_AVATAR_GUID = "avatarGUID";
    /**
     * Unlike the camel-case keys around it, this literal is uppercase with an underscore, so
     * retyping it by hand is easy to get wrong.
     */
    public static final String KEY_AVATAR_ATTA_ID = "ATTA_ID";
    public static final String KEY_EDIT_RESULT = "editResult";
    public static final String KEY_ITEM_NAME = "itemName";
    public static final String KEY_TITLE = "title";
    public static final String KEY_ITEM_VALUE = "itemValue";
    public static final String KEY_IS_NOT_NONE = "isNotNone";
    public static final String KEY_IS_FROM_LOGOUT = "isFromLogout";

    public static final String KEY_LOGIN_STATE_CHANGE = "loginStateChanged";

    /**
     * 判断用户是否点击后退按键返回
     */
    public static final String KEY_IS_BACK_PRESSED_NORMAL = "backPressed";

    /**
     * This constant has no KEY_ prefix and is written in snake case, like KEY_IS_AGREE_PRIVACY.
     */
    public static final String FIRST_OPEN = "first_open";

}
