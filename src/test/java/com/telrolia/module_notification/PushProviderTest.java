/*
 * Logs in as a known user, then records through a network interceptor whether each API request's
 * connection had a TLS handshake. Setting the alias goes through PushAliesService, which the test
 * builds and runs from the intent the provider started. The server then holds the user's phone
 * number as the alias for this device. Deleting twice exercises both callback paths: first
 * success, then the server's message for a device with no alias.
 */
package com.telrolia.module_notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.provider.IPushProvider;
import com.telrolia.module_me.MeTestCase;
import com.telrolia.module_me.loginpwd.LoginPwdModel;
import com.telrolia.module_notification.service.PushAliesService;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;
import stubs.server.ReplacementServer;

public class PushProviderTest extends MeTestCase {

    @Test
    public void aliasIsBoundForTheLoggedInUserAndDeletedOverTls() {
        LoginPwdModel login = new LoginPwdModel();
        // blockingFirst makes the login finish, and saveUserData stores it, before the provider
        // sends any alias request for this user.
        login.saveUserData(login.loginWithPassword("zhangsan", "zs123456").blockingFirst());
        // Whether each alias request (phone, user id, device) went over TLS.
        final List<Boolean> tls = new ArrayList<>();
        // A network interceptor runs once a connection exists, so chain.connection() is set, and
        // its handshake is non-null only when the connection uses TLS.
        ApiManager.getInstance().setNetworkInterceptorList(Collections.<Interceptor>singletonList(chain -> {
            tls.add(chain.connection().handshake() != null);
            return chain.proceed(chain.request());
        }));
        IPushProvider push = (IPushProvider) ARouter.getInstance().build("/notification/pushservice").navigation();
        // The device's registration id is the key the server files the alias under; both pushAlias
        // lookups use it.
        String device = PushAgent.getInstance(Util.getApp()).getRegistrationId();

        push.setPushAlias();
        // setPushAlias only starts the service, and Robolectric does not run started services by
        // itself, so the test builds it and calls handleIntent directly.
        Intent started = shadowOf(Util.getApp()).getNextStartedService();
        Robolectric.buildIntentService(PushAliesService.class, started).create().handleIntent();
        settle();
        assertEquals("13800000001", ReplacementServer.pushAlias(device));

        final List<String> results = new ArrayList<>();
        IPushProvider.RequestCallback callback = new IPushProvider.RequestCallback() {
            @Override
            public void onSuccess() {
                results.add("ok");
            }

            @Override
            public void onFailure(String msg) {
                results.add(msg);
            }
        };
        push.deletePushAlias(callback);
        settle();
        assertNull(ReplacementServer.pushAlias(device));
        // This second delete finds no alias and ends in onFailure, so results holds exactly two
        // entries in call order.
        push.deletePushAlias(callback);
        settle();
        assertEquals(Arrays.asList("ok", "该设备未绑定别名"), results);
        assertEquals(Arrays.asList(true, true, true), tls);
    }
}
