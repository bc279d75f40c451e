/*
 * Contract for a batch of requests that are sent together and report once all are delivered.
 */
package com.veltevik.rest;

public interface InitRequstCollection {

    int MAX_REQ_CALL_NUM = 5;

    void setOnAllRequestDeliveredListener(InitRequstCollection.OnAllRequestDeliveredListener listener);

    void send();

    public static interface OnAllRequestDeliveredListener {
        void onAllRequestDelivered();
    }

}
