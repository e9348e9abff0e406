/*
 * Fetches update info from a fixed JSON address through the shared base ApiService. The returned
 * Flowable is left unsubscribed for AboutPresenter to schedule.
 */
package com.telrolia.module_me.about;

import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.api.ApiService;
import com.telrolia.baselib.api.bean.UpdateInfoBean;
import com.telrolia.baselib.mvp.model.BaseModel;

import io.reactivex.Flowable;

public class AboutModel extends BaseModel {
    public Flowable<UpdateInfoBean> checkUpdate() {
        return ApiManager.getInstance()
                .getApiService(ApiService.class)
                .getUpdateInfo("https://files.vendor.example/Projects/GuangDong/DouMen/XinDouYun/update.json");
    }
}
