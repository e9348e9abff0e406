package com.telrolia.module_me.api.bean;

/**
 * 收藏条目（编辑模式下待删除的选择）；收藏列表的每一条 NewsBean.DataBean 就是一个 CollectBean
 */
public class CollectBean {
}
