/*
 * Presenter for the account-and-security screen with only a bare BaseModel behind it; it defines
 * no calls of its own.
 */
package com.telrolia.module_me.accountsave;

import com.telrolia.baselib.mvp.model.BaseModel;
import com.telrolia.baselib.mvp.presenter.BasePresenterImpl;

/**
 * 账号与安全：页面还没有向服务器取数据，手机号由页面自己显示。
 */
public class AccountSavePresenter extends BasePresenterImpl<AccountSaveView, BaseModel> {

    @Override
    protected BaseModel getModel() {
        return new BaseModel();
    }
}
