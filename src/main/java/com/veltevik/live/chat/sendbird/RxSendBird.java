/*
 * Turns SendBird's callback-based calls into RxJava Completable, Single and Flowable values, and
 * fans the SDK's channel events out through one shared subject. Each wrapper creates its emitter
 * lazily, and a matching on* helper finishes that emitter from the SDK callback. A successful
 * connect registers ChannelEventHandler, which pushes received messages, metadata changes and
 * counter changes into eventSubject. The observe* methods then filter that stream by an integer
 * event type and by channel URL. connectedSubject keeps the latest connection state: it gets true
 * after a successful connect and false on disconnect. init has to run before the other SDK calls,
 * and observers see only events that arrive after the handler is registered.
 */
package com.veltevik.live.chat.sendbird;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.android.AdminMessage;
import com.sendbird.android.BaseChannel;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.OpenChannel;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.User;
import com.sendbird.android.UserMessage;
import com.veltevik.live.chat.sendbird.event.EventWrapper;
import com.veltevik.live.chat.sendbird.event.ReceivedMessage;
import com.veltevik.live.chat.sendbird.event.UpdatedMetaCounter;
import com.veltevik.live.chat.sendbird.event.UpdatedMetadata;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RxSendBird {
    public static final int ERR_USER_MUTED = 900041;
    public static final int ERR_CHANNEL_FROZEN = 900050;

    public static final String PREFIX_UID_DASHBOARD_USER = "SendBirdDashboard";

    //   Reactive Stream.
    public static Subject<EventWrapper> eventSubject = PublishSubject.<EventWrapper>create().toSerialized();
    //   Reactive Stream.
    public static Subject<Boolean> connectedSubject = BehaviorSubject.<Boolean>create().toSerialized();

    /**
     * Errors go through tryOnError, so an emitter that is already disposed drops the error instead
     * of raising it globally. On success the message is emitted first. When notify is set, the
     * sent message is then re-published on eventSubject as a received message, so
     * observeChannelMessages subscribers for that channel see it like any incoming one.
     */
    public static void onMessageSent(SingleEmitter<UserMessage> singleEmitter, boolean notify, BaseChannel baseChannel, UserMessage message, SendBirdException e) {
        if (e != null) {
            singleEmitter.tryOnError(e);
        } else {
            singleEmitter.onSuccess(message);

            if (notify) {
                eventSubject.onNext(new EventWrapper(new ReceivedMessage(baseChannel, message)));
            }
        }
    }

    /**
     * Shared pipeline behind observeUserMessage and observeCustomMessage. It moves to the
     * computation scheduler, keeps type 1 events, and unwraps them. It then keeps only exact
     * channel URL matches whose payload is a UserMessage. An AdminMessage on the same URL is
     * dropped here and is picked up by observeAdminMessage instead. Callers pick the backpressure
     * strategy when they convert to Flowable.
     */
    public static Observable<UserMessage> observeChannelMessages(String url) {
        return eventSubject.observeOn(Schedulers.computation())
                // 이하 각 step들은 computation 쓰레드에서 호출된다.
                .filter(wrapper -> wrapper.getType() == 1) // 1: received message
                .map(wrapper -> wrapper.unwrap(ReceivedMessage.class))
                .filter(receivedMessage -> receivedMessage.channel.getUrl().equals(url))
                .filter(receivedMessage -> receivedMessage.message instanceof UserMessage)
                .map(receivedMessage -> (UserMessage) receivedMessage.message);
    }

    public static void onUserUpdated(CompletableEmitter emitter, SendBirdException e) {
        if (e != null) {
            emitter.tryOnError(e);
        } else {
            emitter.onComplete();
        }
    }

    /**
     * Must be called before connect or any channel call, because every other method here relies on
     * the SDK already being initialised.
     */
    public static void init(String appId, Context applicationContext) {
        SendBird.init(appId, applicationContext);
    }

    public static void onChannelEntered(CompletableEmitter completableEmitter, SendBirdException e) {
        if (e != null) {
            completableEmitter.tryOnError(e);
        } else {
            completableEmitter.onComplete();
        }
    }

    public static void onLeftChannel(CompletableEmitter emitter, SendBirdException e) {
        if (e != null) {
            emitter.tryOnError(e);
        } else {
            emitter.onComplete();
        }
    }

    public static void onMetaDataFetched(SingleEmitter<Map<String, String>> singleEmitter, Map<String, String> map, SendBirdException e) {
        if (e != null) {
            singleEmitter.tryOnError(e);
        } else {
            singleEmitter.onSuccess(map);
        }
    }

    public static User getCurrentUser() {
        return SendBird.getCurrentUser();
    }

    public static void onChannelGet(SingleEmitter<OpenChannel> singleEmitter, OpenChannel openChannel, SendBirdException e) {
        if (e != null) {
            singleEmitter.tryOnError(e);
        } else {
            singleEmitter.onSuccess(openChannel);
        }
    }

    public static void onCreatedMetaDataFetched(SingleEmitter<Map<String, String>> singleEmitter, Map<String, String> map, SendBirdException e) {
        if (e != null) {
            singleEmitter.tryOnError(e);
        } else {
            singleEmitter.onSuccess(map);
        }
    }

    public static void onMetaCountersFetched(SingleEmitter<Map<String, Integer>> singleEmitter, Map<String, Integer> map, SendBirdException e) {
        if (e != null) {
            singleEmitter.tryOnError(e);
        } else {
            singleEmitter.onSuccess(map);
        }
    }

    /**
     * Emits only the entry for the requested key from the returned map. If the map lacks that key,
     * get returns null, and a Single emitter in RxJava 2 turns a null success into a
     * NullPointerException error.
     */
    public static void onMetaCountersIncreased(SingleEmitter<Integer> singleEmitter, String key, Map<String, Integer> countMap, SendBirdException e) {
        if (e != null) {
            singleEmitter.tryOnError(e);
        } else {
            singleEmitter.onSuccess(countMap.get(key));
        }
    }

    /**
     * The whole page is emitted as one list and then completed. getPreviousMessage later splits it
     * into single messages.
     */
    public static void onPreviousMessageLoaded(FlowableEmitter<List<BaseMessage>> emitter, List<BaseMessage> baseMessages, SendBirdException e) {
        if (e != null) {
            emitter.tryOnError(e);
        } else {
            emitter.onNext(baseMessages);
            emitter.onComplete();
        }
    }

    /**
     * The handler is registered before success is emitted, so events are already flowing into
     * eventSubject when the subscriber continues. connectedSubject becomes true only after the
     * success. A failed connect leaves the connection state unchanged.
     */
    public static void onUserConnected(SingleEmitter<User> emitter, User user, SendBirdException e) {
        if (e == null) {
            SendBird.addChannelHandler("rxSendBirdChannelHandler", new ChannelEventHandler());
            emitter.onSuccess(user);
            connectedSubject.onNext(true);
        } else {
            emitter.tryOnError(e);
        }
    }


    /**
     * Each SDK callback becomes an EventWrapper on eventSubject. Created and updated metadata both
     * map to UpdatedMetadata, so observeMetadata cannot tell them apart.
     */
    public static class ChannelEventHandler extends SendBird.ChannelHandler {

        @Override
        public void onMessageReceived(BaseChannel baseChannel, BaseMessage baseMessage) {
            // getEventSubject returns the same static subject that the other callbacks use
            // directly.
            getEventSubject().onNext(new EventWrapper(new ReceivedMessage(baseChannel, baseMessage)));
        }

        @Override
        public void onMetaCountersUpdated(BaseChannel baseChannel, Map<String, Integer> metaCounterMap) {
            eventSubject.onNext(new EventWrapper(new UpdatedMetaCounter(baseChannel, metaCounterMap)));
        }

        @Override
        public void onMetaDataCreated(BaseChannel baseChannel, Map<String, String> metaDataMap) {
            eventSubject.onNext(new EventWrapper(new UpdatedMetadata(baseChannel, metaDataMap)));
        }

        @Override
        public void onMetaDataUpdated(BaseChannel baseChannel, Map<String, String> metaDataMap) {
            eventSubject.onNext(new EventWrapper(new UpdatedMetadata(baseChannel, metaDataMap)));
        }
    }
    public static Flowable<AdminMessage> observeAdminMessage(BaseChannel channel) {
        return observeAdminMessage(channel.getUrl());
    }
    public static Flowable<UserMessage> observeCustomMessage(BaseChannel channel) {
        return observeCustomMessage(channel.getUrl());
    }

    /**
     * Completable.create defers the SDK call until subscription, and every subscription sends a
     * new update request.
     */
    public static Completable updateCurrentUserInfo(String nickname, @Nullable String imageUrl) {
        return Completable.create(e ->
                SendBird.updateCurrentUserInfo(nickname, imageUrl, (sendBirdException) -> onUserUpdated(e, sendBirdException))
        );
    }

    /**
     * Nothing connects until the Single is subscribed. Subscribing twice calls SendBird.connect
     * twice and registers the handler again under the same identifier.
     */
    public static Single<User> connect(String uid, @Nullable String liveId, String nickname, String profileUrl) {
        return Single.create(e -> SendBird.connect(uid, liveId, nickname, profileUrl, (user, sendBirdException) -> onUserConnected(e, user, sendBirdException)));
    }

    /**
     * Handler removal and the false state run eagerly when disconnect() is called, not on
     * subscription. getConnected therefore reports false even if the returned Completable is never
     * subscribed. Only SendBird.disconnect itself waits for subscription.
     */
    public static Completable disconnect() {
        SendBird.removeAllChannelHandlers();
        connectedSubject.onNext(false);
        return Completable.create(RxSendBird::disConnectSendBird);
    }

    public static void disConnectSendBird(CompletableEmitter completableEmitter) {
        // The SDK disconnect callback carries no error, so this Completable only ever completes.
        SendBird.disconnect(completableEmitter::onComplete);
    }

    public static Completable enterChannel(OpenChannel channel) {
        return Completable.create(e -> channel.enter( sendBirdException -> onChannelEntered(e, sendBirdException)));
    }

    /**
     * A null channel completes at once, so callers can exit without a prior successful
     * getOpenChannel or enter.
     */
    public static Completable exitChannel(OpenChannel channel) {
        return Completable.create(e -> {
            if (channel != null) {
                channel.exit( sendBirdException -> onLeftChannel(e, sendBirdException));
            } else {
                e.onComplete();
            }
        });
    }

    public static Single<Map<String, String>> getChannelMetaData(BaseChannel channel, String... key) {
        return getChannelMetaData(channel, Arrays.asList(key));
    }

    /**
     * Fetches only the listed keys, while the single-argument overload below fetches every key via
     * getAllMetaData.
     */
    public static Single<Map<String, String>> getChannelMetaData(BaseChannel channel, @NonNull Collection<String> keys) {
        return Single.create(e -> {
            channel.getMetaData(keys, (stringMap, sendBirdException) -> onMetaDataFetched(e, stringMap, sendBirdException));
        });
    }

    public static Single<OpenChannel> getOpenChannel(String channelUrl) {
        return Single.create(e -> OpenChannel.getChannel(channelUrl, (openChannel, sendBirdException) -> onChannelGet(e, openChannel, sendBirdException)));
    }

    public static Single<Map<String, String>> getChannelMetaData(BaseChannel channel) {
        return Single.create(e -> channel.getAllMetaData((stringMap, sendBirdException) -> onCreatedMetaDataFetched(e, stringMap, sendBirdException)));
    }

    public static Single<Map<String, Integer>> getMetaCounters(BaseChannel channel, String... keys) {
        return Single.create(e -> channel.getMetaCounters(Arrays.asList(keys), (stringIntegerMap, sendBirdException) -> onMetaCountersFetched(e, stringIntegerMap, sendBirdException)));
    }

    /**
     * Sends a one-entry map of key to amount. For example, with amount 1 and a stored counter of
     * 41, the server returns 42 for that key, and that 42 is the value emitted.
     */
    public static Single<Integer> increaseMetaCounter(BaseChannel baseChannel, String key, int amount) {
        return Single.create(e -> {
            Map<String, Integer> counter = Collections.singletonMap(key, amount);
            baseChannel.increaseMetaCounters(counter, (stringIntegerMap, sendBirdException) -> onMetaCountersIncreased(e, key, stringIntegerMap, sendBirdException));
        });
    }

    public static Flowable<UserMessage> observeUserMessage(BaseChannel channel) {
        return observeUserMessage(channel.getUrl());
    }

    /**
     * Because connectedSubject is a BehaviorSubject, new subscribers get the latest state at once,
     * but nothing before the first connect or disconnect. LATEST keeps only the newest value for a
     * slow consumer.
     */
    public static Flowable<Boolean> getConnected() {
        return connectedSubject.toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * With notify true, the sent message also reaches this app's observe* streams through
     * onMessageSent. With false, only the Single receives it.
     */
    public static Single<UserMessage> sendUserMessage(BaseChannel baseChannel, @Nullable String message, @Nullable String customMessage, @Nullable String customType, boolean notify) {
        return Single.create(e -> {
            baseChannel.sendUserMessage(message, customMessage, customType, (userMessage, sendBirdException) -> onMessageSent(e, notify, baseChannel, userMessage, sendBirdException));
        });
    }

    /**
     * Each subscription runs one query load with the given limit and order flag. The single
     * emitted list is flattened into separate messages, so an empty page completes without
     * emitting anything.
     */
    public static Flowable<BaseMessage> getPreviousMessage(BaseChannel channel, int limit, boolean reverse) {

        return Flowable
                .<List<BaseMessage>>create(e -> channel.createPreviousMessageListQuery().load(limit, reverse, (baseMessages, sendBirdException) -> onPreviousMessageLoaded(e, baseMessages, sendBirdException)),
                BackpressureStrategy.BUFFER)
                .flatMap(Flowable::fromIterable);
    }

    /**
     * Same filtering as observeChannelMessages, but it keeps AdminMessage payloads. BUFFER queues
     * every admin message for slow subscribers instead of dropping them.
     */
    public static Flowable<AdminMessage> observeAdminMessage(String url) {
        return eventSubject.observeOn(Schedulers.computation())
                // 이하 각 step들은 computation 쓰레드에서 호출된다.
                .filter(wrapper -> wrapper.getType() == 1) // 1: received message
                .map(wrapper -> wrapper.unwrap(ReceivedMessage.class))
                .filter(receivedMessage -> receivedMessage.channel.getUrl().equals(url))
                .filter(receivedMessage -> receivedMessage.message instanceof AdminMessage)
                .map(receivedMessage -> (AdminMessage) receivedMessage.message)
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Keeps user messages whose custom type is non-null and non-empty, the exact opposite of
     * observeUserMessage. Together the two split every UserMessage of a channel between them.
     */
    public static Flowable<UserMessage> observeCustomMessage(String url) {
        return observeChannelMessages(url)
                .filter(userMessage -> !TextUtils.isEmpty(userMessage.getCustomType()))
                .toFlowable(BackpressureStrategy.BUFFER);

    }

    public static Flowable<Map<String, Integer>> observeMetaCounters(OpenChannel channel) {
        return observeMetaCounters(channel.getUrl());
    }

    /**
     * Keeps type 3 events for the channel and emits the counter map from each callback. With
     * LATEST, a slow consumer skips intermediate maps and sees only the newest one.
     */
    public static Flowable<Map<String, Integer>> observeMetaCounters(String url) {

        return eventSubject
                .observeOn(Schedulers.computation())
                .filter(wrapper -> wrapper.getType() == 3) // 3: updated meta counters
                .map(wrapper -> wrapper.unwrap(UpdatedMetaCounter.class))
                .filter(updatedMetaCounter -> updatedMetaCounter.channel.getUrl().equals(url))
                .map(updatedMetaCounter -> updatedMetaCounter.counters)
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public static Flowable<Map<String, String>> observeMetadata(OpenChannel channel) {
        return observeMetadata(channel.getUrl());
    }

    /**
     * Keeps type 2 events for the channel. Both created and updated metadata arrive here, and
     * LATEST keeps only the newest map when the consumer lags.
     */
    public static Flowable<Map<String, String>> observeMetadata(String url) {

        return eventSubject
                .observeOn(Schedulers.computation())
                .filter(wrapper -> wrapper.getType() == 2) // 2: updated metadata
                .map(wrapper -> wrapper.unwrap(UpdatedMetadata.class))
                .filter(updatedMetaCounter -> updatedMetaCounter.channel.getUrl().equals(url))
                .map(updatedMetadata -> updatedMetadata.metadata)
                .toFlowable(BackpressureStrategy.LATEST);
    }


    /**
     * Plain chat messages with an empty custom type. DROP discards any message that arrives while
     * downstream has no outstanding request, so a slow chat list can miss lines.
     */
    public static Flowable<UserMessage> observeUserMessage(String url) {
        return observeChannelMessages(url)
                .filter(userMessage -> TextUtils.isEmpty(userMessage.getCustomType()))
                .toFlowable(BackpressureStrategy.DROP);
    }

    /**
     * Lets other code publish into or observe the same stream that the handler and onMessageSent
     * feed.
     */
    public static Subject<EventWrapper> getEventSubject() {
        return eventSubject;
    }

}
