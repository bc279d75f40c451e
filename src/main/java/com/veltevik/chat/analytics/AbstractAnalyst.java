/*
 * Base analyst that gives subclasses a shared log tag.
 */
package com.veltevik.chat.analytics;

public abstract class AbstractAnalyst implements Analyst {
    public final String TAG = "TMON_Analytics";
}
