/*
 * Model that requests the WhCloud tree by passing a fixed endpoint address and the two ids to
 * getWhCloudData of the ApiService held by ApiManager, returning the Flowable for the caller to
 * subscribe.
 */
package com.telrolia.module_affairs.service.cloud;

import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.mvp.model.BaseModel;
import com.telrolia.module_affairs.api.ApiService;
import com.telrolia.module_affairs.api.bean.WhCloudBean;

import io.reactivex.Flowable;

public class WhCloudModel extends BaseModel {
    public Flowable<WhCloudBean> getWhCloudList(int orgId, int dhRootId) {
        return ApiManager.getInstance().getApiService(ApiService.class)
                .getWhCloudData("http://dm.example:8081/rest/api/v1/sssubiconlinkinfo/levelztree", orgId, dhRootId);
    }
}
