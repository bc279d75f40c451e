/*
 * Routes a chat work Intent to ChatJobService. On Android 8.0 (API 26) and later it is queued as
 * JobScheduler work that may run at once; on earlier releases it is handed to startService on the
 * stored Activity.
 */
package com.veltevik.chat.chatservice.jobs;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.veltevik.chat.chatservice.service.ChatJobService;

public class ChatJobServiceManager {

    public static void enqueueChatJob(Activity activity, Intent work){
        // The job ID is fixed, so every call enqueues its work item onto the same job, and
        // setOverrideDeadline(0) lets that job run without waiting.
        JobInfo jobInfo = new JobInfo.Builder(2, new ComponentName(activity, ChatJobService.class))
                .setOverrideDeadline(0)
                .build();

        JobScheduler jobScheduler = (JobScheduler)activity.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.enqueue(jobInfo, new JobWorkItem(work));
    }

    public Activity activity;

    public ChatJobServiceManager(Activity activity){
        this.activity = activity;
    }

    public void startChatJob(Intent intent){
        if(Build.VERSION_CODES.O <= Build.VERSION.SDK_INT ){
            enqueueChatJob(this.activity, intent);
        } else {
            this.activity.startService(intent);
        }
    }
}
