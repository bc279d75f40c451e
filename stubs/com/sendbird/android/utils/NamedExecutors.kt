// Stand-in for the SendBird SDK's executor factory: java.util.concurrent executors whose threads
// carry the given name.
package com.sendbird.android.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

object NamedExecutors {
    private fun factory(name: String): ThreadFactory {
        val count = AtomicInteger()
        return ThreadFactory { r -> Thread(r, "$name-${count.incrementAndGet()}").apply { isDaemon = true } }
    }

    fun newSingleThreadExecutor(name: String): ExecutorService = Executors.newSingleThreadExecutor(factory(name))

    fun newCachedThreadPool(name: String): ExecutorService = Executors.newCachedThreadPool(factory(name))
}
