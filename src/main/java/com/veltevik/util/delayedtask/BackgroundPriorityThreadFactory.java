/*
 * Thread factory whose threads are named delayed-task-thread and drop to Android's background
 * priority as they start, before running the given Runnable.
 */
package com.veltevik.util.delayedtask;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public class BackgroundPriorityThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable r) {
        return new BackgroundPriorityThread(r);
    }

    public static class BackgroundPriorityThread extends Thread {

        public BackgroundPriorityThread(Runnable r) {
            super(r);
            setName("delayed-task-thread");
        }

        @Override
        public void run() {
            // Set here rather than in the constructor because setThreadPriority acts on the
            // calling thread, which is this one only once it runs.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            super.run();
        }
    }
}
