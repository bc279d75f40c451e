/*
 * Status machine for location gathering, driven by messages on a Looper: each status is a message
 * code, and handling a code stores it as the current status, calls the callback, then schedules
 * the follow-on status. The chains are START, then WAIT_FOR_RESPONSE after 1 s, then TIMEOUT after
 * 10 s, then IDLE after 1 s; SUCCESS leads to IDLE after ten minutes. A zero delay handles the
 * status synchronously on the caller's thread, bypassing the queue. cancelPendingMessages drops
 * queued WAIT_FOR_RESPONSE, TIMEOUT and IDLE steps.
 */
package com.veltevik.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.TimeUnit;

/**
 * 위치 데이터 조회 상태에 대한 정보가 임의의 상태로 임의의 시간 이후에 이동될 때, 사용되는 Handler
 */
class StatusTransitionHandler extends Handler {
    /**
     * Starts at OFF; it changes only inside handleMessage.
     */
    private LocationGatheringStatus currentStatus = LocationGatheringStatus.OFF;
    private StatusTransitionCallBack callBack = null;

    StatusTransitionHandler(Looper looper, StatusTransitionCallBack callBack) {
        super(looper);
        this.callBack = callBack;
    }

    @Override
    public void handleMessage(Message msg) {

        LocationGatheringStatus nextStatus = LocationGatheringStatus.valueOf(msg.what);
        // A code that maps to no status comes back null here and is treated as OFF.
        nextStatus = (nextStatus == null) ? LocationGatheringStatus.OFF : nextStatus;
        setCurrentStatus(nextStatus);

        LocationGatheringStatus transitionStatus = null;
        int trantionDelay = 0;

        // The status is stored before the callback runs, so callbacks already see it as the
        // current status.
        switch (nextStatus) {
            case OFF: {
                if (callBack != null) {
                    callBack.onOff();
                }
            }
            break;
            case IDLE: {
                if (callBack != null) {
                    callBack.onIdle();
                }
            }
            break;
            case START: {
                if (callBack != null) {
                    callBack.onStart();
                }
                // Grace period after requesting before the wait begins; with the 10 s wait below,
                // TIMEOUT comes about 11 s after START.
                transitionStatus = LocationGatheringStatus.WAIT_FOR_RESPONSE;
                trantionDelay = 1000;
            }
            break;
            case WAIT_FOR_RESPONSE: {
                if (callBack != null) {
                    callBack.onWaitForResponse();
                }
                transitionStatus = LocationGatheringStatus.TIMEOUT;
                trantionDelay = 10000;
            }
            break;
            case SUCCESS: {
                if (callBack != null) {
                    callBack.onSuccess();
                }
                transitionStatus = LocationGatheringStatus.IDLE;
                // The successful fix stays in SUCCESS for 600000 ms before returning to IDLE,
                // unless a cancel removes that step first.
                trantionDelay = (int) TimeUnit.MINUTES.toMillis(10);
            }
            break;
            case TIMEOUT: {
                if (callBack != null) {
                    callBack.onTimeout();
                }
                transitionStatus = LocationGatheringStatus.IDLE;
                trantionDelay = 1000;
            }
            break;
            case FAIL: {
                if (callBack != null) {
                    callBack.onFail();
                }
            }
            break;
        }

        if (transitionStatus != null) {
            transitionTo(transitionStatus, trantionDelay);
        }
        super.handleMessage(msg);
    }

    /**
     * A zero delay calls handleMessage directly, so callbacks and any further zero-delay
     * transitions run nested on the current thread. Only positive delays go through the Looper's
     * queue.
     */
    public void transitionTo(LocationGatheringStatus status, int delayInMillis) {
        Message message = obtainMessage(status.get());
        if (delayInMillis == 0) {
            handleMessage(message);
        }
        else {
            sendMessageDelayed(message, delayInMillis);
        }
    }

    private void setCurrentStatus(LocationGatheringStatus status) {
        currentStatus = status;
    }

    /**
     * Reading during START immediately moves to WAIT_FOR_RESPONSE. That schedules TIMEOUT 10 s
     * from the read, and the onWaitForResponse callback removes the 1 s step that START had
     * queued.
     */
    public LocationGatheringStatus getCurrentStatus() {
        if (currentStatus == LocationGatheringStatus.START) {
            transitionTo(LocationGatheringStatus.WAIT_FOR_RESPONSE, 0);
        }
        return currentStatus;
    }

    /**
     * Other queued statuses, such as START, SUCCESS, OFF and FAIL, are left in place.
     */
    public void cancelPendingMessages() {

        if (hasMessages(LocationGatheringStatus.WAIT_FOR_RESPONSE.get())) {
            removeMessages(LocationGatheringStatus.WAIT_FOR_RESPONSE.get());
        }

        if (hasMessages(LocationGatheringStatus.TIMEOUT.get())) {
            removeMessages(LocationGatheringStatus.TIMEOUT.get());
        }

        if (hasMessages(LocationGatheringStatus.IDLE.get())) {
            removeMessages(LocationGatheringStatus.IDLE.get());
        }
    }

    /**
     * Each method is called from handleMessage after the new status is stored and before its
     * follow-on status is scheduled.
     */
    public interface StatusTransitionCallBack {
        public void onOff();

        public void onIdle();

        public void onStart();

        public void onWaitForResponse();

        public void onSuccess();

        public void onTimeout();

        public void onFail();
    }
}
