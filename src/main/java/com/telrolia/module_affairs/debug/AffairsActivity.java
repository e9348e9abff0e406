/*
 * Shows the affairs fragment full-screen on a plain activity, so the module can be run by itself.
 */
package com.telrolia.module_affairs.debug;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telrolia.module_affairs.affairs.AffairsFragment;

/**
 * 政务模块调试入口: the affairs tab on a screen of its own.
 */
public class AffairsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment already added, so adding only
        // on a fresh start avoids stacking two copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AffairsFragment()).commit();
        }
    }
}
