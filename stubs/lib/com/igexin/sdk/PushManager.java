// Plain stand-in for the Getui push SDK: push can't be had here; it only remembers what the app
// registers.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private Class<?> pushService, intentService;
    private boolean privacyAgreed;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        pushService = userServiceClass;
    }

    public void registerPushIntentService(Context context, Class<?> userIntentServiceClass) {
        intentService = userIntentServiceClass;
    }

    public void setPrivacyPolicyStrategy(Context context, boolean agreed) {
        privacyAgreed = agreed;
    }
}
