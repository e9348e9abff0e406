package com.telrolia.module_news.api.bean;

import com.telrolia.baselib.api.bean.BaseHttpBean;

/**
 * 保存用户频道的返回，调用方不读其内容
 */
public class UserChannelBean extends BaseHttpBean {
}
