/*
 * Keeps one shared analytics session for the chat screens and turns page views and events into log
 * records. getInstance lazily creates the single instance and the shared timestamp formatter. The
 * two tracking methods capture the time on the caller's thread and hand work to the
 * single-threaded queue. There each task locks the instance, refreshes session expiry, builds a
 * log model from the referrer, campaign parameters, session info, A/B cookie and session start,
 * and passes it to the data handler. addOpenUrl and addPushUserInfo fill campaignParams and
 * sessionInfo under the same instance lock, and resetSession and checkSessionExpiry move the
 * session between START and RUNNING.
 */
package com.veltevik.chat.analytics.ta;

import com.veltevik.analytics.analyst.ta.TmonAnalystUtil;
import android.net.Uri;
import android.util.Log;

import com.veltevik.chat.analytics.AbstractAnalystHelper;
import com.veltevik.chat.analytics.ta.model.TmonChatAnalystEventLogModel;
import com.veltevik.chat.analytics.ta.model.TmonChatAnalystPageLogModel;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject;
import com.veltevik.util.ListUtils;
import com.veltevik.util.TmonStringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.annotation.CheckReturnValue;

/**
 * 통계 수집용 헬퍼
 */
public class TmonAnalystHelper extends AbstractAnalystHelper {

    /**
     * Shared formatter for the session start time, created in getInstance before the instance
     * exists; it is null until the first getInstance call.
     */
    public static SimpleDateFormat dateFormat;
    public static TmonAnalystHelper instance;
    /**
     * START marks a fresh session whose next page record carries START; each tracking task sets it
     * to RUNNING after building its record.
     */
    public SessionState           sessionState         = SessionState.START;
    /**
     * The last page logged by page tracking, used to drop an immediate repeat of the same page.
     */
    public TmonAnalystPageObject  currentPage          = null;
    /**
     * The last full-screen page tracked, sent as the referrer of later page and event records.
     */
    public TmonAnalystPageObject  referrerPage         = null;
    public Date                   sessionStartDate     = TmonAnalystUtil.getDate();
    /**
     * Time of the latest tracking task; checkSessionExpiry measures idle time from it.
     */
    public Date                   lastActivityDate     = TmonAnalystUtil.getDate();
    /**
     * Push launch values from addPushUserInfo, serialized into each record's info_session field.
     */
    public Map<String, Object>    sessionInfo          = new HashMap<>();
    /**
     * URI parts and query parameters from addOpenUrl, serialized into each record's campaign
     * field.
     */
    public Map<String, Object>    campaignParams       = new HashMap<>();
    public TmonAnalystDataHandler dataHandler          = new TmonAnalystDataHandler();

    /**
     * Process-wide single-thread queue, so tracking tasks run one at a time in submission order.
     */
    public final TmonAnalystQueue queue;

    public enum SessionState {
        START,
        RUNNING,
    }

    @CheckReturnValue
    public TmonAnalystHelper() {
        queue = TmonAnalystQueue.getInstance();
    }

    public static TmonAnalystHelper getCurrentInstance() {
        return instance;
    }

    public static TmonAnalystPageObject getCurrentPage(TmonAnalystHelper instance) {
        return instance.currentPage;
    }

    public static void refreshSession(TmonAnalystHelper instance) {
        instance.checkSessionExpiry();
    }

    public static TmonAnalystPageObject getReferrerPage(TmonAnalystHelper instance) {
        return instance.referrerPage;
    }

    public static SessionState getSessionState(TmonAnalystHelper instance) {
        return instance.sessionState;
    }

