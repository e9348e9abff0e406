/*
 * Hosts the news tabs: a tab strip bound to a ViewPager whose pages are built from the category
 * list the presenter delivers. The fragment creates its presenter in onCreateView and asks for
 * categories at once. The presenter may call showCategory twice, first with the locally saved list
 * and then with the network one, and each call replaces the adapter. The edit button goes through
 * the presenter, which checks login and fetches categories, before the channel edit screen opens
 * for a result. On return the categories are reloaded and the pager jumps to the tab the editor
 * reported.
 */
package com.telrolia.module_news.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseApplication;
import com.telrolia.baselib.base.BaseFragment;
import com.telrolia.baselib.web.XDYWebFragment;
import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.CategoryBean;
import com.telrolia.module_news.api.bean.Channel;
import com.telrolia.module_news.channeledit.ChannelEditActivity;
import com.telrolia.module_news.common.ContextKey;
import com.telrolia.module_news.news.newsItem.NewItemFragment;
import com.telrolia.module_news.search.SearchActivity;
import com.telrolia.module_news.widget.ColorClipTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment<NewsPresenter> implements NewsView, View.OnClickListener {

    /**
     * Request code that ties onActivityResult back to the channel edit screen.
     */
    private static final int REQUEST_CODE_EDIT_CATEGORY = 106;

    private View mView;

    private List<Channel> mSelectedChannels = new ArrayList<>();

    /**
     * Set in onCreate; the pager can call setUserVisibleHint before that, and this flag keeps
     * page-tracking calls out until then.
     */
    protected boolean isCreated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new presenter is made and attached on every view creation, so its callbacks reach the
        // current view.
        mPresenter = new NewsPresenter();
        mPresenter.attachView(this);

        // Inflated without a parent; the fragment manager attaches the returned view.
        mView = inflater.inflate(R.layout.news_fragment_news, null, false);
        initView(mView);
        initData();

        return mView;
    }

    private void initData() {
        // Null means there is no tab to switch to after loading.
        mPresenter.getCategory(null);
    }

    private void initView(View view) {
        view.findViewById(R.id.tvChannelEdit).setOnClickListener(this);
        view.findViewById(R.id.tvSearch).setOnClickListener(this);
    }

    @Override
    public void showCategory(List<CategoryBean.DataBean> mCategorys, String currentTabCode) {
        ColorClipTabLayout mTabLayout = mView.findViewById(R.id.tabNews);
        ViewPager mViewPager = mView.findViewById(R.id.vpFragment);
        // A fresh adapter is set on each call; pages and titles come from the same list in the
        // same order, one fragment per category.
        mViewPager.setAdapter(new NewsPagerAdapter(getChildFragmentManager(), mCategorys,
                getFragmentList(mCategorys)));
        mTabLayout.setupWithViewPager(mViewPager);

        //切换到目标页
        if (currentTabCode == null || currentTabCode.equals("")) {
            return;
        }
        // Linear search by T_KEY; if no category matches, the current page is left as it is.
        for (int i = 0; i < mCategorys.size(); i++) {
            String tabCode = mCategorys.get(i).getT_KEY();
            if (currentTabCode.equals(tabCode)) {
                mViewPager.setCurrentItem(i);
                break;
            }
        }
    }

    private List<Fragment> getFragmentList(List<CategoryBean.DataBean> mCatgorys) {

        List<Fragment> fragmentList = new ArrayList<>();
        // Null or empty input yields an empty list rather than null.
        if (mCatgorys == null || mCatgorys.size() == 0) {
            return fragmentList;
        }
        for (int i = 0; i < mCatgorys.size(); i++) {
            // Categories with type attribute 3 get a web container fragment, built through the
            // router, that loads the category's link address. All others get a news list fragment
            // keyed by T_KEY, with its type and paging flag.
            if (mCatgorys.get(i).getTYPE_ATTRIBUTE() == 3) {
                XDYWebFragment webFragment =
                        (XDYWebFragment) ARouter.getInstance().build("/base/webcontainer").navigation();
                Bundle data = new Bundle();
                data.putString("url", mCatgorys.get(i).getLINK_ADDRESS());
                webFragment.setArguments(data);
                fragmentList.add(webFragment);
            } else {
                fragmentList.add(NewItemFragment
                        .newInstance(mCatgorys.get(i).getT_KEY(), mCatgorys.get(i).getTYPE_ATTRIBUTE(),
                                mCatgorys.get(i).getIS_PAGE()));
            }
        }
        return fragmentList;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tvChannelEdit) {
            goToChannelEdit();
        } else if (viewId == R.id.tvSearch) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        }
    }

    private void goToChannelEdit() {
        // The presenter checks login and fetches categories first, and calls goToEditCategory back
        // only on success.
        mPresenter.getLocalCategory();
    }

    @Override
    public void goToEditCategory(List<CategoryBean.DataBean> categorys) {
        // Emptied first so that channels from an earlier edit are not carried over.
        mSelectedChannels.clear();
        //封装已选中频道的数据
        if (categorys.size() > 0) {
            for (CategoryBean.DataBean data : categorys) {
                mSelectedChannels.add(new Channel(data.getTITLE(), data.getT_KEY()));
            }
        }

        Intent intent = new Intent(getActivity(), ChannelEditActivity.class);
        Bundle bundle = new Bundle();
        // Only title and key are sent; the cast works because the list is an ArrayList, which is
        // Serializable.
        bundle.putSerializable("dataSelected", (Serializable) mSelectedChannels);
        intent.putExtras(bundle);

        startActivityForResult(intent, REQUEST_CODE_EDIT_CATEGORY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_EDIT_CATEGORY) {
            // Reloads whatever the result code, so a cancelled edit also refreshes. The tab to
            // show comes from the result intent, or is null when there is none.
            mPresenter.getCategory(data == null ? null : data.getStringExtra(ContextKey.Context_CURRENT_TAB));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isCreated) {
            return;
        }

        // Visibility changes are mapped to page start and end events.
        if (isVisibleToUser) {
            umengPageStart();
        } else {
            umengPageEnd();
        }
    }

    @Override
    public void onDestroy() {
        // The null check matters because this method itself sets the field to null.
        if (mSelectedChannels != null) {
            mSelectedChannels.clear();
            mSelectedChannels = null;
        }

        super.onDestroy();
        // After teardown the fragment is handed to the application's ref watcher for leak checks.
        BaseApplication.getRefWatcher(getContext()).watch(this);
    }
}
