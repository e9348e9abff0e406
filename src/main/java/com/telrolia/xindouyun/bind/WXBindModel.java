/*
 * Data layer for the binding flow. For each request it fetches the ApiService from ApiManager and
 * returns its Flowable for the presenter to subscribe to. It also stores the login result in
 * preferences through SPUtil.
 */
package com.telrolia.xindouyun.bind;

import com.google.gson.Gson;
import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.mvp.model.BaseModel;
import com.telrolia.module_me.api.ApiService;
import com.telrolia.module_me.api.bean.LoginBean;
import com.telrolia.module_me.api.bean.SmsBean;
import com.telrolia.util.SPUtil;

import io.reactivex.Flowable;

public class WXBindModel extends BaseModel {

    public Flowable<LoginBean> bindWeXin(String tel,String authCode,String openId) {
        ApiService service = ApiManager.getInstance().getApiService(ApiService.class);
        // The service takes openId first, then tel and authCode, unlike this method's parameter
        // order.
        return service.bindWeXin(openId,tel, authCode);
    }

    public Flowable<SmsBean> getSms(String phone) {
        ApiService service = ApiManager.getInstance().getApiService(ApiService.class);
        return service.getSms(phone);
    }

    public void saveUserData(LoginBean respData) {
        Gson gson = new Gson();
        // Stores the response's data object as JSON under loginInfo and records loginType as
        // "WECHAT".
        putSpValue("loginInfo", gson.toJson(respData.getData()));
        putSpValue("loginType", "WECHAT");
    }

    public void putSpValue(String key, Object value) {
        SPUtil.put(Util.getApp(), key, value);
    }

    /**
     * The result is cast to String, so a key holding another type, or a non-String default, throws
     * ClassCastException.
     */
    public String getSpValue(String key, Object defaultObj) {
        return (String) SPUtil.get(Util.getApp(), key, defaultObj);
    }

}
