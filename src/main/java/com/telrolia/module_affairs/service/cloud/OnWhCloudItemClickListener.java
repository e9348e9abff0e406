/*
 * Callback the WhCloud adapters invoke with a clicked item's name and link.
 */
package com.telrolia.module_affairs.service.cloud;

/**
 * 文化旅游云的所有item点击接口
 */
public interface OnWhCloudItemClickListener {
    void onCloudItemClick(String linkName, String linkUrl);
}
