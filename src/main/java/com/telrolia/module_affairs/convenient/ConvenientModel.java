/*
 * Supplies the service screen's data. It makes a network request through the ApiService from
 * ApiManager, and it reads and writes a stored Service record through ServiceHelper. The presenter
 * chains these calls together.
 */
package com.telrolia.module_affairs.convenient;

import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.mvp.model.BaseModel;
import com.telrolia.module_affairs.api.ApiService;
import com.telrolia.module_affairs.api.bean.ServiceBean;
import com.telrolia.module_affairs.database.dao.ServiceHelper;
import com.telrolia.module_affairs.database.entry.Service;

import io.reactivex.Flowable;

public class ConvenientModel extends BaseModel {

    /**
     * Requests all service data. parentID and type are passed to the API unchanged.
     */
    public Flowable<ServiceBean> getNewServiceData(int parentID, int type) {
        // The endpoint is fixed here rather than built from the parameters.
        String url = "http://api.example:8081/rest/api/v1/sssubiconlinkinfo/levelztree";

        // 请求所有服务数据
        return ApiManager.getInstance().getApiService(ApiService.class).getNewServiceData(url, parentID, type);
    }

    public void saveServiceData(Service service) {
        ServiceHelper.insertServiceData(service);
    }

    public Service getServiceData() {
        return ServiceHelper.getServiceData();
    }
}
