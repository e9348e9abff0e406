/*
 * Wraps EventBus with one event type. A sender builds a MsgEvent, puts values under keys and posts
 * it on the default bus. A receiver registers, reads getOp to decide what to do, and must
 * unregister to stop receiving.
 */
package com.telrolia.baselib.eventbus;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面间消息：op 说明做什么，其余数据以键值对携带，经 EventBus 投递。
 */
public class MsgEvent {

    private final String mOp;
    private final Map<String, Object> mData = new HashMap<>();

    public MsgEvent(String op) {
        mOp = op;
    }

    public String getOp() {
        return mOp;
    }

    public void put(String key, Object value) {
        mData.put(key, value);
    }

    /**
     * Returns null for a missing key. Values are untyped, so the receiver must cast them.
     */
    public Object get(String key) {
        return mData.get(key);
    }

    public static void post(MsgEvent msgEvent) {
        EventBus.getDefault().post(msgEvent);
    }

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
