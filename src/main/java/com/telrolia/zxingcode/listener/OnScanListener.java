package com.telrolia.zxingcode.listener;

/**
 * 二维码扫描结果监听
 */

public interface OnScanListener {
    /**
     * 扫描结束,返回扫描内容
     * @param result 扫描结果
     */
    void onScanResult(String result);
}
