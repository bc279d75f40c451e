/*
 * Runs a Runnable repeatedly on a Handler. schedule posts a PeriodicTask, which runs the work and
 * then reposts itself every period. While the shared paused flag is set, a posted task returns
 * without running or reposting. pause and finish also remove the pending post, and resume runs the
 * task at once, which restarts the chain.
 */
package com.veltevik.util;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

public class PausablePeriodicHandler extends Handler {
    public static final String TAG = "PausablePeriodicHandler";
    /**
     * Checked at the start of every PeriodicTask run; while it is true the chain stops at its next
     * run.
     */
    public final AtomicBoolean paused = new AtomicBoolean(false);
    public PeriodicTask task = null;

    public void finish() {
        Log.d(TAG, "finish: ");
        paused.set(true);
        if (task != null) {
            removeCallbacks(task);
        }
        task = null;
    }

    public void pause() {
        paused.set(true);
        Log.d(TAG, "pause: ");
        if (task != null)
            removeCallbacks(task);
    }

    public void resume() {
        paused.set(false);
        Log.d(TAG, "resume: ");
        if (task != null)
            task.run();
    }

    /**
     * A delay of 0 or less runs the work synchronously now and waits one full period before the
     * first posted run.
     */
    public void schedule(Runnable runnable, int delay, int period) {
        if (delay <= 0) {
            runnable.run();
            delay = period;
        }

        // Replacing a task keeps the current paused state, so scheduling while paused waits for
        // resume; only a first schedule, or one after finish, clears the flag.
        if (task != null) {
            removeCallbacks(task);
        } else {
            paused.set(false);
        }
        task = new PeriodicTask(runnable, period);

        Log.d(TAG, "schedule: currentHandler: " + task.toString());
        postDelayed(task, delay);
    }

    public class PeriodicTask implements Runnable {
        public int intervalMs;
        public Runnable runnable;

        public PeriodicTask(Runnable runnable, int intervalMS) {
            this.intervalMs = intervalMS;
            this.runnable = runnable;
        }

        public Runnable getRunnable() {
            return runnable;
        }

        @Override
        public void run() {
            Log.d(TAG, "run: runnable: " + runnable.toString());
            if (paused.get()) {
                Log.d(TAG, "run: blocking !");
                return;
            }

            runnable.run();
            Log.d(TAG, "run: run() ");

            // Reposts only after the work returns, so the period counts from the end of one run to
            // the start of the next.
            postDelayed(this, intervalMs);
        }

        public void setRunnable(Runnable runnable) {
            this.runnable = runnable;
        }
    }
}
