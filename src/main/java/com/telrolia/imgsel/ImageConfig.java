/*
 * Serializable settings carried in an Intent to the selection screen, built through a Builder
 * whose defaults are nine images with multi-select on.
 */
package com.telrolia.imgsel;

import java.io.Serializable;

/**
 * 图片选择配置：最多张数、标题、是否多选
 */
public class ImageConfig implements Serializable {

    /**
     * Caps selections in multi-select mode only; single-select returns after one tap regardless.
     */
    public int maxNum = 9;
    public String title;
    public boolean multiSelect = true;

    public static class Builder {
        private final ImageConfig mConfig = new ImageConfig();

        public Builder maxNum(int maxNum) {
            mConfig.maxNum = maxNum;
            return this;
        }

        public Builder title(String title) {
            mConfig.title = title;
            return this;
        }

        public Builder multiSelect(boolean multiSelect) {
            mConfig.multiSelect = multiSelect;
            return this;
        }

        /**
         * Returns the same instance every time, so later Builder calls also change configs already
         * built.
         */
        public ImageConfig build() {
            return mConfig;
        }
    }
}
