package com.sy277.app.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push SDK's own service, run in the app's process.
 */
public class DemoPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so a bindService call gets no binder.
        return null;
    }
}
