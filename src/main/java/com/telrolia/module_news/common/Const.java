/*
 * Holds the four news path strings and the key names for selected and unselected channel data and
 * their JSON forms.
 */
package com.telrolia.module_news.common;

public class Const {

    /**
     * Four path strings in fixed order: image-text, photos, video, audio.
     */
    public static final String[] NEWSTYPE = {"/mobile/news/image-text", "/mobile/news/photos", "/mobile/news/video","/mobile/news/audio"};

    public static final String DATA_SELECTED = "dataSelected";
    public static final String DATA_UNSELECTED = "dataUnselected";
    public static final String SELECTED_CHANNEL_JSON = "selectedChannelJson";
    public static final String UNSELECTED_CHANNEL_JSON = "unselectChannelJson";
}
