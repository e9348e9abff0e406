/*
 * Holds the password login request, the update-info request and SPUtil persistence for login data.
 * LoginPresenter also uses saveUserData after a successful SMS login, so the "loginInfo" record is
 * shared by both flows. Requests go through ApiManager's ApiService instances and return Flowables
 * for the presenter to schedule.
 */
package com.telrolia.module_me.loginpwd;

import com.google.gson.Gson;
import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.api.ApiService;
import com.telrolia.baselib.api.bean.UpdateInfoBean;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.mvp.model.BaseModel;
import com.telrolia.module_me.api.bean.LoginBean;
import com.telrolia.module_me.util.MeSPUtils;
import com.telrolia.util.MD5;
import com.telrolia.util.SPUtil;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPwdModel extends BaseModel {

    MeSPUtils spUtils = new MeSPUtils();

    public Flowable<UpdateInfoBean> checkUpdate() {
        return ApiManager.getInstance().getApiService(ApiService.class).getUpdateInfo("https://cloud.example/projects/app/update.json");
    }

    public void putSpValue(String key, Object value) {
        SPUtil.put(Util.getApp(), key, value);
    }

    public String getSpValue(String key, Object value) {
        // The stored value is cast to String, so a key holding another type throws
        // ClassCastException.
        return (String) SPUtil.get(Util.getApp(), key, value);
    }

    /**
     * 密码登录
     */
    public Flowable<LoginBean> loginWithPassword(String account, String password) {


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", account);
            // Only the MD5 digest of the password goes into the request body, never the raw text.
            jsonObject.put("password", MD5.EncoderByMd5(password));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // The login call uses the module's ApiService, while checkUpdate uses the base library's
        // service with the same simple name.
        return ApiManager.getInstance().getApiService(com.telrolia.module_me.api.ApiService.class).loginWithPwd(requestBody);
    }

    /**
     * 登录成功保存用户信息数据
     */
    public void saveUserData(LoginBean loginBean) {
        // Only getData is serialized to JSON under "loginInfo", and "loginType" is set to "PWD",
        // which a later SMS login then overwrites.
        putSpValue("loginInfo", new Gson().toJson(loginBean.getData()));
        SPUtil.put(Util.getApp(), "loginType", "PWD");
    }
}
