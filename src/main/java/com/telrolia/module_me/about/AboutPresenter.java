/*
 * Presenter for AboutActivity with two background jobs, each added to mCompositeDisposable.
 * checkUpdate compares the remote version code with the installed one and shows either the update
 * dialog or a latest-version toast. clearCache deletes the cache directory on the IO thread and
 * toasts on success.
 */
package com.telrolia.module_me.about;

import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.error.RxErrorUtils;
import com.telrolia.baselib.mvp.presenter.BasePresenterImpl;
import com.telrolia.module_me.R;
import com.telrolia.util.AppUtil;
import com.telrolia.util.FileUtil;
import com.telrolia.util.StorageUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AboutPresenter extends BasePresenterImpl<AboutView, AboutModel> {

    @Override
    protected AboutModel getModel() {
        return new AboutModel();
    }

    public void checkUpdate() {
        Disposable disposable = mModel.checkUpdate()
                .subscribeOn(Schedulers.io())
                .compose(RxErrorUtils.handleGlobalErrorAllBeanWithToast())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateInfoBean -> {
                    // The dialog needs status "success" and a strictly greater remote code. For
                    // example, remote 12 against installed 12 shows the latest-version toast,
                    // while 13 shows the dialog.
                    if ("success".equals(updateInfoBean.getSTATU())
                            && updateInfoBean.getRESULT().getVERSIONCODE() > AppUtil.getAppVersionCode(Util.getApp())) {
                        mView.showUpdateDialog(updateInfoBean);
                    } else {
                        mView.showToast(Util.getApp().getString(R.string.me_last_version));
                    }
                }, throwable -> throwable.printStackTrace());
        mCompositeDisposable.add(disposable);
    }

    public void clearCache() {
        // Emits a single value, so the DROP backpressure strategy never discards anything.
        Disposable disposable = Flowable.create((FlowableOnSubscribe<Boolean>) emitter -> {
            // The delete runs on the IO thread and emits its boolean once, without completing. The
            // success toast shows only when it is true.
            emitter.onNext(FileUtil.deleteDir(StorageUtil.getCacheDirectory(Util.getApp().getApplicationContext(), false)));
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    // A false result gives no message to the user.
                    if (aBoolean) {
                        mView.showToast(Util.getApp().getString(R.string.me_clear_web_cache_success));
                    }
                });
        mCompositeDisposable.add(disposable);

    }
}
