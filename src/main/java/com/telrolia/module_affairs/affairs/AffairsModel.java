/*
 * Supplies affairs data from two sources: getAffairsData(int, int) requests the menu tree from the
 * remote API with a parent id and type, while saveAffairsData and getAffairsData() store and read
 * a cached Affairs record through AffairsHelper.
 */
package com.telrolia.module_affairs.affairs;

import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.mvp.model.BaseModel;
import com.telrolia.module_affairs.api.ApiService;
import com.telrolia.module_affairs.api.bean.AffairsBean;
import com.telrolia.module_affairs.database.dao.AffairsHelper;
import com.telrolia.module_affairs.database.entry.Affairs;

import io.reactivex.Flowable;

/**
 * 便民事务 model
 */
public class AffairsModel extends BaseModel {
    public Flowable<AffairsBean> getAffairsData(int parentID, int type) {
        return ApiManager.getInstance().getApiService(ApiService.class).getAffairsData("http://api.example:8081/rest/api/v1/sssubiconlinkinfo/levelztree", parentID, type);
    }

    public void saveAffairsData(Affairs affairs) {
        AffairsHelper.insertAffairsData(affairs);
    }

    public Affairs getAffairsData() {
        return AffairsHelper.getAffairsData();
    }
}
