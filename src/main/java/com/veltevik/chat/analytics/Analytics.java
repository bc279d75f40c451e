/*
 * Process-wide entry point for analytics. Its constructor builds a bounded thread pool and an
 * AnalyticsMediator, and registers one Analyst per AnalystType through AnalystFactory. initialize
 * and track go through the mediator, which runs the analyst's work inline or on the pool.
 * submitDirectly puts arbitrary tasks on the same pool. Helpers such as the TA data handler use it
 * to run their uploads.
 */
package com.veltevik.chat.analytics;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.veltevik.chat.TmonChat;
import com.veltevik.chat.utils.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Analytics {
    /**
     * Pool sizing from processor count. With 4 processors, core is max(1, min(3, 3)) = 3 and max
     * is 9. With 1 processor, core is max(1, min(0, 3)) = 1 and max is 3.
     */
    public static final int availableProcessors = Runtime.getRuntime().availableProcessors();
    public static final int corePoolSize = Math.max(1, Math.min(availableProcessors - 1, 3));
    public static final int maxPoolSize = (availableProcessors * 2) + 1;
    public AnalyticsMediator mediator;
    public ExecutorService executor;

    /**
     * Holder class that defers creating the pool until the first getInstance call; class
     * initialization makes that creation thread-safe.
     */
    public static class SingletonHolder {
        public static final Analytics INSTANCE = new Analytics();
    }

    public static Analytics getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Uses the context held by TmonChat, so TmonChat must already have one when this runs.
     */
    public void initialize(final AnalystType type) {
        initialize(type, TmonChat.getInstance().getContext());
    }

    /**
     * Bypasses the mediator and queues the task straight onto the pool.
     */
    public void submitDirectly(final Runnable runnable) {
        if(Utils.DEBUG) Log.v("TMON_Analytics", "submitDirectly()");
        executor.submit(runnable);
    }

    public void track(final AnalystType type, final AnalyticsData analyticsData) {
        if(Utils.DEBUG) Log.v("TMON_Analytics", "track() : " + type.toString());
        mediator.track(type, analyticsData);
    }

    public Analytics() {
        final AnalyticsThreadFactory threadFactory = new AnalyticsThreadFactory();
        // ThreadPoolExecutor adds threads beyond the core size only when the 128-slot queue is
        // full. Once max threads are busy and the queue is full, submit throws
        // RejectedExecutionException. Threads above the core size are removed after 5 idle
        // seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                5L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(128), threadFactory);

        mediator = new AnalyticsMediator(executor);
        this.executor = executor;

        //  각 문맥별로 Analytics 추가
        for(AnalystType type : AnalystType.values()) {
            // Every enum constant must be handled by AnalystFactory, or this constructor throws.
            mediator.addAnalyst(type, AnalystFactory.createAnalyst(type));
        }
    }

    public void initialize(final AnalystType type, final Context context) {
        initialize(type, context, false);
    }
    /**
     * Only failures thrown on the calling thread reach this catch; they are logged and sent to
     * Crashlytics, not rethrown. A failure inside a queued initialization stays in the discarded
     * Future.
     */
    public void initialize(final AnalystType type, final Context context, boolean runOnCurrentThread) {
        try {
            mediator.initialize(type, context, runOnCurrentThread);
        } catch (Exception e) {
            Log.e("TMON_Analytics", "initialize error: " + e);
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
