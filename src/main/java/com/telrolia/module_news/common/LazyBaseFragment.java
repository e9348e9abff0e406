/*
 * Defers a fragment's loadData until its view exists and it is visible to the user, and by default
 * runs it only once per fragment instance.
 */
package com.telrolia.module_news.common;

import android.os.Bundle;

import com.telrolia.baselib.base.BaseFragment;
import com.telrolia.baselib.mvp.presenter.BasePresenter;

public abstract class LazyBaseFragment<T extends BasePresenter> extends BaseFragment<T> {

    protected boolean isViewInitiated;
    protected boolean isVisibleToUser;
    protected boolean isDataInitiated;

    public abstract void loadData();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData(false);
    }

    protected void prepareFetchData(boolean forceUpdate) {
        // All three flags must line up, and setUserVisibleHint may arrive before
        // onActivityCreated, so whichever call comes second triggers the load; passing forceUpdate
        // true reloads even after the first load.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            loadData();
            isDataInitiated = true;
        }
    }
}
