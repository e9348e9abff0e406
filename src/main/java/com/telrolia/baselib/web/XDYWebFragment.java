/*
 * Hosts a bridged web view inside a support fragment. onCreateView reads the url and an optional
 * progress bar colour from the arguments and registers an XDYApi on the default bridge namespace.
 * It mirrors load progress into the bar and passes page titles to a hosting activity that
 * implements OnWebViewListener, then loads the page. Activity results are forwarded to the XDYApi,
 * and both it and the web view are torn down in onDestroyView.
 */
package com.telrolia.baselib.web;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.telrolia.baselib.R;
import com.telrolia.baselib.web.jsapi.XDYApi;
import com.telrolia.dwebview.DWebView;
import com.telrolia.dwebview.callback.OnWebViewListener;

/**
 * Desc: 网页容器，加载参数url，页面通过桥接调用XDYApi
 */
public class XDYWebFragment extends Fragment {

    private DWebView mWebView;
    private ProgressBar mProgressBar;
    private XDYApi mXDYApi;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_fragment_web, container, false);
        mWebView = view.findViewById(R.id.webView);
        mProgressBar = view.findViewById(R.id.progressBar);
        // Missing arguments are treated as an empty bundle, so the colour step is skipped and
        // loadUrl receives a null url.
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        if (bundle.containsKey("progressbar_color")) {
            // SRC_IN recolours the progress drawable with the given colour while keeping its
            // shape.
            mProgressBar.getProgressDrawable().setColorFilter(bundle.getInt("progressbar_color"), PorterDuff.Mode.SRC_IN);
        }
        mXDYApi = new XDYApi(this);
        // A null namespace registers XDYApi as the default object, so the page calls its methods
        // by bare name without a namespace prefix.
        mWebView.addJavascriptObject(mXDYApi, null);
        // A plain WebViewClient makes link navigation load inside this view rather than being
        // handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar stays visible below 100 and hides once loading reports 100.
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A host that does not implement OnWebViewListener, or a null activity after
                // detaching, simply receives no title.
                if (getActivity() instanceof OnWebViewListener) {
                    ((OnWebViewListener) getActivity()).onReceiveTitle(title);
                }
            }
        });
        mWebView.loadUrl(bundle.getString("url"));
        return view;
    }

    public boolean canGoBack() {
        // Returns false before onCreateView has created the view.
        return mWebView != null && mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public void refresh() {
        mWebView.reload();
    }

    /**
     * 关闭页面所在界面
     */
    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on, so XDYApi receives the results of activities started through
        // this fragment.
        mXDYApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // XDYApi is told first, while the web view it was registered on still exists.
        mXDYApi.onDestroy();
        mWebView.destroy();
        super.onDestroyView();
    }
}
