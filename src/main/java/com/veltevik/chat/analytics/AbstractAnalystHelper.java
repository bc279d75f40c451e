/*
 * Base helper that runs tasks on the shared analytics executor.
 */
package com.veltevik.chat.analytics;

public abstract class AbstractAnalystHelper {
    public static void submitDirectly(Runnable runnable) {
        Analytics.getInstance().submitDirectly(runnable);
    }
}
