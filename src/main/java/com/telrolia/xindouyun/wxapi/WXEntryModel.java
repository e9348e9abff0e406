/*
 * Data side of the WeChat login flow. It fetches the binding state for an auth code through
 * ApiService. It also stores the returned login data in shared preferences through SPUtil.
 */
package com.telrolia.xindouyun.wxapi;

import com.google.gson.Gson;
import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.mvp.model.BaseModel;
import com.telrolia.module_me.api.ApiService;
import com.telrolia.module_me.api.bean.LoginBean;
import com.telrolia.util.SPUtil;

import io.reactivex.Flowable;

public class WXEntryModel extends BaseModel {

    public Flowable<LoginBean> getBindWeXinState(String code) {
        return ApiManager.getInstance()
                .getApiService(ApiService.class).getBindWeXinState(code);
    }

    public void saveUserData(LoginBean loginBean) {
        // Saves the payload as JSON under loginInfo and marks loginType as WECHAT.
        putSpValue("loginInfo", new Gson().toJson(loginBean.getData()));
        putSpValue("loginType", "WECHAT");
    }

    public void putSpValue(String key, Object value) {
        SPUtil.put(Util.getApp(), key, value);
    }

    public String getSpValue(String key, Object defaultValue) {
        // The stored value is cast to String, so a non-String value under the key throws
        // ClassCastException.
        return (String) SPUtil.get(Util.getApp(), key, defaultValue);
    }

}
