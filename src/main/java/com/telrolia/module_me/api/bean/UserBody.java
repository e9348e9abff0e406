/*
 * Plain holder whose public fields match UserInfoBean's keys, minus USER_NAME; set directly, no
 * accessors.
 */
package com.telrolia.module_me.api.bean;

public class UserBody {
    public String USER_ID;//登录用户账号
    public String REAL_NAME;//真实姓名
    public String TELEPHONE;//手机号
    public String SEX;//性别
    public String ADDRESS;//工作地址
    public String REMARK;//备注
    public String HEAD_PORTRAIL;//头像文件GUID
}
