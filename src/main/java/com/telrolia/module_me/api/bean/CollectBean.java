package com.telrolia.module_me.api.bean;

/**
 * 收藏条目（编辑模式下待删除的选择）
 */
public class CollectBean {
}
