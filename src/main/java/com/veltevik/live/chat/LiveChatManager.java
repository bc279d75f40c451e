package com.veltevik.live.chat;

import androidx.annotation.IntDef;

import com.veltevik.live.data.model.ChannelMetadata;
import com.veltevik.live.data.model.ChatMessage;
import com.veltevik.live.data.model.LiveReactionCount;
import com.veltevik.live.data.model.sendbird.LivePopup;
import com.veltevik.live.data.model.sendbird.LivePurchase;
import com.veltevik.live.data.model.sendbird.LiveReaction;
import com.veltevik.live.data.model.sendbird.NoticeMessage;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Each server event kind is exposed as its own Flowable, so a screen subscribes only to the
 * streams it shows. Requests return a Single or Completable that finishes once per call.
 */
public interface LiveChatManager {

    /**
     * 라이브 채팅 서버에 연결한다.
     * @param liveUuid 라이브 UUID
     * @return Completable
     */
    Completable connect(String liveUuid);

    /**
     * 라이브 채팅 서버에 연결을 종료한다.
     * @return Completable
     */
    Completable disconnect();

    /**
     * 라이브 채팅 서버의 연결 상태를 받아볼 수 있는 Flowable.
     * 최신값이 유지되므로 연결 종료 성공 후 Flowable 구독 시 disconnected 값이 전달된다.
     * @return Flowable. boolean형. true: connected, false: disconnected
     */
    Flowable<Boolean> getConnectedState();


    /**
     * 채팅 서버에 시스템에서 보내는 공지 메시지를 구독할 수 있는 Flowable.
     * @return NoticeMessage stream
     */
    Flowable<NoticeMessage> getNoticeMessages();

    /**
     * 채팅 서버에 운영자가 보내는 관리자 메시지를 구독할 수 있는 Flowable.
     * @return NoticeMessage stream
     */
    Flowable<NoticeMessage> getAdminMessages();

    /**
     * 채팅 서버에 들어오는 구매성공 메시지를 구독할 수 있는 Flowable.
     * @return LivePurchase stream
     */
    Flowable<LivePurchase> getLivePurchaseEvent();

    /**
     * 새로운 LIVE 팝업을 구독할 수 있는 Flowable.
     * @return LivePopup stream
     */
    Flowable<LivePopup> getLivePopups();

    /**
     * 기존 LIVE 팝업 스냅샷을 구독할 수 있는 Flowable.
     * 먼저 방송을 시청하는 사용자에게만 필요한 데이터 스트림이다.
     * @return LivePopup stream
     */
    Flowable<LivePopup> getPreviousLivePopups();

    /**
     * 채팅 서버에 들어오는 유저 메시지를 구독할 수 있는 Flowable.
     * @return ChatMessage stream
     */
    Flowable<ChatMessage> getUserMessages();

    /**
     * 채팅 서버에 들어오는 유저 공유 메시지를 구독할 수 있는 Flowable.
     * @return ChatMessage stream
     */
    Flowable<ChatMessage> getShareMessages();

    /**
     * reaction(like) 요청.
     * @return Single: 최종 좋아요 갯수
     */
    Single<LiveReactionCount> sendLikeReaction();

    /**
     * reaction(like) 업데이트를 구독할 수 있는 Flowable.
     * @return LiveReaction stream
     */
    Flowable<LiveReaction> getReactions();

    /**
     * reaction count를 로드.
     * @return Single: 현재 reaction 갯수.
     */
    Single<LiveReactionCount> getReactionCount(String channelUrl);

    /**
     * 메시지 전송.
     * @param message
     */
    Completable sendUserMessage(String message);

    /**
     * 공유하기 메시지를 전송한다. (Send Bird에서만 보이고 화면에는 보이지않는 메시지)
     */
    Completable sendShareMessage(String message);

    /**
     * 캐쉬 사용시 이벤트 업데이트를 구독할 수 있는 Flowable.
     * @return String stream
     */
    Flowable<String> getCashEvent();

    /**
     * Live Endtime 설정
     * @return longType
     */
    Flowable<Long> getLiveEndTime();

    /**
     * Live 영상 URL 업데이트
     * @return String stream
     */
    Flowable<String> getVideoUrl();

    /**
     * LIVE 방의 메타 정보(welcome, 구매기능 여부)를 담기 위해 구현된 Flowable.
     * 매번 변경 여부를 확인하기 위해서가 아니라, 입장 시 혹은 실시간 송출 시 한번만 사용해특정 기능의 여부를 결정하려는 데이터 스트림.
     *
     */
    Flowable<ChannelMetadata> getChannelMetadata();

    public class LiveChatException extends Exception {
        @IntDef({
                ERR_CODE_MSG_SEND_FAIL,
                ERR_CODE_CHAT_TERM,
        })
        @Retention(RetentionPolicy.SOURCE)
        public @interface Code {}
        /**
         * Callers compare getCode() against these constants, so the values must stay distinct.
         */
        public static final int ERR_CODE_MSG_SEND_FAIL = 1;

        // 채팅정지
        public static final int ERR_CODE_CHAT_TERM = 2;

        /**
         * Public and non-final, so the value can be changed after construction; getCode() returns
         * whatever it currently holds.
         */
        public @Code int code;

        public LiveChatException(@Code int code, Throwable cause) {
            super(cause);
            this.code = code;
        }

        public @Code int getCode() {
            return code;
        }
    }

    String getWelcomeMessage();
    String getCurrentDisplayName();
}
