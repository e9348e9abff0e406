/*
 * Fetches the favourites list page by page through the same ApiService call and NewsMoreBean shape
 * as the news list, changing only the endpoint.
 */
package com.telrolia.module_news.news.collect;

import com.telrolia.baselib.api.ApiManager;
import com.telrolia.module_news.api.ApiConst;
import com.telrolia.module_news.api.ApiService;
import com.telrolia.module_news.api.bean.NewsMoreBean;
import com.telrolia.module_news.news.newsmore.NewsMoreModel;

import io.reactivex.Flowable;

/**
 * 我的收藏：与资讯列表一样分页，地址在账号服务上，只认登录用户
 */
public class CollectModel extends NewsMoreModel {

    /**
     * Callers pass no category or section key (null), so the request carries only PAGE_INDEX and
     * PAGE_SIZE.
     */
    @Override
    public Flowable<NewsMoreBean> getNewsMore(String category_id, String s_key, String pageNo, String pageSize) {
        // The endpoint is the collect path joined to a fixed host, and the pagination arguments
        // pass through unchanged.
        String url = "https://api.example" + ApiConst.API_COLLECT;
        return ApiManager.getInstance()
                .getApiService(ApiService.class)
                .getNewsMore(url, category_id, s_key, pageNo, pageSize);
    }
}
