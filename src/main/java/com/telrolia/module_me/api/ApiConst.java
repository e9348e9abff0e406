/*
 * Collects the endpoint addresses used by ApiService as compile-time string constants. Server
 * endpoints are BASE plus a path; the user-detail read and the profile write share one path and
 * differ only in the HTTP method ApiService gives them. The update and policy pages are full
 * addresses on another host, so changing BASE does not affect them.
 */
package com.telrolia.module_me.api;

public class ApiConst {
    /**
     * Keep this a static final literal: annotation values must be compile-time constants, so a
     * value computed at runtime here would stop ApiService from compiling.
     */
    public static final String BASE = "https://api.example";
    //验证码
    public static final String API_VERIFICATION_SMS = BASE + "/rest/api/v1/message";
    //登录
    public static final String API_LOGIN = BASE + "/rest/dev5/v1/login/app";
    //微信绑定检查
    public static final String API_BIND_STATE = BASE + "/rest/dev5/v1/login/app_wx_login";
    //微信绑定
    public static final String API_BIND_WEXIN = BASE + "/rest/dev5/v1/login/wx_user_binding";
    //用户详情
    public static final String API_GET_USER_INFO = BASE + "/rest/api/v1/sssysuser/app";
    //上传头像
    public static final String API_USER_HEAD_UPLOAD = BASE + "/rest/api/v1/sssysuser/upload";
    //put 用户信息
    public static final String API_PUT_USER_INFO = BASE + "/rest/api/v1/sssysuser/app";
    //我的收藏
    public static final String API_COLLECT_NEWS = BASE + "/rest/api/v1/newsuserchannel/list";
    //反馈列表
    public static final String API_FEED_BACK_LIST = BASE + "/mobile/user-center/news-feedback-list";
    //反馈
    public static final String API_FEED_BACK = BASE + "/mobile/user-center/news-feedback";
    //同步我的评论
    public static final String API_COMMENT = BASE + "/mobile/user-center/my-comment";
    //更新升级地址
    public static final String API_UPDATE_HTML = "https://docs.example/app/downLoad_xdy/html/index.html";
    //隐私政策
    public static final String URL_yszc = "https://docs.example/Privacy/Projects/xdy_privacy.html";
    //服务协议
    public static final String URL_fwxy = "https://docs.example/Privacy/Projects/xdy_service.html";
}
