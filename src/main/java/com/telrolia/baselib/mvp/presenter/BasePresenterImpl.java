/*
 * The constructor calls getModel before subclass fields are initialised, so an override must not
 * depend on them. attachView must come before any use of mView. mCompositeDisposable collects
 * requests in flight, and nothing here disposes them.
 */
package com.telrolia.baselib.mvp.presenter;

import com.telrolia.baselib.mvp.model.BaseModel;
import com.telrolia.baselib.mvp.view.BaseView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the view, the model made by getModel() and the requests in flight.
 */
public abstract class BasePresenterImpl<V extends BaseView, M extends BaseModel> implements BasePresenter {

    protected V mView;
    protected M mModel;
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BasePresenterImpl() {
        mModel = getModel();
    }

    protected abstract M getModel();

    public void attachView(V view) {
        mView = view;
    }
}
