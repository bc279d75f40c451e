/*
 * Defines the string names a live-streaming log uses: screen names, an event category, event
 * actions and event labels. They are grouped in nested classes, so callers write paths such as
 * C.Event.Label.REACTION_LIKE. Nearly all entries are compile-time constants. Two static methods
 * build labels at run time: one numbers a quiz option and one forms a suffix from a floating view
 * type. The values are recorded as text, so changing any string changes what the log stores for
 * that event.
 */
package com.veltevik.live.log;

import com.veltevik.live.floating.FloatingViewDecoratorFactory;

/**
 * 라이브 로그에서 사용할 이벤트 및 라벨정의
 */

public class C {

    /**
     * Screen names. The class is a non-static inner class, but its constants are compile-time
     * values and are read without any C instance.
     */
    public class Screen {
        public static final String LIVE_PLAYER_LANDSCAPE = "live.player_landscape";

        /**
         * 세로형 라이브 시청 화면 - 미디어프로필
         */
        public static final String LIVE_PLAYER_VERTICAL_INFO = "live.player_vertical_info";

        /**
         * 세로형 라이브 시청 화면 - 채팅
         */
        public static final String LIVE_PLAYER_VERTICAL_CHAT = "live.player_vertical_chat";
    }

    /**
     * Groups the category, action and label names that together describe one logged event.
     */
    public static class Event {
        public class Category {
            /**
             * The single category declared here, used for live player events.
             */
            public static final String LIVE_PLAYER = "AD_LivePlayer";
        }

        /**
         * Action names; each value is a single capitalized word recorded as-is.
         */
        public class Action {
            /**
             * 버튼 Open 된 경우
             */
            public static final String OPEN = "Open";

            /**
             * 버튼 Click 된 경우
             */
            public static final String CLICK = "Click";

            /**
             * 라이브 시청 중인 경우
             */
            public static final String PLAY = "Play";

            /**
             * 스와이프로 세로 / 가로 / 팝업드로어 이동한 경우
             */
            public static final String SWIPE = "Swipe";

        }

        /**
         * A static nested class, which lets it declare the static helper methods below alongside
         * its constants. Its values are lower snake case.
         */
        public static class Label {
            /**
             * 라이브 세로타입 재생시간
             */
            public static final String VERTICAL_PLAYTIME = "vertical_playtime";

            /**
             * 전체 재생시간
             */
            public static final String ALL_PLAYTIME = "all_playtime";

            /**
             * 라이브 가로타입 재생시간
             */
            public static final String LANDSCAPE_PLAYTIME = "landscape_playtime";

            /**
             * 플로팅 재생시간
             */
            public static final String FLOATING_PLAYTIME = "floating_playtime";

            /**
             *플로팅 재생 중 닫기
             */
            public static final String FLOATING_CLOSE = "floating_close";

            public static final String FLOATING_BACK_TO_PLAYER = "floating_backtoplayer";
            /**
             * 플로팅 위치
             */
            public static final String FLOATING_LEFT_UPPPER = "left_upper";
            /**
             * Like FLOATING_LEFT_UPPPER above, these corner labels carry no floating_ prefix, so
             * their values are the bare corner names.
             */
            public static final String FLOATING_RIGHT_UPPPER = "right_upper";
            public static final String FLOATING_LEFT_BOTTOM = "left_bottom";
            public static final String FLOATING_RIGHT_BOTTOM = "right_bottom";

            /**
             * 라이브 시청 중 의견 보내기
             */
            public static final String VERTICAL_QUIZ_QUESTION = "vertical_quiz_question";

            /**
             * 라이브 시청 중 의견 보내기 - 의견 선택
             */
            public static final String VERTICAL_QUIZ_ANSWER = "vertical_quiz_answer";
            /**
             * Builds a numbered option label at run time; option 2 gives vertical_quiz_option_2.
             * No range check is made, so 0 or negative numbers are formatted as given, e.g. -1
             * gives vertical_quiz_option_-1.
             */
            public static String verticalQuizOption(int option) {
                return String.format("vertical_quiz_option_%d", option);
            }

