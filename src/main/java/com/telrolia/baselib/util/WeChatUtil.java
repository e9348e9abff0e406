/*
 * Sends WeChat login-authorization and web-page-share requests through the open SDK. Each request
 * object is filled in and handed to a freshly created and registered API handle. Nothing here
 * waits for or reads an answer.
 */
package com.telrolia.baselib.util;

import android.graphics.Bitmap;

import com.telrolia.baselib.common.Util;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录与分享；微信的回复由 wxapi.WXEntryActivity 处理
 */
public class WeChatUtil {

    /** The same app id as WXEntryActivity's. */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Builds and registers a new handle on every call from Util.getApp(), so no handle is kept
     * between requests; registration runs before the handle is returned for sendReq.
     */
    private static IWXAPI getApi() {
        IWXAPI api = WXAPIFactory.createWXAPI(Util.getApp(), APP_ID, false);
        api.registerApp(APP_ID);
        return api;
    }

    /**
     * 微信授权登录
     */
    public static void requestWeChatLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "xindouyun_login";
        getApi().sendReq(req);
    }

    /**
     * 分享网页到微信
     *
     * @param scene 0 好友，1 朋友圈
     */
    public static void shareWebPage2WeChat(String title, String desc, String url, Bitmap thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        // A null thumbnail leaves the message without an image; setThumbImage is not called.
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time gives each share request its own transaction id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only scene 1 selects the timeline; 0 and every other value share to a chat session.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        getApi().sendReq(req);
    }
}
