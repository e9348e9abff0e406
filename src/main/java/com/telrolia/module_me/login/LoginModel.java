/*
 * Builds the network calls for the SMS login flow on the module's ApiService from ApiManager and
 * returns Flowables that LoginPresenter subscribes to and schedules.
 */
package com.telrolia.module_me.login;

import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.api.bean.BaseHttpBean;
import com.telrolia.baselib.mvp.model.BaseModel;
import com.telrolia.module_me.api.ApiService;
import com.telrolia.module_me.api.bean.LoginBean;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModel extends BaseModel {

    /**
     * 获取短信验证码
     */
    public Flowable<BaseHttpBean> getSmsCode(String phone) {
        // The response is cast to BaseHttpBean so the presenter sees only the common response
        // fields.
        return ApiManager.getInstance().getApiService(ApiService.class).getSms(phone).cast(BaseHttpBean.class);
    }

    /**
     * 短信登录
     */
    public Flowable<LoginBean> loginWithSms(String phone, String code) {
        JSONObject jsonObject = new JSONObject();
        // The keys are fixed non-null literals, so the catch only satisfies the checked
        // JSONException and the body always carries both fields.
        try {
            jsonObject.put("telephone", phone);
            jsonObject.put("yzm", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The JSON body is sent through the module ApiService's loginWithPwd call, the same call
        // the password flow uses.
        return ApiManager.getInstance().getApiService(ApiService.class).loginWithPwd(requestBody);
    }
}
