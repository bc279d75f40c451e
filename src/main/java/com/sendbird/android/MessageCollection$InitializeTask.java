/*
 * Loads a message collection's first data on a worker thread in two phases, the local cache first
 * and then the API, and posts each phase's outcome to the UI thread through its own callback. Both
 * phases write into the collection's shared sorted list and its hasPrevious, hasNext and
 * synced-timestamp state. The lifecycle moves to INITIALIZED_CACHE after the first phase and to
 * INITIALIZED after the second, whether or not either phase failed. Each phase keeps its error in
 * its own reference, so the API phase still runs after a cache failure.
 */
package com.sendbird.android;

import androidx.annotation.WorkerThread;

import com.sendbird.android.handlers.MessageCollectionInitHandler;
import com.sendbird.android.handlers.MessageCollectionInitPolicy;
import com.sendbird.android.log.Logger;
import com.sendbird.android.repository.RepositoryMessageLoadResult;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class MessageCollection$InitializeTask implements Runnable {
  public final MessageCollection collection;
  public final MessageCollectionInitHandler handler;
  public final MessageCollectionInitPolicy policy;

  public MessageCollection$InitializeTask(MessageCollection collection, MessageCollectionInitHandler handler, MessageCollectionInitPolicy policy) {
    this.collection = collection;
    this.handler = handler;
    this.policy = policy;
  }

  /**
   * Every result reaches the handler only through runOnUIThread posts, never directly from this
   * thread.
   */
  @WorkerThread
  public void run() {
    if (this.collection.getCollectionLifecycle().initializeCache$sendbird_release()) {
      // When this lifecycle check returns true, neither phase runs and the handler gets errors in
      // both callbacks instead.
      SendBird.runOnUIThreadWithHandler(this.handler, new MessageCollection$InitializeTask$InitAlreadyDoneTask(this));
    } else {
      long startingPoint = MessageCollection.getStartingPointOf(this.collection);
      // Before any load, hasPrevious is assumed true, and hasNext is true unless the starting
      // point is Long.MAX_VALUE, which later code treats as the newest end. The list is cleared so
      // both phases start from empty.
      MessageCollection.writeHasPrevious(this.collection, true);
      MessageCollection.writeHasNext(this.collection, startingPoint != Long.MAX_VALUE);
      MessageCollection.sortedMessageListOf(this.collection).clear();
      AtomicReference cacheErrorRef = new AtomicReference();

      List preFetchedMessages;
      try {
        // A disposed collection skips the cache read; the thrown exception lands in cacheErrorRef
        // and the finally block still advances the lifecycle and posts the callback.
        if (this.collection.isDisposed()) {
          throw new SendBirdException("Collection has been disposed.", 800600);
        }

        preFetchedMessages = MessageCollection.getRepository(this.collection).getCachedMessages(startingPoint);
        Logger.d("initialize::cachedList size: %s", new Object[]{preFetchedMessages.size()});
        MessageCollection.sortedMessageListOf(this.collection).addAll(preFetchedMessages);
      } catch (Exception e) {
        Logger.w(e);
        cacheErrorRef.set(e);
      } finally {
        // Runs on success and on failure, so the handler gets one cache callback per
        // initialization even when the read threw.
        this.collection.setCollectionLifecycle(CollectionLifecycle.INITIALIZED_CACHE);
        SendBird.runOnUIThread(new MessageCollection$InitializeTask$CacheResultCallback(this, cacheErrorRef, MessageCollection.sortedMessageListOf(this.collection).copyToList()));
      }

      AtomicReference resultRef = new AtomicReference();
      AtomicReference apiErrorRef = new AtomicReference();

      try {
        if (this.collection.isDisposed()) {
          throw new SendBirdException("Collection has been disposed.", 800600);
        }

        RepositoryMessageLoadResult messageLoadResult = MessageCollection.getRepository(this.collection).loadPreviousAndNext(startingPoint);
        Logger.d("initialize::apiList size: %s, policy: %s", new Object[]{messageLoadResult.getMessages().size(), this.policy});
        // Under CACHE_AND_REPLACE_BY_API the cached messages are dropped, so the list keeps only
        // what the API returned; any other policy merges API messages into the cached ones.
        switch(this.policy) {
          case CACHE_AND_REPLACE_BY_API:
            MessageCollection.sortedMessageListOf(this.collection).clear();
            break;
          default:
            break;
        }

        // The preFetchedMessages variable is reused for the API messages this call newly inserted.
        // Together with the upsert results, they go through excludeSucceededPendingOf to form the
        // list the handler receives.
        preFetchedMessages = MessageCollection.sortedMessageListOf(this.collection).insertAllIfNotExist(messageLoadResult.getMessages());
        List<BaseMessage> finalApiList = MessageCollection.excludeSucceededPendingOf(this.collection, preFetchedMessages, messageLoadResult.getUpsertResults());
        resultRef.set(new MessageCollection.MessagesResult(finalApiList, messageLoadResult.upsertedToSentMessages()));
        int countAfter = MessageCollection.sortedMessageListOf(this.collection).size();
        Logger.d("params size: [%s,%s], count before/after: [%s/%s]", new Object[]{MessageCollection.getParams(this.collection).getPreviousResultSize(), MessageCollection.getParams(this.collection).getNextResultSize(), MessageCollection.sortedMessageListOf(this.collection).getCountBefore(startingPoint, true), MessageCollection.sortedMessageListOf(this.collection).getCountAfter(startingPoint, true)});
        // A side has more pages only if the list is non-empty and holds at least a full page on
        // that side of the starting point. Example: with a previous size of 30, a count of 30
        // gives true and 29 gives false.
        MessageCollection.writeHasPrevious(this.collection, countAfter > 0 && MessageCollection.sortedMessageListOf(this.collection).getCountBefore(startingPoint, true) >= MessageCollection.getParams(this.collection).getPreviousResultSize());
        MessageCollection.writeHasNext(this.collection, countAfter > 0 && MessageCollection.sortedMessageListOf(this.collection).getCountAfter(startingPoint, true) >= MessageCollection.getParams(this.collection).getNextResultSize());
        Logger.d("++ hasPrevious=%s, hasNext=%s", new Object[]{MessageCollection.readHasPrevious(this.collection), MessageCollection.readHasNext(this.collection)});
        if (!MessageCollection.readHasNext(this.collection)) {
          // no further pages: pull in the messages newer than the latest one held
          BaseMessage latest = MessageCollection.sortedMessageListOf(this.collection).getLatestMessage();
          // With an empty list the lookup starts from timestamp 0.
          long lastSyncedTs = latest == null ? 0L : latest.getCreatedAt();
          List<BaseMessage> newLatestList = MessageCollection.getRepository(this.collection).loadNextFromCacheByEnd(lastSyncedTs);
          List<BaseMessage> latestInserted = MessageCollection.sortedMessageListOf(this.collection).insertAllIfNotExist(newLatestList);
          if (!latestInserted.isEmpty()) {
            // The newly inserted messages also go into the handler's result. countAfter is then
            // refreshed so the synced range below covers them.
            MessageCollection.MessagesResult.getMessagesOf((MessageCollection.MessagesResult)resultRef.get()).addAll(latestInserted);
          }

          Logger.d("-- list size = %s", new Object[]{latestInserted.size()});
          countAfter = MessageCollection.sortedMessageListOf(this.collection).size();
        }

        // The synced timestamps are set only when the list is non-empty, using the creation times
        // of its oldest and latest messages.
        if (countAfter != 0) {
          MessageCollection.readOldestSyncedTs(this.collection).set(MessageCollection.sortedMessageListOf(this.collection).getOldestMessage().getCreatedAt());
          MessageCollection.latestSyncedTsAtomic(this.collection).set(MessageCollection.sortedMessageListOf(this.collection).getLatestMessage().getCreatedAt());
        }
      } catch (Exception e) {
        Logger.d("Failed from api: %s", new Object[]{e.getMessage()});
        // On an API failure with messages left from the cache, the synced range is still set. It
        // spans the whole list when the channel's message chunk contains the list; otherwise it
        // depends on the starting point.
        if (MessageCollection.sortedMessageListOf(this.collection).size() > 0) {
          preFetchedMessages = MessageCollection.sortedMessageListOf(this.collection).copyToList();
          if (MessageCollection.getChannelOf(this.collection).getMessageChunk() != null && MessageCollection.getChannelOf(this.collection).getMessageChunk().contains(preFetchedMessages)) {
            Logger.d("expanding syncedTs");
            MessageCollection.readOldestSyncedTs(this.collection).set(MessageCollection.sortedMessageListOf(this.collection).getOldestMessage().getCreatedAt());
            MessageCollection.latestSyncedTsAtomic(this.collection).set(MessageCollection.sortedMessageListOf(this.collection).getLatestMessage().getCreatedAt());
          } else {
            // At Long.MAX_VALUE both timestamps become the latest message's time, and at 0 both
            // become the oldest's. Any other starting point leaves them unchanged.
            if (MessageCollection.getStartingPointOf(this.collection) == Long.MAX_VALUE) {
              Logger.d("setting syncedTs to latest message[%s, %s]. (sp=Long.MAX_VALUE)");
              MessageCollection.latestSyncedTsAtomic(this.collection).set(MessageCollection.sortedMessageListOf(this.collection).getLatestMessage().getCreatedAt());
              MessageCollection.readOldestSyncedTs(this.collection).set(MessageCollection.sortedMessageListOf(this.collection).getLatestMessage().getCreatedAt());
            }

            if (MessageCollection.getStartingPointOf(this.collection) == 0L) {
              Logger.d("setting syncedTs to oldest message[%s, %s]. (sp=0)");
              MessageCollection.latestSyncedTsAtomic(this.collection).set(MessageCollection.sortedMessageListOf(this.collection).getOldestMessage().getCreatedAt());
              MessageCollection.readOldestSyncedTs(this.collection).set(MessageCollection.sortedMessageListOf(this.collection).getOldestMessage().getCreatedAt());
            }
          }
        }

        apiErrorRef.set(new SendBirdException(e));
      } finally {
        // Runs on success and on failure: the lifecycle reaches INITIALIZED and change logs are
        // requested before the API callback is posted.
        this.collection.setCollectionLifecycle(CollectionLifecycle.INITIALIZED);
        this.collection.requestChangeLogs();
        SendBird.runOnUIThread(new MessageCollection$InitializeTask$ApiResultCallback(this, apiErrorRef, resultRef));
      }

    }
  }
}
