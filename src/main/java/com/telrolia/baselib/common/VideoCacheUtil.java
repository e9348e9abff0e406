package com.telrolia.baselib.common;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * 视频缓存：网络视频经缓存播放
 */
public class VideoCacheUtil {

    /**
     * The proxy is created lazily over the application. synchronized makes sure that concurrent
     * first calls still create only one.
     */
    private static HttpProxyCacheServer sProxy;

    public static synchronized HttpProxyCacheServer getVideoCacheProxy() {
        if (sProxy == null) {
            sProxy = new HttpProxyCacheServer(Util.getApp());
        }
        return sProxy;
    }
}
