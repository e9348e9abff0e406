/*
 * Shows the account's phone entry in masked form and replaces it with the value returned from an
 * edit screen. onCreate builds the views first so loadPhone can write into phoneOption.
 * onActivityResult later writes any edited number into the same row.
 */
package com.telrolia.module_me.accountsave;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.module_me.R;
import com.telrolia.module_me.widget.layout.OptionLayout;
import com.telrolia.module_me.util.MaskUtil;
import com.telrolia.util.StatusBarUtil;

/**
 * description: 账号与安全页面
 */
public class AccountSaveActivity extends BaseActivity<AccountSavePresenter> implements AccountSaveView, View.OnClickListener {

    public OptionLayout phoneOption;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 103:
                // On a null Intent this returns before the super call; otherwise, under code 103,
                // the "editResult" extra is shown whatever the resultCode.
                if (data == null) {
                    return;
                }
                String phone = data.getStringExtra("editResult");
                setEditedPhone(phone);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only imgBack navigates back; a click on the phone row falls through and does nothing.
        if (id != R.id.olPhone && id == R.id.imgBack) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.translucent(this);
        StatusBarUtil.setStatusBarLightMode(this);
        setContentView(R.layout.me_activity_account_save);
        mPresenter = new AccountSavePresenter();
        mPresenter.attachView(this);
        initView();
        loadPhone();
    }

    public final void loadPhone() {
        // A fixed number is passed to MaskUtil with the bounds 3 and 7, and the result becomes the
        // row's value.
        phoneOption.setItemValue(MaskUtil.mask("13000000000",3, 7));
    }

    public final void initView() {
        findViewById(R.id.imgBack).setOnClickListener(this);
        phoneOption = findViewById(R.id.olPhone);
        phoneOption.setOnClickListener(this);
    }

    public final void setEditedPhone(String phone) {
        phoneOption.setItemValue(phone);
    }
}
