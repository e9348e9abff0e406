/*
 * Runs the binding-state request on the io scheduler and handles the result on the main thread.
 * Each result is routed to one of the view's three callbacks: not bound, logged in, or failed. The
 * subscription is kept in mCompositeDisposable.
 */
package com.telrolia.xindouyun.wxapi;

import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.mvp.presenter.BasePresenterImpl;
import com.telrolia.module_me.api.bean.LoginBean;
import com.telrolia.util.SPUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WXEntryPresenter extends BasePresenterImpl<WXEntryView, WXEntryModel> {

    @Override
    protected WXEntryModel getModel() {
        return new WXEntryModel();
    }

    /**
     * 获取微信绑定状态
     * 未绑定,跳转绑定界面
     * 已绑定,登录成功,存储数据,跳转首页
     * @param code 获取微信授权成功的 code
     */
    public void getBindWeXinState(String code) {
        // The progress indicator shows before the request, and both consumers hide it first.
        mView.showProgress();
        Disposable disposable = mModel.getBindWeXinState(code).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean bindBean) throws Exception {
                        // After the success check, is_agree_privacy is written as true whether or
                        // not isSuccess held. The error consumer does not write it.
                        mView.hideProgress();
                        if (bindBean.isSuccess()) {
                            // A status of "0" shows the server message and passes the openid on
                            // for binding. A null status or any other value saves the user data
                            // and reports success.
                            if (bindBean.getData().getStatus() != null && bindBean.getData().getStatus().equals("0")) {  //未绑定微信
                                mView.showToast(bindBean.getData().getMsg());
                                mView.isNotBindWeXin(bindBean.getData().getOpenid());
                            } else {
                                //将数据保存到本地,登录成功
                                mModel.saveUserData(bindBean);
                                mView.getBindStateSuccess();
                            }
                        } else {
                            // Reached when the response arrives but isSuccess is false.
                            mView.getBindStateFailed("获取绑定状态失败");
                        }
                        //标记已同意隐私协议
                        SPUtil.put(Util.getApp(), "is_agree_privacy", true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.hideProgress();
                        // On error the view gets both the failure callback and a message dialog,
                        // each with the exception message.
                        mView.getBindStateFailed(e.getMessage());
                        mView.showMsgDialog(e.getMessage());
                        e.printStackTrace();
                    }
                });
        // Keeping the subscription in the base class's composite allows it to be disposed with the
        // presenter.
        mCompositeDisposable.add(disposable);
    }

}
