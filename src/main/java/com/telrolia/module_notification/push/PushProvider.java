/*
 * Push provider that other modules reach through ARouter at "/notification/pushservice". Setting
 * an alias is handed off to PushAliesService through an intent, while deleting one is done here.
 * For a delete, it reads the Umeng registration id and builds a JSON body from the account behind
 * "/login/accountservice". It then posts that body to the alias delete endpoint and reports the
 * result to the caller's callback on the main thread. init must run before setPushAlias, because
 * it supplies the context used to start the service.
 */
package com.telrolia.module_notification.push;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.common.Util;
import com.telrolia.module_notification.api.NoticeApi;
import com.telrolia.baselib.provider.IAccountProvider;
import com.telrolia.baselib.provider.IPushProvider;
import com.telrolia.module_notification.api.bean.AliesBind;
import com.telrolia.module_notification.service.PushAliesService;
import com.umeng.message.PushAgent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

@Route(path = "/notification/pushservice")
public class PushProvider implements IPushProvider {

    /**
     * Null until init runs; setPushAlias needs it to build and start the service intent.
     */
    public Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void setPushAlias() {

        Intent pushAliesIntent = new Intent(context, PushAliesService.class);
        // This value must match the string PushAliesService.onHandleIntent compares against; any
        // other value makes the service do nothing.
        pushAliesIntent.putExtra("op", "op_set_alies");
        context.startService(pushAliesIntent);

    }

    public String getPhone() {

        // The account provider is looked up on every call, and the cast assumes that the route
        // resolves to an IAccountProvider.
        IAccountProvider accountProvider =
            (IAccountProvider) ARouter.getInstance().build("/login/accountservice").navigation();
        return accountProvider.getPhone();
    }

    public final String getUserId() {
        IAccountProvider accountProvider =
            (IAccountProvider) ARouter.getInstance().build("/login/accountservice").navigation();
        return accountProvider.getUserId();
    }

    @Override
    public void deletePushAlias(final IPushProvider.RequestCallback callback) {

        PushAgent pushAgent = PushAgent.getInstance(Util.getApp());
        String deviceToken = pushAgent.getRegistrationId();
        unbindAlias(deviceToken, callback);
    }

    public final void unbindAlias(String deviceToken, final IPushProvider.RequestCallback callback) {

        // If a put throws, the exception is only printed and the request still goes out with
        // whatever fields were added before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", getPhone());
            jsonObject.put("userId", getUserId());
            jsonObject.put("appId", NoticeApi.APP_ID);
            // The alias is the phone number, the same value PushAliesService.bindAlias registers,
            // so the delete names the alias that was bound.
            jsonObject.put("alias", getPhone());
            jsonObject.put("deviceId", deviceToken);
            jsonObject.put("deviceType", "Android");
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The request runs on the io scheduler and both consumers run on the main thread, so the
        // callback may touch UI.
        ApiManager.getInstance().getApiService(NoticeApi.class).post("https://appconfig.service.example/notice/mobile/api/app/v1/alias/delete", body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AliesBind>() {
            @Override
            public void accept(AliesBind bind) throws Exception {
                // With a null callback, the response is still received but then dropped.
                if (callback != null) {
                    if (bind.isSuccess()) {
                        callback.onSuccess();
                    } else {
                        // A server-side failure passes on the error text from the response body,
                        // while a transport failure passes on the throwable's localized message.
                        callback.onFailure(bind.getError().getErrorText());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callback != null) {
                    callback.onFailure(throwable.getLocalizedMessage());
                }
            }
        });
    }
}
