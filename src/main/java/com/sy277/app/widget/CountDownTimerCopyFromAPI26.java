package com.sy277.app.widget;

import android.os.CountDownTimer;

/**
 * A count-down timer that behaves as the platform's does since API 26 (a cancel from a callback
 * stops it), on every API level.
 */
public abstract class CountDownTimerCopyFromAPI26 {
    private final CountDownTimer timer;
    /**
     * Set by cancel: a tick or finish already queued when cancel ran is then dropped.
     */
    private boolean cancelled;

    public CountDownTimerCopyFromAPI26(long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!cancelled) CountDownTimerCopyFromAPI26.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (!cancelled) CountDownTimerCopyFromAPI26.this.onFinish();
            }
        };
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final synchronized CountDownTimerCopyFromAPI26 start() {
        // Reset so a timer restarted after cancel delivers its callbacks again.
        cancelled = false;
        timer.start();
        return this;
    }

    public final synchronized void cancel() {
        cancelled = true;
        timer.cancel();
    }
}
