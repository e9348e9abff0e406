/*
 * Drives the settings screen. Each public method subscribes to a SettingModel request on the IO
 * scheduler, delivers the result on the main thread and adds the subscription to
 * mCompositeDisposable. Fetching and saving show progress and go through the global error handler,
 * which casts mView to AppCompatActivity, so the view must be one. The upload and save flows share
 * the "ATTA_ID" preference: uploadAvatar stores the returned attachment id and a later
 * saveUserData sends it as the avatar.
 */
package com.telrolia.module_me.setting;

import android.support.v7.app.AppCompatActivity;

import com.telrolia.baselib.api.bean.BaseHttpBean;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.error.RxErrorUtils;
import com.telrolia.baselib.mvp.presenter.BasePresenterImpl;
import com.telrolia.module_me.R;
import com.telrolia.module_me.api.bean.FileUploadBean;
import com.telrolia.module_me.api.bean.UserInfoBean;
import com.telrolia.module_me.util.MeUtils;
import com.telrolia.util.SPUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import top.zibin.luban.Luban;

/**
 * <pre>
 *     desc   : 设置Presenter
 * </pre>
 */
public class SettingPresenter extends BasePresenterImpl<SettingView, SettingModel> {

    @Override
    protected SettingModel getModel() {
        return new SettingModel();
    }

    /**
     * 获取用户数据
     */
    public void getUserData() {
        // Progress is hidden again in both the success and the error consumer, so every outcome
        // clears it.
        mView.showProgress();
        Disposable disposable = mModel.getUserData()
                .subscribeOn(Schedulers.io())
                .compose(RxErrorUtils.<UserInfoBean>handleGlobalError((AppCompatActivity) mView))
                .onTerminateDetach()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean userInfoBean) throws Exception {
                        mView.hideProgress();
                        if (userInfoBean.isSuccess()) {
                            mView.getUserDataSuccess();
                            // Success is reported first, then only the first element of the
                            // returned data list is passed to the view.
                            mView.setUserData(userInfoBean.getData().get(0));
                        } else {
                            mView.getUserDataFailed();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideProgress();
                        mView.getUserDataFailed();
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 保存用户数据
     *
     * @param name      用户名
     * @param telephone 手机号
     * @param sex       性别
     * @param avatarId  头像ID
     */
    public void saveUserData(String name, String telephone, String sex, String avatarId) {
        mView.showProgress();
        // The sex label becomes a code: "男" gives "1" and any other label, for example "女", gives
        // "0"; a null sex throws here, before any request is made.
        Disposable disposable = mModel.saveUserData(name, telephone, sex.equals("男") ? "1" : "0", avatarId)
                .compose(RxErrorUtils.<BaseHttpBean>handleGlobalError((AppCompatActivity) mView))
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseHttpBean>() {
                    @Override
                    public void accept(BaseHttpBean baseHttpBean) throws Exception {
                        mView.hideProgress();
                        if (baseHttpBean.isSuccess()) {
                            mView.saveUserDataSuccess();
                        } else {
                            mView.saveUserDataFailed();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideProgress();
                        mView.saveUserDataFailed();
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 上传头像
     *
     * @param path 头像路径
     */
    public void uploadAvatar(String path) {
        File file = null;
        try {
            // Luban compresses synchronously on the calling thread, before any Rx scheduling.
            // ignoreBy(100) leaves files of 100 KB or less as they are.
            file = Luban.with(Util.getApp())
                    .load(path)
                    .setFocusAlpha(false)
                    .ignoreBy(100)
                    .get(path);
            // The suffix is adjusted on the compressed file, not on the original path.
            file = MeUtils.getAdjustSuffixImageFile(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            // When compression fails, a dialog is shown and the method returns, so no upload is
            // attempted.
            mView.showMsgDialog(Util.getApp().getString(R.string.me_avatar_upload_failed));
            return;
        }
        // Unlike the fetch and save calls, this chain shows no progress and does not pass through
        // handleGlobalError; an error is only printed.
        Disposable disposable = mModel.uploadAvatar(file)
                .subscribeOn(Schedulers.io())
                .onTerminateDetach()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FileUploadBean>() {
                    @Override
                    public void accept(FileUploadBean fileUploadBean) throws Exception {
                        if (fileUploadBean != null) {
                            // The attachment id is saved as a string, before the view is told,
                            // so the saveUserData that follows sends it as the avatar.
                            SPUtil.put(Util.getApp(), "ATTA_ID", fileUploadBean.getAttaId() + "");
                            // The server's file path goes to the view so it can show the new
                            // avatar.
                            mView.updateUserAvatar(fileUploadBean.getFilePath());
                        } else {
                            mView.showMsgDialog(Util.getApp().getString(R.string.me_avatar_upload_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

}
