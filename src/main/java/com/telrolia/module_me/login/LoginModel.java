package com.telrolia.module_me.login;

import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.api.bean.BaseHttpBean;
import com.telrolia.baselib.mvp.model.BaseModel;
import com.telrolia.module_me.api.ApiService;

import io.reactivex.Flowable;

public class LoginModel extends BaseModel {

    /**
     * 获取短信验证码
     */
    public Flowable<BaseHttpBean> getSmsCode(String phone) {
        return ApiManager.getInstance().getApiService(ApiService.class).getSms(phone).cast(BaseHttpBean.class);
    }
}
