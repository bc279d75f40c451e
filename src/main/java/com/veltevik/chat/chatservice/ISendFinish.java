package com.veltevik.chat.chatservice;

/** Told when the file sender has stopped its work, so its service can stop. */
public interface ISendFinish {
    void onFinish();
}
