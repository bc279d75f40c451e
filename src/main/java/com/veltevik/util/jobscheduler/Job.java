package com.veltevik.util.jobscheduler;

/**
 * One run of a background job. The result is GcmNetworkManager's: 0 success, 1 reschedule,
 * 2 failure.
 */
public interface Job {
    int call() throws Exception;
}
