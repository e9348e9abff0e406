/*
 * A single-field edit screen. It reads a title, an initial value and two validation flags from the
 * launching intent's extras, lets the user edit the value in a LoginInputLayout, and on save
 * returns the text as "editResult" with RESULT_OK. Any typing sets a change flag, so back asks for
 * confirmation before the edit is discarded.
 */
package com.telrolia.module_me.setting.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.baselib.mvp.view.BaseView;
import com.telrolia.dialog.MaterialDialog;
import com.telrolia.module_me.R;
import com.telrolia.module_me.widget.loginInput.LoginInputLayout;
import com.telrolia.util.RegexUtil;

/**
 * <p>
 * 数据编辑页
 */
public class DataEditActivity extends BaseActivity implements View.OnClickListener, LoginInputLayout.OnInputEventListener, BaseView {

    private LoginInputLayout mDataEditLayout;

    private MaterialDialog mSaveTipsDialog;

    /**
     * Set by every onInputChanged callback and cleared on a successful save. back() reads it to
     * decide whether to show the discard prompt.
     */
    private boolean isInputChange = false;

    private String mTitleText;

    /**
     * When true, the value must pass the mobile-number check before it is returned.
     */
    private boolean isNeedCheck;
    /**
     * When true, an empty value is rejected with a message naming the field.
     */
    private boolean isNotNone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_activity_data_edit);
        initViews();
        initData();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, an empty Bundle makes every default apply: no checks, an empty title and
        // an empty value.
        if (bundle == null) {
            bundle = new Bundle();
        }
        isNotNone = bundle.getBoolean("isNotNone", false);
        isNeedCheck = bundle.getBoolean("isNeedCheck", false);
        mTitleText = bundle.getString("itemName", "");
        ((TextView) (findViewById(R.id.tvTitle))).setText(mTitleText);
        mDataEditLayout.setInputText(bundle.getString("itemValue", ""));
    }

    private void initViews() {
        findViewById(R.id.imgBack).setOnClickListener(this);
        mDataEditLayout = findViewById(R.id.liDataEdit);
        mDataEditLayout.setOnInputEventListener(this);
        findViewById(R.id.btnSaveData).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgBack) {
            back();
        } else if (id == R.id.btnSaveData) {
            // The checks run in order: emptiness first, when required, then phone format. Either
            // failure shows a dialog and keeps the screen open. With only isNeedCheck set, empty
            // input is still rejected, because checkTelInput returns false for it.
            if (isNotNone && mDataEditLayout.getInputText().isEmpty()) {
                showMsgDialog(getString(R.string.me_value_is_not_none, mTitleText));
                return;
            }
            if (isNeedCheck) {
                if (!checkTelInput(mDataEditLayout.getInputText())) {
                    showMsgDialog(getString(R.string.me_telphone_is_not_passable));
                    return;
                }
            }
            isInputChange = false;
            returnData();
        }
    }

    /**
     * Empty or null input returns false without reaching RegexUtil.
     */
    private boolean checkTelInput(String telPhone) {
        if (TextUtils.isEmpty(telPhone)) {
            return false;
        }
        return RegexUtil.isMobileSimple(telPhone);
    }

    private void returnData() {
        Intent intent = new Intent();
        // The raw input text is returned untrimmed.
        intent.putExtra("editResult", mDataEditLayout.getInputText());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void back() {
        if (isInputChange) {
            showSaveTipsDialog();
        } else {
            // With no edits, the screen closes without setResult, so the caller gets the default
            // canceled result.
            onBackPressed();
        }
    }

    private void showSaveTipsDialog() {
        // The dialog is created once and reused. Each call configures it again before showing it.
        if (mSaveTipsDialog == null) {
            mSaveTipsDialog = new MaterialDialog();
        }
        mSaveTipsDialog.content(getString(R.string.setting_data_save_tips)).btnText(getString(R.string.base_cancel), getString(R.string.no_save))
                .btnClickListener(view -> mSaveTipsDialog.dismiss())
                .btnClickListener(view -> {
                    mSaveTipsDialog.dismiss();
                    onBackPressed();
                })
                .show(getSupportFragmentManager());
    }

    @Override
    public void onInputChanged(String s) {
        isInputChange = true;
    }

    @Override
    public void onClearClick() {

    }
}