    /**
     * Synchronized so concurrent first callers cannot create two instances; the formatter is set
     * before the instance is assigned.
     */
    public synchronized static TmonAnalystHelper getInstance() {
        if (instance == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREAN);
            dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
            instance = new TmonAnalystHelper();
        }
        return instance;
    }

    public static TmonAnalystPageObject setCurrentPage(TmonAnalystHelper instance, TmonAnalystPageObject pageObject) {
        instance.currentPage = pageObject;
        return pageObject;
    }

    public static TmonAnalystPageObject setReferrerPage(TmonAnalystHelper instance, TmonAnalystPageObject pageObject) {
        instance.referrerPage = pageObject;
        return pageObject;
    }

    public static SessionState setSessionState(TmonAnalystHelper instance, SessionState state) {
        instance.sessionState = state;
        return state;
    }

    public static Map getCampaignParams(TmonAnalystHelper instance) {
        return instance.campaignParams;
    }

    public static Date getSessionStartDate(TmonAnalystHelper instance) {
        return instance.sessionStartDate;
    }

    public static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    public static Map getSessionInfo(TmonAnalystHelper instance) {
        return instance.sessionInfo;
    }

    public static TmonAnalystDataHandler getDataHandler(TmonAnalystHelper instance) {
        return instance.dataHandler;
    }

    public static void tracking(final TmonAnalystPageObject pageObject) {
        if (!TmonAnalystConfig.ENABLE) return;

        if (pageObject == null ||
                getInstance() == null) return;

        // Captured on the calling thread so dt and log_date reflect when tracking was requested,
        // even if the task waits in the queue or while the queue is paused.
        final Date logDate = new Date();

        getInstance().queue.execute(new Runnable() {
            @Override
            public void run() {
                // Same lock as the synchronized addOpenUrl and addPushUserInfo, so campaign and
                // session data cannot change while a record is being built.
                synchronized (getCurrentInstance()) {
                    // A page equal to the current one is dropped, so repeated calls for the same
                    // screen log once.
                    if (pageObject.equals(getCurrentPage(getCurrentInstance()))) return;

                    // Runs before the model is built, so an expired session is reset first and the
                    // record carries the new start time and the emptied campaign and session maps.
                    refreshSession(getCurrentInstance());

                    // The model receives the referrer before it is replaced below and the state
                    // before it becomes RUNNING, so the first page of a session is marked START
                    // and points to the previous full-screen page.
                    TmonChatAnalystPageLogModel pageLogModel = new TmonChatAnalystPageLogModel(pageObject,
                            getReferrerPage(getCurrentInstance()), getSessionState(getCurrentInstance()));
                    pageLogModel.setDt(TmonAnalystUtil.getDateString("yyyy-MM-dd", logDate));
                    pageLogModel.setLog_date(TmonAnalystUtil.getDateString("yyyy-MM-dd HH:mm:ss", logDate));
                    pageLogModel.setCampaign(TmonAnalystUtil.toMapJsonString(getCampaignParams(getCurrentInstance())));
                    pageLogModel.setStart(getDateFormat().format(getSessionStartDate(getCurrentInstance())));
                    pageLogModel.setAb_name(TmonAnalystUtil.getABName());
                    pageLogModel.setInfo_session(TmonAnalystUtil.toMapJsonString(getSessionInfo(getCurrentInstance())));

                    // Only full-screen pages become the referrer; other pages are logged but leave
                    // the referrer unchanged.
                    if (pageObject.isFullScreen()) {
                        setReferrerPage(getCurrentInstance(), pageLogModel.toPageObject());
                    }
                    setSessionState(getCurrentInstance(), SessionState.RUNNING);

                    Log.d("TmonAnalyst", String.format("tracking page:[%s] %s \nreferrer:[%s] %s", pageLogModel.getPage(),
                            pageLogModel.getPage_dims(),
                            pageLogModel.getReferrer_page(),
                            pageLogModel.getReferrer_dims()));

                    // Set after the record is built, so the next call's duplicate check compares
                    // against this page.
                    setCurrentPage(getCurrentInstance(), pageObject);
                    getDataHandler(getCurrentInstance()).add(pageLogModel);
                }
            }
        });
    }

    public synchronized void addOpenUrl(Uri uri) {
        if (!TmonAnalystConfig.ENABLE) return;

        if (uri == null ||
                TmonStringUtils.isEmpty(uri.getHost())) return;

        Map<String, String> uriParams = new HashMap<>();

        uriParams.put("url", TmonStringUtils.defaultString(uri.toString()));
        uriParams.put("host", TmonStringUtils.defaultString(uri.getHost()));
        uriParams.put("scheme", TmonStringUtils.defaultString(uri.getScheme()));
        uriParams.put("path", TmonStringUtils.defaultString(uri.getPath()));

        // Query parameters go in after the fixed keys, so a query parameter named url, host,
        // scheme or path replaces that entry.
        Set<String> paramKeys = uri.getQueryParameterNames();
        if (!ListUtils.isEmpty(paramKeys)) {
            for (String k : paramKeys) {
                uriParams.put(k, uri.getQueryParameter(k));
            }
        }

        Log.d("TmonAnalyst", String.format("tmon-analyst set oepn url : %s", TmonAnalystUtil.getQueryMapFromUrl(uri.toString())));

        // A utm_source parameter starts a new session: resetSession clears session info and
        // campaign data, sets START and takes a new start time. Without it only the old campaign
        // data is cleared and session info is kept.
        if (uriParams.containsKey("utm_source")) {
            resetSession();
        } else {
            campaignParams.clear();
        }

        // Either way campaignParams ends up holding only this URI's values.
        campaignParams.putAll(uriParams);
    }

    public synchronized void addPushUserInfo(String pushId, String launchType, String launchId, String launchParam, String pushRsv, String videoParam) {
        if (!TmonAnalystConfig.ENABLE) return;

        Map<String, String> pushLinkInfo = new HashMap<>();

        pushLinkInfo.put("pushId", pushId);
        pushLinkInfo.put("launchType", launchType);
        pushLinkInfo.put("launchId", launchId);
        pushLinkInfo.put("launchParam", launchParam);
        pushLinkInfo.put("pushRsv", pushRsv);
        pushLinkInfo.put("videoParam", videoParam);

        // The whole sessionInfo is replaced by these six values; null arguments stay as null
        // entries and appear as JSON nulls in info_session.
        sessionInfo.clear();
        sessionInfo.putAll(pushLinkInfo);
    }

    /**
     * Not synchronized itself; here it is reached from addOpenUrl or checkSessionExpiry while the
     * instance lock is held, and it recreates either map if it is null.
     */
    public final void resetSession() {
        sessionState = SessionState.START;
        sessionStartDate = TmonAnalystUtil.getDate();
        if (sessionInfo == null) {
            sessionInfo = new HashMap<>();
        } else {
            sessionInfo.clear();
        }
        if (campaignParams == null) {
            campaignParams = new HashMap<>();
        } else {
            campaignParams.clear();
        }
    }

    public final void checkSessionExpiry() {
        // While in START, the timeout check is skipped and only lastActivityDate is updated.
        if (sessionState == SessionState.START) {
            lastActivityDate = TmonAnalystUtil.getDate();
            return;
        }

        Date now = TmonAnalystUtil.getDate();
        long diff = TmonAnalystUtil.getDateDiff(lastActivityDate, now, TimeUnit.SECONDS);
        // Because of >=, an idle period of exactly SESSION_TIMEOUT seconds already counts as
        // expired; diff is in truncated whole seconds, so 1799.9 s counts as 1799.
        if (diff >= TmonAnalystConfig.SESSION_TIMEOUT) {
            Log.d("TmonAnalyst", String.format("expire session [%s] & create new session [%s]",
                    dateFormat.format(sessionStartDate), dateFormat.format(now)));
            resetSession();
        } else {
            // A session within the timeout is marked RUNNING, so a page record built next is not
            // flagged as a session start.
            sessionState = SessionState.RUNNING;
        }

        // Refreshed on every call, so the timeout counts from the most recent tracked page or
        // event, not from session start.
        lastActivityDate = TmonAnalystUtil.getDate();
    }

    /**
     * Unlike page tracking, events have no duplicate check and leave currentPage and referrerPage
     * unchanged; only the session state moves to RUNNING.
     */
    public static void tracking(final TmonAnalystEventObject eventObject) {
        if (!TmonAnalystConfig.ENABLE) return;

        if (eventObject == null ||
                getInstance() == null) return;

        final Date logDate = new Date();

        getInstance().queue.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (getCurrentInstance()) {
                    refreshSession(getCurrentInstance());

                    // The event record takes the last full-screen page as its referrer.
                    TmonChatAnalystEventLogModel chatAnalystEventLogModel = new TmonChatAnalystEventLogModel(eventObject, getReferrerPage(getCurrentInstance()));

                    chatAnalystEventLogModel.setDt(TmonAnalystUtil.getDateString("yyyy-MM-dd", logDate));
                    chatAnalystEventLogModel.setLog_date(TmonAnalystUtil.getDateString("yyyy-MM-dd HH:mm:ss", logDate));
                    chatAnalystEventLogModel.setCampaign(TmonAnalystUtil.toMapJsonString(getCampaignParams(getCurrentInstance())));
                    chatAnalystEventLogModel.setStart(getDateFormat().format(getSessionStartDate(getCurrentInstance())));
                    chatAnalystEventLogModel.setAb_name(TmonAnalystUtil.getABName());
                    chatAnalystEventLogModel.setInfo_session(TmonAnalystUtil.toMapJsonString(getSessionInfo(getCurrentInstance())));

                    setSessionState(getCurrentInstance(), SessionState.RUNNING);

                    Log.d("TmonAnalyst", String.format("tracking event:[%s][%s][%s][%s] %s \npage:[%s] %s \nreferrer:[%s] %s", chatAnalystEventLogModel.getEvent(),
                            chatAnalystEventLogModel.getEvent_type(),
                            chatAnalystEventLogModel.getArea(),
                            chatAnalystEventLogModel.getOrd(),
                            chatAnalystEventLogModel.getEvent_dims(),
                            chatAnalystEventLogModel.getPage(),
                            chatAnalystEventLogModel.getPage_dims(),
                            chatAnalystEventLogModel.getReferrer_page(),
                            chatAnalystEventLogModel.getReferrer_dims()));

                    getDataHandler(getCurrentInstance()).add(chatAnalystEventLogModel);
                }
            }
        });
    }
}
