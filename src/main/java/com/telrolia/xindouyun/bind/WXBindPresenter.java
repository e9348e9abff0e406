/*
 * Presenter that runs the model's bind and SMS requests on the io scheduler, handles results on
 * the main thread, and turns them into WXBindView calls. Each subscription is added to
 * mCompositeDisposable, which BasePresenterImpl holds with the other subscriptions. On a bind,
 * user data is saved before bindWxSuccess is called.
 */
package com.telrolia.xindouyun.bind;

import android.support.v7.app.AppCompatActivity;

import com.telrolia.baselib.error.RxErrorUtils;
import com.telrolia.baselib.mvp.presenter.BasePresenterImpl;
import com.telrolia.module_me.api.bean.LoginBean;
import com.telrolia.module_me.api.bean.SmsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WXBindPresenter extends BasePresenterImpl<WXBindView, WXBindModel> {

    @Override
    protected WXBindModel getModel() {
        return new WXBindModel();
    }

    /**
     * 绑定微信
     *
     * @param tel
     * @param smsCode
     * @param openId
     */
    public void bindWeXin(String tel, String smsCode, String openId) {
        // A failed response and a thrown error both call bindWxFailed first, so the activity
        // re-enables its controls, then show the error text in a dialog.
        Disposable disposable = mModel.bindWeXin(tel,smsCode, openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean respData) throws Exception {
                        if (respData.isSuccess()) {
                            // Saving comes before bindWxSuccess because the view navigates away
                            // and finishes there.
                            mModel.saveUserData(respData);
                            mView.bindWxSuccess();
                        } else {
                            mView.bindWxFailed();
                            mView.showMsgDialog(respData.getError().getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.bindWxFailed();
                        mView.showMsgDialog(throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    public void getSmsCode(String tel) {

        // This chain applies RxErrorUtils' global error handling and casts mView to
        // AppCompatActivity, so the view must be an activity.
        Disposable disposable = mModel.getSms(tel)
                .subscribeOn(Schedulers.io())
                .compose(RxErrorUtils.<SmsBean>handleGlobalError((AppCompatActivity) mView))
                .onTerminateDetach()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SmsBean>() {
                    @Override
                    public void accept(SmsBean respData) throws Exception {
                        if (respData.isSuccess()) {
                            // The countdown starts only when the data status equals "1"; any other
                            // status in a successful response changes nothing on screen.
                            if (respData.getData().getStatus().equals("1")) {
                                mView.startCountDown();
                            }
                        } else {
                            // On an unsuccessful response the toast text comes from the data
                            // object's message, not from an error field as in bindWeXin.
                            mView.showToast(respData.getData().getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showMsgDialog(throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);

    }
}
