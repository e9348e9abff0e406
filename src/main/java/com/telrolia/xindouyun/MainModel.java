/*
 * Fetches the update description as a Flowable through the shared ApiManager's ApiService;
 * MainPresenter decides whether it names a newer version.
 */
package com.telrolia.xindouyun;

import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.api.ApiService;
import com.telrolia.baselib.api.bean.UpdateInfoBean;
import com.telrolia.baselib.mvp.model.BaseModel;

import io.reactivex.Flowable;

public class MainModel extends BaseModel {

    public Flowable<UpdateInfoBean> checkUpdate() {

        return ApiManager.getInstance()
                .getApiService(ApiService.class)
                .getUpdateInfo("https://updates.example/app/update.json");
    }

}
