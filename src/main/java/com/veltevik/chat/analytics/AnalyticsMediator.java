/*
 * Holds the registered analysts by type and decides, for each call, whether that analyst's work
 * runs inline or on the shared executor. initialize runs inline when the type's flag or the caller
 * asks for it; otherwise it queues the call. track always queues.
 */
package com.veltevik.chat.analytics;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

//  analyst 와 analytics의 브릿지 역할 정도.
public class AnalyticsMediator {
    public ExecutorService executor;
    /**
     * Concurrent map, because lookups run on pool threads while registration happens on the
     * constructing thread.
     */
    public Map<AnalystType, Analyst> analystMap = new ConcurrentHashMap<AnalystType, Analyst>();
    public AnalyticsMediator(ExecutorService executor) {
        this.executor = executor;
    }

    public void addAnalyst(final AnalystType type, final Analyst analyst) {
        analystMap.put(type, analyst);
    }

    public void initialize(final AnalystType type, final Context context, final boolean runOnCurrentThread) {
        if(type.isInitializeOnCurrentThread() || runOnCurrentThread)
            analystMap.get(type).initialize(context);
        else {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    analystMap.get(type).initialize(context);
                }
            });
        }
    }

    /**
     * Returns at once; an exception in the queued task, such as a missing analyst, is held in the
     * Future that submit returns and is not seen here.
     */
    public void track(final AnalystType type, final AnalyticsData analyticsData) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                analystMap.get(type).track(analyticsData);
            }
        });
    }

}
