/*
 * Entry screen for incoming links. It reads the "route" and "url" query parameters from the
 * launching intent's data URI. When the route is one of the allowed web screens, it opens that
 * screen through ARouter with the url and then finishes. Missing or disallowed values show a toast
 * instead.
 */
package com.telrolia.xindouyun.scheme;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

public class SchemeActivity extends BaseActivity {

    // The routes a link may open: the web screens, which show the link's url.
    private static final List<String> ROUTES = Arrays.asList("/base/web", "/base/webFullScreen");

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWindow();

        handleIntentData();
    }

    public final void handleSchemeUri(Uri data) {
        String route = data.getQueryParameter("route");
        String url = data.getQueryParameter("url");

        // For example, "?route=/base/web&url=…" passes the check, while a missing url, or a route
        // such as "/other", shows the toast and closes the screen.
        if (TextUtils.isEmpty(route) || TextUtils.isEmpty(url) || !ROUTES.contains(route)) {
            showToast(getString(2131689785));
            finish();
        } else {
            routeToTarget(route, url);
        }
    }

    public final void routeToTarget(String route, String url) {
        Bundle bundle = new Bundle();
        // The url is handed to the target screen under the key "url".
        bundle.putString("url", url);
        ARouter.getInstance().build(route).with(bundle).navigation();

        // Finishing right after navigation keeps this screen out of the back stack.
        finish();
    }

    public final void handleIntentData() {
        Intent intent = getIntent();
        Uri scheme = intent.getData();

        if (null != scheme) {
            handleSchemeUri(scheme);
        } else {
            // With no data URI, only the toast is shown, and this path does not call finish().
            showToast(getString(2131689570));
        }
    }
}
