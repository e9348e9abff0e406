/*
 * Runs a three-step password-reset flow inside one container and switches between step fragments
 * when the steps post events on the event bus. Each fragment is added once, tagged with its index,
 * and after that is only shown or hidden. mCurrentIndex and mCurrentFragment track the visible
 * step; the index is saved and restored when the activity is recreated. A set-new-password event
 * hands the text to the presenter. initData must run before initFragments, because both
 * transaction helpers use fragmentManager.
 */
package com.telrolia.module_me.forgetpwd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.baselib.eventbus.MsgEvent;
import com.telrolia.module_me.R;
import com.telrolia.module_me.common.MsgKey;
import com.telrolia.module_me.forgetpwd.fragment.Step1Fragment;
import com.telrolia.module_me.forgetpwd.fragment.Step2Fragment;
import com.telrolia.module_me.forgetpwd.fragment.Step3Fragment;
import com.telrolia.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter> implements ForgetPwdView, View.OnClickListener {

    private final static String CURRENT_FRAGMENT = "CURRENT_FRAGMENT";

    private int mCurrentIndex;
    /**
     * Starts as a placeholder that is never added to the manager. The first showFragment call
     * therefore has something to pass to hide before it adds step 0.
     */
    private Fragment mCurrentFragment = new Fragment();
    private FragmentManager fragmentManager;
    /**
     * Position i holds step i+1. The same number is the fragment's tag and the index carried in
     * next-step events.
     */
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.translucent(this);
        StatusBarUtil.setStatusBarLightMode(this);
        // Registered before any step can post. The matching unregister in onDestroy stops the bus
        // from delivering to a destroyed activity.
        MsgEvent.register(this);
        setContentView(R.layout.login_activity_forget_pwd);
        mPresenter = new ForgetPwdPresenter();
        mPresenter.attachView(this);
        initViews();
        initData();
        initFragments(savedInstanceState);
    }


    private void initFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // "activity 被系统杀死再恢复"导致activity销毁，重新创建，此时fragment也会被创建，重复创建fragment
            // 所以需要得到销毁之前记录的当前fragment的索引，恢复时，使用findFragmentByTag去找已有的fragment
            // 并且在下面restoreFragment()方法里显示之前记录的索引对应的fragment，其它fragment都隐藏
            mCurrentIndex = savedInstanceState.getInt(CURRENT_FRAGMENT, 0);

            // 防止重复添加fragment。
            fragments.removeAll(fragments);
            // The first showFragment call always adds step 0 under tag "0", so this lookup has no
            // fallback.
            fragments.add(fragmentManager.findFragmentByTag("0"));
            // Steps not reached before the activity was killed were never added: they start anew.
            fragments.add(fragmentManager.findFragmentByTag("1") != null ? fragmentManager.findFragmentByTag("1") : new Step2Fragment());
            fragments.add(fragmentManager.findFragmentByTag("2") != null ? fragmentManager.findFragmentByTag("2") : new Step3Fragment());

            restoreFragment();
        } else {
            fragments.add(new Step1Fragment());
            fragments.add(new Step2Fragment());
            fragments.add(new Step3Fragment());
            showFragment();
        }
    }

    /**
     * The fragment manager already holds the restored fragments, so only visibility is reset: the
     * saved step is shown and the other added ones hidden; steps not yet added are added when shown.
     */
    private void restoreFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // The saved index was shown, and so added, before it was saved, so show needs no
            // isAdded check. The other steps may never have been added and are skipped.
            if (i == mCurrentIndex) {
                transaction.show(fragments.get(i));
            } else if (fragments.get(i).isAdded()) {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
        mCurrentFragment = fragments.get(mCurrentIndex);
    }

    private void showFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // For example, moving from step 0 to step 1 for the first time hides step 0 and adds step
        // 1 with tag "1". Later moves to step 1 only hide and show.
        if (!fragments.get(mCurrentIndex).isAdded()) {
            // 也会防止重复添加fragment,防止重复添加。第一次显示的fragment，第1、2、3个，只会add一次，之后都是show-hide
            transaction.hide(mCurrentFragment).add(R.id.fragment, fragments.get(mCurrentIndex), "" + mCurrentIndex);
        } else {
            transaction.hide(mCurrentFragment).show(fragments.get(mCurrentIndex));
        }
        // This must be updated on every switch, because the next call hides whatever this field
        // holds.
        mCurrentFragment = fragments.get(mCurrentIndex);
        transaction.commit();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that initFragments reopens the same step after recreation.
        outState.putInt(CURRENT_FRAGMENT, mCurrentIndex);
    }

    private void initData() {
        fragmentManager = getSupportFragmentManager();
    }

    private void initViews() {
        findViewById(R.id.imgBack).setOnClickListener(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnHandleMessage(MsgEvent msgEvent) {
        if (msgEvent.getOp().equals(MsgKey.MSG_EVENT_NEXT_STEP)) {
            // The payload comes back as Object. The cast assumes an Integer was put, as both step
            // fragments do.
            mCurrentIndex = (int) msgEvent.get(MsgKey.KEY_FRAGMENT_INDEX);
            showFragment();
        } else if (msgEvent.getOp().equals(MsgKey.MSG_EVENT_SET_NEW_PWD)) {
            String newPwd = (String) msgEvent.get(MsgKey.KEY_NEW_PASSWORD);
            mPresenter.setNewPassword(newPwd);
        }
    }

    @Override
    protected void onDestroy() {
        MsgEvent.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }
}
