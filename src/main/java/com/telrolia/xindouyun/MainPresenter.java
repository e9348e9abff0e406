/*
 * Drives MainActivity's two startup jobs with RxJava: the update check and the bottom-tab list.
 * checkUpdate fetches update info on an io thread, keeps it only when STATU is "success" and its
 * version code beats the installed app's, and hands it to the view on the main thread.
 * getBottomTab turns each tag in Common.tabTag into a BottomTabBean with name, icons, id and
 * checked flag, and delivers the beans one by one in array order to addBottomTab. Both
 * subscriptions are added to mCompositeDisposable, and errors are only printed.
 */
package com.telrolia.xindouyun;

import com.telrolia.baselib.api.bean.UpdateInfoBean;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.mvp.presenter.BasePresenterImpl;
import com.telrolia.util.AppUtil;
import com.telrolia.xindouyun.base.entity.BottomTabBean;
import com.telrolia.xindouyun.common.Common;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class MainPresenter extends BasePresenterImpl<MainView, MainModel> {

    @Override
    protected MainModel getModel() {
        return new MainModel();
    }

    public void checkUpdate() {
        Disposable disposable = mModel.checkUpdate()
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<UpdateInfoBean>() {//发现新版本
                    @Override
                    public boolean test(UpdateInfoBean updateInfo) throws Exception {
                        // Example: a server version code of 12 against an installed 11 passes and
                        // opens the dialog; 11 against 11, or any status other than "success", is
                        // dropped silently.
                        return "success".equals(updateInfo.getSTATU()) &&
                                updateInfo.getRESULT().getVERSIONCODE() > AppUtil.getAppVersionCode(Util.getApp());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdateInfoBean>() {
                    @Override
                    public void accept(UpdateInfoBean updateInfo) throws Exception {
                        mView.showUpdateDialog(updateInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed check is only logged; the view gets no dialog and no message.
                        throwable.printStackTrace();
                    }
                });

        mCompositeDisposable.add(disposable);
    }


    public void getBottomTab(final int currentFragmentIndex) {
        // Tags are emitted in array order and the view appends each tab, so the bar's order is the
        // order of Common.tabTag.
        Disposable disposable = Flowable.fromArray(Common.tabTag)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, BottomTabBean>() {
                    @Override
                    public BottomTabBean apply(String tag) throws Exception {

                        BottomTabBean bottomTabBean = new BottomTabBean();

                        // The visible name comes from MAIN_TAB by tag.
                        final String tagName = Common.MAIN_TAB.get(tag);

                        bottomTabBean.setName(tagName);
                        bottomTabBean.setTag(tag);

                        // Each position 0 to 4 sets the same value as id and as the checked index,
                        // and MainActivity uses that id as the index into its fragment list.
                        // Example: currentFragmentIndex 2 checks only the bean for tabTag[2],
                        // whose id is 2.
                        if (tag.equals(Common.tabTag[0])) {

                            bottomTabBean.setDefIconId(R.mipmap.tab_new);
                            bottomTabBean.setPreIconId(R.mipmap.tab_new_pre);
                            final boolean isChecked = (currentFragmentIndex == 0);

                            bottomTabBean.setChecked(isChecked);
                            bottomTabBean.setId(0);

                        } else if (tag.equals(Common.tabTag[1])) {

                            bottomTabBean.setDefIconId(R.mipmap.tab_gov);
                            bottomTabBean.setPreIconId(R.mipmap.tab_gov_pre);

                            final boolean isChecked = currentFragmentIndex == 1;
                            bottomTabBean.setId(1);
                            bottomTabBean.setChecked(isChecked);
                        } else if (tag.equals(Common.tabTag[2])) {

                            bottomTabBean.setDefIconId(R.mipmap.tab_bm);
                            bottomTabBean.setPreIconId(R.mipmap.tab_bm_pre);

                            final boolean isChecked = currentFragmentIndex == 2;
                            bottomTabBean.setChecked(isChecked);
                            bottomTabBean.setId(2);

                        } else if (tag.equals(Common.tabTag[3])) {

                            bottomTabBean.setDefIconId(R.mipmap.tab_serve);
                            bottomTabBean.setPreIconId(R.mipmap.tab_serve_pre);

                            final boolean isChecked = currentFragmentIndex == 3;
                            bottomTabBean.setChecked(isChecked);
                            bottomTabBean.setId(3);

                        } else if (tag.equals(Common.tabTag[4])) {
                            bottomTabBean.setDefIconId(R.mipmap.tab_me);
                            bottomTabBean.setPreIconId(R.mipmap.tab_me_pre);

                            final boolean isChecked = currentFragmentIndex == 4;
                            bottomTabBean.setChecked(isChecked);
                            bottomTabBean.setId(4);
                        }

                        return bottomTabBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BottomTabBean>() {
                    @Override
                    public void accept(BottomTabBean bottomTabBean) throws Exception {
                        mView.addBottomTab(bottomTabBean);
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
