/*
 * Runs queued chat work through a FileSender owned by the service, passing each Intent from
 * onHandleWork to FileSender.execute. The service passes itself as both FileSender constructor
 * arguments and implements ISendFinish, whose onFinish stops the service.
 */
package com.veltevik.chat.chatservice.service;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.veltevik.chat.chatservice.FileSender;
import com.veltevik.chat.chatservice.ISendFinish;

public class ChatJobService extends JobIntentService implements ISendFinish {
    public FileSender fileSender;

    public ChatJobService(){
        this.fileSender = new FileSender(this,this);
    }

    @Override
    public void onCreate() {
        // super.onCreate runs first, so init sees a created service with its context attached.
        super.onCreate();
        fileSender.init();
    }

    @Override
    public boolean onStopCurrentWork() {
        fileSender.workFinish();
        return super.onStopCurrentWork();
    }

    @Override
    public void onFinish() {
        stopSelf();
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        fileSender.execute(intent);
    }

}
