// Stand-in for the SendBird SDK's task queue helper: a future that is already done, with no result,
// for a task that was not started.
package com.sendbird.android;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class TaskQueue {
    public static <T> Future<T> dummyFuture() {
        return CompletableFuture.completedFuture(null);
    }
}
