package com.telrolia.baselib.mvp.presenter;

/**
 * A marker interface with no methods, which BasePresenterImpl implements.
 */
public interface BasePresenter {
}
