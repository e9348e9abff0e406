/*
 * Constant keys: two view resource ids from R and one string key.
 */
package com.telrolia.xindouyun.common;

import com.telrolia.xindouyun.R;

public class ContextKey {
    public static final int KEY_TABBEAN = R.id.app_tag_tabbean;
    public static final int KEY_FRAGMENT = R.id.app_tag_fragment;

    public static final String KEY_FRAGMENT_DATA = "FRAGMENT_DATA";
}
