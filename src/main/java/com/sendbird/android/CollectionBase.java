/*
 * Keeps a group-channel collection in step with the chat client by listening for connection and
 * channel events and passing each one to a hook that subclasses implement. registerHandlers adds
 * one connection handler and one channel handler to shared singletons under ids unique to this
 * object, and unregisterHandlers or dispose removes them by the same ids. Events on channels that
 * are not group channels are dropped, and each event that passes is tagged with a
 * CollectionEventSource. A lifecycle value, read and written under a lock, decides whether the
 * collection counts as live, and throwIfNotLive turns a non-live state into an error code.
 */
package com.sendbird.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.sendbird.android.handlers.CollectionEventSource;
import com.sendbird.android.log.Logger;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A base class of all collections.
 */
public abstract class CollectionBase {

    public enum ChangeType {
        ADD,
        DELETE,
        UPDATE,
        NONE
    }

    /**
     * Monitor for collectionLifecycle; getCollectionLifecycle and setCollectionLifecycle both
     * synchronize on it, so a reader on another thread sees the latest state set through the
     * setter.
     */
    protected final Object lifecycleLock = new Object();

    /**
     * The identity-hash suffix ties the key to this object, and unregisterHandlers passes the same
     * string, so the handler removed is the one this object added.
     */
    @NonNull
    public final String connectionHandlerId = "COLLECTION_CONNECTION_HANDLER_ID_" + System.identityHashCode(this);

    @NonNull
    public final String channelHandlerId = "COLLECTION_CHANNEL_HANDLER_ID_" + System.identityHashCode(this);

    /**
     * Starts as CREATED; the states this class reads are CREATED, INITIALIZED_CACHE, INITIALIZED
     * and DISPOSED.
     */
    @NonNull
    public CollectionLifecycle collectionLifecycle = CollectionLifecycle.CREATED;

