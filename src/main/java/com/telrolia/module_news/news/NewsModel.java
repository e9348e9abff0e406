/*
 * Data access for news categories: remote fetches through the shared API client, a per-user local
 * row through NewsCatgoryHelper, and a full category list kept in shared preferences as Gson JSON.
 * The methods are independent of each other. Callers pick threads through subscribeOn, and the
 * database and preference calls run on whatever thread calls them.
 */
package com.telrolia.module_news.news;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.mvp.model.BaseModel;
import com.telrolia.module_news.api.ApiConst;
import com.telrolia.module_news.api.ApiService;
import com.telrolia.module_news.api.bean.CategoryBean;
import com.telrolia.module_news.database.dao.NewsCatgoryHelper;
import com.telrolia.module_news.database.model.NewsCatgory;
import com.telrolia.util.SPUtil;

import io.reactivex.Flowable;

import java.util.List;

public class NewsModel extends BaseModel {

    /**
     * The flag becomes the second request parameter: true sends "1" and false sends an empty
     * string. getAllCateGory below does the same as passing true.
     */
    public Flowable<CategoryBean> getCategory(boolean getAllCate) {
        String url = "http://news-api.example:8081" + ApiConst.API_CATGORY;
        return ApiManager.getInstance().getApiService(ApiService.class)
                .getCategory(url, getAllCate ? "1" : "");
    }

    public void saveCategory(NewsCatgory newsCatgory) {
        NewsCatgoryHelper.insertOrUpdateNewsCatgory(newsCatgory);
    }

    public NewsCatgory getLocalCategoryByUserId(String userId) {
        return NewsCatgoryHelper.queryNewsCatgory(userId);
    }

    /**
     * 获取所有的类目信息
     */
    public Flowable<CategoryBean> getAllCateGory() {
        String url = "http://news-api.example:8081" + ApiConst.API_CATGORY;
        return ApiManager.getInstance().getApiService(ApiService.class)
                .getCategory(url, "1");
    }

    public void saveAllCategory(CategoryBean categoryBean) {
        // Only the data list is saved, not the wrapper, under the ALL_CATEGORY key.
        SPUtil.put(Util.getApp(), "ALL_CATEGORY", new Gson().toJson(categoryBean.getData()));
    }

    @SuppressWarnings("unchecked")
    public List<CategoryBean.DataBean> getAllCateGoryBySp() {
        // When nothing was saved, the default empty string reaches Gson, which returns null, so
        // callers get null rather than an empty list.
        String categoryJson = (String) SPUtil.get(Util.getApp(), "ALL_CATEGORY", "");
        return new Gson().fromJson(categoryJson, new TypeToken<List<CategoryBean.DataBean>>() {
        }.getType());
    }
}
