// Stand-in for the SendBird SDK's cancelable executor: hands tasks on to the given executor and,
// on cancelAll or shutdownNow, cancels those still pending or running.
package com.sendbird.android

import com.sendbird.android.utils.NamedExecutors

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException

/**
 * Tracks the future of every accepted task under a lock, drops finished ones on each submit, and
 * returns null when the executor rejects a task.
 */
class CancelableExecutorService(private val executor: ExecutorService) {
    private val futures = mutableListOf<Future<*>>()

    fun isEnabled(): Boolean = !executor.isShutdown && !executor.isTerminated

    fun submit(task: Runnable): Future<*>? = keep { executor.submit(task) }

    fun <T> submit(task: Callable<T>): Future<T>? = keep { executor.submit(task) }

    private fun <F : Future<*>> keep(submit: () -> F): F? = synchronized(futures) {
        futures.removeAll { it.isDone }
        try {
            submit().also { futures.add(it) }
        } catch (e: RejectedExecutionException) {
            null
        }
    }

    fun shutdown() = executor.shutdown()

    fun cancelAll(mayInterruptIfRunning: Boolean) {
        synchronized(futures) {
            futures.forEach { it.cancel(mayInterruptIfRunning) }
            futures.clear()
        }
    }

    fun shutdownNow() {
        cancelAll(true)
        executor.shutdownNow()
    }

    companion object {
        fun newSingleThreadExecutor(name: String) = CancelableExecutorService(NamedExecutors.newSingleThreadExecutor(name))
    }
}
