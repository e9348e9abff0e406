/*
 * Shows the hotline screen. Seven entries each open the shared /base/web route with a title from
 * string resources and an address from ApiConst, and a hotline icon dials ApiConst.hotline.
 * Dialing needs the CALL_PHONE runtime permission, which is requested through AndPermission on
 * each tap. If it is denied, a dialog explains why and offers to open the app's settings page.
 * Every click, including the toolbar's back button, goes to the one onClick.
 */
package com.telrolia.module_affairs.affairs.hotline;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.dialog.MaterialDialog;
import com.telrolia.module_affairs.R;
import com.telrolia.module_affairs.api.ApiConst;
import com.telrolia.util.AppUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class HotLineActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.affairs_activity_hotline);

        initViews();
    }

    private void initViews() {
        initTopBar();
        // Every clickable view shares this activity as listener and onClick tells them apart by
        // id, so a new entry needs both a registration here and a branch there.
        findViewById(R.id.tvComplaint).setOnClickListener(this);
        findViewById(R.id.tvAdvisory).setOnClickListener(this);
        findViewById(R.id.tvSuggestion).setOnClickListener(this);
        findViewById(R.id.tvCelebrate).setOnClickListener(this);
        findViewById(R.id.llCommonProblem).setOnClickListener(this);
        findViewById(R.id.llProgressInquire).setOnClickListener(this);
        findViewById(R.id.llKnowledge).setOnClickListener(this);
        findViewById(R.id.ivHotLine).setOnClickListener(this);
    }

    private void initTopBar() {
        Toolbar toolbar = findViewById(R.id.topBar);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.hotline_title));
        // The back button is looked up inside the toolbar and routed to onClick like the other
        // views.
        toolbar.findViewById(R.id.imgBack).setOnClickListener(this);
        setSupportActionBar(toolbar);
    }

    @Override
    public void onClick(View v) {
        // Ids with no matching branch are ignored.
        int vId = v.getId();
        if (vId == R.id.imgBack) {
            onBackPressed();
        } else if (vId == R.id.tvComplaint) {
            //投诉举报
            goToWebActivity(getString(R.string.affairs_complaint_text), ApiConst.API_complaint);
        } else if (vId == R.id.tvAdvisory) {
            // Same pattern as the other entries: a string resource as page title and an ApiConst
            // constant as page address.
            goToWebActivity(getString(R.string.affairs_advisory_text), ApiConst.API_advisory);
        } else if (vId == R.id.tvSuggestion) {
            //建议意见
            goToWebActivity(getString(R.string.affairs_suggestion_text), ApiConst.API_suggestion);
        } else if (vId == R.id.tvCelebrate) {
            goToWebActivity(getString(R.string.affairs_celebrate_text), ApiConst.API_celebrate);
        } else if (vId == R.id.llCommonProblem) {
            //常见问题
            goToWebActivity(getString(R.string.affairs_problem_text), ApiConst.API_problem);
        } else if (vId == R.id.llProgressInquire) {
            //进度查询
            goToWebActivity(getString(R.string.affairs_progress_inquire), ApiConst.API_progress);
        } else if (vId == R.id.llKnowledge) {
            //办事知识
            goToWebActivity(getString(R.string.affairs_knowledge_text), ApiConst.API_knowledge);
        } else if (vId == R.id.ivHotLine) {
            //拨打热线
            callHotLine();
        }
    }

    /**
     * Passes the address under url and the title under title, the keys DepartmentActivity also
     * uses for this route; ARouter performs the navigation.
     */
    private void goToWebActivity(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        ARouter.getInstance().build("/base/web").with(bundle).navigation();
    }

    private void callHotLine() {
        // Asks for CALL_PHONE at runtime each time the hotline icon is tapped, and places the call
        // only from onGranted.
        AndPermission.with(HotLineActivity.this)
                .runtime()
                .permission(Manifest.permission.CALL_PHONE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        AppUtil.call(HotLineActivity.this, ApiConst.hotline);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // The app name fills two format arguments of the tips string, in order.
                        showPermissionDeniedDialog(String.format(getString(R.string.base_dial_permission_denied_tips), AppUtil.getAppName(getApplicationContext()), AppUtil.getAppName(getApplicationContext())));
                    }
                })
                .start();
    }

    private void showPermissionDeniedDialog(String content) {
        // Both button listeners reference this local, so each can dismiss the dialog it belongs
        // to.
        MaterialDialog permissionDeniedDialog = new MaterialDialog();
        permissionDeniedDialog.content(content)
                .btnText(getString(R.string.base_btn_text_denied_cancel), getString(R.string.base_btn_text_denied_setting))
                .btnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                  permissionDeniedDialog.dismiss();
                              }
                          },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                permissionDeniedDialog.dismiss();
                                AppUtil.goAppDetailsSettings(HotLineActivity.this);
                            }
                        }).show(getSupportFragmentManager());
    }
}
