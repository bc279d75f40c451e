/*
 * A single background-priority HandlerThread that accepts Runnables even before its Looper exists.
 * Tasks posted early are held in pendingTasks under lock. When the thread's Looper is ready,
 * onLooperPrepared creates the Handler, notifies the optional listener, posts the held tasks in
 * arrival order and sets looperPrepared. After that, post hands tasks straight to the Handler.
 */
package com.veltevik.util.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.veltevik.tmoncommon.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MyHandlerThread extends HandlerThread {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    public static volatile MyHandlerThread instance;
    public Object lock = new Object();
    public Handler handler;
    public List pendingTasks = new ArrayList();
    public volatile boolean looperPrepared = false;
    public OnLooperListener looperListener;

    public MyHandlerThread() {
        super("tmon-handler-thread", Process.THREAD_PRIORITY_BACKGROUND);
    }

    public static MyHandlerThread getInstance() {
        if (null == instance) {
            synchronized (MyHandlerThread.class) {
                if (null == instance) {
                    instance = new MyHandlerThread();
                }
            }
        }

        return instance;
    }

    @Override
    public void onLooperPrepared() {
        super.onLooperPrepared();

        // Runs on this thread once its Looper is prepared and before it starts looping, so
        // Looper.myLooper() here is this thread's own Looper.
        if (null == handler) {
            this.handler = new Handler(Looper.myLooper());
        }

        if (null != looperListener) {
            looperListener.onLooperPrepared();
        }

        // 루퍼 준비 전에 쌓인 작업들을 핸들러로 넘긴다.
        synchronized (lock) {
            int size = pendingTasks.size();
            if (Log.DEBUG) {
                Log.d("size : " + size);
            }

            for (int i = 0; i < size; i++) {
                Runnable task = (Runnable) pendingTasks.get(i);
                if (Log.DEBUG) {
                    Log.d("task : " + task);
                }
                handler.post(task);
            }

            pendingTasks.clear();
            // Set only after the queue is drained and while lock is still held. A racing post
            // either lands in pendingTasks before the drain or sees true and posts afterwards, so
            // queued tasks stay ahead of later ones.
            looperPrepared = true;
        }
    }

    /**
     * 해야 할 일 지정
     */
    public void post(Runnable task) {
        if (looperPrepared) {
            handler.post(task);
        } else {
            synchronized (lock) {
                if (looperPrepared) {
                    if (Log.DEBUG) {
                        Log.d("isPostAvailable : " + looperPrepared + ", posted task : " + task);
                    }

                    handler.post(task);
                } else {
                    if (Log.DEBUG) {
                        Log.d("isPostAvailable : " + looperPrepared + ", queued task : " + task);
                    }

                    pendingTasks.add(task);
                }
            }
        }
    }

    /**
     * 지연 수행 작업 지정
     *
     * @param delayTime task를 실행하기 전까지 기다릴 시간
     */
    public void postDelayed(Runnable task, long delayTime) {
        // Nothing is queued here: a delayed task given before looperPrepared is true is not run.
        if (looperPrepared) {
            handler.postDelayed(task, delayTime);
        }
    }

    public void setOnLooperListener(OnLooperListener listener) {
        looperListener = listener;
    }

    public interface OnLooperListener {
        public void onLooperPrepared();
    }

    @Override
    public String toString() {
        return getName() + "(" + getId() + ")";
    }
}
