/*
 * Posted by the parent-message loader to report its child message as one added message with the
 * LOCAL_MESSAGE_PENDING_CREATED source. It runs after the parent lookup, so listeners see the
 * child with whatever parent data was found.
 */
package com.sendbird.android;

import com.sendbird.android.handlers.CollectionEventSource;

import java.util.Collections;

public class MessageCollection$ParentMessageLoader$PendingCreatedNotifier implements Runnable {
  public final MessageCollection$ParentMessageLoader loader;

  public MessageCollection$ParentMessageLoader$PendingCreatedNotifier(MessageCollection$ParentMessageLoader loader) {
    this.loader = loader;
  }

  @Override
  public void run() {
    MessageCollection.notifyMessagesAddedOf(this.loader.collection, CollectionEventSource.LOCAL_MESSAGE_PENDING_CREATED, Collections.singletonList(this.loader.childMessage));
  }
}
