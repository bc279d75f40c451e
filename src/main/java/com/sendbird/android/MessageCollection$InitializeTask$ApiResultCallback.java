/*
 * Runs on the UI thread after the API phase of initialization and reports its outcome to the init
 * handler. It reads the error and result references that the worker filled. On success it marks
 * the collection changed, gives the handler the result's message list, and then sends a
 * message-sent update for any messages the load upserted into the sent state.
 */
package com.sendbird.android;

import com.sendbird.android.handlers.CollectionEventSource;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class MessageCollection$InitializeTask$ApiResultCallback implements Runnable {
  public final MessageCollection$InitializeTask task;
  public final AtomicReference exceptionRef;
  public final AtomicReference resultRef;

  public MessageCollection$InitializeTask$ApiResultCallback(MessageCollection$InitializeTask task, AtomicReference exceptionRef, AtomicReference resultRef) {
    this.task = task;
    this.exceptionRef = exceptionRef;
    this.resultRef = resultRef;
  }

  @Override
  public void run() {
    // The collection is flagged only on success, and before the handler sees the result.
    if (exceptionRef.get() == null) {
      MessageCollection.notifyCollectionChangedOf(task.collection);
    }

    if (exceptionRef.get() != null) {
      if (task.handler != null) {
        task.handler.onApiResult(null, (SendBirdException) exceptionRef.get());
      }
    } else {
      if (task.handler != null) {
        task.handler.onApiResult(MessageCollection.MessagesResult.getMessagesOf((MessageCollection.MessagesResult) resultRef.get()), null);
      }

      // This runs even with no handler, so collection listeners still get the sent-state update.
      // The worker sets resultRef whenever no error was stored, so the cast value is non-null
      // here.
      List<BaseMessage> sentMessages = ((MessageCollection.MessagesResult) resultRef.get()).getUpsertToSentMessages();
      if (!sentMessages.isEmpty()) {
        MessageCollection.notifyMessagesUpdatedOf(task.collection, CollectionEventSource.EVENT_MESSAGE_SENT, sentMessages);
      }

    }
  }
}
