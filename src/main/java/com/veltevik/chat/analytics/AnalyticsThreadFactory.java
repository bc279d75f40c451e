/*
 * Thread factory for the analytics pool that numbers threads in creation order, "Analytics Thread
 * #0", "#1" and so on. Each thread lowers itself to background priority when it starts.
 */
package com.veltevik.chat.analytics;

import android.os.Process;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class AnalyticsThreadFactory implements ThreadFactory {
    public AtomicInteger threadNumber = new AtomicInteger(0);

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        return new AnalyticsThread(runnable, "Analytics Thread #" + threadNumber.getAndIncrement());
    }

    public static class AnalyticsThread extends Thread {

        public AnalyticsThread(Runnable target, @NonNull String name) {
            super(target);
            setName(name);
        }

        @Override
        public void run() {
            // setThreadPriority with no thread id changes the calling thread, so it must run
            // inside run() rather than in the constructor.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            super.run();
        }
    }
}
