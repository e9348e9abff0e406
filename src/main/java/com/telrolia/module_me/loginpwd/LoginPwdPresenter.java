/*
 * Drives password login: the model sends the account and password on an IO thread, and the result
 * comes back on the main thread. There, success stores the user data before telling the view, and
 * failure tells the view and shows a dialog. The last account is kept in preferences so the form
 * can be prefilled. Each subscription joins the presenter's composite so it is tracked with the
 * others.
 */
package com.telrolia.module_me.loginpwd;

import com.telrolia.baselib.mvp.presenter.BasePresenterImpl;
import com.telrolia.module_me.api.bean.LoginBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginPwdPresenter extends BasePresenterImpl<LoginPwdView, LoginPwdModel> {

    @Override
    protected LoginPwdModel getModel() {
        return new LoginPwdModel();
    }

    /**
     * 上次登录的账号
     */
    public String getLastAccount() {
        // Empty string when no account has been saved yet.
        return mModel.getSpValue("account", "");
    }

    /**
     * 密码登录
     */
    public void loginWithPwd(String account, String password) {
        Disposable disposable = mModel.loginWithPassword(account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) throws Exception {
                        // saveUserData runs before loginSuccess, so whatever the view does next
                        // already finds the stored login.
                        if (loginBean.isSuccess()) {
                            mModel.saveUserData(loginBean);
                            mView.loginSuccess();
                        } else {
                            mView.loginFailed();
                            // A failed response must carry an error object, since its text is read
                            // without a null check.
                            mView.showMsgDialog(loginBean.getError().getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing errors take the same failure path, with the
                        // exception message as the dialog text.
                        mView.loginFailed();
                        mView.showMsgDialog(throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 保存登录的账号密码
     */
    public void saveData(String account, String password) {
        // Stored under the same "account" key that getLastAccount reads.
        mModel.putSpValue("account", account);
        mModel.putSpValue("password", password);
    }
}
