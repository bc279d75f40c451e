// Stand-in for Google Analytics' Logger (play-services-analytics-impl, not served): keeps the level set.
package com.google.android.gms.analytics;

public class Logger {
    private int logLevel;

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
