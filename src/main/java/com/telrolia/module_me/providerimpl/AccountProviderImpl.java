/*
 * Account service exposed through ARouter that keeps no state of its own: every call reads the
 * stored loginInfo JSON from preferences and parses it into login data, then takes the user from
 * it. Login state, user id, phone and token all follow from that one read. Logout blanks the
 * stored strings, and the network interceptor adds the token header to outgoing requests whenever
 * a token is present.
 */
package com.telrolia.module_me.providerimpl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.provider.IAccountProvider;
import com.telrolia.module_me.api.bean.LoginBean;
import com.telrolia.module_me.common.ContextKey;
import com.telrolia.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 账号服务：登录状态与令牌都来自登录成功后存下的 loginInfo（LoginBean.data 的 JSON）。
 */
@Route(path = "/login/accountservice")
public class AccountProviderImpl implements IAccountProvider {

    @Override
    public void init(Context context) {
    }

    /**
     * Empty or missing loginInfo gives null, as does JSON without userInfo; the public getters
     * turn null into "". Parsing happens on every call, so a logout shows on the next read with no
     * cache to reset.
     */
    private LoginBean.DataBean.UserInfoBean getLoginUser() {
        String loginInfo = (String) SPUtil.get(Util.getApp(), ContextKey.KEY_LOGIN_INFO, "");
        LoginBean.DataBean data = TextUtils.isEmpty(loginInfo) ? null : new Gson().fromJson(loginInfo, LoginBean.DataBean.class);
        return data == null ? null : data.getUserInfo();
    }

    @Override
    public boolean isLogin() {
        // Logged in means a non-empty access token, so a stored user without a token counts as
        // logged out.
        return !TextUtils.isEmpty(getToken());
    }

    @Override
    public String getUserId() {
        LoginBean.DataBean.UserInfoBean user = getLoginUser();
        return user == null ? "" : user.getUserId();
    }

    @Override
    public String getPhone() {
        LoginBean.DataBean.UserInfoBean user = getLoginUser();
        return user == null ? "" : user.getPhone();
    }

    @Override
    public String getToken() {
        LoginBean.DataBean.UserInfoBean user = getLoginUser();
        return user == null ? "" : user.getAccessToken();
    }

    /**
     * 未登录过时按密码登录处理
     */
    @Override
    public String getLoginType() {
        // The stored value is cast to String, so this preference must have been written as a
        // string.
        return (String) SPUtil.get(Util.getApp(), ContextKey.KEY_LOGIN_TYPE, ContextKey.LOGIN_TYPE_BY_PWD);
    }

    @Override
    public boolean isAgreePrivacy() {
        return (boolean) SPUtil.get(Util.getApp(), ContextKey.KEY_IS_AGREE_PRIVACY, false);
    }

    @Override
    public void logout() {
        // Writing "" rather than removing the key still works with getLoginUser's empty check: the
        // next read finds no loginInfo and returns null.
        SPUtil.put(Util.getApp(), ContextKey.KEY_LOGIN_INFO, "");
        SPUtil.put(Util.getApp(), ContextKey.KEY_USER_INFO, "");
        SPUtil.put(Util.getApp(), ContextKey.KEY_PASSWORD, "");
    }

    /**
     * 已登录时给每个请求加上 Authorization: TokenType AccessToken
     */
    @Override
    public List<Interceptor> getNetWorkInterceptor() {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(chain -> {
            LoginBean.DataBean.UserInfoBean user = getLoginUser();
            // Requests pass through unchanged while logged out, so one interceptor serves both
            // states.
            if (user == null || TextUtils.isEmpty(user.getAccessToken())) {
                return chain.proceed(chain.request());
            }
            // header replaces any Authorization already on the request; token type "Bearer" and
            // token "abc" give "Bearer abc".
            Request request = chain.request().newBuilder()
                    .header("Authorization", user.getTokenType() + " " + user.getAccessToken())
                    .build();
            return chain.proceed(request);
        });
        return interceptors;
    }
}
