/*
 * Binds to the identifier service, waits for its binder, sends one request through it and reads a
 * text reply. It unbinds before returning or throwing, on every path past a successful bind.
 */
package com.sy277.app.uniqueid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Reads the Google advertising id from Google Play services' identifier service. Call it off the
 * main thread; it throws where the service is missing or does not answer.
 */
public class GoogleAdvertisingIdTask {

    public static String getGoogleAdId(Context context) throws Exception {
        // Capacity 1 holds the single binder handed from the connection callback to the waiting
        // thread.
        LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                queue.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IllegalStateException("Google Play services not available");
        }
        try {
            // onServiceConnected is delivered on the main thread, so calling this method there
            // would block that callback and end in the timeout after 10 seconds.
            IBinder binder = queue.poll(10, TimeUnit.SECONDS);
            if (binder == null) throw new IllegalStateException("Google Play services did not answer");
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                binder.transact(1, data, reply, 0);
                // Rethrows any exception the service wrote into the reply before the string is
                // read.
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } finally {
            // Runs after a timeout or a failed transact too, so the binding never outlives the
            // call.
            context.unbindService(connection);
        }
    }
}
