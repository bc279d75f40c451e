package com.veltevik.util.jobscheduler;

import com.veltevik.TmonApp;
import com.veltevik.api.PutSetLBSTermsApi;

/**
 * Makes the job of a JobInfo; null for one it has no job for.
 */
public class JobFactory {

    public static Job createJob(JobInfo jobInfo) {
        switch (jobInfo) {
            case JOB_CALLING_LBS_AGREEMENT_API:
                return lbsTermsJob(true);
            case JOB_CALLING_LBS_DISAGREEMENT_API:
                return lbsTermsJob(false);
            default:
                return null;
        }
    }

    /** Sends the answer to the location terms; a send that throws is rescheduled. */
    private static Job lbsTermsJob(final boolean agree) {
        return new Job() {
            @Override
            public int call() throws Exception {
                new PutSetLBSTermsApi(TmonApp.getApp(), agree).send();
                return 0;
            }
        };
    }
}
