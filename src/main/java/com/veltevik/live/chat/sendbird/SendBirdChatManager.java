/*
 * Connects one user to three SendBird open channels (chat, reaction, popup) through the RxSendBird
 * wrappers and turns their traffic into Rx streams for a live screen. connect logs in, updates the
 * user info, then opens all three channels in parallel, and connectedState turns true only after
 * every channel is ready. Each observe stream waits for the first true value before it subscribes
 * to its channel. The userId, channel fields and channelMetadata are written by the connect and
 * open steps and read by the send and parse methods, so a send made while disconnected reconnects
 * first. Subjects carry local echoes of notices, metadata, reaction counts and the user's own
 * messages, and these are merged into the streams handed to callers. prepare must run before
 * getInstance.
 */
package com.veltevik.live.chat.sendbird;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sendbird.android.AdminMessage;
import com.sendbird.android.OpenChannel;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.User;
import com.sendbird.android.UserMessage;
import com.veltevik.live.chat.LiveChatManager;
import com.veltevik.live.data.model.ChannelMetadata;
import com.veltevik.live.data.model.ChatMessage;
import com.veltevik.live.data.model.LiveReactionCount;
import com.veltevik.live.data.model.sendbird.LivePopup;
import com.veltevik.live.data.model.sendbird.LivePurchase;
import com.veltevik.live.data.model.sendbird.LiveReaction;
import com.veltevik.live.data.model.sendbird.NoticeMessage;
import com.veltevik.live.data.model.sendbird.UserMessageData;
import com.veltevik.live.utils.NicknameUtil;
import com.veltevik.live.utils.TimeFormatUtil;
import com.veltevik.tmoncommon.Tmon;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class SendBirdChatManager implements LiveChatManager
{
	public static final String TAG = "SendBirdChatManager";

	public String apiHost;
	public String wsHost;

	/**
	 * Seeded with false in the constructor, so a new subscriber and isConnectedNow always get a
	 * current value at once; toSerialized lets onNext arrive from the main thread and from Rx
	 * worker threads.
	 */
	public Subject<Boolean> connectedState = BehaviorSubject.<Boolean>create().toSerialized();

	/**
	 * Replays the latest notice to late subscribers; connect pushes an empty NoticeMessage so a
	 * notice from an earlier session is not replayed.
	 */
	public Subject<NoticeMessage> noticeSubject = BehaviorSubject.<NoticeMessage>create().toSerialized();
	public Subject<ChannelMetadata> metadataSubject = BehaviorSubject.<ChannelMetadata>create().toSerialized();
	/**
	 * Publish subject: only lines emitted after subscription arrive. It carries locally built chat
	 * lines from handleSendError, which getUserMessages merges with the channel's messages.
	 */
	public Subject<ChatMessage> userMessageSubject = PublishSubject.<ChatMessage>create().toSerialized();
	/**
	 * Replays only the single latest count of any type, so getReactionCount gets it at once only
	 * when the type matches; otherwise it waits for the next matching count.
	 */
	public Subject<LiveReactionCount> reactionCountSubject = BehaviorSubject.<LiveReactionCount>create().toSerialized();
	/**
	 * Holds the local user's own shares pushed by sendShare; getShareMessages merges them with
	 * shares received from the channel.
	 */
	public Subject<ChatMessage> shareMessageSubject = PublishSubject.<ChatMessage>create().toSerialized();

	/**
	 * Holds the metadata and meta-counter observers started when channels open; both connect and
	 * disconnect clear it.
	 */
	public CompositeDisposable disposables = new CompositeDisposable();

	/**
	 * Volatile so the double-checked locking in getInstance never hands out a partly built
	 * instance.
	 */
	public static volatile SendBirdChatManager instance;
	/**
	 * Set by prepare and read only when the first instance is built; a later prepare call does not
	 * change an existing instance.
	 */
	public static SendBirdInfoParams params;

	public ObjectMapper objectMapper = new ObjectMapper();

	/**
	 * Must be set through setChannelUrls before connect, which fails at once when any URL is
	 * empty.
	 */
	public ChannelUrls channelUrls;
	public OpenChannel chatChannel;
	public OpenChannel reactionChannel;
	public OpenChannel popupChannel;

	public String userId;
	/**
	 * Null until the first metadata arrives from the chat channel; afterwards applyMetadata merges
	 * updates into this same object.
	 */
	public ChannelMetadata channelMetadata;

	/**
	 * Passes the application context, so the singleton never keeps a reference to the caller's
	 * Activity or other short-lived context.
	 */
	public SendBirdChatManager(Context context, SendBirdInfoParams params)
	{
		RxSendBird.init(params.getAppKey(), context.getApplicationContext());
		this.apiHost = params.getApiHost();
		this.wsHost = params.getWsHost();

		connectedState.onNext(false);
	}

	public static void prepare(@NonNull SendBirdInfoParams params)
	{
		SendBirdChatManager.params = params;
	}

	/**
	 * The context is used only when the instance is first built; later calls return the existing
	 * instance and ignore it.
	 */
	public static SendBirdChatManager getInstance(@NonNull Context context) throws IllegalStateException
	{
		if (params == null)
		{
			throw new IllegalStateException("not prepared!!!! must call prepare method");
		}

		if (instance == null)
		{
			synchronized (SendBirdChatManager.class)
			{
				if (instance == null)
				{
					instance = new SendBirdChatManager(context, params);
				}
			}
		}

		return instance;
	}

	public void setChannelUrls(ChannelUrls channelUrls)
	{
		this.channelUrls = channelUrls;
	}

	/**
	 * Stores the id before logging in, so reconnect can reuse it even when this attempt fails.
	 * Login runs on a computation thread, and the rest of the chain continues on the main thread.
	 */
	@Override public Completable connect(String id)
	{
		if (channelUrls == null || channelUrls.isIncomplete())
			return Completable.error(new Exception("not set channel urls"));

		noticeSubject.onNext(new NoticeMessage());

		userId = id;

		// Observers left from an earlier attempt are stopped before the channels are opened again.
		disposables.clear();

		return RxSendBird.connect(id, null, apiHost, wsHost)
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.flatMap(SendBirdChatManager::updateUserInfo)
				.flatMapCompletable(this::connectChannels);
	}

	/**
	 * mergeArray subscribes to all three openings at once and completes only when all of them
	 * complete; an error in any one fails connect, and markConnected is never reached.
	 */
	private CompletableSource connectChannels(User user)
	{
		return Completable.mergeArray(
				openChatChannel(channelUrls.chatChannelUrl),
				openReactionChannel(channelUrls.reactionChannelUrl),
				openPopupChannel(channelUrls.popupChannelUrl)

		).doOnComplete(this::markConnected);
	}

	private void markConnected()
	{
		connectedState.onNext(true);
	}

	/**
	 * Emits the same User once the info update completes, so the connect chain can carry on with
	 * it.
	 */
	public static SingleSource<User> updateUserInfo(User user)
	{
		return RxSendBird.updateCurrentUserInfo(user.getUserId(), null)
				.toSingleDefault(user);
	}

	/**
	 * The side effects run when this method is called, not when the result is subscribed:
	 * observers stop, state turns false and the fields are nulled. The channels are copied to
	 * locals first so the exit calls still have them. The three exits run in parallel, and the SDK
	 * disconnect starts only after all of them complete.
	 */
	@Override public Completable disconnect()
	{
		OpenChannel chat = chatChannel;
		OpenChannel reaction = reactionChannel;
		OpenChannel popup = popupChannel;

		disposables.clear();
		connectedState.onNext(false);

		userId = null;
		chatChannel = null;
		reactionChannel = null;
		popupChannel = null;
		channelMetadata = null;

		return Completable.mergeArray(
				RxSendBird.exitChannel(chat),
				RxSendBird.exitChannel(reaction),
				RxSendBird.exitChannel(popup)
		).concatWith(
				RxSendBird.disconnect()
		);
	}

	/**
	 * Waits for the first true connectedState, then subscribes to admin messages on the chat
	 * channel. Each notice gets its expiry time from the current channelMetadata.
	 */
	@Override public Flowable<NoticeMessage> getAdminMessages()
	{
		return getConnectedState().filter(value -> value).firstOrError()
				.flatMapPublisher(value -> RxSendBird.observeAdminMessage(channelUrls.chatChannelUrl))
				.map(this::toNoticeMessage);
	}

	private NoticeMessage toNoticeMessage(AdminMessage message)
	{
		return new NoticeMessage(message.getMessage()).expireTime(channelMetadata.getAdminMessageExpireTimeMs());
	}

	/**
	 * Keeps only dashboard-sent custom messages of type "cash_event" and emits their raw data
	 * string.
	 */
	@Override public Flowable<String> getCashEvent()
	{
		return getConnectedState().filter(value -> value).firstOrError()
				.flatMapPublisher(value -> RxSendBird.observeCustomMessage(channelUrls.chatChannelUrl))
				.filter(this::isDashboardSender)
				.filter(SendBirdChatManager::isCashEvent)
				.map(UserMessage::getData);
	}

	public static boolean isCashEvent(UserMessage message)
	{
		return message.getCustomType().equals("cash_event");
	}

	/**
	 * Same filtering as getCashEvent for type "reload_end_time". The data string is parsed as a
	 * long, so data that is not a decimal number makes parseLong throw and ends the stream with an
	 * error.
	 */
	@Override public Flowable<Long> getLiveEndTime()
	{
		return getConnectedState().filter(value -> value).firstOrError()
				.flatMapPublisher(value -> RxSendBird.observeCustomMessage(channelUrls.chatChannelUrl))
				.filter(this::isDashboardSender)
				.filter(SendBirdChatManager::isReloadEndTime)
				.map(UserMessage::getData)
				.map(Long::parseLong);
	}

	public static boolean isReloadEndTime(UserMessage message)
	{
		return message.getCustomType().equals("reload_end_time");
	}

	/**
	 * Reads the popup channel. Unlike the chat and reaction custom streams, it applies no
	 * dashboard-sender filter. JSON parsing runs on a computation thread.
	 */
	@Override public Flowable<LivePopup> getLivePopups()
	{
		return getConnectedState().filter(value -> value).firstOrError()
				.flatMapPublisher(value -> RxSendBird.observeCustomMessage(channelUrls.popupChannelUrl))
				.observeOn(Schedulers.computation())
				.filter(SendBirdChatManager::isPopupInfo)
				.map(this::parsePopup);
	}

	public static boolean isPopupInfo(UserMessage message)
	{
		return message.getCustomType().equals("popup_info");
	}

	/**
	 * Purchase events come from the reaction channel and are accepted only from dashboard senders.
	 */
	@Override public Flowable<LivePurchase> getLivePurchaseEvent()
	{
		return getConnectedState().filter(value -> value).firstOrError()
				.flatMapPublisher(value -> RxSendBird.observeCustomMessage(channelUrls.reactionChannelUrl))
				.observeOn(Schedulers.computation())
				.filter(this::isDashboardSender)
				.filter(SendBirdChatManager::isPurchase)
				.map(this::parsePurchase);
	}

	public static boolean isPurchase(UserMessage message)
	{
		return message.getCustomType().equals("purchase");
	}

	@Override public Flowable<NoticeMessage> getNoticeMessages()
	{
		return getConnectedState().filter(value -> value).firstOrError()
				.flatMapPublisher(value -> noticeSubject.toFlowable(BackpressureStrategy.BUFFER));
	}

	/**
	 * Fetches the last 10 messages of the popup channel once it is connected, drops any that are
	 * not UserMessage, and parses those of type "popup_info" like live popups.
	 */
	@Override public Flowable<LivePopup> getPreviousLivePopups()
	{
		return getConnectedState().filter(value -> value).firstOrError()
				.flatMapPublisher(value -> RxSendBird.getPreviousMessage(popupChannel, 10, false))
				.observeOn(Schedulers.computation())
				.ofType(UserMessage.class)
				.filter(SendBirdChatManager::isPreviousPopupInfo)
				.map(this::parsePopup);
	}

	public static boolean isPreviousPopupInfo(UserMessage message)
	{
		return message.getCustomType().equals("popup_info");
	}

	/**
	 * Does not wait for a connection: it completes with the first count of the given type, either
	 * the replayed latest one or a later one.
	 */
	@Override public Single<LiveReactionCount> getReactionCount(String reactionType)
	{
		return reactionCountSubject
				.filter(value -> value.type.equals(reactionType))
				.toFlowable(BackpressureStrategy.LATEST)
				.firstOrError();
	}

	/**
	 * Reactions and shares travel as the same "user_reaction" message type. This stream parses
	 * them and drops the "share" type, which getShareMessages handles instead.
	 */
	@Override public Flowable<LiveReaction> getReactions()
	{
		return getConnectedState().filter(value -> value).firstOrError()
				.flatMapPublisher(value -> RxSendBird.observeCustomMessage(channelUrls.reactionChannelUrl))
				.observeOn(Schedulers.computation())
				.filter(SendBirdChatManager::isReactionMessage)
				.map(this::parseReaction)
				.filter(SendBirdChatManager::isNotShareReaction);
	}

	public static boolean isReactionMessage(UserMessage message)
	{
		return message.getCustomType().equals("user_reaction");
	}

	public static boolean isNotShareReaction(LiveReaction reaction)
	{
		return "share".equals(reaction.type) == false;
	}

	/**
	 * Remote shares become share chat lines built from the reaction's display name and
	 * shareImageUrl.
	 */
	@Override public Flowable<ChatMessage> getShareMessages()
	{
		return getConnectedState().filter(value -> value).firstOrError()
				.flatMapPublisher(value -> RxSendBird.observeCustomMessage(channelUrls.reactionChannelUrl))
				.observeOn(Schedulers.computation())
				.filter(SendBirdChatManager::isShareMessage)
				.map(this::parseReaction)
				.filter(SendBirdChatManager::isShareReaction)
				.map(this::toShareChatMessage)
				.mergeWith(shareMessageSubject.toFlowable(BackpressureStrategy.BUFFER));
	}

	public static boolean isShareMessage(UserMessage message)
	{
		return message.getCustomType().equals("user_reaction");
	}

	public static boolean isShareReaction(LiveReaction reaction)
	{
		return "share".equals(reaction.type);
	}

	@Override public Flowable<ChatMessage> getUserMessages()
	{
		return getConnectedState().filter(value -> value).firstOrError()
				.flatMapPublisher(value -> RxSendBird.observeUserMessage(channelUrls.chatChannelUrl))
				.observeOn(Schedulers.computation())
				.map(this::toChatMessage)
				.mergeWith(userMessageSubject.toFlowable(BackpressureStrategy.BUFFER));
	}

	@Override public Flowable<String> getVideoUrl()
	{
		return getConnectedState().filter(value -> value).firstOrError()
				.flatMapPublisher(value -> RxSendBird.observeCustomMessage(channelUrls.chatChannelUrl))
				.filter(this::isDashboardSender)
				.filter(SendBirdChatManager::isReloadMediaUrl)
				.map(UserMessage::getData);
	}

	public static boolean isReloadMediaUrl(UserMessage message)
	{
		return message.getCustomType().equals("reload_media_url");
	}

	/**
	 * Sends at once when connected; otherwise it reconnects first. toSingleDefault turns the
	 * completion into a value so flatMap can chain the send.
	 */
	@Override public Single<LiveReactionCount> sendLikeReaction()
	{
		if (isConnectedNow())
		{
			return sendLike();
		}
		else
		{
			return reconnect()
					.toSingleDefault(new Object())
					.flatMap(this::sendLikeOnConnect);
		}
	}

	/**
	 * Reuses the id from the last connect. After disconnect, userId is null, so this fails with
	 * "id not set".
	 */
	public final Completable reconnect()
	{
		if (userId != null)
		{
			return connect(userId);
		}
		else
		{
			return Completable.error(new Exception("id not set"));
		}
	}

	/**
	 * Sends a "likes" reaction, then increments the "likes" meta counter by 1. The Integer the
	 * increment emits is published to reactionCountSubject and returned as a LiveReactionCount.
	 */
	public final Single<LiveReactionCount> sendLike()
	{
		if (userId == null)
			return Single.error(new Exception("id not set"));

		LiveReaction reaction = new LiveReaction("likes", NicknameUtil.mask(userId), Tmon.USER_NICKNAME);

		return sendReaction(reaction)
				.flatMap(this::increaseLikeCounter)
				.doOnSuccess(this::publishLikes)
				.map(SendBirdChatManager::toReactionCount);
	}

	/**
	 * JSON serialization runs on a computation thread and the send on the main thread; an
	 * IOException from serialization fails the Single.
	 */
	public final Single<UserMessage> sendReaction(LiveReaction reaction)
	{
		return Single.fromCallable(() -> serializeReaction(reaction))
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.flatMap(this::sendReactionUserMessage);
	}

	private SingleSource<UserMessage> sendReactionUserMessage(String json)
	{
		// The custom type "user_reaction" is the one that getReactions and getShareMessages filter
		// for.
		return RxSendBird.sendUserMessage(reactionChannel, null, json, "user_reaction", false);
	}

	private SingleSource<Integer> increaseLikeCounter(UserMessage message)
	{
		return RxSendBird.increaseMetaCounter(reactionChannel, toCounterKey("likes"), 1);
	}

	/**
	 * Maps a reaction type to its meta-counter key; for example, "share" becomes "shares".
	 * toReactionType maps keys back the other way. An unknown type throws
	 * IllegalArgumentException.
	 */
	public final String toCounterKey(String reactionType)
	{
		switch (reactionType)
		{
			case "view":
				return "view";
			case "share":
				return "shares";
			case "likes":
				return "likes";
			default:
				throw new IllegalArgumentException("not support reaction type");
		}
	}

	private SingleSource sendLikeOnConnect(Object value)
	{
		return sendLike();
	}

	@Override public Completable sendShareMessage(String message)
	{
		if (isConnectedNow())
		{
			return sendShare(message);
		}
		else
		{
			return reconnect()
					.toSingleDefault(new Object())
					.flatMapCompletable(value -> sendShareOnConnect(message, value));
		}
	}

	/**
	 * The local echo is pushed before the network send, so it shows even if the send or the
	 * "shares" counter increment later fails.
	 */
	public final Completable sendShare(String message)
	{
		if (userId == null)
			return Completable.error(new Exception("id not set"));

		shareMessageSubject.onNext(ChatMessage.makeShareMessage(getCurrentDisplayName(), message, true));

		LiveReaction reaction = new LiveReaction("share", NicknameUtil.mask(userId), Tmon.USER_NICKNAME, message);

		return sendReaction(reaction)
				.flatMap(this::increaseShareCounter)
				.toCompletable();
	}

	private SingleSource increaseShareCounter(UserMessage message)
	{
		return RxSendBird.increaseMetaCounter(reactionChannel, toCounterKey("share"), 1);
	}

	private CompletableSource sendShareOnConnect(String message, Object value)
	{
		return sendShare(message);
	}

	@Override public Completable sendUserMessage(String message)
	{
		if (isConnectedNow())
		{
			return sendText(message);
		}
		else
		{
			return reconnect()
					.toSingleDefault(new Object())
					.flatMapCompletable(value -> sendTextOnConnect(message, value));
		}
	}

	/**
	 * The text goes out with a JSON data payload holding the masked user id and nickname, which
	 * getUserNickname reads back on receipt. Any failure is routed through handleSendError.
	 */
	public final Completable sendText(String message)
	{
		if (userId == null)
			return Completable.error(new Exception("id not set"));

		return Single.fromCallable(this::serializeUserData)
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.flatMap(data -> sendUserText(message, data))
				.toCompletable()
				.onErrorResumeNext(e -> recoverSendError(message, e));
	}

	private SingleSource sendUserText(String message, String data)
	{
		return RxSendBird.sendUserMessage(chatChannel, message, data, null, true);
	}

	private String serializeReaction(LiveReaction reaction) throws IOException
	{
		return objectMapper.writeValueAsString(reaction);
	}

	private String serializeUserData() throws IOException
	{
		UserMessageData userMessageData = new UserMessageData.Builder()
				.maskedUserId(NicknameUtil.mask(userId))
				.nickname(Tmon.USER_NICKNAME)
				.build();

		return objectMapper.writeValueAsString(userMessageData);
	}

	/**
	 * For a SendBirdException with code 900041, the message is shown locally through
	 * userMessageSubject and treated as sent. Code 900050 fails with LiveChatException code 2, and
	 * any other error with code 1. For example, an IOException from serialization yields error
	 * code 1.
	 */
	public final Completable handleSendError(String message, Throwable error)
	{
		int errorCode = 1;

		if (error instanceof SendBirdException)
		{
			int code = ((SendBirdException) error).getCode();
			if (code == 900041)
			{
				userMessageSubject.onNext(new ChatMessage(getCurrentDisplayName(), message));
				return Completable.complete();
			}
			else if (code == 900050)
			{
				errorCode = 2;
			}
		}

		return Completable.error(new LiveChatManager.LiveChatException(errorCode, error));
	}

	private CompletableSource sendTextOnConnect(String message, Object value)
	{
		return sendText(message);
	}

	private CompletableSource recoverSendError(String message, Throwable e)
	{
		return handleSendError(message, e);
	}

	/**
	 * The channel is stored and its metadata observer registered before the channel is entered and
	 * its metadata fetched.
	 */
	public final Completable openChatChannel(String url)
	{
		return RxSendBird.getOpenChannel(url)
				.doOnSuccess(this::setChatChannel)
				.doOnSuccess(this::observeMetadata)
				.flatMapCompletable(this::enterChatChannel);
	}

	private void setChatChannel(OpenChannel channel)
	{
		chatChannel = channel;
	}

	/**
	 * Entering and the first metadata fetch run in parallel. The map conversion happens on a
	 * computation thread, and applyMetadata runs on the main thread like the live observer.
	 */
	private CompletableSource enterChatChannel(OpenChannel channel)
	{
		return Completable.mergeArray(
				RxSendBird.enterChannel(channel),
				RxSendBird.getChannelMetaData(channel)
						.observeOn(Schedulers.computation())
						.map(SendBirdChatManager::toChannelMetadata)
						.observeOn(AndroidSchedulers.mainThread())
						.doOnSuccess(this::applyMetadata)
						.toCompletable()
		);
	}

	public static ChannelMetadata toChannelMetadata(Map map)
	{
		return new ChannelMetadata.Builder().build(map);
	}

	/**
	 * Stores the channel and starts the counter observer, then enters the channel and loads the
	 * current counters.
	 */
	public final Completable openReactionChannel(String url)
	{
		return RxSendBird.getOpenChannel(url)
				.doOnSuccess(this::setReactionChannel)
				.doOnSuccess(this::observeReactionCounts)
				.flatMapCompletable(this::loadMetaCounters);
	}

	private void setReactionChannel(OpenChannel channel)
	{
		reactionChannel = channel;
	}

	public final Completable openPopupChannel(String url)
	{
		return RxSendBird.getOpenChannel(url)
				.doOnSuccess(this::setPopupChannel)
				.flatMapCompletable(RxSendBird::enterChannel);
	}

	private void setPopupChannel(OpenChannel channel)
	{
		popupChannel = channel;
	}

	/**
	 * The first counters are published only when the map has "likes" or "view"; otherwise the
	 * Maybe is empty and ignoreElement still completes, so connect is not blocked.
	 */
	private CompletableSource loadMetaCounters(OpenChannel channel)
	{
		return Completable.mergeArray(
				RxSendBird.enterChannel(channel),
				RxSendBird.getMetaCounters(channel)
						.filter(SendBirdChatManager::hasReactionCounts)
						.doOnSuccess(this::publishMetaCounters)
						.ignoreElement()
		);
	}

	/**
	 * An error is only printed and ends this observer alone; connectedState is not affected.
	 */
	public final void observeReactionCounts(OpenChannel channel)
	{
		disposables.add(RxSendBird.observeMetaCounters(channel)
				.filter(SendBirdChatManager::hasReactionCountUpdate)
				.subscribe(
						this::publishReactionCounts,
						Throwable::printStackTrace)
		);
	}

	/**
	 * Map conversion runs on a computation thread and applyMetadata on the main thread. Errors are
	 * printed and end only this observer.
	 */
	public final void observeMetadata(OpenChannel channel)
	{
		disposables.add(RxSendBird.observeMetadata(channel)
				.observeOn(Schedulers.computation())
				.map(SendBirdChatManager::metadataFromMap)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						this::applyMetadata,
						Throwable::printStackTrace)
		);
	}

	public static boolean hasReactionCounts(Map meta)
	{
		return meta.containsKey("likes") || meta.containsKey("view");
	}

	/**
	 * Once the filter has passed, every recognised key is published, not only "likes" and "view".
	 * For example, {"likes":5,"shares":2,"other":1} gives ("likes",5) and ("share",2) and skips
	 * "other". Values are cast to Integer.
	 */
	private void publishMetaCounters(Map meta)
	{
		Iterator<Map.Entry> iterator = meta.entrySet().iterator();
		while (iterator.hasNext())
		{
			Map.Entry entry = iterator.next();
			String key = (String) entry.getKey();
			String reactionType = toReactionType(key);
			if (reactionType != null)
			{
				publishReactionCount(reactionType, (Integer) entry.getValue());
			}
		}
	}

	public static boolean hasReactionCountUpdate(Map meta)
	{
		return meta.containsKey("likes") || meta.containsKey("view");
	}

	/**
	 * Returns null for keys that are not counters, and callers skip those entries.
	 */
	public final String toReactionType(String key)
	{
		switch (key)
		{
			case "view":
				return "view";
			case "connect":
				return "connect";
			case "shares":
				return "share";
			case "likes":
				return "likes";
			default:
				return null;
		}
	}

	/**
	 * Same mapping as publishMetaCounters, applied to live counter updates.
	 */
	private void publishReactionCounts(Map meta)
	{
		Iterator<Map.Entry> iterator = meta.entrySet().iterator();
		while (iterator.hasNext())
		{
			Map.Entry entry = iterator.next();
			String key = (String) entry.getKey();
			String reactionType = toReactionType(key);
			if (reactionType != null)
			{
				publishReactionCount(reactionType, (Integer) entry.getValue());
			}
		}
	}

	private void publishLikes(Integer likes)
	{
		publishReactionCount("likes", likes);
	}

	public static LiveReactionCount toReactionCount(Integer likes)
	{
		return new LiveReactionCount("likes", likes);
	}

	public final void publishReactionCount(String reactionType, Integer count)
	{
		reactionCountSubject.onNext(new LiveReactionCount(reactionType, count));
	}

	public static ChannelMetadata metadataFromMap(Map meta)
	{
		return new ChannelMetadata.Builder().build(meta);
	}

	@Override public Flowable<ChannelMetadata> getChannelMetadata()
	{
		return metadataSubject.toFlowable(BackpressureStrategy.LATEST);
	}

	@Override public Flowable<Boolean> getConnectedState()
	{
		return connectedState.toFlowable(BackpressureStrategy.LATEST);
	}

	/**
	 * Uses the nickname unless it is null or blank; otherwise it falls back to the raw userId.
	 */
	@Override public String getCurrentDisplayName()
	{
		return (!NicknameUtil.isNullOrBlank(Tmon.USER_NICKNAME)) ? Tmon.USER_NICKNAME : userId;
	}

	@Override public String getWelcomeMessage()
	{
		return channelMetadata.getWelcomeMessage();
	}

	/**
	 * The first snapshot is stored as is; later ones are merged into that same object through
	 * update. The object is republished every time, and a notice is pushed whenever the merged
	 * metadata holds one. Both callers run it on the main thread.
	 */
	public final void applyMetadata(ChannelMetadata metadata)
	{
		if (channelMetadata == null)
		{
			channelMetadata = metadata;
		}
		else
		{
			channelMetadata.update(metadata);
		}

		if (channelMetadata.getNoticeMessage() != null)
		{
			noticeSubject.onNext(channelMetadata.getNoticeMessage());
		}

		metadataSubject.onNext(channelMetadata);
	}

	/**
	 * blockingFirst does not wait here, because the BehaviorSubject always holds a value.
	 */
	public final boolean isConnectedNow()
	{
		return connectedState.blockingFirst();
	}

	/**
	 * The checked IOException is rethrown unchecked through Exceptions.propagate, so a malformed
	 * payload ends the calling stream with an error.
	 */
	public final LivePurchase parsePurchase(UserMessage message)
	{
		try
		{
			return objectMapper.readValue(message.getData(), LivePurchase.class);
		}
		catch (IOException e)
		{
			throw Exceptions.propagate(e);
		}
	}

	public final LivePopup parsePopup(UserMessage message)
	{
		try
		{
			return objectMapper.readValue(message.getData(), LivePopup.class);
		}
		catch (IOException e)
		{
			throw Exceptions.propagate(e);
		}
	}

	/**
	 * The display name is chosen in this order: nickname if not blank, then maskedUserId if not
	 * empty, then a name based on the sender. For example, a blank nickname with maskedUserId
	 * "ab***" gives "ab***".
	 */
	public final LiveReaction parseReaction(UserMessage message)
	{
		try
		{
			LiveReaction liveReaction = objectMapper.readValue(message.getData(), LiveReaction.class);
			if (!NicknameUtil.isNullOrBlank(liveReaction.nickname))
			{
				liveReaction.displayName = liveReaction.nickname;
			}
			else if (!TextUtils.isEmpty(liveReaction.maskedUserId))
			{
				liveReaction.displayName = liveReaction.maskedUserId;
			}
			else
			{
				liveReaction.displayName = getSenderDisplayName(message);
			}
			return liveReaction;
		}
		catch (IOException e)
		{
			throw Exceptions.propagate(e);
		}
	}

	/**
	 * Dashboard senders show the admin name from channel metadata. The creation time is formatted
	 * with the Korean locale.
	 */
	public final ChatMessage toChatMessage(UserMessage message)
	{
		boolean isAdmin = isDashboardSender(message);
		boolean isMine = isSelfMessage(message);
		String name = isAdmin ? channelMetadata.getAdminName() : getUserNickname(message);
		String time = TimeFormatUtil.ms2strWithPeriod(message.getCreatedAt(), Locale.KOREA);

		return new ChatMessage(name, message.getMessage(), time, isAdmin, isMine);
	}

	/**
	 * Unreadable data falls back to getSenderDisplayName. Otherwise the order is: the embedded
	 * nickname, then the current display name for the user's own messages, then the masked id,
	 * then the sender-based fallback.
	 */
	public final String getUserNickname(UserMessage message)
	{
		UserMessageData userMessageData;
		try
		{
			userMessageData = objectMapper.readValue(message.getData(), UserMessageData.class);
		}
		catch (Exception e)
		{
			return getSenderDisplayName(message);
		}

		if (!NicknameUtil.isNullOrBlank(userMessageData.getUserNickname()))
		{
			return userMessageData.getUserNickname();
		}
		else
		{
			if (isSelfMessage(message))
			{
				return getCurrentDisplayName();
			}
			else
			{
				if (!TextUtils.isEmpty(userMessageData.getMaskedUserId()))
				{
					return userMessageData.getMaskedUserId();
				}
				else
				{
					return getSenderDisplayName(message);
				}
			}
		}
	}

	/**
	 * Returns an empty string for a sender who is neither the current user nor a dashboard sender.
	 */
	public final String getSenderDisplayName(UserMessage message)
	{
		if (isSelfMessage(message))
		{
			return getCurrentDisplayName();
		}
		else if (isDashboardSender(message))
		{
			return channelMetadata.getAdminName();
		}
		else
		{
			return "";
		}
	}

	/**
	 * A prefix match on the sender's user id.
	 */
	public final boolean isDashboardSender(UserMessage message)
	{
		return message.getSender().getUserId().startsWith("SendBirdDashboard");
	}

	/**
	 * Compares against the user currently logged in to the SDK.
	 */
	public final boolean isSelfMessage(UserMessage message)
	{
		return message.getSender().getUserId().equals(RxSendBird.getCurrentUser().getUserId());
	}

	public final ChatMessage toShareChatMessage(LiveReaction reaction)
	{
		return ChatMessage.makeShareMessage(reaction.displayName, reaction.shareImageUrl, false);
	}

	public static class ChannelUrls
	{
		public String chatChannelUrl;
		public String reactionChannelUrl;
		public String popupChannelUrl;

		public ChannelUrls(String chatChannelUrl, String reactionChannelUrl, String popupChannelUrl)
		{
			this.chatChannelUrl = chatChannelUrl;
			this.reactionChannelUrl = reactionChannelUrl;
			this.popupChannelUrl = popupChannelUrl;
		}

		/**
		 * True when any of the three URLs is null or empty.
		 */
		public boolean isIncomplete()
		{
			return TextUtils.isEmpty(chatChannelUrl)
					|| TextUtils.isEmpty(reactionChannelUrl)
					|| TextUtils.isEmpty(popupChannelUrl);
		}
	}
}
