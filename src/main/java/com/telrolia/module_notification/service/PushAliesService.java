/*
 * Links the device's push registration to the logged-in user's alias on the IntentService worker
 * thread. A start intent whose "op" extra is "op_set_alies" leads to uploadAliasIfLoggedIn. That
 * method stops for users who are not logged in, reads the Umeng registration id and passes it to
 * bindAlias. bindAlias builds the same JSON body that PushProvider.unbindAlias sends and posts it
 * to the alias endpoint. The success response is ignored; errors pass through the global toast
 * handler and are then printed.
 */
package com.telrolia.module_notification.service;

import android.app.IntentService;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.error.RxErrorUtils;
import com.telrolia.module_notification.api.NoticeApi;
import com.telrolia.baselib.provider.IAccountProvider;
import com.telrolia.module_notification.api.bean.AliesBind;
import com.umeng.message.PushAgent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class PushAliesService extends IntentService {

    public PushAliesService() {
        // The name is given to the worker thread that runs onHandleIntent.
        super("PushAliesService");
    }

    public String getPhone() {

        IAccountProvider accountProvider =
            (IAccountProvider) ARouter.getInstance().build("/login/accountservice").navigation();
        return accountProvider.getPhone();
    }

    public final String getLoginUserId() {

        IAccountProvider accountProvider =
            (IAccountProvider) ARouter.getInstance().build("/login/accountservice").navigation();
        return accountProvider.getUserId();
    }

    public final void bindAlias(String deviceToken) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", getPhone());
            jsonObject.put("userId", getLoginUserId());
            jsonObject.put("appId", NoticeApi.APP_ID);
            // The alias is the phone number, the same value PushProvider.unbindAlias sends when it
            // deletes the alias.
            jsonObject.put("alias", getPhone());
            jsonObject.put("deviceId", deviceToken);
            jsonObject.put("deviceType", "Android");
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The call is asynchronous, so onHandleIntent can return before the request finishes.
        ApiManager.getInstance().getApiService(NoticeApi.class).post("https://appconfig.service.example/notice/mobile/api/app/v1/alias", body)
            .subscribeOn(Schedulers.io())
            .compose(RxErrorUtils.handleGlobalErrorWithToast(Util.getApp()))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AliesBind>() {
            @Override
            public void accept(AliesBind bind) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    public final void uploadAliasIfLoggedIn() {
        IAccountProvider accountProvider =
            (IAccountProvider) ARouter.getInstance().build("/login/accountservice").navigation();

        // Without a logged-in user nothing is sent, so no alias is bound for a signed-out device.
        if (!accountProvider.isLogin()) {
            return;
        }
        PushAgent pushAgent = PushAgent.getInstance(Util.getApp());
        String deviceToken = pushAgent.getRegistrationId();
        bindAlias(deviceToken);
    }

    @Override
    public void onHandleIntent(Intent intent) {

        // Only "op_set_alies" triggers any work; any other op value leaves the intent unhandled.
        String op = intent.getStringExtra("op");
        if (op.equals("op_set_alies")) {
            uploadAliasIfLoggedIn();
        }
    }
}
