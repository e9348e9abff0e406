/*
 * XDYWebFragment calls onReceiveTitle on its activity whenever the page reports a title.
 */
package com.telrolia.dwebview.callback;

/**
 * Implemented by the screen that hosts the web page.
 */
public interface OnWebViewListener {

    void onReceiveTitle(String title);
}
