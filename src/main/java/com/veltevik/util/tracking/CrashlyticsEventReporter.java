/*
 * Builds analytics events and queues them on DelayedTaskClient through submitFabricTask, so the
 * reporting work runs inside a submitted task rather than inline in the caller. Each public entry
 * point captures its arguments as finals and submits a Runnable. That Runnable creates an Event
 * through one of the protected factories, chains putCustomAttribute calls and finishes with
 * getReported. Nested classes group the reports by area: map loading, startup and image timings,
 * network state, server API responses, cart and web view errors, and install/update. The only
 * shared mutable state is the lazily created Crashlytics instance; exceptions raised while
 * building or sending an event are caught inside the task.
 */
package com.veltevik.util.tracking;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.crashlytics.android.Crashlytics;
import com.nhn.android.maps.nmapmodel.NMapError;
import com.veltevik.TmonApp;
import com.veltevik.api.config.Config;
import com.veltevik.util.Log;
import com.veltevik.util.delayedtask.DelayedTaskClient;
import com.veltevik.util.tracking.event.Event;
import com.veltevik.util.tracking.event.EventWithVersionPrefix;
import com.veltevik.util.tracking.event.EventWithVersionPrefixAttribute;
import com.veltevik.util.tracking.event.EventWithVersionSuffix;
import com.veltevik.util.tracking.event.EventWithVersionSuffixAttribute;

import java.util.Set;

public class CrashlyticsEventReporter {

    /**
     * Lazily created by getCrashlytics; volatile so a thread that sees it non-null also sees a
     * fully constructed object under the double-checked locking below.
     */
    static volatile Crashlytics crashlytics;

    /**
     * Each factory only forwards to a constructor, so a reporter picks the Event subtype by which
     * factory it calls; the id, name and varargs pass through unchanged.
     */
    protected static Event getEventWithVersionPrefixAttribute(int eventId, String prefixEventName, Object...args){
        return new EventWithVersionPrefixAttribute(eventId, prefixEventName, args);
    }

    protected static Event getEventWithVersionPrefix(int eventId, String prefixEventName, Object...args){
        return new EventWithVersionPrefix(eventId, prefixEventName, args);
    }

    protected static Event getEventWithVersionSuffixAttribute(int eventId, String prefixEventName, Object...args){
        return new EventWithVersionSuffixAttribute(eventId, prefixEventName, args);
    }

    protected static Event getEventWithVersionSuffix(int eventId, String suffixEventName, Object...args){
        return new EventWithVersionSuffix(eventId, suffixEventName, args);
    }

    /**
     * Plain Event with no subtype; most reporters in this file use it and put any version text
     * into the name themselves.
     */
    protected static Event getEventWithoutVersion(int eventId, String categoryName, Object...args){
        return new Event(eventId, categoryName, args);
    }

    /**
     * Turns a flag into "on" or "off" for attribute values; the network reporters feed it the
     * result of TmonApp.isNetworkAvailable2().
     */
    public static String boolean2onoff(boolean bln){
        return bln ? "on" : "off";
    }