            /**
             * 퀴즈 형 ; 정답자에게 드로잉 한 경우
             */
            public static final String VERTICAL_QUIZ_WINNER = "vertical_quiz_winner";

            /**
             *  좋아요 누른 경우
             */
            public static final String REACTION_LIKE = "reaction_like";

            /**
             * 딜배너 터치한 경우 (구매하기 버튼 X)
             */
            public static final String VERTICAL_DEALBANNER = "vertical_dealbanner";

            /**
             * 딜배너 구매하기 버튼 터치한 경우
             */
            public static final String VERTICAL_DEALBANNER_BUY = "vertical_dealbanner_buy";

            /**
             * 정보버튼 클릭한 경우
             */
            public static final String VERTICAL_INFO = "vertical_info";

            /**
             * 정보버튼 - 미디어프로필
             */
            public static final String VERTICAL_INFO_MEDIAPROFILE = "vertical_info_mediaprofile";

            /**
             * 정보버튼 - 스케쥴 팔로우 한 경우
             */
            public static final String VERTICAL_INFO_SCHEDULE_ALL = "vertical_info_schedule_all";

            /**
             * 정보버튼 - 특정 라이브만 알람 받기
             */
            public static final String VERTICAL_INFO_SCHEDULE_CELL = "vertical_info_schedule_cell";

            /**
             * 정보버튼 - 스케줄 알람 끄기
             */
            public static final String VERTICAL_INFO_SCHEDULE_ALARM_UNFOLLOW = "vertical_info_schedule_alarm_unfollow";

            /**
             * 정보버튼 - 스케줄 알람 켜기
             */
            public static final String VERTICAL_INFO_SCHEDULE_ALARM_FOLLOW = "vertical_info_schedule_alarm_follow";

            /**
             * 정보버튼 - 퀴즈형 안내레이어 닫은 경우
             */
            public static final String VERTICAL_INFO_POPUP_ETIQUETTE_CLOSE = "vertical_info_popup_etiquette_close";

            /**
             * 정보버튼 - 퀴즈형 안내레이어 확인할께요 클릭한 경우
             */
            public static final String VERTICAL_INFO_POPUP_ETIQUETTE_ALLOW = "vertical_info_popup_etiquette_allow";

            /**
             * 최소화 버튼
             */
            public static final String VERTICAL_MINIMIZE = "vertical_minimize";
            /**
             * 닫기버튼
             */
            public static final String VERTICAL_CLOSE = "vertical_close";

            /**
             * 채팅 - 미디어프로필
             */
            public static final String VERTICAL_MEDIAPROFILE = "vertical_mediaprofile";

            /**
             * Follow and unfollow labels for a subscription, without a vertical_ prefix.
             */
            public static final String SUBSCRIPTION_FOLLOW = "subscription_follow";
            public static final String SUBSCRIPTION_UNFOLLOW = "subscription_unfollow";

            /**
             * Two share labels told apart only by their last word, player or viewer.
             */
            public static final String VERTICAL_SHARE_PLAYER = "vertical_share_player";
            public static final String VERTICAL_SHARE_VIEWER = "vertical_share_viewer";


