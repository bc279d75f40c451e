/*
 * Holds three executors created once per instance. The main-thread executor posts each command to
 * a Handler on the main looper, so the command runs later, never inline, even when execute is
 * called from the main thread.
 */
package com.veltevik.chat.refac

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 상담톡 전체가 함께 쓰는 스레드: DB 작업, 네트워크, 메인 스레드.
 */
@Singleton
class AppExecutors @Inject constructor() {
    /**
     * A single thread, so database tasks run one at a time in the order they were submitted.
     */
    private val diskIO: Executor = Executors.newSingleThreadExecutor()
    private val networkIO: Executor = Executors.newFixedThreadPool(3)
    private val mainThread: Executor = object : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    fun diskIO(): Executor = diskIO

    fun networkIO(): Executor = networkIO

    fun mainThread(): Executor = mainThread
}
