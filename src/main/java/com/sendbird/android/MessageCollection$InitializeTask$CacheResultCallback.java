/*
 * Runs on the UI thread after the cache phase of initialization. It marks the collection changed
 * when the cache read did not fail, then passes the handler either the cached snapshot or the
 * error. It shares the error reference with the worker that did the read.
 */
package com.sendbird.android;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class MessageCollection$InitializeTask$CacheResultCallback implements Runnable {
  public final MessageCollection$InitializeTask task;
  public final AtomicReference exceptionRef;
  // The list as the cache filled it: the API phase may have changed it before this runs.
  public final List<BaseMessage> cachedList;

  public MessageCollection$InitializeTask$CacheResultCallback(MessageCollection$InitializeTask task, AtomicReference exceptionRef, List<BaseMessage> cachedList) {
    this.task = task;
    this.exceptionRef = exceptionRef;
    this.cachedList = cachedList;
  }

  @Override
  public void run() {
    if (exceptionRef.get() == null) {
      MessageCollection.setCollectionChangedOf(task.collection, true);
    }

    if (task.handler != null) {
      if (exceptionRef.get() != null) {
        // The stored cause is wrapped in a new SendBirdException, so the handler always receives a
        // cache failure as that type.
        task.handler.onCacheResult(null, new SendBirdException((Throwable) exceptionRef.get()));
      } else {
        task.handler.onCacheResult(cachedList, null);
      }
    }

  }
}
