// Plain stand-in for the QK customer-service SDK: the service can't be had here; it only keeps
// which activity it serves.
package com.qk.plugin.customservice;

import android.app.Activity;

public class QKCustomService {
    private static final QKCustomService instance = new QKCustomService();
    private Activity activity;

    public static QKCustomService getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void onResume(Activity activity) {
        this.activity = activity;
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        if (this.activity == activity) this.activity = null;
    }
}
