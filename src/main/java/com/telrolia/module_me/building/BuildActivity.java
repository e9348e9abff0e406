/*
 * Placeholder screen for features still under construction: shows the caller's title and closes
 * when the back icon is tapped.
 */
package com.telrolia.module_me.building;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.module_me.R;

/**
 * 建设中的功能页，标题由 "title" 传入
 */
public class BuildActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_activity_build);
        // Extras are null when the intent carries none, so a missing bundle and a missing "title"
        // key both fall back to an empty title instead of throwing.
        Bundle bundle = getIntent().getExtras();
        ((TextView) findViewById(R.id.tvTitle)).setText(bundle == null ? "" : bundle.getString("title", ""));
        findViewById(R.id.imgBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The id check keeps any other view that might share this listener from closing the page.
        if (v.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }
}
