/*
 * Receives taps on service entries, each reported as a name and a URL.
 */
package com.telrolia.module_affairs.convenient;

public interface OnConvenientItemClickListener {
    void onServiceItemClick(String name, String linkUrl);

    void onServiceChildItemClick(String name, String url);
}
