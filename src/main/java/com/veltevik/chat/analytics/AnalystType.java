/*
 * Kinds of analyst, each with a flag for whether it initializes on the caller's thread.
 */
package com.veltevik.chat.analytics;

public enum AnalystType {
    TA("TA", true);

    /**
     * Read by AnalyticsMediator.initialize; TA is true, so TA always initializes inline.
     */
    public boolean initializeOnCurrentThread;

    AnalystType(String name, boolean initializeOnCurrentThread) {
        this.initializeOnCurrentThread = initializeOnCurrentThread;
    }

    public boolean isInitializeOnCurrentThread() {
        return initializeOnCurrentThread;
    }
}
