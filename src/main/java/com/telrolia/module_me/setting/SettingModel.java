/*
 * Builds the settings screen's network requests: fetching user data, saving edited profile fields
 * as a JSON body, and uploading an avatar image as a multipart form. Each method returns the
 * service's Flowable without subscribing, so the caller chooses threads and error handling.
 */
package com.telrolia.module_me.setting;

import com.google.gson.Gson;
import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.api.bean.BaseHttpBean;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.mvp.model.BaseModel;
import com.telrolia.module_me.api.ApiService;
import com.telrolia.module_me.api.bean.FileUploadBean;
import com.telrolia.module_me.api.bean.UserBody;
import com.telrolia.module_me.api.bean.UserInfoBean;
import com.telrolia.module_me.util.MeUtils;
import com.telrolia.util.SPUtil;

import io.reactivex.Flowable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * <pre>
 *     desc   : 设置Model
 * </pre>
 */
public class SettingModel extends BaseModel {

    /**
     * 获取用户数据
     *
     * @return Flowable<UserInfoBean>
     */
    public Flowable<UserInfoBean> getUserData() {
        return ApiManager.getInstance().getApiService(ApiService.class).getUserData();
    }

    /**
     * 保存用户数据
     *
     * @param name      用户真实姓名
     * @param telephone 手机号
     * @param sex       性别
     * @param avatarId  头像ID
     * @return Flowable<BaseHttpBean>
     */
    public Flowable<BaseHttpBean> saveUserData(String name, String telephone, String sex, String avatarId) {
        UserBody userBody = new UserBody();
        userBody.USER_ID = MeUtils.getUserId();
        userBody.REAL_NAME = name;
        userBody.SEX = sex;
        userBody.TELEPHONE = telephone;
        // The avatar sent is the attachment id stored under the "ATTA_ID" preference by an earlier
        // upload, or an empty string when none has been stored.
        userBody.HEAD_PORTRAIL = (String) SPUtil.get(Util.getApp(), "ATTA_ID", "");
        // The body is the UserBody serialized to JSON with Gson and sent with a JSON media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;"), new Gson().toJson(userBody));
        return ApiManager.getInstance().getApiService(ApiService.class).setUserData(requestBody);
    }

    /**
     * 上传头像
     *
     * @param file 头像图片
     */
    public Flowable<FileUploadBean> uploadAvatar(File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData(file.getName(), file.getName(), requestBody);//FormData类型
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The image goes under the form field "file", with the file's own name as the filename.
        builder.addFormDataPart("file", file.getName(), requestBody);
        // FORM makes the built body multipart/form-data, which the upload endpoint receives as a
        // whole.
        builder.setType(MultipartBody.FORM);
        return ApiManager.getInstance().getApiService(ApiService.class).uploadAvatar(builder.build());
    }
}
