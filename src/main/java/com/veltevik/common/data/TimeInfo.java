package com.veltevik.common.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One sales slot of a time-scheduled deal ("timeScheduleInfoList"): when it starts and ends, in milliseconds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TimeInfo {

    @JsonProperty("startTime")
    private long startTime;

    @JsonProperty("endTime")
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /** True while now lies in the slot. */
    public boolean contains(long now) {
        return startTime <= now && now < endTime;
    }
}
