/*
 * One row of the channel-editing list, either a section title or a channel, told apart by
 * itemType; it is Serializable so channel lists can go into intents or bundles.
 */
package com.telrolia.module_news.api.bean;

import java.io.Serializable;

/**
 * 频道编辑列表的一项。itemType：1 我的频道标题，2 推荐频道标题，3 我的频道，4 推荐频道
 */
public class Channel implements Serializable {

    private int itemType;
    public String title;
    public String channelCode;
    public String desc;

    /**
     * Leaves itemType at 0, which matches none of the four kinds, so set it before the item is
     * shown.
     */
    public Channel(String title, String channelCode) {
        this.title = title;
        this.channelCode = channelCode;
    }

    public Channel(int itemType, String title, String channelCode, String desc) {
        this(title, channelCode);
        this.itemType = itemType;
        this.desc = desc;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
