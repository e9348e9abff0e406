/*
 * Runs the app's main screen: a bottom bar of tabs, each of which decides which fragment shows in
 * flContainer. onCreate builds the fragment list and starts an update check. It then either has
 * MainPresenter emit tab beans, which come back one at a time through addBottomTab, or rebuilds
 * the tabs from saved state. Each tab view carries its bean and fragment as view tags, and
 * onCheckedChanged reads them to hide the current fragment and add or show the chosen one. A
 * login-state intent removes the fragments and rebuilds both fragments and tabs, keeping the
 * selected index.
 */
package com.telrolia.xindouyun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.api.bean.UpdateInfoBean;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.baselib.error.RxErrorUtils;
import com.telrolia.baselib.web.XDYWebFragment;
import com.telrolia.baselib.widget.dialog.UpdateDialog;
import com.telrolia.module_news.news.NewsFragment;
import com.telrolia.util.StatusBarUtil;
import com.telrolia.xindouyun.base.entity.BottomTabBean;
import com.telrolia.xindouyun.widget.bar.BottomBar;
import com.telrolia.xindouyun.widget.bar.BottomTab;
import com.telrolia.xindouyun.widget.bar.OnCheckedChangeListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter> implements OnCheckedChangeListener, MainView {

    private BottomBar mBottomBar;
    /**
     * Tab fragments indexed by BottomTabBean id: 0 is news, then the affairs, convenient, service
     * and me routes.
     */
    private List<Fragment> mFragments;
    /**
     * Fragment now shown in flContainer; switchContent compares against it and hides it when
     * switching.
     */
    private Fragment mCurFragment;
    /**
     * Selected tab index, passed to getBottomTab so a rebuilt tab list checks the same tab again;
     * it starts at 0 and is not written to saved state.
     */
    private int currentFragmentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.translucent(this);
        StatusBarUtil.setStatusBarLightMode(this);
        setContentView(R.layout.activity_main);

        // Created here only when the base class left mPresenter null, and attached before
        // checkUpdate runs below.
        if (mPresenter == null) {
            mPresenter = new MainPresenter();
            mPresenter.attachView(this);
        }

        //初始化组件
        initView();

        //检查更新
        mPresenter.checkUpdate();

        // A fresh start asks the presenter for the tabs. A recreation rebuilds them from the saved
        // bundle instead, or asks again when none were saved.
        if (savedInstanceState == null) {
            //初始化数据
            initData();
        } else {
            afterInit(savedInstanceState);
        }
    }

    private void initView() {

        mBottomBar = findViewById(R.id.botBar);
        mBottomBar.setOnCheckedChangeListener(this);

        // Runs on every creation, recreation included, so mFragments always holds fresh instances
        // for getFragmentByTag to fall back on.
        initFragment();
    }

    private void initData() {
        // A missing network is only announced, and the tabs are still built, because getBottomTab
        // makes them locally from Common.tabTag.
        if (!RxErrorUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.network_is_unavailable));
        }

        // Clears existing tabs so a second call, as after a login change, does not append a second
        // set.
        mBottomBar.removeAllViewsInLayout();

        //底部Tab数据初始化
        mPresenter.getBottomTab(currentFragmentIndex);
    }

    /**
     * Reached only for a successful response whose version code is above the installed one;
     * MUST_UPDATE decides whether the dialog forces the update.
     */
    @Override
    public void showUpdateDialog(UpdateInfoBean updateInfo) {
        //弹出更新提示框
        new UpdateDialog()
                .updateContent(updateInfo.getRESULT().getMSG())
                .forceUpdate(updateInfo.getRESULT().isMUST_UPDATE())
                .newVersion(updateInfo.getRESULT().getVERSIONNAME())
                .apkUrl(updateInfo.getRESULT().getUPDATEURL())
                .show(getSupportFragmentManager());
    }

    private void afterInit(Bundle savedInstanceState) {
        restoreFragment(savedInstanceState);

    }

    /**
     * 恢复Fragment
     * onSaveInstanceState()存储
     */
    private void restoreFragment(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            ArrayList<BottomTabBean> beans = savedInstanceState.getParcelableArrayList("FRAGMENT_DATA");
            // If FRAGMENT_DATA was never written, the tabs are asked for as on a fresh start.
            if (beans == null) {
                initData();
                return;
            }

            // Old tab views go before the saved beans are turned back into tabs in their saved
            // order.
            mBottomBar.removeAllViewsInLayout();

            for (int i = 0; i < beans.size(); i++) {
                BottomTabBean bean = beans.get(i);
                // Gives null for a tab whose fragment was not saved because it had no view;
                // onCheckedChanged then falls back to mFragments.
                Fragment fragment = getSupportFragmentManager().getFragment(savedInstanceState, bean.getTag());
                BottomTab bottomTab = createNewTab(bean, fragment);
                mBottomBar.addTab(bottomTab);
            }
        }
    }

    /**
     * The bean and fragment are kept as view tags, which onCheckedChanged and onSaveInstanceState
     * read back.
     */
    private BottomTab createNewTab(BottomTabBean beanModel, Fragment fragment) {

        BottomTab bottomTab = new BottomTab(this);

        bottomTab.setTag(R.id.app_tag_tabbean, beanModel);
        bottomTab.setTag(R.id.app_tag_fragment, fragment);

        bottomTab.defaultIcon(beanModel.getDefIconId())
                .checkedIcon(beanModel.getPreIconId())
                .tabText(beanModel.getName())
                .tabDefaultTextColor(ContextCompat.getColor(this, R.color.base_color_gray))
                .tabCheckedTextColor(ContextCompat.getColor(this, R.color.tab_text_color));

        //设置当前选中Tab
        if (mBottomBar.getCheckedTab() == null) {
            // The bean's checked flag is applied only while the bar reports no checked tab.
            if (beanModel.isChecked()) {
                bottomTab.setChecked(true);
            }
        }
        return bottomTab;
    }


    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // A new list on each call; after a login change it replaces fragments that onNewIntent
        // already removed from the container.
        mFragments = new ArrayList<>();
        //首页
        mFragments.add(new NewsFragment());
        //政务
        mFragments.add((Fragment) ARouter.getInstance().build("/affairs/entry").navigation());
        //便民
        mFragments.add((Fragment) ARouter.getInstance().build("/convenient/entry").navigation());
        //服务
        mFragments.add((Fragment) ARouter.getInstance().build("/service/entry").navigation());
        //我
        mFragments.add((Fragment) ARouter.getInstance().build("/me/entry").navigation());

    }

    /**
     * The web container route's fragment gets the page address under the "url" argument.
     */
    private Fragment getWebFragment(String url) {
        XDYWebFragment webFragment = (XDYWebFragment) ARouter.getInstance().build("/base/webcontainer").navigation();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        webFragment.setArguments(bundle);
        return webFragment;
    }

    public Fragment getFragmentByRoute(String route) {
        // Falls back to a plain Fragment when the route yields nothing, so the caller always gets
        // a fragment with an empty argument bundle.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/main/webcontainer").navigation();
        if (fragment == null) {
            fragment = new Fragment();
        }

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 切换Fragment
     * 不重新创建Fragment
     */
    public void switchContent(Fragment from, Fragment to) {
        // Re-selecting the shown fragment does nothing. Otherwise the old one is only hidden, so
        // it keeps its state, and the new one is added the first time and shown later. Example:
        // picking tabs 0, 1, 0 adds 0, then hides 0 and adds 1, then hides 1 and shows 0.
        if (mCurFragment != to) {
            mCurFragment = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {// 先判断是否被add过
                if (from != null)
                    transaction.hide(from);
                // commitAllowingStateLoss lets the switch go through even after state was saved,
                // at the cost of losing it if the activity is recreated.
                transaction.add(R.id.flContainer, to).commitAllowingStateLoss();
            } else {// 已经添加过
                if (from != null)
                    transaction.hide(from);
                transaction.show(to).commitAllowingStateLoss();
            }
        }
    }


    @Override
    public void addBottomTab(BottomTabBean bean) {
        // Each presenter bean is paired with the fragment at its id in mFragments.
        BottomTab bottomTab = createNewTab(bean, getFragmentByTag(bean));
        mBottomBar.addTab(bottomTab);
    }

    private Fragment getFragmentByTag(BottomTabBean bean) {
        // The id indexes mFragments directly, so the presenter's ids 0 to 4 must follow
        // initFragment's order.
        return mFragments.get(bean.getId());
    }

    @Override
    public void onCheckedChanged(BottomBar bottomBar, int tabId) {

        BottomTab bottomTab = bottomBar.findViewById(tabId);
        Fragment fragment = (Fragment) bottomTab.getTag(R.id.app_tag_fragment);
        BottomTabBean bean = (BottomTabBean) bottomTab.getTag(R.id.app_tag_tabbean);

        // The bean id is the tab's index; the generated view ids of rebuilt tabs are not.
        currentFragmentIndex = bean.getId();

        if (fragment == null) {
            fragment = getFragmentByTag(bean);
        }

        // Storing the resolved fragment keeps the tab on the same instance next time and lets
        // onSaveInstanceState save it.
        bottomTab.setTag(R.id.app_tag_fragment, fragment);

        final Fragment finalFragment = fragment;
        // The switch is posted to the bar's queue and runs after this callback returns, reading
        // mCurFragment at that time.
        mBottomBar.post(new Runnable() {
            @Override
            public void run() {
                switchContent(mCurFragment, finalFragment);
            }
        });
    }

    /**
     * 存储Fragment
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        ArrayList<BottomTabBean> tabBeans = new ArrayList<>();

        tabBeans.clear();

        // Each bean takes its tab's current checked state, so a restore selects again the tab that
        // was showing.
        for (int i = 0; i < mBottomBar.getChildCount(); i++) {
            BottomTab bottomTab = (BottomTab) mBottomBar.getChildAt(i);
            BottomTabBean tabBean = (BottomTabBean) bottomTab.getTag(R.id.app_tag_tabbean);
            if (bottomTab.isChecked()) {
                tabBean.setChecked(true);
            } else {
                tabBean.setChecked(false);
            }

            tabBeans.add(tabBean);

            Fragment fragment = (Fragment) bottomTab.getTag(R.id.app_tag_fragment);
            // Only fragments with a view are saved. If no tab has one, FRAGMENT_DATA is never
            // written and restoreFragment asks for the tabs anew.
            if (fragment != null && fragment.getView() != null) {
                // Saved under the bean's tag, the key restoreFragment reads it back by.
                getSupportFragmentManager().putFragment(outState, tabBean.getTag(), fragment);
                outState.putParcelableArrayList("FRAGMENT_DATA", tabBeans);
            }

        }
        super.onSaveInstanceState(outState);
    }

    /**
     * 登录状态变化后重新初始化Fragment和Tab
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            //登录状态变化
            final boolean loginStateChanged = intent.getBooleanExtra("loginStateChanged", false);
            if (loginStateChanged) {
                // The old tabs' fragments leave the container, so only the new ones stay added.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    // Only fragments in flContainer are removed; fragments elsewhere stay.
                    if (fragment.getId() == R.id.flContainer) transaction.remove(fragment);
                }
                transaction.commitAllowingStateLoss();
                // Cleared so switchContent neither hides a removed fragment nor skips the first
                // new one.
                mCurFragment = null;
                //重新初始化Fragment
                initFragment();
                //重新初始化Tab项
                initData();
            }
        }
    }

}
