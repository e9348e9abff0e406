/*
 * Wraps the account provider and the user-info API for MePresenter. The provider is looked up once
 * by route in the constructor, and isLogin and getLoginType delegate to it. getUserData returns
 * the network Flowable unsubscribed, and saveUserData stores one user record as JSON in shared
 * preferences.
 */
package com.telrolia.module_me;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.mvp.model.BaseModel;
import com.telrolia.baselib.provider.IAccountProvider;
import com.telrolia.module_me.api.ApiService;
import com.telrolia.module_me.api.bean.UserInfoBean;
import com.telrolia.util.SPUtil;

import io.reactivex.Flowable;

public class MeModel extends BaseModel {

    IAccountProvider mAccountProvider;

    public MeModel() {
        // The lookup happens in the constructor, so every MeModel, one per presenter, holds its
        // own reference from creation.
        mAccountProvider = (IAccountProvider) ARouter.getInstance().build("/login/accountservice").navigation();
    }

    public boolean isLogin() {
        return mAccountProvider.isLogin();
    }

    public String getLoginType() {
        return mAccountProvider.getLoginType();
    }

    public Flowable<UserInfoBean> getUserData() {
        return ApiManager.getInstance()
                .getApiService(ApiService.class)
                .getUserData();
    }

    public void saveUserData(UserInfoBean.DataBean bean) {
        // Serialises the whole DataBean with Gson under the key "userInfo", overwriting the
        // earlier value.
        SPUtil.put(Util.getApp(), "userInfo", new Gson().toJson(bean));
    }
}
