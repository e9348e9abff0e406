/*
 * Presenter for MeFragment that turns login state and the login type into view calls.
 * checkLoginState either clears the header or starts getUserDataByNet, whose success path saves
 * the user record and then fills the header. checkLoginType picks the password or SMS login screen
 * for both plain taps and logout.
 */
package com.telrolia.module_me;

import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.error.RxErrorUtils;
import com.telrolia.baselib.mvp.presenter.BasePresenterImpl;
import com.telrolia.module_me.api.bean.UserInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MePresenter extends BasePresenterImpl<MeView, MeModel> {

    @Override
    protected MeModel getModel() {
        return new MeModel();
    }


    public boolean isLogin() {
        return mModel.isLogin();
    }

    public void checkLoginState() {
        // When logged in, nothing is shown until the network call finishes. When logged out, the
        // view is reset at once with empty values.
        if (isLogin()) {
            getUserDataByNet();
        } else {
            mView.setUserData("", "", false);
        }

    }

    public void checkLoginType(boolean isFromLogout) {
        // PWD and WECHAT both go to the password screen and SMS goes to the SMS screen. Any other
        // login type value opens nothing.
        if (mModel.getLoginType().equals("PWD") || mModel.getLoginType().equals("WECHAT")) {
            mView.goToLoginByPwd(isFromLogout);
        } else if (mModel.getLoginType().equals("SMS")) {
            mView.goToLoginBySms(isFromLogout);
        }
    }

    public void getUserDataByNet() {
        // Results are delivered on the main thread. onTerminateDetach drops the chain's references
        // once it ends. The disposable joins mCompositeDisposable so the base presenter can cancel
        // it.
        Disposable disposable = mModel.getUserData()
                .subscribeOn(Schedulers.io()) // 上游Flowable在IO线程执行
                .compose(RxErrorUtils.handleGlobalErrorAllBeanWithToast())
                .onTerminateDetach()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfoBean -> {
                    if (userInfoBean.isSuccess()) {
                        // Only the first element of the data list is used, and it is saved to
                        // preferences before the view is updated.
                        UserInfoBean.DataBean userInfoBeanData = userInfoBean.getData().get(0);
                        mModel.saveUserData(userInfoBeanData);
                        mView.setUserData(userInfoBeanData.getHEAD_PORTRAIL(), userInfoBeanData.getREAL_NAME(), true);
                    } else {
                        mView.showMsgDialog(Util.getApp().getString(R.string.me_get_user_info_failed));
                    }
                }, throwable -> {
                    mView.showMsgDialog(Util.getApp().getString(R.string.me_get_user_info_failed));
                    throwable.printStackTrace();
                });
        mCompositeDisposable.add(disposable);
    }
}
