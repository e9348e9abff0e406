/*
 * Names the SharedPreferences file, "me_conf", that the CustomNameSPUtil storage base class uses.
 */
package com.telrolia.module_me.util;

import com.telrolia.util.CustomNameSPUtil;

/**
 * 个人模块SP存储
 */
public class MeSPUtils extends CustomNameSPUtil {
    /**
     * Returned by getFileName, so every instance reads and writes the same preferences file.
     */
    private final String FILE_NAME = "me_conf";

    @Override
    public String getFileName() {
        return FILE_NAME;
    }
}
