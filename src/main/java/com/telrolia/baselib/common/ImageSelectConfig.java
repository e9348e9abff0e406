package com.telrolia.baselib.common;

import com.telrolia.imgsel.ImageConfig;

/**
 * 图片选择配置
 */
public class ImageSelectConfig {

    /**
     * Builds the picker settings from the caller's limit and multi-select choice, with a fixed
     * title.
     */
    public static ImageConfig getImgSelectorConfig(int maxNum, boolean multi) {
        return new ImageConfig.Builder()
                .maxNum(maxNum)
                .title("图片选择")
                .multiSelect(multi)
                .build();
    }
}