    /**
     * Picks the attribute text: a non-empty defaultMessage longer than 100 chars is cut to its
     * first 100 (a 250-char message keeps chars 0..99), a shorter non-empty one is kept whole, and
     * a null or empty one is replaced by tempMessage.
     */
    protected static String subStringMax100(String defaultMessage, String tempMessage){
        String message;

        if (!TextUtils.isEmpty(defaultMessage) && defaultMessage.length() > 100) {
            message = defaultMessage.substring(0, 100);
        } else if (!TextUtils.isEmpty(defaultMessage)) {
            message = defaultMessage;
        } else {
            message = tempMessage;
        }

        return message;
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two racing threads from each creating one.
     */
    public static Crashlytics getCrashlytics(){
        if (crashlytics == null) {
            synchronized (CrashlyticsEventReporter.class) {
                if (crashlytics == null) {
                    crashlytics = new Crashlytics();
                }
            }
        }

        return crashlytics;
    }

    public static class OfNaverMap {

        public static void reportNMapLoading(final NMapError error){
            // The name is built on the calling thread and captured by the Runnable, so the task
            // itself only adds attributes.
            final String prefixEventName = String.format("[ %s ] 네이버 맵 로딩", "4.0.8");

            DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Event event = getEventWithoutVersion(101, prefixEventName);

                        // A null error is taken as a successful load; otherwise code and message
                        // are bracketed into separate attributes.
                        if (error == null) {
                            event.putCustomAttribute("성공/실패", "Success");
                        } else {
                            event.putCustomAttribute("성공/실패", "Fail");
                            event.putCustomAttribute("Error code", "code = [" + error.code + "]");
                            event.putCustomAttribute("Error message", "message = [" + error.message + "]");
                        }

                        // Nothing is sent until getReported runs; attributes put after it would
                        // not be part of this report.
                        event.getReported();

                    } catch (Exception e) {
                        Log.e(e);
                    }
                }
            });
        }
    }

    public static class OfLoadedTime {

        /**
         * All three timings are passed in by the caller and reported as given, in one event with
         * three attributes.
         */
        public static void reportLoadedTime(final long splashTime, final long mainTabLoadTime, final long homeRecommendTotalTime) {
            final String prefixEventName = String.format("[ %s ] 앱 구동 속도", "4.0.8");

            DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        getEventWithoutVersion(101, prefixEventName)
                                .putCustomAttribute("스플래쉬화면 구동 시간", splashTime)
                                .putCustomAttribute("메인 추천탭 로드", mainTabLoadTime)
                                .putCustomAttribute("홈추천까지 걸린 총시간(ms)", homeRecommendTotalTime)
                                .getReported();
                    } catch (Exception e) {
                        Log.e(e);
                    }
                }
            });
        }

        /**
         * Reports the time elapsed since the image request started, overall and per server host.
         */
        public static void reportImageLoadedTime(final long startTimeOfImageRequest, final String loadedUri) {

            final String prefixEventName = String.format("[ %s ] 앱 구동 속도", "4.0.8");
            // Elapsed time is taken here, before submitting, so any wait in the task queue is not
            // counted; a start of 1000 and a current time of 1350 give 350 ms.
            final long imageDownLoadTime = (System.currentTimeMillis() - startTimeOfImageRequest);

            DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        Event event = getEventWithoutVersion(101, prefixEventName);
                        event.putCustomAttribute("전체 이미지 다운로드 속도(ms)", imageDownLoadTime);

                        // With no URI only the overall timing is sent; a URI adds a per-host
                        // attribute and exactly one of the thumbnail or CDN attributes.
                        if (!TextUtils.isEmpty(loadedUri)) {
                            final Uri uri = Uri.parse(loadedUri);
                            final String hostname = uri.getHost();

                            // hostname
                            if (!TextUtils.isEmpty(hostname)) {
                                // The hostname is part of the attribute key, so each server gets
                                // its own attribute in the reported data.
                                event.putCustomAttribute("서버별[" + hostname + "] 이미지 다운로드 속도(ms)", imageDownLoadTime);
                            }

                            // request 원본 이미지인지, 썸네일 이미지인지 구분
                            final String iurl = uri.getQueryParameter("iurl");

                            // The presence of an iurl query parameter chooses the thumbnail key;
                            // without it the same time goes under the CDN key.
                            if (!TextUtils.isEmpty(iurl)) {
                                event.putCustomAttribute("Thumbnail image 생성 이미지 다운로드 속도(ms)", imageDownLoadTime);
                            } else {
                                event.putCustomAttribute("CDN 이미지 다운로드 속도(ms)", imageDownLoadTime);
                            }
                        }

                        event.getReported();
                    } catch (Exception e) {
                        Log.e(e);
                    }
                }
            });

            if (Log.DEBUG) Log.d("onResourceReady : DownloadTime: " + imageDownLoadTime + "ms");
        }
    }

    public static class OfNetwork {

        /**
         * Network availability is read when the task runs, not when this method is called.
         */
        public static void reportNetworkStatus(final String eventName){

            if (Log.DEBUG) Log.d("eventName : " + eventName);

            DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        getEventWithVersionSuffixAttribute(100, eventName)
                                .putCustomAttribute("Network status", boolean2onoff(TmonApp.isNetworkAvailable2()))
                                .getReported();

                    } catch (Exception e) {
                        // Failures in this task are logged only in debug builds and otherwise
                        // dropped.
                        if (Log.DEBUG) {
                            Log.e(e);
                        }
                    }
                }
            });
        }
    }

    public static class OfServer {

        /**
         * Uses the prefix-attribute event type; the attribute value embeds the current on/off
         * network state.
         */
        public static void reportRestfulApiSuccessResponse(final String eventName){
            if (Log.DEBUG) Log.d("eventName : " + eventName);

            DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        getEventWithVersionPrefixAttribute(100, eventName)
                                .putCustomAttribute("서버 응답", "서버 응답 성공_네트워크(" + boolean2onoff(TmonApp.isNetworkAvailable2()) + ")")
                                .getReported();

                    } catch (Exception e) {
                        if (Log.DEBUG) {
                            Log.e(e);
                        }
                    }
                }
            });
        }

        /**
         * The error text goes through subStringMax100, so a null or empty message is reported as
         * the fallback text and a long one is cut to 100 chars.
         */
        public static void reportRestfulApiFailureResponse(final String eventName, final String message){
            if (Log.DEBUG) Log.d("eventName : " + eventName + ", errorMessage : " + message);

            DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        getEventWithVersionPrefixAttribute(100, eventName)
                                .putCustomAttribute("서버 응답", "서버 응답 실패_네트워크(" + boolean2onoff(TmonApp.isNetworkAvailable2()) + ")")
                                .putCustomAttribute("응답 실패시 에러 메세지", subStringMax100(message, "Empty message."))
                                .getReported();

                    } catch (Exception e) {
                        if (Log.DEBUG) {
                            Log.e(e);
                        }
                    }
                }
            });
        }

        /**
         * Success and failure of the agreement share one event name and attribute key, so they
         * differ only in the value text.
         */
        public static void reportEventGeofenceAgreementServerOkay(){
            Log.d(null);

            DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        getEventWithVersionPrefixAttribute(100, "위치정보 약관 동의/비동의에 따른 서버 응답 상황")
                                .putCustomAttribute("동의 할때 서버 응답", "서버 응답 성공_네트워크(" + boolean2onoff(TmonApp.isNetworkAvailable2()) + ")")
                                .getReported();

                    } catch (Exception e) {
                        if (Log.DEBUG) {
                            Log.e(e);
                        }
                    }
                }
            });
        }

        /**
         * Same event name as the success case, with an extra attribute holding the error capped at
         * 100 chars.
         */
        public static void reportEventGeofenceAgreementServerFailure(final String errorMessage){
            if (Log.DEBUG) Log.d("errorMessage : " + errorMessage);

            DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        getEventWithVersionPrefixAttribute(100, "위치정보 약관 동의/비동의에 따른 서버 응답 상황")
                                .putCustomAttribute("동의 할때 서버 응답", "서버 응답 실패_네트워크(" + boolean2onoff(TmonApp.isNetworkAvailable2()) + ")")
                                .putCustomAttribute("동의 & 서버 응답 실패시 에러 메세지", subStringMax100(errorMessage, "Empty message."))
                                .getReported();

                    } catch (Exception e) {
                        if (Log.DEBUG) {
                            Log.e(e);
                        }
                    }
                }
            });
        }

        /**
         * Uses a separate key for disagreement so its results stay apart from the agreement ones
         * under the same event name.
         */
        public static void reportEventGeofenceDisagreementServerOkay(){
            Log.d(null);

            DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        getEventWithVersionPrefixAttribute(100, "위치정보 약관 동의/비동의에 따른 서버 응답 상황")
                                .putCustomAttribute("비동의 할때 서버 응답", "서버 응답 성공_네트워크(" + boolean2onoff(TmonApp.isNetworkAvailable2()) + ")")
                                .getReported();

                    } catch (Exception e) {
                        Log.e(e);
                    }
                }
            });
        }

        /**
         * Unlike most reporters here, this task logs its exceptions in every build.
         */
        public static void reportEventGeofenceDisagreementServerFailure(final String errorMessage){
            if (Log.DEBUG) Log.d("errorMessage : " + errorMessage);

            DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        getEventWithVersionPrefixAttribute(100, "위치정보 약관 동의/비동의에 따른 서버 응답 상황")
                                .putCustomAttribute("비동의 할때 서버 응답", "서버 응답 실패_네트워크(" + boolean2onoff(TmonApp.isNetworkAvailable2()) + ")")
                                .putCustomAttribute("비동의 & 서버 응답 실패시 에러 메세지", subStringMax100(errorMessage, "Empty message."))
                                .getReported();

                    } catch (Exception e) {
                        Log.e(e);
                    }
                }
            });
        }

        /**
         * Reports one failed API call and then queues a second, aggregate failure event;
         * description and response substitution happen on the calling thread.
         */
        public static void responseError(final Config config, final NetworkResponse response, final String scope, final String errorMessage){

            // This outer try covers the work done before submitting, such as reading config and
            // formatting the name, which the task's own catch cannot reach.
            try {
                // Formats app version, API type and trimmed scope; for scope "api/v1/deals" the
                // bracketed part becomes "apiv1".
                final String description = String.format("%s API-%s [ %s ]", config.getAppVersion(), config.getType().name(), trimScopePath(scope));
                // A null response is replaced by one with status -1 and an empty body, so the task
                // can read networkTimeMs and statusCode without a null check.
                final NetworkResponse networkResponse = (response == null) ? new NetworkResponse(-1, new byte[0], null, false, 0L) : response;

                DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getEventWithoutVersion(103, description, errorMessage)
                                    .putCustomAttribute("API 응답시간(ms)", networkResponse.networkTimeMs)
                                    .putCustomAttribute("API 응답결과(true/false)", Boolean.FALSE.toString())
                                    .putCustomAttribute("에러 메세지", errorMessage)
                                    .putCustomAttribute("Network status code", String.valueOf(networkResponse.statusCode))
                                    .getReported();

                            // Runs only after the per-call event was reported without throwing; it
                            // submits its own task rather than reporting inline.
                            reportApiFailureStatistics(config, networkResponse, scope, errorMessage);

                        } catch (Exception e) {
                            if (Log.DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            } catch(Exception e) {
                Log.e(e);
            }
        }

        /**
         * The response must be non-null: its statusCode is read in the task, and in debug builds
         * also before submitting.
         */
        public static void responseSuccess(final Config config, final NetworkResponse response, final String scope){
            if (Log.DEBUG) Log.d("apiType : " + config.getType().name() + ", scope : " + scope + ", code : " + response.statusCode);

            DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        getEventWithoutVersion(102, String.format("%s API-%s [ %s ]", config.getAppVersion(), config.getType().name(), trimScopePath(scope)))
                                .putCustomAttribute("API 응답결과(true/false)", Boolean.TRUE.toString())
                                .putCustomAttribute("Network status code", String.valueOf(response.statusCode))
                                .getReported();

                        // After the per-call success event, queues the overall speed statistics
                        // for the same response.
                        reportOverallResponseSpeed(config, response);

                    } catch (Exception e) {
                        Log.e(e);
                    }

                }
            });
        }

        /**
         * Puts the same response time under two keys, one general and one suffixed with the API
         * type such as "[PHP]", so both an overall and a per-type figure are recorded.
         */
        private static void reportOverallResponseSpeed(final Config config, final NetworkResponse response) {

            DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        final String eventName = String.format("[ %s ] 전체 API 응답 속도 통계", config.getAppVersion());
                        final String addToStr = String.format("[%s]", config.getType().name());

                        getEventWithoutVersion(102, eventName)
                                .putCustomAttribute("API 응답시간(ms)", response.networkTimeMs)
                                .putCustomAttribute("API 응답시간(ms)" + addToStr, response.networkTimeMs)
                                .getReported();

                    } catch (Exception e) {
                        if (Log.DEBUG) {
                            Log.e(e);
                        }
                    }
                }
            });
        }

        /**
         * Unlike responseError's event, this one puts the untrimmed scope and the API type in
         * attributes and uses only the app version in the name.
         */
        private static void reportApiFailureStatistics(final Config config, final NetworkResponse networkResponse, final String scope, final String errorMessage) {

            DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        final String description = String.format("[ %s ] API 실패 통계", config.getAppVersion());

                        getEventWithoutVersion(103, description, errorMessage)
                                .putCustomAttribute("API 응답시간(ms)", networkResponse.networkTimeMs)
                                .putCustomAttribute("API SCOPE", scope)
                                .putCustomAttribute("API Type(PHP/JAVA)", config.getType().name())
                                .putCustomAttribute("에러 메세지", errorMessage)
                                .putCustomAttribute("Network status code", String.valueOf(networkResponse.statusCode))
                                .getReported();
                    } catch (Exception e) {
                        Log.e(e);
                    }
                }
            });
        }

        /**
         * 관리의 편의성 및 통계 가독성을 위해 API scope 를 적당한 길이로 자른다.
         */
        private static String trimScopePath(String scope){

            // Null or empty scope is returned as is; String.format then prints a null scope as
            // "null".
            if (TextUtils.isEmpty(scope)) {
                return scope;
            } else {
                // The split drops trailing empty strings, so "a/b/" gives two elements and stays
                // unchanged.
                String[] scopeElements = scope.split("/");
                StringBuffer stringBuffer = new StringBuffer();

                // Only scopes with three or more segments are shortened, by joining the first two
                // with no separator: "/api/v1" splits to "", "api", "v1" and becomes "api".
                if (scopeElements.length > 2) {
                    stringBuffer.append(scopeElements[0]).append(scopeElements[1]);
                    scope = stringBuffer.toString();
                }

                return scope;
            }
        }
    }

    /**
     * The _trace overloads are told apart only by their parameter lists, and each reports under a
     * different event name; String.valueOf turns a null url into the text "null".
     */
    public static class OfCart {

        /**
         * Reports cart key, count and the member value passed as unique, with no timing.
         */
        public static void _trace(final String url, final int count, final String unique) {
            if (Log.DEBUG) Log.d("cartKey : " + url + ", cardCount : " + count + ", memberNo : " + unique);

            DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        getEventWithoutVersion(101, "카트 네트워크 에러")
                                .putCustomAttribute("카트 키", String.valueOf(url))
                                .putCustomAttribute("카트 카운트", count)
                                .putCustomAttribute("유저정보(m_no)", unique)
                                .getReported();
                    } catch (Exception e) {
                        if (Log.DEBUG) {
                            Log.e(e);
                        }
                    }
                }
            });
        }

        /**
         * The message is capped at 100 chars, but failingUrl is reported as given.
         */
        public static void _trace(final String url, final int count, final String unique, final int errorCode, final String message, final String failingUrl) {
            if (Log.DEBUG) Log.d("cartKey : " + url + ", cardCount : " + count + ", memberNo : " + unique);

            DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        getEventWithoutVersion(101, "카트 페이지 에러")
                                .putCustomAttribute("에러 코드", String.valueOf(errorCode))
                                .putCustomAttribute("에러 메세지", subStringMax100(message, "Empty message."))
                                .putCustomAttribute("실패 URL", failingUrl)
                                .putCustomAttribute("카트 카운트", count)
                                .putCustomAttribute("카트 키", String.valueOf(url))
                                .putCustomAttribute("유저정보(m_no)", unique)
                                .getReported();
                    } catch (Exception e) {
                        if (Log.DEBUG) {
                            Log.e(e);
                        }
                    }
                }
            });
        }

        /**
         * The load time is narrowed to int with intValue, so a value outside the int range wraps
         * instead of failing.
         */
        public static void _trace(final String url, final int count, final long loadTime, final String unique) {
            if (Log.DEBUG) Log.d("cartKey : " + url + ", cardCount : " + count + ", memberNo : " + unique);

            DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        getEventWithoutVersion(101, "카트 페이지 로딩완료 후 에러")
                                .putCustomAttribute("카트 키", String.valueOf(url))
                                .putCustomAttribute("카트 카운트", count)
                                .putCustomAttribute("페이지 로드 완료 시간(ms)", Long.valueOf(loadTime).intValue())
                                .putCustomAttribute("유저정보(m_no)", unique)
                                .getReported();
                    } catch (Exception e) {
                        if (Log.DEBUG) {
                            Log.e(e);
                        }
                    }
                }
            });
        }

        /**
         * Unlike reportImageLoadedTime, the elapsed time is computed when the task runs, so any
         * wait in the queue is included in the figure.
         */
        public static void _trace_A(final String url, final int count, final long startTime, final String unique) {
            if (Log.DEBUG) Log.d("cartKey : " + url + ", cardCount : " + count + ", memberNo : " + unique);

            DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        getEventWithoutVersion(101, "카트 페이지 로딩 중 종료")
                                .putCustomAttribute("카트 키", String.valueOf(url))
                                .putCustomAttribute("카트 카운트", count)
                                .putCustomAttribute("페이지 로드 완료 시간(ms)", Long.valueOf(System.currentTimeMillis() - startTime).intValue())
                                .putCustomAttribute("유저정보(m_no)", unique)
                                .getReported();
                    } catch (Exception e) {
                        if (Log.DEBUG) {
                            Log.e(e);
                        }
                    }
                }
            });
        }

        /**
         * Reports only count and load time; the long time is narrowed to int as in the other cart
         * reports.
         */
        public static void _check(final int cartCount, final long pageLoadTime) {
            if (Log.DEBUG) Log.d("cartCount : " + cartCount + ", pageLoadTime : " + pageLoadTime);

            DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                @Override
                public void run() {
                    try {
                       getEventWithoutVersion(101, "카트 페이지 로딩 시간")
                             .putCustomAttribute("카트 카운트", cartCount)
                             .putCustomAttribute("페이지 로드 완료 시간(ms)", Long.valueOf(pageLoadTime).intValue())
                             .getReported();

                    } catch (Exception e) {
                        if (Log.DEBUG) {
                            Log.e(e);
                        }
                    }
                }
            });
        }
    }

    public static class WebView {

        /**
         * Both message and failing URL are capped at 100 chars, each with its own fallback text
         * when null or empty.
         */
        public static void _trace(final int errorCode, final String message, final String failingUrl) {
            DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        getEventWithoutVersion(101, "웹뷰 에러 페이지")
                                .putCustomAttribute("에러 코드", String.valueOf(errorCode))
                                .putCustomAttribute("에러 메세지", subStringMax100(message, "Empty message."))
                                .putCustomAttribute("실패 URL", subStringMax100(failingUrl, "Empty url."))
                                .getReported();
                    } catch (Exception e) {
                        if (Log.DEBUG) {
                            Log.e(e);
                        }
                    }
                }
            });
        }
    }

    public static class OfInstallation {
        /**
         * Install and update share one event name and attribute key; only the value text differs.
         */
        public static void reportInstallation(){
            Log.d(null);

            final String event = "앱 인스톨/업데이트";

            DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        getEventWithoutVersion(101, event)
                                .putCustomAttribute("인스톨/업데이트 여부", "INSTALL")
                                .getReported();
                    } catch (Exception e) {
                        if (Log.DEBUG) {
                            Log.e(e);
                        }
                    }
                }
            });
        }

        public static void reportUpdating(){
            Log.d(null);

            final String event = "앱 인스톨/업데이트";

            DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        getEventWithoutVersion(101, event)
                                .putCustomAttribute("인스톨/업데이트 여부", "UPDATE")
                                .getReported();
                    } catch (Exception e) {
                        if (Log.DEBUG) {
                            Log.e(e);
                        }
                    }
                }
            });
        }

        /**
         * Reports under the install/update event with a referrer-specific value and one attribute
         * per query parameter of the URI.
         */
        public static void reportInstallationReferrer(final Uri uri){
            if (Log.DEBUG) Log.d("uri : " + uri);

            DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        // String.valueOf turns a null uri into the text "null", so this test
                        // passes for null too; the next uri call then throws and the catch handles
                        // it.
                        if(!TextUtils.isEmpty(String.valueOf(uri))) {
                            final Event event = getEventWithoutVersion(101, "앱 인스톨/업데이트");
                            event.putCustomAttribute("인스톨/업데이트 여부", "INSTALL(REFERRER)");

                            // For a referrer such as "?a=1&b=2" this yields a and b, and each
                            // becomes an attribute holding its first value.
                            Set<String> parametersSet = uri.getQueryParameterNames();

                            for (String currentParameter : parametersSet) {
                                event.putCustomAttribute(currentParameter, uri.getQueryParameter(currentParameter));
                            }

                            event.getReported();
                        }
                    } catch (Exception e) {
                        if (Log.DEBUG) {
                            Log.e(e);
                        }
                    }
                }
            });
        }
    }
}
