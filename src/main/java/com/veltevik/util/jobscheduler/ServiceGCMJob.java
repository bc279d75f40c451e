/*
 * GCM task service that maps the id in a task's extras back to a JobInfo constant, builds the job
 * through JobFactory and returns the job's call result as the task result.
 */
package com.veltevik.util.jobscheduler;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;
import com.veltevik.util.Log;

public class ServiceGCMJob extends GcmTaskService {
	public static final String KEY_JOB_ID = "job_id";

	@Override
	public int onRunTask(TaskParams taskParams) {
		if (Log.DEBUG) {
			Log.d("tag : " + taskParams.getTag());
		}

		// GcmTaskService codes: 0 is success, 1 is reschedule, 2 is failure. Missing extras leave
		// failure.
		int result = 2;
		Bundle extras = taskParams.getExtras();

		if (extras != null) {
			// getInt returns 0 when the key is absent, which selects the first JobInfo constant.
			int jobId = extras.getInt(KEY_JOB_ID);
			if (Log.DEBUG) {
				Log.d("id : " + String.valueOf(jobId));
			}

			JobInfo[] jobInfos = JobInfo.values();
			// An out-of-range id gives no job. Like a null from JobFactory, it then counts as
			// success, so it is not retried.
			Job job = (jobId >= 0 && jobId < jobInfos.length) ? JobFactory.createJob(jobInfos[jobId]) : null;
			if (job == null) {
				result = 0;
			} else {
				try {
					result = job.call();
				} catch (Exception e) {
					if (Log.DEBUG) {
						Log.e("e : " + e.getMessage());
					}
					// A thrown exception returns reschedule, so GCM retries the task.
					result = 1;
					return result;
				}

				if (Log.DEBUG) {
					Log.d("result : " + result);
				}
			}
		}
		return result;
	}
}
