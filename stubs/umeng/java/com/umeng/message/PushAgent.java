/*
 * Stand-in for Umeng's push SDK (com.umeng.message.PushAgent). The push service is a server that
 * commands other machines and can't be had here; the registry's package does not load on the JVM.
 * Only what the app calls: the device's registration id, which the push service would assign once
 * per install; here it is made once and kept in the app's preferences.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

    private static PushAgent sInstance;
    private final SharedPreferences mPreferences;

    private PushAgent(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences("push_agent", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    public String getRegistrationId() {
        String id = mPreferences.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            mPreferences.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
