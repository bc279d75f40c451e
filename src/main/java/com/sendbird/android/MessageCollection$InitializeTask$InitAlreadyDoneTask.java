/*
 * Answers an initialize request that the lifecycle check turned away. It gives the handler the
 * same already-initialized error in both the cache and the API callback, cache first, so a caller
 * waiting on either callback still gets a reply.
 */
package com.sendbird.android;

import androidx.annotation.NonNull;

import com.sendbird.android.handlers.MessageCollectionInitHandler;

public class MessageCollection$InitializeTask$InitAlreadyDoneTask implements NonNullRunnable<MessageCollectionInitHandler> {
  public final MessageCollection$InitializeTask task;

  public MessageCollection$InitializeTask$InitAlreadyDoneTask(MessageCollection$InitializeTask task) {
    this.task = task;
  }

  @Override
  public void run(@NonNull MessageCollectionInitHandler handler) {
    handler.onCacheResult(null, new SendBirdException("MessageCollection is already initialized.", 800100));
    handler.onApiResult(null, new SendBirdException("MessageCollection is already initialized.", 800100));
  }
}
