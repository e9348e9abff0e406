package com.telrolia.module_me.collect;

import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.mvp.model.BaseModel;
import com.telrolia.module_me.api.ApiService;
import com.telrolia.module_me.api.bean.NewsBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class CollectModel extends BaseModel {

    /**
     * Requests one page of collected news. The page index and the fixed page size of 20 are both
     * sent as strings.
     */
    public Flowable<NewsBean> getCollectNewsData(int pageIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("PAGE_INDEX", "" + pageIndex);
        params.put("PAGE_SIZE", "20");
        return ApiManager.getInstance()
                .getApiService(ApiService.class)
                .getCollectNewsData(params);
    }
}
