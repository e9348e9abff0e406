/*
 * Mediates between the SMS login screen and LoginModel. Each request runs on the io scheduler and
 * delivers results on the main thread, and each subscription goes into mCompositeDisposable.
 * Results reach the screen only through LoginView callbacks and BaseView's dialog and progress
 * methods. Login and phone persistence are kept in SPUtil under "account", "loginType" and the
 * user data written by LoginPwdModel.
 */
package com.telrolia.module_me.login;

import android.support.v7.app.AppCompatActivity;

import com.telrolia.baselib.api.bean.BaseHttpBean;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.error.RxErrorUtils;
import com.telrolia.baselib.mvp.presenter.BasePresenterImpl;
import com.telrolia.module_me.api.bean.LoginBean;
import com.telrolia.module_me.loginpwd.LoginPwdModel;
import com.telrolia.util.SPUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenterImpl<LoginView, LoginModel> {
    @Override
    protected LoginModel getModel() {
        return new LoginModel();
    }

    /**
     * 短信登录
     */
    public void loginWithSms(String account, String code) {
        Disposable disposable = mModel.loginWithSms(account, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) throws Exception {
                        // On success the user data is persisted before loginSuccess runs, and
                        // loginSuccess then overwrites the login type.
                        if (loginBean.isSuccess()) {
                            new LoginPwdModel().saveUserData(loginBean);
                            mView.loginSuccess();
                        } else {
                            // loginFailed unlocks the form before the server's error text is
                            // shown.
                            mView.loginFailed();
                            mView.showMsgDialog(loginBean.getError().getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.loginFailed();
                        mView.showMsgDialog(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 获取短信验证码
     */
    public void getSmsCode(String phone) {

        // Progress is shown before subscribing and hidden on both the success and the error path.
        mView.showProgress();
        final Disposable disposable = mModel.getSmsCode(phone)

                .compose(RxErrorUtils.handleGlobalError((AppCompatActivity) mView))
                .subscribeOn(Schedulers.io())
                .onTerminateDetach()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseHttpBean>() {
                    @Override
                    public void accept(BaseHttpBean bean) throws Exception {
                        // The countdown only starts after the server accepts the request.
                        mView.startCountDown();
                        mView.hideProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideProgress();
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    public void loginWithWeChat() {

    }

    public void checkUpdate() {

    }

    public void saveData(String phoneNumber) {
        // The phone is saved as "account" so that getLastLoginPhone can prefill it next time.
        SPUtil.put(Util.getApp(), "account", phoneNumber);
        SPUtil.put(Util.getApp(), "loginType", "SMS");
    }


    public String getLastLoginPhone() {
        // The stored value is cast to String, and "" is returned when nothing has been saved.
        return (String) SPUtil.get(Util.getApp(), "account", "");
    }
}
