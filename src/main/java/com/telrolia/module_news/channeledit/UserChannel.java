/*
 * Bare model holding a channel's object key and its sort-order id as two package-private strings.
 */
package com.telrolia.module_news.channeledit;

/**
 * 用户频道模型
 */
public class UserChannel {

    String OBJEC_KEY;
    String ORDER_ID;//排序id
}
