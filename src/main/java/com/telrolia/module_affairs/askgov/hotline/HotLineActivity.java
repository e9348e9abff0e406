/*
 * Shows the hotline screen, with shortcuts into web forms and pages and a button to dial the
 * hotline. Each tappable view sends its clicks to this activity, and onClick picks the action by
 * view id. Every web entry goes through openWebPage, which passes a localized title and a fixed
 * URL to the "/base/web" route through ARouter. Dialing first asks for the CALL_PHONE runtime
 * permission through AndPermission. If it is refused, a dialog explains why and can open the app's
 * settings screen.
 */
package com.telrolia.module_affairs.askgov.hotline;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.dialog.MaterialDialog;
import com.telrolia.module_affairs.R;
import com.telrolia.util.AppUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * 热线电话
 */
@Route(path = "/askgov/hotline")
public class HotLineActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.askgov_activity_hotline);
        initViews();
    }

    /**
     * Registers this activity as the click listener of eight content views, so onClick must handle
     * each of their ids. The toolbar's back button is registered separately in initToolbar.
     */
    public final void initViews() {
        initToolbar();
        findViewById(R.id.tvComplaint).setOnClickListener(this);
        findViewById(R.id.tvAdvisory).setOnClickListener(this);
        findViewById(R.id.tvSuggestion).setOnClickListener(this);
        findViewById(R.id.tvCelebrate).setOnClickListener(this);
        findViewById(R.id.llCommonProblem).setOnClickListener(this);
        findViewById(R.id.llProgressInquire).setOnClickListener(this);
        findViewById(R.id.llKnowledge).setOnClickListener(this);
        findViewById(R.id.ivHotLine).setOnClickListener(this);
    }

    /**
     * The title and back button are looked up inside the toolbar, not in the whole layout. The
     * toolbar is then installed as the support action bar.
     */
    public final void initToolbar() {
        Toolbar toolbar = findViewById(R.id.topBar);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.hotline_title));
        toolbar.findViewById(R.id.imgBack).setOnClickListener(this);
        setSupportActionBar(toolbar);
    }

    /**
     * The if/else chain compares the clicked view's id against each registered id in turn, and an
     * id that matches none does nothing. The seven web entries differ only in the title resource
     * and URL they pass to openWebPage.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            onBackPressed();
        } else if (v.getId() == R.id.tvComplaint) {
            openWebPage(getString(R.string.affairs_complaint_text), "https://12345wx.zhwsbs.gov.cn/12345_weixinweb/order/toTsOrder.do?type=1");
        } else if (v.getId() == R.id.tvAdvisory) {
            openWebPage(getString(R.string.affairs_advisory_text), "https://12345wx.zhwsbs.gov.cn/12345_weixinweb/order/toEdit.do?model=1&type=0");
        } else if (v.getId() == R.id.tvSuggestion) {
            openWebPage(getString(R.string.affairs_suggestion_text), "https://12345wx.zhwsbs.gov.cn/12345_weixinweb/order/toEdit.do?model=1&type=4");
        } else if (v.getId() == R.id.tvCelebrate) {
            openWebPage(getString(R.string.affairs_celebrate_text), "https://12345wx.zhwsbs.gov.cn/12345_weixinweb/order/toEdit.do?model=1&type=5");
        } else if (v.getId() == R.id.llCommonProblem) {
            openWebPage(getString(R.string.affairs_problem_text), "https://12345wx.zhwsbs.gov.cn/12345_weixinweb/item/catalogList.do?openId=OPEN_ID_PLACEHOLDER&from=singlemessage");
        } else if (v.getId() == R.id.llProgressInquire) {
            openWebPage(getString(R.string.affairs_progress_inquire), "https://12345wx.zhwsbs.gov.cn/12345_weixinweb/order/toJdSearch.do?openId=OPEN_ID_PLACEHOLDER&from=singlemessage");
        } else if (v.getId() == R.id.llKnowledge) {
            openWebPage(getString(R.string.affairs_knowledge_text), "https://12345wx.zhwsbs.gov.cn/12345_weixinweb/itemSearch/showzhk.do?openId=OPEN_ID_PLACEHOLDER&from=singlemessage");
        } else if (v.getId() == R.id.ivHotLine) {
            callHotline();
        }
    }

    /**
     * Asks for CALL_PHONE at runtime and calls the hotline number through AppUtil only in the
     * granted callback. The denied callback builds a message and shows the settings dialog
     * instead, and start() is what actually issues the request.
     */
    public final void callHotline() {
        AndPermission.with(HotLineActivity.this)
                .runtime()
                .permission(android.Manifest.permission.CALL_PHONE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        AppUtil.call(HotLineActivity.this, "0756-12345");
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // The tips format string is given the app name twice, filling two
                        // placeholders in the same message.
                        String tips = String.format(HotLineActivity.this.getString(R.string.base_dial_permission_denied_tips),
                                AppUtil.getAppName(getApplicationContext()),
                                AppUtil.getAppName(getApplicationContext()));
                        showDeniedTips(HotLineActivity.this, tips);
                    }
                }).start();
    }

    /**
     * Bundles the URL and title under the keys "url" and "title" and navigates to the "/base/web"
     * route. Any renaming of those keys has to match whatever reads them at that route.
     */
    public final void openWebPage(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        ARouter.getInstance().build("/base/web").with(bundle).navigation();
    }

    /**
     * Builds a two-button MaterialDialog with the denial tips as its content. The first (cancel)
     * button only dismisses the dialog. The second dismisses it and opens the app's details
     * settings through AppUtil.
     */
    public final void showPermissionDialog(String tips) {
        final MaterialDialog dialog = new MaterialDialog();
        dialog.content(tips);
        dialog.btnText(getString(R.string.base_btn_text_denied_cancel), getString(R.string.base_btn_text_denied_setting));
        dialog.btnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppUtil.goAppDetailsSettings(HotLineActivity.this);
            }
        });
        // The dialog is shown through the support fragment manager, so it must be called while
        // this activity can still show fragments.
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Forwards to the instance method, letting the anonymous permission callback reach it with an
     * explicit activity reference.
     */
    public static void showDeniedTips(HotLineActivity activity, String tips) {
        activity.showPermissionDialog(tips);
    }

}
