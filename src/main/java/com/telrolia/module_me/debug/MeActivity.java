/*
 * Runs the "me" module by itself: looks up the fragment registered at /me/entry through ARouter
 * and adds it to the layout's container.
 */
package com.telrolia.module_me.debug;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.module_me.R;

/**
 * 单独调试个人模块：承载“我的”页面
 */
public class MeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_activity_debug);
        // The cast requires the /me/entry route to resolve to a support-library Fragment.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/me/entry").navigation();
        getSupportFragmentManager().beginTransaction().add(R.id.flContainer, fragment).commit();
    }
}
