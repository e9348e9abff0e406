/*
 * Holds the main tab tags and fills MAIN_TAB, mapping each tag to its display name, once when the
 * class loads.
 */
package com.telrolia.xindouyun.common;

import java.util.HashMap;

public final class Common {

    /**
     * Index i here pairs with index i of tabName.
     */
    public static final String[] tabTag = {"tab_news", "tab_zw", "tab_bm", "tab_fw", "tab_me"};
    private static final String[] tabName = {"新闻", "政务", "便民", "服务", "我的"};

    public static final HashMap<String, String> MAIN_TAB = new HashMap<>();

    static {
        MAIN_TAB.put(tabTag[0], tabName[0]);
        MAIN_TAB.put(tabTag[1], tabName[1]);
        MAIN_TAB.put(tabTag[2], tabName[2]);
        MAIN_TAB.put(tabTag[3], tabName[3]);
        MAIN_TAB.put(tabTag[4], tabName[4]);
    }
}
