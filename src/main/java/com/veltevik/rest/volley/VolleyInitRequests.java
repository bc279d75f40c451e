/*
 * Runs the startup batch of network requests and copies each reply into preferences, static fields
 * on Tmon and event-bus posts. send() checks connectivity, then fires six independent calls whose
 * listeners report completion through onRequestFinished, which counts down a shared counter and
 * calls the registered listener when it reaches zero. Auto-login may chain a second call, yet
 * every login path still finishes its counter slot once. The news reply fans out to a series of
 * apply methods and ends with an EVENT_MNEWS post. Failures of home tabs, categories or news open
 * an error page through a weakly held Context, which is skipped when that Context has been
 * cleared.
 */
package com.veltevik.rest.volley;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.veltevik.IndoorNow;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.TmonRegistrationIntentService;
import com.veltevik.activity.AppoffActivity;
import com.veltevik.api.GetAutoLoginApi;
import com.veltevik.api.GetCategoriesApi;
import com.veltevik.api.GetHomeCategoryRecommendApi;
import com.veltevik.api.GetHomeTabsApi;
import com.veltevik.api.GetNewsApi;
import com.veltevik.api.PostLegacyLoginApi;
import com.veltevik.api.PostOTPApi;
import com.veltevik.api.PostUserInfoApi;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.api.exception.TmonVolleyError;
import com.veltevik.component.MessageLoader;
import com.veltevik.data.home.CategoryRecommendData;
import com.veltevik.data.home.CategoryRecommendList;
import com.veltevik.data.home.CategoryRecommendSet;
import com.veltevik.event.AppFinishEvent;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.preferences.Preferences;
import com.veltevik.rest.InitRequstCollection;
import com.veltevik.type.ABtype;
import com.veltevik.type.CategorySet;
import com.veltevik.type.FooterInfo;
import com.veltevik.type.HomeTabs;
import com.veltevik.type.LoginResponse;
import com.veltevik.type.MUserInfo;
import com.veltevik.type.MapInfo;
import com.veltevik.type.News;
import com.veltevik.type.NewsEvent;
import com.veltevik.type.NewsNotice;
import com.veltevik.type.OTPResponse;
import com.veltevik.type.RecommendSearchKeyword;
import com.veltevik.type.ShareInfo;
import com.veltevik.type.Uitype;
import com.veltevik.type.Version;
import com.veltevik.util.AnswersUtils;
import com.veltevik.tmoncommon.util.EtcUtils;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.EventUtils;
import com.veltevik.util.GAManager;
import com.veltevik.util.InstallReferrer;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;
import com.veltevik.util.OtpGenerator;
import com.veltevik.util.tracking.CrashlyticsEventReporter;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class VolleyInitRequests implements InitRequstCollection {
    /**
     * Held weakly so pending callbacks do not keep the Context alive; every use re-reads get() and
     * skips the Context step when it returns null.
     */
    WeakReference<Context> contextRef;
    /**
     * Decremented once per finished request by onRequestFinished; decrementAndGet makes the
     * decrement and the value used for the zero check a single atomic step.
     */
    AtomicInteger pendingRequestCount;
    /**
     * Set through setOnAllRequestDeliveredListener and may stay null, in which case reaching zero
     * only logs.
     */
    OnAllRequestDeliveredListener allRequestDeliveredListener;
    Handler handler;

    public VolleyInitRequests(Context context) {
        this.contextRef = new WeakReference<Context>(context);
        // Counts categories, home tabs, user info, auto-login, category recommend and news, one
        // each.
        pendingRequestCount = new AtomicInteger(6);
    }

    /**
     * Starts the six requests in a fixed order, but replies arrive asynchronously, so completion
     * order is not fixed. The counter is never reset, so a second send on the same instance would
     * drive it below zero and the listener would not fire again.
     */
    @Override
    public void send() {
        if(handler == null) handler = new Handler(Looper.myLooper());

        // With no network no request starts and the count stays at 6, so the listener is not
        // called from here.
        if(!TmonApp.isNetworkAvailable2()) {
            // Posts SHOW_NONE to the event bus and opens the home error page with retry, web and
            // exit choices instead of sending anything.
            EventBusProvider.getInstance().getBus().post(new AppFinishEvent(AppFinishEvent.SHOW_NONE));
            if(contextRef.get() != null) Tmon.openHomeDataErrorPage(contextRef.get(), "RETRY|WEB|EXIT");
        } else {
            requestCategories();
            requestHomeTabs();
            requestUserInfo();
            autoLogin();
            requestCategoryRecommend();
            requestNews();
        }
    }

    /**
     * Must be set before the counter reaches zero; the zero check happens once, so a listener set
     * afterwards is never called.
     */
    @Override
    public void setOnAllRequestDeliveredListener(OnAllRequestDeliveredListener allRequestDeliveredListener) {
        this.allRequestDeliveredListener = allRequestDeliveredListener;
    }

    /**
     * Example: after five of six finishes the count is 1; the sixth brings it to 0 and calls the
     * listener, while any extra call makes it negative and does nothing.
     */
    void onRequestFinished() {
        // Checks for exactly zero, so the listener runs once when the last counted request
        // finishes.
        if(pendingRequestCount.decrementAndGet() == 0) {
            if(Log.DEBUG) Log.d("end");
            if(allRequestDeliveredListener != null) allRequestDeliveredListener.onAllRequestDelivered();
        }
    }

    private void doNothing(){
    }

    /**
     * Stores the fixed and normal recommended category lists for shortcuts; each list is written
     * only when non-empty, so an empty list keeps the one saved before. Both the reply and the
     * error path finish this slot.
     */
    private void requestCategoryRecommend() {
        Api<CategoryRecommendSet> getHomeCategoryRecommendApi = new GetHomeCategoryRecommendApi();
        getHomeCategoryRecommendApi.setOnResponseListener(new OnResponseListener<CategoryRecommendSet>() {
            @Override
            public void onResponse(CategoryRecommendSet result) {
                handleRecommendSet(result);
            }

            // The status code falls back to -1 when the error carries no networkResponse.
            public void onErrorResponse(VolleyError error) {
                int code = -1;
                if (error.networkResponse != null) {
                    code = error.networkResponse.statusCode;
                }
                if (Log.DEBUG) Log.e("CODE: " + code + ", MESSAGE: " + error.getMessage());
                onRequestFinished();
            }

            public void handleRecommendSet(CategoryRecommendSet result) {
                if (Log.DEBUG) Log.d("thread : " + Thread.currentThread());
                if (Log.DEBUG) Log.d("result : " + result);
                CategoryRecommendList categoryRecommendList = result.getRecommendListSet();
                if (categoryRecommendList != null) {
                    List<CategoryRecommendData> fixedRecommendList = categoryRecommendList.getFixedRecommendList();
                    List<CategoryRecommendData> normalRecommendList  = categoryRecommendList.getNormalRecommendList();

                    if (!ListUtils.isEmpty(fixedRecommendList)) {
                        Preferences.setFixedRecommendCategoryForShortcut(fixedRecommendList);
                    }

                    if (!ListUtils.isEmpty(normalRecommendList)) {
                        Preferences.setNormalRecommendCategoryForShortcut(normalRecommendList);
                    }
                }
                onRequestFinished();
            }
        });
        getHomeCategoryRecommendApi.send();
    }

    /**
     * Logs in with the plain id and a password produced by the caller. Success stores the login,
     * failure logs out, and either way the login/event popup count is decremented once and one
     * counter slot is finished.
     */
    private void requestAutoLogin(final String id, String password) {
        GetAutoLoginApi api = new GetAutoLoginApi(id, password);
        api.setOnResponseListener(new OnResponseListener<LoginResponse>() {
            @Override
            public void onResponse(LoginResponse result) {
                handleLoginResponse(result);
            }

            public void handleLoginResponse(LoginResponse result) {
                // Counted as finished after the token check; the error path counts it otherwise.
                if(result == null || result.getData() == null || TextUtils.isEmpty(result.getData().getToken())) {
                    // A reply without a token goes through onErrorResponse with a synthetic error,
                    // so logout, the popup count and the failure report share one path.
                    onErrorResponse(new TmonVolleyError("[GetAutoLoginApi]Response is empty."));
                    return;
                }
                onRequestFinished();
                Preferences.login(id, result, true);
                EventUtils.decrementLoginAndEventPopupCount();
            }

            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                onRequestFinished();
                Preferences.logout();
                EventUtils.decrementLoginAndEventPopupCount();
                // Only this login path passes the error to AnswersUtils; the OTP paths log out
                // without it.
                AnswersUtils.autoLogin(error);
            }
        });
        api.send();
    }

    /**
     * id와 저장된 token으로 일회용 otp token을 부여받고 해당 token을 이용하여 login을 한다.
     */
    private void requestOtpLogin(final String id, String token) {
        // The OTP stage finishes the auto-login slot only on failure; on success it hands the slot
        // to requestLegacyLogin, which finishes it when the second call answers.
        PostOTPApi postApi = new PostOTPApi(id, token);
        postApi.setOnResponseListener(new OnResponseListener<OTPResponse>() {
            @Override
            public void onResponse(OTPResponse result) {
                handleOtpResponse(result);
            }

            public void handleOtpResponse(OTPResponse result) {
                // A null reply or an empty otp ends the chain here with logout.
                if(result == null || TextUtils.isEmpty(result.otp)) {
                    onRequestFinished();
                    Preferences.logout();
                    EventUtils.decrementLoginAndEventPopupCount();
                    return;
                }

                String otpToken = result.otp;
                requestLegacyLogin(otpToken);
            }

            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                onRequestFinished();
                Preferences.logout();
                EventUtils.decrementLoginAndEventPopupCount();
            }

            /**
             * LoginResponse를 보내주는 Legacy Login API를 호출함.
             */
            private void requestLegacyLogin(String otpToken) {
                // Sends the id captured by the outer method together with the one-time token, not
                // the stored token.
                PostLegacyLoginApi loginApi = new PostLegacyLoginApi(id, otpToken);
                loginApi.setOnResponseListener(new OnResponseListener<LoginResponse>() {
                    @Override
                    public void onResponse(LoginResponse result) {
                        handleLegacyLoginResponse(result);
                    }

                    public void handleLegacyLoginResponse(LoginResponse result) {
                        // Finishes the slot before checking the result, so a valid and an empty
                        // reply each count once.
                        onRequestFinished();
                        if(result == null || result.getData() == null || TextUtils.isEmpty(result.getData().getToken())) {
                            Preferences.logout();
                            EventUtils.decrementLoginAndEventPopupCount();
                            return;
                        }

                        Preferences.login(id, result, true);

                        EventUtils.decrementLoginAndEventPopupCount();
                    }

                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        onRequestFinished();
                        Preferences.logout();
                        EventUtils.decrementLoginAndEventPopupCount();
                    }
                });
                loginApi.send();
            }
        });
        postApi.send();
    }

    /**
     * Only called from autoLogin with a non-empty password. The length test runs first, so
     * substring(0, 6) never sees a string shorter than six characters; a 48-character value with
     * the fixed six-character prefix selects the OTP route.
     */
    private boolean isEncryptedToken(String password) {
        return password.length() == 48 && password.substring(0, 6).equals("@MHP^v");
    }

    /**
     * Note : member id와 token으로 로그인 처리.
     */
    private void autoLogin() {
        // Every branch finishes exactly one counter slot and calls
        // decrementLoginAndEventPopupCount once, either here or in the chained callbacks.
        if(Preferences.isAutoLogin()) {
            final String userId = Preferences.getUserId();
            String token = Preferences.getPassword();
            if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
                if(isEncryptedToken(token)) {
                    requestOtpLogin(userId, token);
                } else {
                    // Any other token is turned into a fresh value locally by OtpGenerator and
                    // sent straight to the auto-login API, skipping the OTP request.
                    requestAutoLogin(userId, new OtpGenerator(token).getNewToken());
                }
            } else {
                onRequestFinished();
                Preferences.logout();
                EventUtils.decrementLoginAndEventPopupCount();
            }
        } else {
            onRequestFinished();
            Preferences.logout();
            EventUtils.decrementLoginAndEventPopupCount();
        }
    }

    /**
     * A null info leaves all static user fields unchanged. USER_AGE is the age computed from
     * birth_date by EtcUtils, stored as text.
     */
    private void applyUserInfo(MUserInfo info) {
        if(info != null) {
            if (Log.DEBUG) Log.d("info : " + info);

            int age = EtcUtils.getAgeFromBirthday(info.birth_date);

            Tmon.USER_NAME = info.member_name;
            Tmon.USER_AGE = String.valueOf(age);
            Tmon.USER_GENDER = info.gender;
            Tmon.USER_REGDATE = info.reg_date;
            Tmon.VIP_GRADE = info.vip_member_grade;
            Tmon.VIP_GRADE_NAME = info.vip_grade_name;
            Tmon.USER_MNO_HASH = info.mno_hash;
            Tmon.USER_ALLOW_EMAIL_YN = info.allow_email_yn;
            Tmon.USER_ALLOW_SMS_YN = info.allow_sms_yn;
            Tmon.MEMBER_MSG = info.member_msg;
        }
    }

    /**
     * 로그인한 사용자일 경우 서버로 부터 유저정보를 요청한다.
     */
    private void requestUserInfo() {
        Log.d(null);
        if (Preferences.isLogined()) {
            PostUserInfoApi postUserInfoApi = new PostUserInfoApi();
            postUserInfoApi.setOnResponseListener(new OnResponseListener<MUserInfo>() {
                @Override
                public void onResponse(MUserInfo result) {
                    handleUserInfo(result);
                }

                public void handleUserInfo(MUserInfo result) {
                    if (Log.DEBUG) Log.d("result : " + result);
                    // applyUserInfo ignores null, so an empty body still finishes the slot.
                    applyUserInfo(result);
                    onRequestFinished();
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    onRequestFinished();
                    int code = -1;
                    if (error.networkResponse != null) {
                        code = error.networkResponse.statusCode;
                    }
                    if (Log.DEBUG) Log.e("CODE: " + code + ", MESSAGE: " + error.getMessage());
                }
            });

            // If the Context has been cleared the request is not sent and its slot stays pending.
            if(contextRef.get() != null) postUserInfoApi.send(contextRef.get());
        } else {
            // Not logged in: no request is made and the slot is finished at once.
            onRequestFinished();
        }
    }

    /**
     * News API
     */
    private void requestNews() {
        // Before the news call this does launch bookkeeping: push key reset, install or update
        // tracking, push registration, launch flags and GA area init. The flags set on newsApi
        // here take effect only because send comes after them.
        GetNewsApi newsApi = new GetNewsApi();

        // Runs when no last app version is stored but a push key is; it logs the API hosts in
        // debug builds before clearing the key.
        if(TextUtils.isEmpty(Preferences.getLastAppVersion()) && !TextUtils.isEmpty(Preferences.getPushKey())) {
            logApiHosts();
            Preferences.unsetPushKey(); // 다시 token을 받아오록 설정.
        }

        Preferences.setIsSplashStart(true);

        Date dateTemp = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // A first install, and the case where isUpdatedVersion returns false, both set the
        // first-update-launch flag and send a screen event carrying the current time as yyyy-MM-dd
        // HH:mm:ss; they differ only in the screen name and the Crashlytics report.
        if (InstallReferrer.isFirst()) {
            if (GAManager.getInstance() != null) GAManager.getInstance().setScreenTracking("splash.install", sdf.format(dateTemp));
            newsApi.setFirstUpdateLaunch(1);

            CrashlyticsEventReporter.OfInstallation.reportInstallation();
        } else {
            if(!InstallReferrer.isUpdatedVersion()) {
                if (GAManager.getInstance() != null) GAManager.getInstance().setScreenTracking("splash.update", sdf.format(dateTemp));
                newsApi.setFirstUpdateLaunch(1);

                CrashlyticsEventReporter.OfInstallation.reportUpdating();
            }
        }
        Preferences.setDeallistLogSample();

        // An empty push key starts the registration service, which needs a live Context; otherwise
        // the stored key is passed on through updatePushKey.
        if (TextUtils.isEmpty(Preferences.getPushKey())) {
            if(contextRef.get() != null) {
                Intent registration = new Intent(contextRef.get(), TmonRegistrationIntentService.class);
                contextRef.get().startService(registration);
            }
        } else {
            Preferences.updatePushKey();
        }

        Preferences.setAlreadyLaunchedForHasOffers();

        // The first-launch flag is set only when setAlreadyLaunched returns false.
        if(!Preferences.setAlreadyLaunched()) {
            newsApi.setFirstLaunch(1);
        }

        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMdd");
        Date now = new Date();
        String strDate = sdfDate.format(now);
        // Compares today's yyyyMMdd string with the stored init time and calls
        // initAreaForConversion whenever they differ and a GA manager exists.
        if ((GAManager.getInstance() != null) && !strDate.equals(Preferences.getGaAreaConversionInitTime())){
            GAManager.getInstance().initAreaForConversion();
        }

        newsApi.setOnResponseListener(new OnResponseListener<News>() {
            @Override
            public void onResponse(News news) {
                handleNews(news);
            }

            public void handleNews(News news) {
                if (Log.DEBUG) Log.d("onResult() : news : " + news);

                // A null body becomes an error with no network response, so the log shows code -1
                // and the home error page opens.
                if(news == null) {
                    onErrorResponse(new VolleyError("Response is null"));
                    return;
                }

                // The raw News is stored before applyNews spreads its fields, and the slot is
                // finished only after all of them are applied.
                Preferences.setMNews(news);
                applyNews(news);
                onRequestFinished();
            }

            public void onErrorResponse(VolleyError error) {
                int code = -1;
                if (error.networkResponse != null) {
                    code = error.networkResponse.statusCode;
                }
                if (Log.DEBUG) Log.e("Code: " + code + ", Message: " + error.getMessage());
                // Opens the home error page when a Context is held, then finishes the slot so a
                // news failure still lets the count reach zero.
                if (contextRef.get() != null){
                    Tmon.openHomeDataErrorPage(contextRef.get(), "RETRY|WEB|EXIT");
                }
                onRequestFinished();
            }
        });

        newsApi.send(this);
    }

    /**
     * Null or empty lists and a cleared Context are ignored, keeping the messages saved before.
     */
    private void saveLoadingMessages(List<String> loadingMessages) {
        if(!ListUtils.isEmpty(loadingMessages)) {
            Context context = contextRef.get();
            if(context != null) {
                MessageLoader.saveMessage(context, loadingMessages);
            }
        }
    }

    private void saveDealListPageSize(int dealListPageSize) {
        // Zero or negative sizes are ignored: 0 keeps the stored page size, 20 replaces it.
        if(dealListPageSize > 0)    Preferences.setDeallistPageSize(dealListPageSize);
    }

    /**
     * Each URL format is copied only when non-null, so a missing field keeps the value saved on an
     * earlier launch.
     */
    private void applyShareInfo(ShareInfo shareInfo) {
        if(shareInfo != null) {
            if(shareInfo.today_detail_page_url_format != null) {
                Preferences.setTodayDetailMobileUrlFormat(shareInfo.today_detail_page_url_format);
            }

            if(shareInfo.now_detail_page_url_format != null) {
                Preferences.setNowDetailMobileUrlFormat(shareInfo.now_detail_page_url_format);
            }

            if(shareInfo.plan_list_page_url_format != null) {
                Preferences.setTodayPlanListMobileUrlFormat(shareInfo.plan_list_page_url_format);
            }

            if(shareInfo.collection_list_page_url_format != null) {
                Preferences.setCollectionListMobileUrl(shareInfo.collection_list_page_url_format);
            }

            if (shareInfo.facebook_app_id != null) {
            }
        }
    }

    private void applyAbType(ABtype abType) {
        // Needs a non-empty ab value; version is passed on as given.
        if(abType != null && !TextUtils.isEmpty(abType.ab))   TmonApp.setHomeABtype(abType.version, abType.ab);
    }

    private void applyMapInfo(MapInfo mapInfo) {
        if(mapInfo != null) {
            // Unlike most apply methods, writes both values whenever mapinfo exists, even when a
            // field is null.
            Preferences.setNaverMapKey(mapInfo.key);
            Preferences.setNaverMapUri(mapInfo.uri);
        }
    }

    private void applyRecommendSearchKeywords(List<RecommendSearchKeyword> searchbar) {
        if(!ListUtils.isEmpty(searchbar)) {
            // Copies the list into a new ArrayList; a null or empty list sets the static field to
            // null instead of keeping the old one.
            Tmon.RECOMMEND_SEARCH_KEYWORD_LIST = new ArrayList<>(searchbar);
        } else {
            Tmon.RECOMMEND_SEARCH_KEYWORD_LIST = null;
        }
    }

    private void applyMnewApiType(String type) {
        // An empty type keeps the stored API type.
        if(!TextUtils.isEmpty(type))    Preferences.setMnewApiType(type);
    }

    private void applyFooterInfo(FooterInfo footerInfo) {
        if(footerInfo != null) {
            Preferences.setFooterInfo(footerInfo);
            String uri = footerInfo.customer_center;
            // Only a non-null customer_center containing a space is used. The text before the first
            // space becomes the phone number, so "A B" gives "A".
            if (uri != null && uri.indexOf(" ") >= 0) {
                Tmon.NORMAL_CS_TEL = uri.substring(0, uri.indexOf(" "));
            }
        }
    }

    private void applyVersion(Version version) {
        if(version != null && !TextUtils.isEmpty(version.url)) {
            Preferences.setStoreUrl(version.url);
        }
    }

    private void applyCsTimeMsg(String msg) {
        if(!TextUtils.isEmpty(msg)) {
            Tmon.CS_TIME_MSG = msg;
        }
    }

    /**
     * Scans events in list order. An app_off event ends the scan at once: it opens AppoffActivity
     * and posts SHOW_NONE, or posts SHOW_PERIODIC_INSPECTION with the event when the Context is
     * gone or the start throws, so later events are not read. Other events may set the deal-list
     * banner.
     */
    private void handleNewsEvents(List<NewsEvent> events) {
        // Latest event id from preferences; events with a lower id are not taken as banners.
        int id = Preferences.getLatestEvent();

        if(!ListUtils.isEmpty(events)) {
            for(NewsEvent evt : events) {
                if (Log.DEBUG) Log.i("NewsEvent: " + evt.toString());
                if(evt != null) {
                    if ("app_off".equals(evt.event_type)) {
                        if(contextRef.get() != null) {
                            try{
                                contextRef.get().startActivity(new Intent(contextRef.get(), AppoffActivity.class).
                                        putExtra("com.veltevik.EVENT_ID", evt.id).
                                        putExtra("com.veltevik.EVENT_URI", evt.url));

                                EventBusProvider.getInstance().getBus().post(new AppFinishEvent(AppFinishEvent.SHOW_NONE));
                                return;
                            } catch (Exception e) {
                                if(Log.DEBUG) e.printStackTrace();
                                EventBusProvider.getInstance().getBus().post(new AppFinishEvent(AppFinishEvent.SHOW_PERIODIC_INSPECTION, evt));
                                return;
                            }
                        } else {
                            EventBusProvider.getInstance().getBus().post(new AppFinishEvent(AppFinishEvent.SHOW_PERIODIC_INSPECTION, evt));
                            return;
                        }
                    }

                    // 기존 이벤트 보다 큰 것은 이벤트이므로 보여줘야 한다.
                    if (evt.id >= id && evt.url != null && "H".equals(evt.popup_type)) {
                        // Later matches overwrite earlier ones, so the last match wins: with
                        // stored id 5 and H events 4, 5 and 7 that have URLs, 5 is saved and then
                        // replaced by 7.
                        Preferences.setDealListEventBannerId(evt.id);
                        Preferences.setDealListEventBannerUri(evt.url);
                    }
                }
            }
        } else {
            if (Log.DEBUG) Log.d("no event popup...");
            // Only a null or empty list turns the splash popup off; a list with no matching event
            // leaves that flag as it was.
            TmonApp.setSplashEventPopup(false);
        }
    }

    private void applyUiType(Uitype localType) {
        // Cleared first so a reply without a local UI type removes the earlier value.
        Tmon.UI_TYPE_LOCAL = null;

        if(localType != null && !TextUtils.isEmpty(localType.local)) {
            Tmon.UI_TYPE_LOCAL = localType.local;
        }
    }

    private void applyNotices(List<NewsNotice> noticeList) { }

    private void applyGeoFencing(String isGeoFencingDisabledStr) {
        // Only "Y" in any letter case disables geo-fencing and stops the indoor service; any other
        // text, empty included, stores availability 1. A null string throws here, and applyNews
        // catches it.
        if (isGeoFencingDisabledStr.equalsIgnoreCase("Y")) {
            if (Log.DEBUG) Log.d("geo-fencing is required disabled...");
            Preferences.setGeoFencingAvailability(-1);
            IndoorNow.getInstance().stopService();
        } else {
            if (Log.DEBUG) Log.d("geo-fencing is required enabled...");
            Preferences.setGeoFencingAvailability(1);
        }
    }

    /**
     * Applies the news fields in turn; an early return inside handleNewsEvents does not stop the
     * rest, and EVENT_MNEWS is posted last, after every value is stored.
     */
    private void applyNews(News news) {
        saveLoadingMessages(news.getLoadingMessages());
        saveDealListPageSize(news.deallist_page_size);
        applyAbType(news.ab_type);
        applyMapInfo(news.mapinfo);
        applyShareInfo(news.shareinfo);
        applyFooterInfo(news.footerinfo);
        applyVersion(news.new_version);
        applyCsTimeMsg(news.cs_time_msg);
        applyNotices(news.notices);
        handleNewsEvents(news.events);
        applyUiType(news.ui_type);
        applyMnewApiType(news.getSearchWebViewType());

        doNothing();
        Preferences.setAbleBrowserOpen(news.ablebrowseropen);
        applyRecommendSearchKeywords(news.searchbar);

        try {
            applyGeoFencing(news.getIsGeoFencingDisabled());
        } catch(Exception e) {
            // 값이 없거나 처리에 실패해도 나머지 설정은 계속한다.
            if (Log.DEBUG)  Log.e("exception : " + e.getMessage());
        }


        Preferences.setTmonCharAnimEnable(news.isTmonCharShow);
        Preferences.setWhereWearUrlInfo(news.whereWearUrlInfo);

        EventBusProvider.getInstance().getBus().post(new ResponseEvent(ResponseEventId.EVENT_MNEWS.getCode()));
    }

    /**
     * Home Tabs
     */
    private void requestHomeTabs() {
        if(Log.DEBUG) Log.d(null);
        // A non-empty reply is posted as EVENT_HOMETAB with the data as the only payload element.
        Api<HomeTabs> homeTabsApi = new GetHomeTabsApi();
        homeTabsApi.setOnResponseListener(new OnResponseListener<HomeTabs>() {
            @Override
            public void onResponse(HomeTabs data) {
                handleHomeTabs(data);
            }

            public void onErrorResponse(VolleyError error) {
                if (Log.DEBUG) Log.e("error : " + error.getMessage());
                if (contextRef.get() != null){
                    Tmon.openHomeDataErrorPage(contextRef.get(), "RETRY|WEB|EXIT");
                }
                onRequestFinished();
            }

            public void handleHomeTabs(HomeTabs data) {
                if (Log.DEBUG) Log.d("data : " + data);
                // An empty reply opens the error page but does not finish this slot, so in that
                // case the all-delivered listener is not called.
                if (data.empty()) {
                    if (Log.DEBUG) Log.e("Response is empty");
                    if (contextRef.get() != null){
                        Tmon.openHomeDataErrorPage(contextRef.get(), "RETRY|WEB|EXIT");
                    }
                } else {
                    ResponseEvent event = new ResponseEvent(ResponseEventId.EVENT_HOMETAB.getCode(), new Object[]{ data });
                    EventBusProvider.getInstance().getBus().post(event);
                    onRequestFinished();
                }
            }
        });
        homeTabsApi.send();
    }

    /**
     * A non-null, non-empty set is stored through CategorySet.set, otherwise the category error
     * page opens; either way EVENT_CATEGORY is posted and the slot finished. The error path
     * finishes the slot without posting.
     */
    private void requestCategories() {
        if(Log.DEBUG)   Log.d("requestCategory sends request");
        Api<CategorySet> api = new GetCategoriesApi();
        api.setOnResponseListener(new OnResponseListener<CategorySet>() {
            @Override
            public void onResponse(CategorySet data) {
                handleCategorySet(data);
            }

            public void handleCategorySet(CategorySet categorySet) {
                if(Log.DEBUG)   Log.d("requestCategory categorySet : "+categorySet);

                if(categorySet != null && !categorySet.isCategoriesEmpty()) {
                    CategorySet.set(categorySet);
                } else {
                    if (contextRef.get() != null){
                        Tmon.openCategoryDataErrorPage(contextRef.get(), "RETRY|WEB|EXIT");
                    }
                }

                EventBusProvider.getInstance().getBus().post(new ResponseEvent(ResponseEventId.EVENT_CATEGORY.getCode()));
                onRequestFinished();
            }

            public void onErrorResponse(VolleyError error) {
                if(Log.DEBUG) Log.d("volleyError : "+error);
                if (contextRef.get() != null){
                    Tmon.openCategoryDataErrorPage(contextRef.get(), "RETRY|WEB|EXIT");
                }
                onRequestFinished();
            }
        });
        api.send();
    }

    /**
     * Prints the MAPI and gateway host settings in debug builds only; called from requestNews when
     * the push key is cleared.
     */
    private void logApiHosts() {
        if(Log.DEBUG) {
            Log.d("===================[API HOST]====================");
            Log.i("MAPI HOST: " + ApiConfiguration.getInstance().getMapiConfig().getHost());
            Log.i("MAPI DOMAIN: " + ApiConfiguration.getInstance().getMapiConfig().getDomain());
            Log.i("MAPI VERSION: " + ApiConfiguration.getInstance().getMapiConfig().getApiVersion());
            Log.i("Gateway HOST: " + ApiConfiguration.getInstance().getApiConfig().getHost());
            Log.i("Gateway DOMAIN: " + ApiConfiguration.getInstance().getApiConfig().getDomain());
            Log.d("=================================================");
        }
    }
}
