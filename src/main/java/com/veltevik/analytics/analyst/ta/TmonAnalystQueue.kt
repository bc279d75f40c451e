/*
 * Runs tasks on a single thread from an unbounded FIFO queue, so they run one at a time in submit
 * order. A pause flag, guarded by a lock, holds each task back before it starts.
 */
package com.veltevik.analytics.analyst.ta

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

object TmonAnalystQueue: ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>()) {
    private var paused: Boolean = false
    private val pauseLock = ReentrantLock()
    private val resumeCondition: Condition = pauseLock.newCondition()

    /**
     * Each task waits here while paused; a task already running is not stopped. On interrupt, the
     * flag is restored and the task runs anyway.
     */
    override fun beforeExecute(thread: Thread, runnable: Runnable) {
        super.beforeExecute(thread, runnable)
        pauseLock.lock()

        try {
            while (paused) resumeCondition.await()
        } catch (ie: InterruptedException) {
            thread.interrupt()
        } finally {
            pauseLock.unlock()
        }
    }

    fun pause() {
        // Checked before taking the lock, so a repeated pause does nothing.
        if (paused) return
        pauseLock.lock()
        try {
            paused = true
        } finally {
            pauseLock.unlock()
        }
    }
    fun resume() {
        if (!paused) {
            return
        }
        pauseLock.lock()
        try {
            paused = false
            // Wakes the worker waiting in beforeExecute.
            resumeCondition.signalAll()
        } finally {
            pauseLock.unlock()
        }
    }

    fun isRunning() = !paused
}