            /**
             * Labels for the ready-state popups; paired labels share a prefix and end in confirm
             * or cancel.
             */
            public static final String POPUP_READY_LOGIN_CONFIRM = "popup_ready_login_confirm";
            public static final String POPUP_READY_LOGIN_CANCEL = "popup_ready_login_cancel";
            public static final String POPUP_READY_CONFIRM = "popup_ready_confirm";
            public static final String POPUP_READY_ALARM_CONFIRM = "popup_ready_alarm_confirm";
            public static final String POPUP_READY_ALARM_CANCEL = "popup_ready_alarm_cancel";
            /**
             * Subscription popups have one pair for the login prompt and one for cancelling a
             * subscription, whose cancel button gives the doubled ending cancel_cancel.
             */
            public static final String POPUP_SUBSCRIPTION_LOGIN_CONFIRM = "popup_subscription_login_confirm";
            public static final String POPUP_SUBSCRIPTION_LOGIN_CANCEL = "popup_subscription_login_cancel";
            public static final String POPUP_SUBSCRIPTION_CANCEL_CONFIRM = "popup_subscription_cancel_confirm";
            public static final String POPUP_SUBSCRIPTION_CANCEL_CANCEL = "popup_subscription_cancel_cancel";

            /**
             * Login prompt pair for the schedule alarm popup, following the same confirm and
             * cancel pattern.
             */
            public static final String POPUP_SCHEDULE_ALARM_LOGIN_CONFIRM = "popup_schedule_alarm_login_confirm";
            public static final String POPUP_SCHEDULE_ALARM_LOGIN_CANCEL = "popup_schedule_alarm_login_cancel";

            /**
             * One label per share target. Each value ends with the target's name, and URL and SMS
             * keep upper case in the value.
             */
            public static final String SHARE_SERVICE_URL = "share_service_URL";
            public static final String SHARE_SERVICE_SMS = "share_service_SMS";
            public static final String SHARE_SERVICE_KAKAO = "share_service_kakao";
            public static final String SHARE_SERVICE_KAKAOSTORY = "share_service_kakaostory";
            public static final String SHARE_SERVICE_FACEBOOK = "share_service_facebook";
            public static final String SHARE_SERVICE_LINE = "share_service_line";

            /**
             * Alarm banner labels cover showing, opening, allowing and closing; the playbanner and
             * floating groups below reuse the allow, close and show endings.
             */
            public static final String ALARM_BANNER_ALLOW = "alarm_banner_allow";
            public static final String ALARM_BANNER_CLOSE = "alarm_banner_close";
            public static final String ALARM_BANNER_OPEN = "alarm_banner_open";
            public static final String ALARM_BANNER_SHOW = "alarm_banner_show";

            /**
             * 광고성 PUSH 동의 설정 팝업 - 동의하기 버튼 클릭
             */
            public static final String AD_PUSH_POPUP_ALLOW = "adpush_popup_allow";
            /**
             * 광고성 PUSH 동의 설정 팝업 - 나중에 할께요 버튼 클릭
             */
            public static final String AD_PUSH_POPUP_CLOSE = "adpush_popup_close";

            /**
             * 라이브 시청 - 재생바 (playbanner) - 알림받기 버튼 클릭
             */
            public static final String ALARM_PLAYBANNER_ALLOW = "alarm_playbanner_allow";
            /**
             * 라이브 시청 - 재생바 (playbanner) - 닫기 버튼 클릭
             */
            public static final String ALARM_PLAYBANNER_CLOSE = "alarm_playbanner_close";
            /**
             * 라이브 시청 - 재생바 (playbanner) - 오픈 된 경우
             */
            public static final String ALARM_PLAYBANNER_SHOW = "alarm_playbanner_show";

            /**
             * Floating-view alarm labels; alramFloatingLabelSuffix below gives a suffix formed
             * from a floating view type.
             */
            public static final String ALARM_FLOATING_ALLOW = "alarm_floating_allow";
            public static final String ALARM_FLOATING_CLOSE = "alarm_floating_close";
            public static final String ALARM_FLOATING_SHOW = "alarm_floating_show";

            /**
             * Returns an underscore plus the name of constant A in
             * FloatingViewDecoratorFactory.Type, which is _A because name() returns the declared
             * identifier. Joined to ALARM_FLOATING_SHOW, it would read alarm_floating_show_A.
             */
            public static String alramFloatingLabelSuffix() {
                return "_" + FloatingViewDecoratorFactory.Type.A.name();
            }
        }
    }
}
