/*
 * Callers obtain it through ARouter by interface type. deletePushAlias answers through
 * RequestCallback with either onSuccess or onFailure and a message.
 */
package com.telrolia.baselib.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The push service, found at the route /notification/pushservice: binds this device's push alias to
 * the logged-in user, and deletes it.
 */
public interface IPushProvider extends IProvider {

    void setPushAlias();

    void deletePushAlias(RequestCallback callback);

    interface RequestCallback {
        void onSuccess();

        void onFailure(String msg);
    }
}
