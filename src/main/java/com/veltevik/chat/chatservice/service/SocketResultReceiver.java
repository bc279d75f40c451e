/*
 * Forwards results sent through an Android ResultReceiver to whichever Receiver callback is
 * currently set, on the thread of the Handler given at construction. The four codes label message,
 * upload progress, upload completion and upload failure results.
 */
package com.veltevik.chat.chatservice.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class SocketResultReceiver  extends ResultReceiver {
    public static final int RESULT_ADD_MESSAGE = 100;
    public static final int RESULT_FILE_UPLOAD_PROGRESS = 200;
    public static final int RESULT_UPLOAD_COMPLETED = 300;
    public static final int RESULT_UPLOAD_FAIL = 400;

    public Receiver receiver;

    public SocketResultReceiver(Handler handler) {
        super(handler);
    }

    public void setReceiver(Receiver receiver){
        this.receiver = receiver;
    }

    public interface Receiver{
        void onReceiveResult(int resultCode, Bundle resultData);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // When no Receiver has been set, incoming results are dropped.
        if(receiver != null){
            receiver.onReceiveResult(resultCode, resultData);
        }
    }
}
