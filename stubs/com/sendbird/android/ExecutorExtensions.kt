// Stand-in for the SendBird SDK's executor checks: an executor is enabled until it is shut down.
package com.sendbird.android

import java.util.concurrent.ExecutorService

internal val ExecutorService.isEnabled: Boolean
    @JvmName("executorIsEnabled")
    get() = !isShutdown && !isTerminated

internal fun isEnabled(executor: ExecutorService?): Boolean = executor?.isEnabled == true