    /**
     * Must be called before any hook below can fire; until then the collection receives no events.
     */
    public void registerHandlers() {
        // Only reconnect start and success are forwarded: start goes to the overridable no-op
        // onReconnectStarted, success to the abstract onReconnected; a failed reconnect does
        // nothing here.
        ConnectionManager.getInstance().addConnectionHandler(connectionHandlerId, new SendBird.ConnectionHandler() {
            @Override
            public void onReconnectStarted() {
                CollectionBase.this.onReconnectStarted();
            }

            @Override
            public void onReconnectSucceeded() {
                CollectionBase.this.onReconnected();
            }

            @Override
            public void onReconnectFailed() {
            }
        });

        // Most callbacks take a BaseChannel and forward only when it is a GroupChannel; callbacks
        // whose parameter is already a GroupChannel forward without a check.
        ChannelEventDispatcher.getInstance().addChannelHandler(channelHandlerId, new SendBird.ChannelHandler() {
            @Override
            @UiThread
            public void onMessageReceived(@NonNull BaseChannel channel, @NonNull BaseMessage message) {
                if (channel instanceof GroupChannel) {
                    CollectionBase.this.onMessageAdded(CollectionEventSource.EVENT_MESSAGE_RECEIVED, (GroupChannel) channel, message);
                }
            }

            @Override
            @UiThread
            public void onMessageUpdated(@NonNull BaseChannel channel, @NonNull BaseMessage message) {
                if (channel instanceof GroupChannel) {
                    // The single updated message is wrapped in a one-element list so one
                    // list-based hook serves every message update.
                    CollectionBase.this.onMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_UPDATED, (GroupChannel) channel, Collections.singletonList(message));
                }
            }

            @Override
            @UiThread
            public void onMessageDeleted(@NonNull BaseChannel channel, long msgId) {
                if (channel instanceof GroupChannel) {
                    CollectionBase.this.onMessageDeleted(CollectionEventSource.EVENT_MESSAGE_DELETED, (GroupChannel) channel, msgId);
                }
            }

            @Override
            @UiThread
            public void onChannelChanged(@NonNull BaseChannel channel) {
                if (channel instanceof GroupChannel) {
                    CollectionBase.this.onChannelUpdated(CollectionEventSource.EVENT_CHANNEL_CHANGED, (GroupChannel) channel);
                }
            }

            @Override
            @UiThread
            public void onChannelDeleted(@NonNull String channelUrl, @NonNull BaseChannel.ChannelType channelType) {
                // Only the URL and type are delivered for a deletion, so the type is compared to
                // GROUP and the URL overload of onChannelDeleted is used.
                if (channelType == BaseChannel.ChannelType.GROUP) {
                    CollectionBase.this.onChannelDeleted(CollectionEventSource.EVENT_CHANNEL_DELETED, channelUrl);
                }
            }

            @Override
            @UiThread
            public void onChannelHidden(@NonNull GroupChannel channel) {
                CollectionBase.this.onChannelUpdated(CollectionEventSource.EVENT_CHANNEL_HIDDEN, channel);
            }

            @Override
            @UiThread
            public void onMentionReceived(@NonNull BaseChannel channel, @NonNull BaseMessage message) {
                if (channel instanceof GroupChannel) {
                    CollectionBase.this.onChannelUpdated(CollectionEventSource.EVENT_MENTION, (GroupChannel) channel);
                }
            }

            @Override
            @UiThread
            public void onDeliveryReceiptUpdated(@NonNull GroupChannel channel) {
                CollectionBase.this.onChannelUpdated(CollectionEventSource.EVENT_DELIVERY_RECEIPT_UPDATED, channel);
            }

            @Override
            @UiThread
            public void onReadReceiptUpdated(@NonNull GroupChannel channel) {
                CollectionBase.this.onChannelUpdated(CollectionEventSource.EVENT_READ_RECEIPT_UPDATED, channel);
            }

            @Override
            @UiThread
            public void onTypingStatusUpdated(@NonNull GroupChannel channel) {
                CollectionBase.this.onChannelUpdated(CollectionEventSource.EVENT_TYPING_STATUS_UPDATED, channel);
            }

            @Override
            @UiThread
            public void onUserReceivedInvitation(@NonNull GroupChannel channel, @Nullable User inviter, @NonNull List<User> invitees) {
                CollectionBase.this.onChannelUpdated(CollectionEventSource.EVENT_USER_RECEIVED_INVITATION, channel);
            }

            @Override
            @UiThread
            public void onUserDeclinedInvitation(@NonNull GroupChannel channel, @Nullable User inviter, @NonNull User invitee) {
                // Guards at runtime even though the parameter is annotated NonNull, because the
                // annotation is not enforced. handleUserEvent then decides between channel
                // deletion and update by comparing the invitee with the current user.
                if (invitee == null) return;
                handleUserEvent(CollectionBase.this, CollectionEventSource.EVENT_USER_DECLINED_INVITATION, channel, invitee);
            }

            @Override
            @UiThread
            public void onOperatorUpdated(@NonNull BaseChannel channel) {
                if (channel instanceof GroupChannel) {
                    CollectionBase.this.onChannelUpdated(CollectionEventSource.EVENT_OPERATOR_UPDATED, (GroupChannel) channel);
                }
            }

            @Override
            @UiThread
            public void onUserBanned(@NonNull BaseChannel channel, @NonNull User user) {
                // The null check runs before the type check; for a banned user, the same
                // current-user test can turn the ban into a channel deletion.
                if (user == null) return;
                if (channel instanceof GroupChannel) {
                    handleUserEvent(CollectionBase.this, CollectionEventSource.EVENT_USER_BANNED, (GroupChannel) channel, user);
                }
            }

            @Override
            @UiThread
            public void onUserUnbanned(@NonNull BaseChannel channel, @NonNull User user) {
                if (channel instanceof GroupChannel) {
                    // Unban, mute, unmute and join are always reported as plain channel updates,
                    // even when the affected user is the current user, unlike ban, leave and
                    // declined invitation.
                    CollectionBase.this.onChannelUpdated(CollectionEventSource.EVENT_USER_UNBANNED, (GroupChannel) channel);
                }
            }

            @Override
            @UiThread
            public void onUserMuted(@NonNull BaseChannel channel, @NonNull User user) {
                if (channel instanceof GroupChannel) {
                    CollectionBase.this.onChannelUpdated(CollectionEventSource.EVENT_USER_MUTED, (GroupChannel) channel);
                }
            }

            @Override
            @UiThread
            public void onUserUnmuted(@NonNull BaseChannel channel, @NonNull User user) {
                if (channel instanceof GroupChannel) {
                    CollectionBase.this.onChannelUpdated(CollectionEventSource.EVENT_USER_UNMUTED, (GroupChannel) channel);
                }
            }

            @Override
            @UiThread
            public void onChannelMemberCountChanged(@NonNull List<GroupChannel> groupChannels) {
                // Several channels arrive at once, so the list is passed whole to
                // onChannelsUpdated instead of being split into single updates.
                CollectionBase.this.onChannelsUpdated(CollectionEventSource.EVENT_CHANNEL_MEMBER_COUNT_CHANGED, groupChannels);
            }

            @Override
            @UiThread
            public void onUserJoined(@NonNull GroupChannel channel, @NonNull User user) {
                CollectionBase.this.onChannelUpdated(CollectionEventSource.EVENT_USER_JOINED, channel);
            }

            @Override
            @UiThread
            public void onUserLeft(@NonNull GroupChannel channel, @NonNull User user) {
                // A leave by the current user ends up in onChannelDeleted(source, channel); a
                // leave by anyone else is a channel update.
                if (user == null) return;
                handleUserEvent(CollectionBase.this, CollectionEventSource.EVENT_USER_LEFT, channel, user);
            }

            @Override
            @UiThread
            public void onChannelFrozen(@NonNull BaseChannel channel) {
                if (channel instanceof GroupChannel) {
                    CollectionBase.this.onChannelUpdated(CollectionEventSource.EVENT_CHANNEL_FROZEN, (GroupChannel) channel);
                }
            }

            @Override
            @UiThread
            public void onChannelUnfrozen(@NonNull BaseChannel channel) {
                if (channel instanceof GroupChannel) {
                    CollectionBase.this.onChannelUpdated(CollectionEventSource.EVENT_CHANNEL_UNFROZEN, (GroupChannel) channel);
                }
            }

            @Override
            public void onMetaDataCreated(@NonNull BaseChannel channel, @NonNull Map<String, String> metaData) {
                // Each metadata and meta-counter callback discards the changed keys or values and
                // reports only that the channel changed, with an event source naming the kind of
                // change.
                if (channel instanceof GroupChannel) {
                    CollectionBase.this.onChannelUpdated(CollectionEventSource.EVENT_CHANNEL_METADATA_CREATED, (GroupChannel) channel);
                }
            }

            @Override
            public void onMetaDataUpdated(@NonNull BaseChannel channel, @NonNull Map<String, String> metaData) {
                if (channel instanceof GroupChannel) {
                    CollectionBase.this.onChannelUpdated(CollectionEventSource.EVENT_CHANNEL_METADATA_UPDATED, (GroupChannel) channel);
                }
            }

            @Override
            public void onMetaDataDeleted(@NonNull BaseChannel channel, @NonNull List<String> keys) {
                if (channel instanceof GroupChannel) {
                    CollectionBase.this.onChannelUpdated(CollectionEventSource.EVENT_CHANNEL_METADATA_DELETED, (GroupChannel) channel);
                }
            }

            @Override
            public void onMetaCountersUpdated(@NonNull BaseChannel channel, @NonNull Map<String, Integer> metaCounters) {
                if (channel instanceof GroupChannel) {
                    CollectionBase.this.onChannelUpdated(CollectionEventSource.EVENT_CHANNEL_METACOUNTER_UPDATED, (GroupChannel) channel);
                }
            }

            @Override
            public void onMetaCountersDeleted(@NonNull BaseChannel channel, @NonNull List<String> keys) {
                if (channel instanceof GroupChannel) {
                    CollectionBase.this.onChannelUpdated(CollectionEventSource.EVENT_CHANNEL_METACOUNTER_DELETED, (GroupChannel) channel);
                }
            }

            @Override
            public void onMetaCountersCreated(@NonNull BaseChannel channel, @NonNull Map<String, Integer> metaCounters) {
                if (channel instanceof GroupChannel) {
                    CollectionBase.this.onChannelUpdated(CollectionEventSource.EVENT_CHANNEL_METACOUNTER_CREATED, (GroupChannel) channel);
                }
            }
        });
    }

    /**
     * Removes both handlers by the ids used in registerHandlers.
     */
    public void unregisterHandlers() {
        ConnectionManager.getInstance().removeConnectionHandler(connectionHandlerId);
        ChannelEventDispatcher.getInstance().removeChannelHandler(channelHandlerId);
    }

    public void dispose() {
        // The state is set to DISPOSED before the handlers are removed, so an event arriving in
        // between already finds isLive returning false.
        setCollectionLifecycle(CollectionLifecycle.DISPOSED);
        unregisterHandlers();
    }

    /**
     * Returns current collection lifecycle.
     *
     * @return CollectionLifecycle
     */
    @NonNull
    public CollectionLifecycle getCollectionLifecycle() {
        synchronized (lifecycleLock) {
            return collectionLifecycle;
        }
    }

    /**
     * Only INITIALIZED counts as live; INITIALIZED_CACHE and CREATED do not. Every call logs the
     * state it read.
     */
    public boolean isLive() {
        CollectionLifecycle lifeCycle = getCollectionLifecycle();
        Logger.d("BaseCollection lifecycle: %s", lifeCycle);
        return lifeCycle == CollectionLifecycle.INITIALIZED;
    }

    /**
     * Accepts any value with no transition check, so a caller can move the state back from
     * DISPOSED.
     */
    public void setCollectionLifecycle(@NonNull CollectionLifecycle lifeCycle) {
        synchronized (lifecycleLock) {
            Logger.d("setCollectionLifeCycle::lifeCycle: %s", lifeCycle);
            collectionLifecycle = lifeCycle;
        }
    }

    /**
     * Throws if the collection is not live.
     *
     * @throws SendBirdException when the collection has been disposed or has not been initialized.
     */
    public void throwIfNotLive() throws SendBirdException {
        // Maps a non-live state to an error: DISPOSED gives code 800600, while CREATED or
        // INITIALIZED_CACHE gives 800100. The state is read again for the switch, and a value not
        // listed in the switch returns normally.
        if (!isLive()) {
            switch (this.getCollectionLifecycle()) {
                case DISPOSED:
                    throw new SendBirdException("Collection has been disposed.", 800600);
                case CREATED:
                case INITIALIZED_CACHE:
                    throw new SendBirdException("Collection has not been initialized.", 800100);
            }
        }
    }

    /**
     * Reads through the locked getter, like isLive.
     */
    public boolean isDisposed() {
        return getCollectionLifecycle() == CollectionLifecycle.DISPOSED;
    }

    /**
     * Default does nothing; subclasses override it to react when a reconnect begins.
     */
    public void onReconnectStarted() {
    }

    /**
     * Called from the connection handler when a reconnect succeeds.
     */
    public abstract void onReconnected();

    /**
     * Static entry used by the ban, leave and declined-invitation callbacks; it passes straight
     * through to onLeaveChannel2 on the given collection.
     */
    public static void handleUserEvent(@NonNull CollectionBase thisCollection, @NonNull CollectionEventSource source, @NonNull GroupChannel groupChannel, @NonNull User user) {
        thisCollection.onLeaveChannel2(source, groupChannel, user);
    }

    // When the affected user is the current user, the channel is treated as deleted.
    public final void onLeaveChannel2(CollectionEventSource source, GroupChannel channel, User leftUser) {
        // channel and leftUser are dereferenced here and below, so both must be non-null.
        Logger.d("onLeaveChannel() source: %s, channel: %s, user: %s", source, channel.getUrl(), leftUser.getUserId());
        User currentUser = SendBird.getCurrentUser();
        // Users are compared by user id. For example, if the current user is "u1" and leftUser is
        // "u1", the channel is reported as deleted; if leftUser is "u2", or if no user is logged
        // in, it is reported as updated.
        if (currentUser != null && currentUser.getUserId().equals(leftUser.getUserId())) {
            onChannelDeleted(source, channel);
        } else {
            onChannelUpdated(source, channel);
        }
    }

    /**
     * Receives batched updates, currently only from member-count changes.
     */
    @UiThread
    public abstract void onChannelsUpdated(@NonNull CollectionEventSource source, @NonNull List<GroupChannel> channels);

    /**
     * Deletion known only by URL, reached from onChannelDeleted in the channel handler when the
     * type is GROUP.
     */
    @UiThread
    public abstract void onChannelDeleted(@NonNull CollectionEventSource source, @NonNull String channelUrl);

    /**
     * Target of most channel events, and of user events that concern another user.
     */
    @UiThread
    public abstract void onChannelUpdated(@NonNull CollectionEventSource source, @NonNull GroupChannel channel);

    /**
     * Deletion with the channel object, reached when the current user left, was banned or declined
     * an invitation.
     */
    @UiThread
    public abstract void onChannelDeleted(@NonNull CollectionEventSource source, @NonNull GroupChannel channel);

    /**
     * Default ignores new messages; only onMessageReceived on a group channel reaches it.
     */
    @UiThread
    public void onMessageAdded(@NonNull CollectionEventSource source, @NonNull GroupChannel channel, @NonNull BaseMessage message) {
    }

    /**
     * Default ignores deletions; it receives only the deleted message's id, not the message.
     */
    @UiThread
    public void onMessageDeleted(@NonNull CollectionEventSource source, @NonNull GroupChannel channel, long msgId) {

    }

    /**
     * Default ignores updates; the list always holds exactly one message when it is called from
     * onMessageUpdated.
     */
    @UiThread
    public void onMessagesUpdated(@NonNull CollectionEventSource source, @NonNull GroupChannel channel, @NonNull List<BaseMessage> messages) {

    }
}
