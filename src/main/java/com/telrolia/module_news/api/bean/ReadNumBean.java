/*
 * Read-count response: BaseHttpBean's fields plus one boolean payload.
 */
package com.telrolia.module_news.api.bean;

import com.telrolia.baselib.api.bean.BaseHttpBean;

/**
 * 阅读数接口的返回，调用方只看请求是否完成
 */
public class ReadNumBean extends BaseHttpBean {

    public boolean data;
}
