/*
 * Fragment that inflates the main service page, titles its toolbar, and opens WhCloudActivity when
 * its entry is tapped. onCreate sets isCreated, which gates the umengPageStart and umengPageEnd
 * calls made when the fragment's visibility hint changes. Navigation goes through startActivity
 * for WhCloud or through the ARouter web route.
 */
package com.telrolia.module_affairs.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseFragment;
import com.telrolia.module_affairs.R;
import com.telrolia.module_affairs.service.cloud.WhCloudActivity;

public class ServiceFragment extends BaseFragment implements View.OnClickListener {
    /**
     * setUserVisibleHint can be delivered before onCreate, so this flag keeps the page start/end
     * calls from running on a fragment that has not been created yet.
     */
    protected boolean isCreated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing a null parent means the root's layout parameters from XML are not applied
        // against the container.
        View layout = inflater.inflate(R.layout.politics_fragment_main, null, false);
        initViews(layout);
        initTopBar(layout);
        return layout;
    }

    private void initViews(View root) {
        // 文化旅游云
        root.findViewById(R.id.llWhCloud).setOnClickListener(this);

        // 应急指挥云
        root.findViewById(R.id.llYjCloud).setOnClickListener(this);

        root.findViewById(R.id.llSwCloud).setOnClickListener(this);

        root.findViewById(R.id.llSfCloud).setOnClickListener(this);
    }

    private void initTopBar(View root) {
        Toolbar mToolBar = root.findViewById(R.id.topBar);
        TextView tvTitle = mToolBar.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.politic_title));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {
            umengPageStart();
        } else {
            umengPageEnd();
        }
    }

    @Override
    public void onClick(View v) {
        // Four entries register this listener, but only llWhCloud leads anywhere; taps on the
        // others return without action.
        if (v.getId() == R.id.llWhCloud) {
            // 文化旅游云
            goToWhCloud();
        }
    }

    /**
     * 文化旅游云
     */
    private void goToWhCloud() {
        startActivity(new Intent(getActivity(), WhCloudActivity.class));
    }

    /**
     * Opens the web route with url and title in the bundle, the same keys WhCloudActivity uses for
     * its links.
     */
    private void goToWebActivity(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        ARouter.getInstance().build("/base/web").with(bundle).navigation();
    }
}
