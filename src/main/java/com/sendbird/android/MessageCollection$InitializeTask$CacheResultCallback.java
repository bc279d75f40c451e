package com.sendbird.android;

import java.util.concurrent.atomic.AtomicReference;

public class MessageCollection$InitializeTask$CacheResultCallback implements Runnable {
  public final MessageCollection$InitializeTask task;
  public final AtomicReference exceptionRef;

  public MessageCollection$InitializeTask$CacheResultCallback(MessageCollection$InitializeTask task, AtomicReference exceptionRef) {
    this.task = task;
    this.exceptionRef = exceptionRef;
  }

  @Override
  public void run() {
    // The changed flag is set only when the cache load succeeded, even if no handler is
    // registered.
    if (exceptionRef.get() == null) {
      MessageCollection.setCollectionChangedOf(task.collection, true);
    }

    // A null handler skips only the callback, not the flag above.
    if (task.handler != null) {
      if (exceptionRef.get() != null) {
        task.handler.onCacheResult(null, new SendBirdException((Throwable) exceptionRef.get()));
      } else {
        task.handler.onCacheResult(MessageCollection.sortedMessageListOf(task.collection).copyToList(), null);
      }
    }

  }
}
