/*
 * Static helpers that schedule and cancel work through GcmNetworkManager, always targeting
 * ServiceGCMJob. Each scheduled task carries the JobInfo ordinal in its extras under KEY_JOB_ID,
 * which the service uses to rebuild the job, and uses the JobInfo tag as its task tag, which
 * cancelJob matches on. Scheduling failures are caught, and logged only in debug builds.
 */
package com.veltevik.util.jobscheduler;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.PeriodicTask;
import com.veltevik.util.Log;

public class JobScheduler {

	public static void scheduleOneoffJob(Context context, JobInfo jobInfo, long windowStartDelaySeconds, long windowEndDelaySeconds, boolean requireNetwork, boolean isPersisted, boolean requireCharging) {
		if (Log.DEBUG) {
			Log.d("jobInfo  : " + jobInfo + ", windowStartDelaySeconds : " + windowStartDelaySeconds + ", windowEndDelaySeconds : " + windowEndDelaySeconds + ", requireNetwork : " + requireNetwork + ", isPersisted : " + isPersisted + ", requireCharging : " + requireCharging);
		}

		try {
			Bundle extras = new Bundle();
			// The ordinal is stored, so reordering the JobInfo constants would map tasks persisted
			// earlier to a different job when they run.
			extras.putInt(ServiceGCMJob.KEY_JOB_ID, jobInfo.ordinal());

			// The window is in seconds from now: a start of 60 and an end of 3600 let the task run
			// any time between one minute and one hour later.
			OneoffTask task = new OneoffTask.Builder()
					.setService(ServiceGCMJob.class)
					.setExecutionWindow(windowStartDelaySeconds, windowEndDelaySeconds)
					.setRequiredNetwork(requireNetwork ? OneoffTask.NETWORK_STATE_CONNECTED : OneoffTask.NETWORK_STATE_ANY)
					.setTag(jobInfo.getTag())
					.setPersisted(isPersisted)
					.setRequiresCharging(requireCharging)
					.setExtras(extras)
					.build();

			GcmNetworkManager.getInstance(context).schedule(task);
		} catch (Exception e) {
			if (Log.DEBUG) {
				Log.e(e.getMessage());
			}
		}
	}

	public static void schedulePeriodicJob(Context context, JobInfo jobInfo, long startDelayTimeSeconds, long period, boolean requireNetwork, boolean isPersisted, boolean requireCharging) {
		if (Log.DEBUG) {
			Log.d("jobInfo  : " + jobInfo + ", startDelayTimeSeconds : " + startDelayTimeSeconds + ", period : " + period + ", requireNetwork : " + requireNetwork + ", isPersisted : " + isPersisted + ", requireCharging : " + requireCharging);
		}

		try {
			Bundle extras = new Bundle();
			extras.putInt(ServiceGCMJob.KEY_JOB_ID, jobInfo.ordinal());

			// startDelayTimeSeconds becomes the flex, the span at the end of each period in which
			// the task may run. With a period of 3600 and a flex of 600, it may run during the
			// last ten minutes of each hour.
			PeriodicTask task = new PeriodicTask.Builder()
					.setService(ServiceGCMJob.class)
					.setPeriod(period)
					.setFlex(startDelayTimeSeconds)
					.setTag(jobInfo.getTag())
					.setPersisted(isPersisted)
					.setRequiredNetwork(requireNetwork ? OneoffTask.NETWORK_STATE_CONNECTED : OneoffTask.NETWORK_STATE_ANY)
					.setRequiresCharging(requireCharging)
					.setExtras(extras)
					.build();

			GcmNetworkManager.getInstance(context).schedule(task);
		} catch (Exception e) {
			if (Log.DEBUG) {
				Log.e(e.getMessage());
			}
		}
	}

	public static void cancelAllJobs(Context context) {
		// Cancels every task scheduled for ServiceGCMJob, whatever its tag.
		GcmNetworkManager.getInstance(context).cancelAllTasks(ServiceGCMJob.class);
	}

	public static void cancelJob(Context context, JobInfo jobInfo) {
		// Matches by tag, so it cancels the one-off or periodic task scheduled with this JobInfo's
		// tag.
		GcmNetworkManager.getInstance(context).cancelTask(jobInfo.getTag(), ServiceGCMJob.class);
	}
}
