/*
 * Holds the scan screen settings, built through a builder; the defaults are a shown album entry
 * and a green scan line.
 */
package com.telrolia.zxingcode;

import android.graphics.Color;

/**
 * 扫码界面配置：是否显示相册入口、扫描线颜色
 */
public class ZXConfig {

    public boolean showPhotoAlbum = true;
    public int scanColor = Color.GREEN;

    public static class Builder {
        private final ZXConfig mConfig = new ZXConfig();

        public Builder isShowPhotoAlbum(boolean show) {
            mConfig.showPhotoAlbum = show;
            return this;
        }

        public Builder setScanColor(int color) {
            mConfig.scanColor = color;
            return this;
        }

        public ZXConfig builder() {
            // Returns the builder's own instance, so setters called afterwards still change it.
            return mConfig;
        }
    }
}
