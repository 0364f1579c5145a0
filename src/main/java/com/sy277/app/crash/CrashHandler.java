/*
 * init records the crash folder and installs the singleton as the default handler, keeping the
 * previous handler. After that, uncaughtException writes one stack-trace file per crash and then
 * chains to the previous handler.
 */
package com.sy277.app.crash;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes an uncaught exception to the app's crash log (files/crash/), then hands it on to the
 * handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private File dir;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context, Application application) {
        dir = new File(application.getFilesDir(), "crash");
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Guards against repeated init calls. Without it, the handler would store itself as the
        // previous handler and call itself forever.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Requires init to have run, since dir is set only there.
        dir.mkdirs();
        // Each file is named by the millisecond clock, so every crash gets its own log unless two
        // happen in the same millisecond.
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".log")))) {
            e.printStackTrace(out);
        } catch (Exception io) {
            Log.e("CrashHandler", "crash log not written", io);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
