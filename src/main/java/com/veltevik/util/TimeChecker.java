package com.veltevik.util;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Times the app's loading: start() begins a run, check(name) keeps the milliseconds since the
 * start under a name, stop() keeps the run's total, reset() clears it all.
 */
public class TimeChecker {
    private static final TimeChecker instance = new TimeChecker();

    private final Map<String, Long> checkTimes = new LinkedHashMap<>();
    private long startTime = 0;
    private long totalTime = 0;

    public static TimeChecker getInstance() {
        return instance;
    }

    public synchronized void start() {
        checkTimes.clear();
        totalTime = 0;
        startTime = SystemClock.elapsedRealtime();
    }

    /** Without a started run nothing is kept. */
    public synchronized void check(String name) {
        if (startTime > 0) {
            checkTimes.put(name, SystemClock.elapsedRealtime() - startTime);
        }
    }

    public synchronized void stop() {
        if (startTime > 0) {
            totalTime = SystemClock.elapsedRealtime() - startTime;
            startTime = 0;
        }
    }

    public synchronized long getTotalTime() {
        return totalTime;
    }

    public synchronized Map<String, Long> getAllCheckTime() {
        return new LinkedHashMap<>(checkTimes);
    }

    public synchronized void reset() {
        checkTimes.clear();
        startTime = 0;
        totalTime = 0;
    }
}
