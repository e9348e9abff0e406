/*
 * Profile screen: loads the user through the presenter on start and shows avatar, name, phone and
 * sex in option rows. The user can pick a new avatar from the gallery or edit the name or phone on
 * a separate edit screen. Each finished edit or uploaded avatar calls saveUserData, which sends
 * the rows' current values plus the stored ATTA_ID through the presenter. Request codes tie each
 * result to the row it updates, and a successful save sets the screen's result to RESULT_OK for
 * its caller.
 */
package com.telrolia.module_me.setting;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.baselib.common.Util;
import com.telrolia.module_me.R;
import com.telrolia.module_me.api.bean.UserInfoBean;
import com.telrolia.module_me.setting.edit.DataEditActivity;
import com.telrolia.module_me.widget.layout.OptionLayout;
import com.telrolia.util.AppUtil;
import com.telrolia.util.SPUtil;

/**
 * 个人信息：头像、姓名、手机号、性别。修改保存到服务器后返回 RESULT_OK。
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView, View.OnClickListener {

    /**
     * Request codes for the three sub-screens; onActivityResult treats every code other than the
     * avatar one as a row edit.
     */
    private static final int REQUEST_EDIT_NAME = 1;
    private static final int REQUEST_EDIT_PHONE = 2;
    private static final int REQUEST_PICK_AVATAR = 3;

    private OptionLayout mOlAvatar;
    private OptionLayout mOlName;
    private OptionLayout mOlPhone;
    private OptionLayout mOlSex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_activity_setting);
        // The presenter is attached, and initViews has found the rows, before getUserData, so
        // setUserData has a view to call back into and rows to fill.
        mPresenter = new SettingPresenter();
        mPresenter.attachView(this);
        initViews();
        mPresenter.getUserData();
    }

    private void initViews() {
        findViewById(R.id.imgBack).setOnClickListener(this);
        mOlAvatar = findViewById(R.id.olAvatar);
        mOlName = findViewById(R.id.olName);
        mOlPhone = findViewById(R.id.olPhone);
        mOlSex = findViewById(R.id.olSex);
        mOlAvatar.setOnClickListener(this);
        mOlName.setOnClickListener(this);
        // The sex row gets no click listener, so it only displays what the server returns.
        mOlPhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgBack) {
            onBackPressed();
        } else if (id == R.id.olAvatar) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_AVATAR);
        } else if (id == R.id.olName) {
            // Name edits skip the format check that phone edits get; both edits are flagged as not
            // allowed to be empty.
            goToDataEdit(getString(R.string.setting_name), mOlName.getItemValue(), false, REQUEST_EDIT_NAME);
        } else if (id == R.id.olPhone) {
            goToDataEdit(getString(R.string.setting_phone), mOlPhone.getItemValue(), true, REQUEST_EDIT_PHONE);
        }
    }

    private void goToDataEdit(String itemName, String itemValue, boolean isNeedCheck, int requestCode) {
        Intent intent = new Intent(this, DataEditActivity.class);
        intent.putExtra("itemName", itemName);
        intent.putExtra("itemValue", itemValue);
        intent.putExtra("isNotNone", true);
        intent.putExtra("isNeedCheck", isNeedCheck);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or edit, or one that returns no intent, leaves everything unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The avatar result leaves here. Every other code falls through to the row update below,
        // which treats anything but REQUEST_EDIT_NAME as the phone row, so a new request code
        // needs its own branch.
        if (requestCode == REQUEST_PICK_AVATAR) {
            // The picked content URI becomes a file path for upload; the row changes only when
            // updateUserAvatar is called back.
            mPresenter.uploadAvatar(AppUtil.getRealPathFromURI(this, data.getData()));
            return;
        }
        (requestCode == REQUEST_EDIT_NAME ? mOlName : mOlPhone).setItemValue(data.getStringExtra("editResult"));
        saveUserData();
    }

    private void saveUserData() {
        // Sends the rows' displayed text, so sex goes as the label shown in its row.
        mPresenter.saveUserData(mOlName.getItemValue(), mOlPhone.getItemValue(), mOlSex.getItemValue(),
                (String) SPUtil.get(Util.getApp(), "ATTA_ID", ""));
    }

    @Override
    public void getUserDataSuccess() {
    }

    @Override
    public void getUserDataFailed() {
        showToast(getString(R.string.me_get_user_info_failed));
    }

    @Override
    public void setUserData(UserInfoBean.DataBean data) {
        mOlAvatar.setRightIconByUrl(data.getHEAD_PORTRAIL());
        mOlName.setItemValue(data.getREAL_NAME());
        mOlPhone.setItemValue(data.getTELEPHONE());
        // Only "1" shows as 男; any other value, including null, shows as 女.
        mOlSex.setItemValue("1".equals(data.getSEX()) ? "男" : "女");
    }

    @Override
    public void saveUserDataSuccess() {
        // Set on every successful save, so the caller gets RESULT_OK if any save succeeded during
        // this visit.
        setResult(RESULT_OK);
        showToast(getString(R.string.me_save_success));
    }

    @Override
    public void saveUserDataFailed() {
        showToast(getString(R.string.me_save_failed));
    }

    /**
     * 新头像上传成功：显示并保存到用户信息
     */
    @Override
    public void updateUserAvatar(String path) {
        mOlAvatar.setRightIconByUrl(path);
        // The new path itself is not passed on; saveUserData sends the ATTA_ID read from
        // preferences along with the other rows.
        saveUserData();
    }
}
