package com.veltevik.util.jobscheduler;

/**
 * The background jobs JobScheduler runs through ServiceGCMJob. Each runs under its own tag, and
 * travels as its ordinal, so new constants go at the end.
 */
public enum JobInfo {
    /** Sends the agreement to the location terms. */
    JOB_CALLING_LBS_AGREEMENT_API("job_calling_lbs_agreement_api"),
    /** Sends the refusal of the location terms. */
    JOB_CALLING_LBS_DISAGREEMENT_API("job_calling_lbs_disagreement_api");

    private final String tag;

    JobInfo(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
