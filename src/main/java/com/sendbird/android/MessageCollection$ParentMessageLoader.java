/*
 * Finds the parent of a child message and attaches it when found, then posts the pending-created
 * notice to the UI thread. The lookup first checks the collection's in-memory list, then the
 * message data source when local caching is on. The notice is posted whether or not a parent
 * turned up.
 */
package com.sendbird.android;

import com.sendbird.android.log.Logger;

public class MessageCollection$ParentMessageLoader implements Runnable {
  public final MessageCollection collection;
  public final BaseMessage childMessage;

  public MessageCollection$ParentMessageLoader(MessageCollection collection, BaseMessage childMessage) {
    this.collection = collection;
    this.childMessage = childMessage;
  }

  @Override
  public void run() {
    BaseMessage parentMessage = MessageCollection.sortedMessageListOf(this.collection).get(this.childMessage.getParentMessageId());
    Logger.d("parent from mem: %s", new Object[]{parentMessage == null ? null : parentMessage.getMessage()});
    // The data source is read only on a memory miss, and only when local caching is enabled.
    if (parentMessage == null && SendBird.isUsingLocalCaching()) {
      parentMessage = MessageDataSource.getInstance().getMessage(this.childMessage.getParentMessageId());
      Logger.d("parent from db: %s", new Object[]{parentMessage != null ? parentMessage.getMessage() : null});
    }

    if (parentMessage != null) {
      // The parent is applied before the notice is posted, so the child already carries it when
      // listeners receive it.
      this.childMessage.applyParentMessage(parentMessage);
    }

    SendBird.runOnUIThread(new MessageCollection$ParentMessageLoader$PendingCreatedNotifier(this));
  }
}
