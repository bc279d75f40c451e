/*
 * Single-worker thread pool whose tasks can be held back. One thread and an unbounded queue make
 * submitted work run in order, and beforeExecute blocks the worker on pauseCondition while paused
 * is set. resume clears the flag under the lock and wakes the worker to continue.
 */
package com.veltevik.chat.analytics.ta;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 로그 수집 시 전용 쓰레드 큐 재사용 및 지연 가능
 */
public class TmonAnalystQueue extends ThreadPoolExecutor {

    public static TmonAnalystQueue instance;

    public final ReentrantLock lock = new ReentrantLock();
    public final Condition pauseCondition = lock.newCondition();
    public boolean paused;

    public TmonAnalystQueue() {
        // Core and maximum size 1 with an unbounded LinkedBlockingQueue means extra tasks wait in
        // the queue instead of being rejected.
        super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public synchronized static TmonAnalystQueue getInstance() {
        if (instance == null) {
            instance = new TmonAnalystQueue();
        }

        return instance;
    }

    @Override
    public void execute(Runnable command) {
        super.execute(command);
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
    }

    @Override
    public void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        // Runs on the worker thread before each task, so a pause holds the next task and
        // everything queued behind it.
        lock.lock();

        try {
            while (paused) pauseCondition.await();
        } catch (InterruptedException e) {
            // On interrupt the flag is restored on the worker thread and the task still runs.
            t.interrupt();
        } finally {
            lock.unlock();
        }
    }

    public boolean isRunning() {
        return !paused;
    }

    public void pause() {
        if (paused) return;
        lock.lock();

        try {
            paused = true;
        } finally {
            lock.unlock();
        }
    }

    public void resume() {
        if (!paused) return;
        lock.lock();

        try {
            paused = false;
            // Wakes the worker waiting in beforeExecute.
            pauseCondition.signalAll();
        } finally {
            lock.unlock();
        }
    }
}
