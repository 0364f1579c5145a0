/*
 * Runs Alipay payments off the main thread and reports the result back on it. pay and payV2 differ
 * only in how they get resultStatus: pay finds it in the SDK's result string with a regex, and
 * payV2 takes it from the result map. Both hand a task to run, which calls it on a new thread. run
 * then posts the status to the main looper, where the callback method is chosen.
 */
package com.sy277.app.core.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pays an order string with the Alipay SDK (off the main thread); resultStatus 9000 is paid,
 * 6001 cancelled, anything else failed.
 */
public class AliPayInstance {
    private static final AliPayInstance instance = new AliPayInstance();
    private static final Pattern STATUS = Pattern.compile("resultStatus=\\{(\\d+)\\}");

    public static AliPayInstance getInstance() {
        return instance;
    }

    public void pay(Activity activity, String payStr, AliPayCallBack cb) {
        run(() -> {
            // Example: a result containing resultStatus={6001} yields "6001". A result without
            // that pattern yields an empty status, which counts as a failure.
            Matcher m = STATUS.matcher(new PayTask(activity).pay(payStr, true));
            return m.find() ? m.group(1) : "";
        }, cb);
    }

    public void payV2(Activity activity, String payStr, AliPayCallBack cb) {
        // A result map without a resultStatus key gives null, which reaches onFailure as is.
        run(() -> new PayTask(activity).payV2(payStr, true).get("resultStatus"), cb);
    }

    private void run(Callable<String> task, AliPayCallBack cb) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String status;
            // Any exception from the SDK call becomes an empty status, so the callback still runs
            // once and reports a failure.
            try {
                status = task.call();
            } catch (Exception e) {
                status = "";
            }
            String s = status;
            // The callback runs on the main thread, so it may touch views. The thread keeps no
            // reference once the post is made.
            main.post(() -> {
                if ("9000".equals(s)) cb.onAliPaySuccess();
                else if ("6001".equals(s)) cb.onCancel();
                else cb.onFailure(s);
            });
        }).start();
    }
}
