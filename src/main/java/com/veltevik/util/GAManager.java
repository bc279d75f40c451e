/*
 * Collects the app's Google Analytics reporting in one lazily created singleton. init creates the
 * Tracker from a resource tracking id. Every screen, timing, event, item, transaction and campaign
 * hit is then built inside a Runnable handed to DelayedTaskClient, so the hit is sent after the
 * call returns and is dropped without error while the tracker is null. Screen and event hits
 * choose custom dimension slots through two routing tables, keyed by screen name or by category.
 * Deal clicks record history areas per id; item hits merge them into conversion areas, which the
 * next transaction hit reports and clears. The many setEventTracking* helpers only build labels
 * and dimension arrays before calling the core senders.
 */
package com.veltevik.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.TextView;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.adapter.home.today.holderset.AlarmKeywordDealFooterHolder;
import com.veltevik.adapter.home.today.holderset.AlarmKeywordDealHolder;
import com.veltevik.adapter.home.today.holderset.PopularDealHolder;
import com.veltevik.adapter.home.today.holderset.TodayCollectionHolder;
import com.veltevik.adapter.home.today.holderset.TodayDealSimpleWideHolder;
import com.veltevik.adapter.home.today.holderset.TodayUrlHolder;
import com.veltevik.adapter.home.trendpick.holderset.TrendPickGenderSelectorHolder;
import com.veltevik.data.home.BestShortCutData;
import com.veltevik.data.home.BoughtByCategoryData;
import com.veltevik.data.home.WhereWearData;
import com.veltevik.data.mart.MartDealData;
import com.veltevik.fragment.DealListChildFragment;
import com.veltevik.fragment.home.HomeSubTabBestFragment;
import com.veltevik.fragment.home.HomeSubTabNewProductsFragment;
import com.veltevik.fragment.home.HomeSubTabSpecialFragment;
import com.veltevik.fragment.home.HomeSubTabTrendPickFragment;
import com.veltevik.module.sns.AbsSnsData;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.type.Deal;
import com.veltevik.type.MartCategory;
import com.veltevik.type.MyTmonMenuType;
import com.veltevik.type.PopularSearchKeyword;
import com.veltevik.type.PopularSearchKeywordItem;
import com.veltevik.type.SohoCategory;
import com.veltevik.type.SohoInfo;
import com.veltevik.type.TabInfo;
import com.veltevik.type.TodayHomeDataListsGroup;
import com.veltevik.tmoncommon.util.TmonArrayUtils;
import com.veltevik.tmoncommon.util.TmonNumberUtils;
import com.veltevik.util.delayedtask.DelayedTaskClient;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Lint's SparseArray suggestion is suppressed because the public senders take HashMap<Integer,
 * String> field maps keyed by dimension index.
 */
@SuppressLint("UseSparseArrays")
public class GAManager
{
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed object to another thread.
     */
    static volatile GAManager instance;

    /**
     * Read by ExceptionReporter and by the GoogleAnalytics log-level lookups inside the queued
     * tasks; init overwrites it even when given null.
     */
    private Context context;
    /**
     * Stays null until init creates it. Each send path checks it inside its task, so hits queued
     * before init, or after a failed init, are silently skipped.
     */
    private Tracker tracker = null;

    // User timings tracking
    private long userTimingsStartTime = 0;

    /**
     * One-shot flag for setTrackingTrendPickStart: true until the first start screen and event are
     * queued. No code here sets it back to true.
     */
    private boolean trendPickStartPending = true;

    /**
     * Conversion area names merged in by item hits and consumed by the next transaction hit, which
     * writes them to dimension 25 and then clears the set.
     */
    private HashSet<String> conversionAreas = new HashSet<String>();
    /**
     * History area names keyed by an integer id (a deal number in the callers below).
     * addHistoryAreaForConversion fills it, item hits read it, and initAreaForConversion empties
     * it.
     */
    private SparseArray<HashSet<String>> historyAreasByArea = new SparseArray<HashSet<String>>();
    /**
     * Static, so shared by every caller: true until the first popular-search start event is
     * queued, then false for the rest of the process.
     */
    static boolean popularSearchStartSent = true;
    /**
     * Last position reported by a flick event. It starts at 0, so a flick to position 0 is not
     * reported until some other position has been reported first.
     */
    static int popularSearchFlickPosition = 0;

    /**
     * Private, so getInstance is the only way to get the object; init must still be called
     * separately before any hit can be sent.
     */
    private GAManager() { }

    public void init(Context context)
    {
        // The context is stored before the null check, so a null argument clears any earlier
        // context but leaves an existing tracker in place.
        this.context = context;
        Resources res;

        if(context == null) {
            return;
        }

        try {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
            if(analytics == null) {
                return;
            }
            // Level 0 is the value the send helpers test before dumping each built hit as indented
            // JSON when Log.DEBUG is on.
            analytics.getLogger().setLogLevel(0);

            res = context.getResources();
            if(res != null) {
                // Every init call that reaches this point creates a new tracker and replaces the
                // old one; without resources the field keeps its previous value.
                tracker = analytics.newTracker(res.getString(R.string.ga_trackingId));
            }

        } catch (Exception e) {
            // A setup failure is only logged and tracker is left as it was, so the app keeps
            // running with analytics off.
            TmonCrashlytics.logException(e);
        }
    }

    public static GAManager getInstance()
    {
        // The unsynchronized first test keeps later calls lock-free. The second test inside the
        // lock stops two threads that both saw null from each creating an instance.
        if(instance == null) {
            synchronized (GAManager.class) {
                if(instance == null) {
                    instance = new GAManager();
                }
            }
        }
        return instance;
    }

    public Tracker getTracker()
    {
        return tracker;
    }

    /**
     * Puts Google Analytics crash reporting in front of whatever default handler is installed now.
     * ExceptionReporter is given that previous handler so the exception is still passed on after
     * it is reported.
     */
    public void setGlobalExceptionHandler()
    {
        try {
            // Does nothing until init has set both tracker and context. Each call that gets
            // through wraps the then-current default handler once more.
            if(tracker != null && context != null) {
                synchronized (this) {
                    if(tracker != null) {
                        // This will send uncaught exceptions to Google Analytics.
                        Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(tracker, Thread.getDefaultUncaughtExceptionHandler(), context));
                    }
                }
            }
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    //
    // Set User ID
    //
    public void setGaUserID(String memberId)
    {
        // Set on the tracker itself rather than on one hit, so the id travels with all later hits
        // from this tracker until it is set again.
        if(tracker != null) {
            tracker.set("&uid", memberId);
        }
    }

    //SCREEN TRACKING
    public void setScreenTracking(String screenName)
    {
        // The explicit String[] cast selects the varargs overload over the HashMap one, and the
        // task then skips dimension routing.
        setScreenTracking(screenName, (String[]) null);
    }

    public void setScreenTracking(final String screenName, final String... dimValues)
    {
        // screenName and dimValues are captured by reference and read only when the task runs, so
        // an array changed after this call is sent in its changed form.
        DelayedTaskClient.getInstance().submitGATask(new Runnable() {
            @Override
            public void run() {
                if (Log.DEBUG) Log.v("screenName : " + screenName + ", dimValue : " + dimValues);

                try {
                    if (tracker == null || TextUtils.isEmpty(screenName)) {
                        return;
                    }

                    // The screen name is set on the shared tracker only for this send and cleared
                    // right after it, so later event hits from this class are not tied to this
                    // screen.
                    tracker.setScreenName(screenName);
                    HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
                    if (!TmonArrayUtils.isEmpty(dimValues)) {
                        // screenName 에 따라 dimensionValue index 가 설정됨
                        addScreenDimensions(builder, screenName, dimValues);
                    }
                    Map<String, String> map = builder.build();
                    tracker.send(map);
                    tracker.setScreenName(null);

                    // The dump looks up GoogleAnalytics again through the stored context and
                    // prints only at logger level 0 with Log.DEBUG on.
                    if (GoogleAnalytics.getInstance(context).getLogger().getLogLevel() == 0) {
                        if (Log.DEBUG) Log.d(">> tracking screen : [" + screenName + "] => " + new JSONObject(map).toString(4));
                    }
                } catch (Exception e) {
                    TmonCrashlytics.logException(e);
                }
            }
        });
    }

    /**
     * Variant where the caller picks the dimension slots: each key is a custom dimension index and
     * each value its text, except for key 9999.
     */
    public void setScreenTracking(final String screenName, final HashMap<Integer, String> fieldMap)
    {
        DelayedTaskClient.getInstance().submitGATask(new Runnable() {
            @Override
            public void run() {
                if (Log.DEBUG) Log.v("screenName : " + screenName + ", fieldMap : " + String.valueOf(fieldMap));

                try {
                    if (tracker == null || TextUtils.isEmpty(screenName)) {
                        return;
                    }

                    tracker.setScreenName(screenName);
                    HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();

                    if(fieldMap != null && !fieldMap.isEmpty()) {
                        Set<Integer> keySet = fieldMap.keySet();
                        for(Integer field: keySet) {
                            // Key 9999 is a flag rather than a dimension. The hit is marked
                            // non-interaction only when its value is exactly "true"; any other
                            // value, null included, marks it as an interaction.
                            if (field == 9999) { // non-interaction
                                builder.setNonInteraction("true".equals(fieldMap.get(field)));
                            } else {
                                builder.setCustomDimension(field, fieldMap.get(field));
                            }
                        }
                    }

                    Map<String, String> map = builder.build();
                    tracker.send(map);
                    tracker.setScreenName(null);

                    if (GoogleAnalytics.getInstance(context).getLogger().getLogLevel() == 0) {
                        if (Log.DEBUG) Log.d(">> tracking screen : [" + screenName + "] => " + new JSONObject(map).toString(4));
                    }
                } catch (Exception e) {
                    TmonCrashlytics.logException(e);
                }
            }
        });
    }

    // User timings tracking

    //
    // 사용자 상호작용에 안걸리는 timing을 위해 시작 시간을 초기화
    //
    public void setUserTimingsStartTimeInit()
    {
        // Zero is the unset marker, so after this call setUserTimingsTracking(String) sends
        // nothing until a new start time is set.
        userTimingsStartTime = 0;
    }

    //
    // load time tracking을 위한 시작 시간을 직접 설정한다.
    //
    public void setUserTimingsStartTime(long startTime)
    {
        // Expects a System.currentTimeMillis() value, because the duration is measured against
        // that clock.
        userTimingsStartTime = startTime;
    }

    //
    // User timing tracking (Start time이 잡혀있어야 적용 됨)
    //
    public void setUserTimingsTracking(String screenName)
    {
        // Example: a start of 1,000,000 and a current time of 1,000,850 give 850 ms. The start
        // time is not reset here, so a second call measures from the same start.
        if(userTimingsStartTime > 0) {
            long duration = System.currentTimeMillis() - userTimingsStartTime;
            setUserTimingsTracking(screenName, duration);
        }
    }

    public void setUserTimingsTracking(final String screenName, final long duration)
    {
        DelayedTaskClient.getInstance().submitGATask(new Runnable() {
            @Override
            public void run() {
                if(Log.DEBUG) Log.v("screenName : " + screenName + ", duration : " + duration);

                try {
                    // Non-positive durations are skipped, which also covers a start time that lies
                    // after now.
                    if(tracker == null || duration <= 0 || TextUtils.isEmpty(screenName))  {
                        return;
                    }

                    // Screen names listed in hmUserTimingsTypeMap are reported under their mapped
                    // category. Any other screen name becomes its own category.
                    String tmpCategoryName = GoogleTracking.hmUserTimingsTypeMap.get(screenName);
                    String categoryName = TextUtils.isEmpty(tmpCategoryName) ? screenName : tmpCategoryName;

                    HitBuilders.TimingBuilder builder = new HitBuilders.TimingBuilder();
                    // Variable and label are both the fixed "loadtime", so timings differ only by
                    // category and value.
                    builder.setCategory(categoryName)
                            .setValue(duration)
                            .setVariable("loadtime")
                            .setLabel("loadtime")
                    ;

                    tracker.send(builder.build());

                } catch (Exception e) {
                    TmonCrashlytics.logException(e);
                }
            }
        });
    }

    //EVENT TRACKING
    public void setEventTracking(String category, String action)
    {
        setEventTracking(category, action, (String) null, 0, (String[]) null);
    }

    public void setEventTracking(String category, String action, String label)
    {
        setEventTracking(category, action, label, 0, (String[]) null);
    }

    public void setEventTracking(String category, String action, String label, String value)
    {
        setEventTracking(category, action, label, value, (String[]) null);
    }

    /**
     * Widens to long and forwards. Most helpers below end up here when they pass 0 and a dimension
     * array.
     */
    public void setEventTracking(String category, String action, String label, int value, String... dimValues)
    {
        setEventTracking(category, action, label, (long) value, dimValues);
    }

    public void setEventTracking(String category, String action, String label, String value, String... dimValues)
    {
        // A null value, or one that is not a whole number such as "12.5", leaves 0 instead of
        // throwing.
        long longValue = 0;
        try {
            longValue = Long.parseLong(value);
        } catch (Exception ignored) { }
        
        setEventTracking(category, action, label, longValue, dimValues);
    }

    /**
     * Core event sender reached by the varargs overloads. Category, action and label must all be
     * non-empty when the task runs, or no hit is sent.
     */
    public void setEventTracking(final String category, final String action, final String label, final long value, final String... dimValues)
    {
        DelayedTaskClient.getInstance().submitGATask(new Runnable() {
            @Override
            public void run() {
                if (Log.DEBUG) Log.v("category : " + category + ", action : " + action +
                            ", label : " + label + ", value : " + value + ", dimValue : " + dimValues);
                try {
                    if (tracker == null || TextUtils.isEmpty(category) || TextUtils.isEmpty(action) || TextUtils.isEmpty(label)) {
                        return;
                    }

                    HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                    builder.setCategory(category).setAction(action).setLabel(label);
                    if(!TmonArrayUtils.isEmpty(dimValues)) {
                        // category 에 따라 dimensionValue index 가 설정됨
                        addEventDimensions(builder, category, dimValues);
                    }

                    Map<String, String> map = builder.build();
                    tracker.send(map);

                    if (GoogleAnalytics.getInstance(context).getLogger().getLogLevel() == 0) {
                        if (Log.DEBUG) Log.d(">> tracking event [" + category + " / " + action + " / " + label + "] =>" + new JSONObject(map).toString(4));
                    }
                } catch (Exception e) {
                    TmonCrashlytics.logException(e);
                }
            }
        });
    }

    // Event Tracking with Map
    public void setEventTracking(final String category, final String action, final String label, final long value, final HashMap<Integer, String> fieldMap)
    {
        // Uses the same slot rules as the map-based screen sender: keys are dimension indices and
        // key 9999 carries the non-interaction flag.
        DelayedTaskClient.getInstance().submitGATask(new Runnable() {
            @Override
            public void run() {
                if (Log.DEBUG) Log.v("category : " + category + ", action : " + action +
                        ", label : " + label + ", value : " + value + ", fieldMap : " + String.valueOf(fieldMap));
                try {
                    if (tracker == null || TextUtils.isEmpty(category) || TextUtils.isEmpty(action) || TextUtils.isEmpty(label)) {
                        return;
                    }

                    HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                    builder.setCategory(category).setAction(action).setLabel(label);
                    if(fieldMap != null && !fieldMap.isEmpty()) {
                        Set<Integer> keySet = fieldMap.keySet();
                        for(Integer field: keySet) {
                            if (field == 9999) { // non-interaction
                                builder.setNonInteraction("true".equals(fieldMap.get(field)));
                            } else {
                                builder.setCustomDimension(field, fieldMap.get(field));
                            }
                        }
                    }

                    Map<String, String> map = builder.build();
                    tracker.send(map);

                    if (GoogleAnalytics.getInstance(context).getLogger().getLogLevel() == 0) {
                        if (Log.DEBUG) Log.d(">> tracking event [" + category + " / " + action + " / " + label + "] =>" + new JSONObject(map).toString(4));
                    }
                } catch (Exception e) {
                    TmonCrashlytics.logException(e);
                }
            }
        });
    }

    //ITEM TRACKING
    public void setItemTracking(final String transactionId, final String name, final String sku, final String category, final double price, final long quantity, final String currencyCode)
    {
        // Item hit that needs transactionId and name. The name also serves as a lookup key: its
        // text before the first '|' is read as an id into historyAreasByArea.
        DelayedTaskClient.getInstance().submitGATask(new Runnable() {
            @Override
            public void run() {
                if (Log.DEBUG) Log.v("transactionId : " + transactionId + ", name : " + name + ", sku : " + sku + ", category : " + category +
                        ", price : " + price + ", quantity : " + quantity + ", currencyCode : " + currencyCode);
                try {
                    if (tracker == null || TextUtils.isEmpty(transactionId) || TextUtils.isEmpty(name)) {
                        return;
                    }

                    HitBuilders.ItemBuilder builder = new HitBuilders.ItemBuilder();
                    builder.setTransactionId(transactionId).setName(name).setSku(sku)
                            .setCategory(category).setPrice(price).setQuantity(quantity).setCurrencyCode(currencyCode);

                    // Example: name "12345|Blue shirt" splits into "12345" and "Blue shirt", and
                    // "12345" is converted with TmonNumberUtils.toInt to find that id's history
                    // areas.
                    String[] itemNames = name.split("\\|");
                    if (!TmonArrayUtils.isEmpty(itemNames)) {
                        String areaName = itemNames[0].trim();
                        if (!TextUtils.isEmpty(areaName) && historyAreasByArea != null && historyAreasByArea.size() != 0) {
                            HashSet<String> historyAreas = historyAreasByArea.get(TmonNumberUtils.toInt(areaName));
                            if (historyAreas != null) {
                                // The matched history names are merged into conversionAreas before
                                // this item is sent, so a later transaction hit can report them.
                                // The set for this id stays in historyAreasByArea.
                                addConversionAreas(historyAreas);
                                String conversionStr = joinAreaNames(historyAreas);
                                if (!TextUtils.isEmpty(conversionStr)) {
                                    // Dimension 32 on the item holds only this id's history; the
                                    // transaction hit reports the merged union in dimension 25.
                                    builder.setCustomDimension(32, conversionStr);
                                }
                            }
                        }
                    }

                    tracker.send(builder.build());

                } catch (Exception e) {
                    TmonCrashlytics.logException(e);
                }
            }
        });
    }

    //TRANSACTION TRACKING
    public void setTransactionTracking(final String transactionId, final String affiliation, final double revenue, final double tax, final double shipping, final String currencyCode)
    {
        // Transaction hit that needs only transactionId. It reports and then empties the areas
        // gathered by item tasks that ran before it, so items run after it are left for the next
        // transaction.
        DelayedTaskClient.getInstance().submitGATask(new Runnable() {
            @Override
            public void run() {
                if (Log.DEBUG) Log.v("transactionId : " + transactionId + ", affiliation : " + affiliation + ", revenue : " + revenue +
                        ", tax : " + tax + ", shipping : " + shipping + ", currencyCode : " + currencyCode);
                try {
                    if (tracker == null || TextUtils.isEmpty(transactionId)) {
                        return;
                    }

                    HitBuilders.TransactionBuilder builder = new HitBuilders.TransactionBuilder();
                    builder.setTransactionId(transactionId).setAffiliation(affiliation).setRevenue(revenue)
                            .setTax(tax).setShipping(shipping).setCurrencyCode(currencyCode);

                    if (conversionAreas != null && !conversionAreas.isEmpty()) {
                        String conversionStr = joinAreaNames(conversionAreas);
                        if (!TextUtils.isEmpty(conversionStr)) {
                            builder.setCustomDimension(25, conversionStr);
                        }
                        // Cleared whether or not the joined text was set, so each gathered area is
                        // reported with at most one transaction.
                        conversionAreas.clear();
                    }

                    tracker.send(builder.build());

                } catch (Exception e) {
                    TmonCrashlytics.logException(e);
                }
            }
        });
    }

    //CAMPAIGN TRACKING
    public void setCampaignTracking(final Uri uri)
    {
        // Screen-view hit whose only content is the campaign parameters parsed from the full URI
        // string; null or empty URIs send nothing.
        DelayedTaskClient.getInstance().submitGATask(new Runnable() {
            @Override
            public void run() {
                if (Log.DEBUG) Log.v("uri : " + String.valueOf(uri));
                try {
                    if (tracker == null || uri == null || TextUtils.isEmpty(uri.toString())) {
                        return;
                    }

                    HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
                    builder.setCampaignParamsFromUrl(uri.toString());

                    tracker.send(builder.build());

                } catch (Exception e) {
                    TmonCrashlytics.logException(e);
                }
            }
        });
    }

    /**
     * Joins item and index with a dot: ("banner", "3") gives "banner.3", and an empty or null
     * index leaves just "banner".
     */
    public String getPromotionLabelByEventValue(String item, String index, String subIndex) {
        String label = item;
        if(!TextUtils.isEmpty(index)) {
            label = label + "." + index;
        }
        return label;
    }

    /**
     * Returns the path part of the URI, without scheme, host or query. It returns null for null,
     * empty or "0", and also when parsing throws.
     */
    public String getPromotionDimensionByUri(String uri) {
        String dimension = null;
        if(!TextUtils.isEmpty(uri) && !"0".equals(uri)) {
            try {
                dimension = Uri.parse(uri).getPath();
            } catch (Exception ignored) {}
        }
        return dimension;
    }

    // screenName 에 따라 dimensionValue index 를 설정
    private void addScreenDimensions(HitBuilders.ScreenViewBuilder builder, String screenName, String... dimValues) {

        // Each screen-name pattern fixes the dimension index for each position in dimValues, so
        // callers must pass values in that order. A name that matches no branch gets no
        // dimensions.
        if (dimValues == null || dimValues.length == 0) {
            return;
        }

        if (screenName.equals("login")) { // 로그인

            // Login needs all eight values; with fewer, none are set, and any values past the
            // eighth are ignored.
            if(dimValues.length >= 8) {
                builder.setCustomDimension(12, dimValues[0]);   // DD_login_result 로그인 결과
                builder.setCustomDimension(13, dimValues[1]);   // DD_login_id 로그인아이디
                builder.setCustomDimension(14, dimValues[2]);   // DD_idstatus 아이디상태
                builder.setCustomDimension(11, dimValues[3]);   // DD_login_connect_type 연동서비스
                builder.setCustomDimension(15, dimValues[4]);   // DD_connect_status 연동상태
                builder.setCustomDimension(10, dimValues[5]);   // DD_mobile_app_auto_login 자동로그인(자동로그인여부)
                builder.setCustomDimension(29, dimValues[6]);   // DD_get_tmonmoney 티몬머니
                builder.setCustomDimension(30, dimValues[7]);   // DD_DP_pin 퀵페이(간편결제핀)
            }

        } else if (screenName.startsWith("mytmon.config_")) { // 설정

            // Settings screens send values 0 and 1 to 17 and 33 when at least two are given; the
            // _home screen can add a third value to 12.
            if(dimValues.length >= 2) {
                builder.setCustomDimension(17, dimValues[0]); // FP 퍼머트 아이디
                builder.setCustomDimension(33, dimValues[1]); // FP 세션 아이디
                if(screenName.contains("_home") && dimValues.length >= 3) {
                    builder.setCustomDimension(12, dimValues[2]); // DD_login_result 로그인여부
                }
            }

        } else if (screenName.startsWith("splash")) { // 스플래시

            // These three are filled from Preferences and from the current session id, not from
            // the caller, for every splash variant.
            builder.setCustomDimension(17, Preferences.getPermanentId()); // FP 퍼머트 아이디
            builder.setCustomDimension(33, Tmon.getSessionId());          // FP 세션 아이디
            builder.setCustomDimension(12, Preferences.isLogined() ? "Y" : "N"); // DD_login_result 로그인여부
            if(Preferences.isLogined()) { // 로그인 상태인 경우만 추가 커스텀 dimension 발송
                // The seven extra login values are used only for the bare "splash" name and only
                // while logged in, so install and update variants never send them.
                if(dimValues.length >= 7 && screenName.equals("splash")) {
                    builder.setCustomDimension(13, dimValues[0]); // DD_login_id
                    builder.setCustomDimension(14, dimValues[1]); // DD_idstatus
                    builder.setCustomDimension(11, dimValues[2]); // DD_login_connect_type
                    builder.setCustomDimension(15, dimValues[3]); // DD_connect_status
                    builder.setCustomDimension(10, dimValues[4]); // DD_mobile_app_auto_login
                    builder.setCustomDimension(29, dimValues[5]); // DD_get_tmonmoney
                    builder.setCustomDimension(30, dimValues[6]); // DD_DP_pin
                }
            }
            // The install and update variants send the first value as a time. The caller's
            // emptiness check and the early return keep index 0 in range.
            if(screenName.contains(".install")) {
                builder.setCustomDimension(18, dimValues[0]); // FP 설치 시간
            } else if(screenName.contains(".update")) {
                builder.setCustomDimension(19, dimValues[0]);  // FP 업데이트 시간
            }

        } else if (screenName.equals("deal")||screenName.equals("deal.detail")) { // 딜상세

            // Deal detail takes area group, area and category id in that order; with fewer than
            // three values, nothing is set.
            if(dimValues.length >= 3) {
                builder.setCustomDimension(7, dimValues[0]);        // OD_area_group_id   지역그룹id
                builder.setCustomDimension(8, dimValues[1]);          // OD_area_id         지역id
                builder.setCustomDimension(2, dimValues[2]);          //카테고리 3차id
            }

        } else if (screenName.startsWith("deallist.")) { // 딜리스트

            // The slot for the first value depends on the list kind: 23 for home tabs, 22 for plan
            // and collection lists, and 7 otherwise. Example: "deallist.home_beauty" with {"4"}
            // sets dimension 23 to "4".
            if(screenName.contains(".home")) {
                builder.setCustomDimension(23, dimValues[0]);       // OD_personalzone_private_events(개인화정보)
            } else if(screenName.contains(".plan") || screenName.contains(".collection")) {
                builder.setCustomDimension(22, dimValues[0]);       // OD_personal_marketing_info()
            } else {
                builder.setCustomDimension(7, dimValues[0]);        // OD_area_group_id   지역구분자
            }
            if(dimValues.length >= 2) {
                // A second value is routed only for local or delivery lists (to 6) and for soho
                // lists (to 9); every other list ignores it.
                if(screenName.contains(".local") || screenName.contains(".delivery")) {
                    builder.setCustomDimension(6, dimValues[1]);    // OD_local_area_group_id 지역구분그룹id
                } else if(screenName.contains(".mansoho") || screenName.contains(".womansoho")) {
                    builder.setCustomDimension(9, dimValues[1]);    // OD_brand_category_id 브랜드id
                }
            }

        }
    }

    /**
     * Routing table for event hits by category literal. A code taken from hmEventCodeMap gets
     * dimensions only when it equals one of these literals, and a branch with an empty body sends
     * none. Branches that read index 0 without checking rely on the length test at the top.
     */
    private void addEventDimensions(HitBuilders.EventBuilder builder, String category, String... dimValues) {

        if (dimValues == null || dimValues.length == 0) {
            return;
        }

        if (category.equals("AD_ui_action")) { // 공통 ui action

            // A generic UI action needs both area and action; a single value sets nothing.
            if(dimValues.length >= 2) {
                builder.setCustomDimension(7, dimValues[0]);   // OD_common_ui_area
                builder.setCustomDimension(8, dimValues[1]);   // OD_common_ui_action
            }

        } else if (category.equals("AD_config")) { // config, 수집안함

        } else if (category.equals("AD_push")) {  // 푸시 수신

            builder.setCustomDimension(21, dimValues[0]); // OD_push_category
            // Along with the caller's push category, the push key stored in Preferences is
            // attached to each push event routed here.
            builder.setCustomDimension(34, Preferences.getPushKey()); // push token

        } else if (category.equals("AD_promotion")) {  // 프로모션

            builder.setCustomDimension(22, dimValues[0]); // 마케팅수신여부

        } else if (category.equals("AD_common_area")) { // 수집안함

        } else if (category.equals("AD_OrderProcess") ) {  // 주문(구매) 프로세스

            // Order events need at least area group and area. A third value, the push code, is
            // added only when it is non-empty.
            if(dimValues.length >= 2) {
                builder.setCustomDimension(7, dimValues[0]);  // OD_area_group_id 지역구분자
                builder.setCustomDimension(8, dimValues[1]);  // OD_area_id 지역id
                if(dimValues.length >= 3 && !TextUtils.isEmpty(dimValues[2])) {
                    builder.setCustomDimension(28, dimValues[2]);   // OD_pushcode : 푸시코드
                }
            }

        } else if (category.equals("AD_ReferralProcess")) {  // 리퍼럴 / referral 프로세스

            // Each position is checked for emptiness on its own, so a caller can leave an earlier
            // slot blank and still send the later ones.
            if(!TextUtils.isEmpty(dimValues[0])) {
                builder.setCustomDimension(7, dimValues[0]);   // OD_area_group_id (리퍼럴 단계)
            }
            if(dimValues.length >= 2 && !TextUtils.isEmpty(dimValues[1])) {
                builder.setCustomDimension(8, dimValues[1]);   // OD_area_id 지역id
            }
            if(dimValues.length >= 3 && !TextUtils.isEmpty(dimValues[2])) {
                builder.setCustomDimension(22, dimValues[2]);  // OD_personal_marketing_info 마케팅 수신여부
            }

        } else if (category.equals("AD_PrivateRecommendList")) {  // private 추천 리스트

            builder.setCustomDimension(8, dimValues[0]); // OD_area_id 지역id

        } else if (category.equals("AD_mobile_home")) {  // 홈

        } else if (category.equals("AD_plan")) {  // 기획전

            builder.setCustomDimension(22, dimValues[0]); // OD_personal_marketing_info() 마케팅수신여부

        } else if (category.equals("AD_home_menu")) { // 홈 카테고리

            builder.setCustomDimension(23, dimValues[0]); // personalzone_private_events 개인화정보

        } else if (category.equals("AD_collection")) { // 콜렉션

            builder.setCustomDimension(22, dimValues[0]); // OD_personal_marketing_info() 마케팅수신여부
            if(dimValues.length >= 2 && !TextUtils.isEmpty(dimValues[1])) {
                builder.setCustomDimension(8, dimValues[1]); // OD_area_id 지역id
            }

        } else if (category.equals("AD_addComment")) { // 평가하기

            if(dimValues.length >= 2) {
                builder.setCustomDimension(7, dimValues[0]); // OD_area_group_id 지역 그룹 구분자
                builder.setCustomDimension(8, dimValues[1]); // OD_area_id 지역 id
            }

        } else if (category.equals("AD_today")) {  // 투데이

            // Exactly three values use the layout area, category, area group. Any other count
            // sends area and category (needs 2+ values and a non-empty first) plus area group and
            // moved-area (needs 4+ values and a non-empty third). Example: {"a","c","g","w"} sets
            // 8, 2, 7 and 26.
            if(dimValues.length == 3) {
                builder.setCustomDimension(8, dimValues[0]);   // OD_area_id
                builder.setCustomDimension(2, dimValues[1]);   // DD_category_id 카테고리ID
                builder.setCustomDimension(7, dimValues[2]);   // OD_area_group_id 지역 그룹 구분자
            } else {
                if(dimValues.length >= 2 && !TextUtils.isEmpty(dimValues[0])) {
                    builder.setCustomDimension(8, dimValues[0]); // OD_area_id
                    builder.setCustomDimension(2, dimValues[1]); // DD_category_id 카테고리ID
                }
                if(dimValues.length >= 4 && !TextUtils.isEmpty(dimValues[2])) {
                    builder.setCustomDimension(7, dimValues[2]);  // OD_area_group_id 지역 그룹 구분자
                    builder.setCustomDimension(26, dimValues[3]); // OD_went_area_id 이동영역 ID
                }
            }

        } else if (category.equals("AD_DirectSoho")) {  // DirectBanner(icon클릭/딜)

            if(dimValues.length >= 3) {
                builder.setCustomDimension(9, dimValues[0]);   // OD_brand_category_id
                builder.setCustomDimension(8, dimValues[1]);   // OD_brand_id
                builder.setCustomDimension(27, dimValues[2]);  // OD_brand_parameter_id
            }

        } else if (category.equals("AD_Sohomall")) {  // 소호몰

            if(dimValues.length >= 2) {
                builder.setCustomDimension(8, dimValues[0]); // OD_area_id
                builder.setCustomDimension(2, dimValues[1]); // DD_category_id 카테고리ID
            }

        } else if (category.equals("AD_InterestCategory")) { // 관심카테고리

            builder.setCustomDimension(8, dimValues[0]); // OD_area_id

        } else if (category.equals("AD_LocalBanner")) { // 로컬 배너

            builder.setCustomDimension(8, dimValues[0]); // OD_area_id

        } else if (category.equals("AD_FashionpicArea")) { // 패션픽

            // Index 32 carries text supplied by the caller here, the same slot that item hits fill
            // from conversion history.
            builder.setCustomDimension(22, dimValues[0]); // OD_personal_marketing_info 마케팅수신여부
            if(dimValues.length >= 2) {
                builder.setCustomDimension(32, dimValues[1]); // OD_conversion_area_id 전환영역 ID
            }

        } else if (category.equals("AD_Mart")) { // Mart

            if(!TextUtils.isEmpty(dimValues[0])) {
                builder.setCustomDimension(8, dimValues[0]); // OD_area_id
            }

        } else if (category.equals("AD_PostTalk")) { // Post Talk

            if(dimValues.length >= 2) {
                builder.setCustomDimension(7, dimValues[0]); // OD_area_group_id 지역구분자
                builder.setCustomDimension(8, dimValues[1]); // OD_area_id 지역id
            }

        } else if (category.equals("AD_DealTabMenu")) { // 딜상세 탭 메뉴

            if(dimValues.length >= 2) {
                builder.setCustomDimension(7, dimValues[0]); // OD_area_group_id 지역구분자
                builder.setCustomDimension(8, dimValues[1]); // OD_area_id
            }

        } else if (category.equals("AD_DealDetail")) {  // 딜상세

            if(dimValues.length >= 2) {
                builder.setCustomDimension(7, dimValues[0]);   // OD_area_group_id 지역구분자
                builder.setCustomDimension(8, dimValues[1]);   // OD_area_id
                if(dimValues.length >= 3) {
                    builder.setCustomDimension(26, dimValues[2]);  // OD_went_area_id 이동 영역 ID
                }
            }

        } else if (category.equals("AD_OptionDetailView")) {  // 옵션상세

            if(dimValues.length >= 2) {
                builder.setCustomDimension(7, dimValues[0]);   // OD_area_group_id 지역구분자
                builder.setCustomDimension(8, dimValues[1]);   // OD_area_id
            }

        } else if (category.equals("AD_Special") || category.equals("AD_New")) {  // 스페셜 / 신상품

            if(dimValues.length >= 3) {
                builder.setCustomDimension(7, dimValues[0]);  // OD_area_group_id 지역구분자
                builder.setCustomDimension(8, dimValues[1]);  // OD_area_id
                builder.setCustomDimension(2, dimValues[2]);  // DD_category_id 카테고리ID
            }

        } else if (category.equals("AD_Best")) {  // 베스트

            // Only exact counts match: four values fill 7, 8, 2 and 26, one value fills 39, and
            // two or three values set nothing.
            if(dimValues.length == 4) {
                builder.setCustomDimension(7, dimValues[0]);   // OD_area_group_id 지역구분자
                builder.setCustomDimension(8, dimValues[1]);   // OD_area_id
                builder.setCustomDimension(2, dimValues[2]);   // DD_category_id 카테고리ID
                builder.setCustomDimension(26, dimValues[3]);  // OD_went_area_id 이동영역id
            } else if(dimValues.length == 1) {
                builder.setCustomDimension(39, dimValues[0]);  // OD_went_category_id 카테고리id
            }

        } else if (category.equals("AD_CategoryDeallistClick")) {  // 카테고리 딜리스트 클릭

            if(dimValues.length >= 2) {
                // Each group is gated by array length and by its own first element being
                // non-empty: 2+ for area and category, 3+ for area group, 5+ for the brand pair,
                // 7+ for the tag pair. Example: seven values with an empty sixth skip only 37 and
                // 35, as long as the other gate elements are non-empty.
                if(!TextUtils.isEmpty(dimValues[0])) {
                    builder.setCustomDimension(8, dimValues[0]);   // OD_area_id 지역 id
                    builder.setCustomDimension(2, dimValues[1]);   // DD_category_id 카테고리ID
                }
            }
            if(dimValues.length >= 3 && !TextUtils.isEmpty(dimValues[2])) {
                builder.setCustomDimension(7, dimValues[2]);   // OD_area_group_id 지역 구분자
            }
            if(dimValues.length >= 5 && !TextUtils.isEmpty(dimValues[3])) {
                builder.setCustomDimension(9, dimValues[3]);   // OD_brand_category_id
                builder.setCustomDimension(27, dimValues[4]);  // OD_brand_parameter_id
            }
            if(dimValues.length >= 7 && !TextUtils.isEmpty(dimValues[5])) {
                builder.setCustomDimension(37, dimValues[5]);  // OD_tag_event_id 이벤트id
                builder.setCustomDimension(35, dimValues[6]);  // OD_tag_category_id 카테고리id
            }

        } else if (category.equals("AD_Target")) {  // 태그

            builder.setCustomDimension(38, dimValues[0]);  // OD_tag_name 태그이름

        } else if (category.equals("AD_Trendpick")) {  // 트랜드픽

            // Four or more values fill the area layout, while two or three fill the tag pair, so
            // one event never carries both.
            if(dimValues.length >= 4) {
                builder.setCustomDimension(8, dimValues[0]);  // OD_area_id 지역 id
                builder.setCustomDimension(2, dimValues[1]);   //  DD_category_id 카테고리ID
                builder.setCustomDimension(7, dimValues[2]);  // OD_area_group_id 지역구분자
                builder.setCustomDimension(26, dimValues[3]); // OD_went_area_id 이동영역 ID
            } else if(dimValues.length >= 2) {
                builder.setCustomDimension(37, dimValues[0]);  // OD_tag_event_id 이벤트 id
                builder.setCustomDimension(35, dimValues[1]);  // OD_tag_category_id 카테고리id
            }

        } else if (category.equals("AD_DomesticHotel")) { // Domestic Hotel

            // The tab id always comes first; area and category are read from positions 1 and 2
            // only when at least three values are given.
            if(dimValues.length >= 1) {
                builder.setCustomDimension(43, dimValues[0]); // OD_tab_id 탭id
            }
            if(dimValues.length >=3) {
                builder.setCustomDimension(8, dimValues[1]);  // OD_area_id 지역id
                builder.setCustomDimension(2, dimValues[2]);  // DD_category_id 카테고리ID
            }

        }
    }

    public void initAreaForConversion()
    {
        // Starts a new conversion window: drops both collections and records the reset time
        // through Preferences.
        conversionAreas.clear();
        historyAreasByArea.clear();
        Preferences.setGaAreaConversionInitTime();
    }

    public void addHistoryAreaForConversion(String gaEvent, Integer areaId)
    {
        // Null or zero ids and empty names are ignored. Repeated names for one id collapse because
        // each id maps to a HashSet.
        if(TextUtils.isEmpty(gaEvent) || areaId == null || areaId == 0) {
            return;
        }
        if (historyAreasByArea.size() != 0 && historyAreasByArea.get(areaId) != null) {
            // Adds to the id's existing set when one exists; otherwise it starts a one-element set
            // for that id.
            historyAreasByArea.get(areaId).add(gaEvent);
        } else {
            HashSet<String> hashSet = new HashSet<String>();
            hashSet.add(gaEvent);
            historyAreasByArea.put(areaId,hashSet);
        }
    }

    private void addConversionAreas(HashSet<String> historyAreas)
    {
        // Copies the non-empty names into conversionAreas; a name already present is kept once.
        for(String conversion: historyAreas) {
            if(!TextUtils.isEmpty(conversion)) {
                conversionAreas.add(conversion);
            }
        }
    }

    private String joinAreaNames(HashSet<String> conversionAreas)
    {
        // Joins names with commas in HashSet iteration order, which is unspecified. Each name is
        // prefixed with a comma, and the leading comma is cut off at return. The loop stops once
        // the text passes 250 characters, so the result can run past 250 by up to one name.
        // Example: {"a","bb"} builds ",a,bb" and returns "a,bb".
        StringBuilder sb = new StringBuilder();
        for(String name: conversionAreas) {
            if(!TextUtils.isEmpty(name)) {
                sb.append("," + name);
                // 누적 길이가 250자를 넘으면 중단
                if(sb.length() > 250) {
                    break;
                }
            }
        }
        return sb.length() > 1 ? sb.substring(1) : "";
    }

    // GA 스크린 트레킹 탭 트레킹 관련 함수
    public void setScreenTrackingTodayTab(TabInfo tabInfo) {
        try {
            // The screen name is "deallist.home_" plus the tab alias, and the tab serial is its
            // only dimension value. addScreenDimensions routes that value to 23 because the name
            // contains ".home". Example: alias "beauty" with serial 4 sends dimension 23 = "4".
            if(getInstance() == null || tabInfo == null) return;
            String tabName = tabInfo.getAlias();
            String tabPosition = TmonStringUtils.defaultIfBlank(String.valueOf(tabInfo.getTabSerial()), "0");
            String screenName = "deallist.home_"+tabName;
            getInstance().setScreenTracking(screenName,tabPosition);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    // 로그인 트래킹 관련 함수
    public void setEventTrackingSnsLogin(AbsSnsData.Type type) {
        try {
            if(getInstance() == null) return;
            // UNKNOWN types send nothing. A type whose getType() returns "x" sends label "sns_x"
            // with action "login" under the uiAction code.
            if(type == AbsSnsData.Type.UNKNOWN) return;
            String sns = "sns_"+type.getType();
            String uiAction = GoogleTracking.hmEventCodeMap.get("uiAction");
            getInstance().setEventTracking(uiAction,"login",sns);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    /**
     * Holder 클래스에서 트레킹
     * @param holder
     * @param deal
     */
    // 홀더클래스 딜 트레킹
    public void setEventTrackingForHolder(ItemViewHolder holder, Deal deal)
    {
        try {
            // Deal fields are turned into strings with fallbacks first, because the dimension
            // arrays carry text.
            String dealNo = TmonStringUtils.defaultIfBlank(String.valueOf(deal.id),"0");
            String dealName = TmonStringUtils.defaultIfBlank(deal.name,"");
            String mainCatogryNo = TmonStringUtils.defaultIfBlank(String.valueOf(deal.main_cat_srl),"0");
            String categoryName = TmonStringUtils.defaultIfBlank(CategorySet.get().getCategoryFullPathNameBySerial(deal.main_cat_srl),"");
            String eventLabel = "";

            // Dispatch compares the exact runtime class, so a subclass of one of these holders
            // matches no branch and sends nothing.
            if (holder.getClass() == TodayDealSimpleWideHolder.class) {
                // list_index is 0-based, so the first card gives "todayrecommend.d_1". The alarm
                // branch below keeps the raw index and gives "AlarmOpen_0".
                eventLabel = String.format("todayrecommend.d_%d", (deal.list_index + 1));
                setEventTracking(GoogleTracking.hmEventCodeMap.get("today"), "click", eventLabel, 0, new String[]{dealNo, dealName, mainCatogryNo, categoryName});
                // The deal id becomes the history key, so a later item hit whose name starts with
                // this id reports "todayrecommend" as a conversion area.
                addHistoryAreaForConversion("todayrecommend", deal.id);
            } else if (holder.getClass() == TodayCollectionHolder.class || holder.getClass() == TodayUrlHolder.class) {
                eventLabel = String.format("todayrecommend.c_%d", (deal.list_index + 1));
                setEventTracking(GoogleTracking.hmEventCodeMap.get("today"), "click", eventLabel, 0, new String[]{dealNo, dealName});
                addHistoryAreaForConversion("todayrecommend", deal.id);
            } else if (holder.getClass() == AlarmKeywordDealHolder.class) {
                eventLabel = String.format("AlarmOpen_%d", deal.list_index);
                setEventTracking(GoogleTracking.hmEventCodeMap.get("today"), "click", eventLabel, 0, new String[]{dealNo, dealName, mainCatogryNo, categoryName});
                addHistoryAreaForConversion("AlarmOpen", deal.id);
            } else if (holder.getClass() == AlarmKeywordDealFooterHolder.class) {
                eventLabel = "AlarmOpen_more";
                // The footer sends no dimensions and records no history.
                setEventTracking(GoogleTracking.hmEventCodeMap.get("today"), "click", eventLabel, 0);
            }
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    /**
     * 카테고리탭 자주 구매한 상품 트레킹
     * @param frequency
     */
    public void setEventTrackingForFrequencyBuy(BoughtByCategoryData frequency){
        try {
            if(getInstance() == null) return;
            String dealNo = TmonStringUtils.defaultIfBlank(String.valueOf(frequency.getDealNo()),"0");
            String dealTitle = TmonStringUtils.defaultIfBlank(frequency.getDealTitle(),"");
            String categoryNo = TmonStringUtils.defaultIfBlank(String.valueOf(frequency.getCategorySerial()), "0");
            // Both indices are 0-based and shown 1-based: category index 0 with deal index 2 gives
            // "frequency_buy_1_3".
            String paramString = String.format("frequency_buy_%d_%d",frequency.cateIndex + 1,frequency.dealIndex + 1);
            getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("today"), "click", paramString,0,new String[]{dealNo,dealTitle,categoryNo});
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }


    /**
     * Mart Holder 클래스에서 트레킹
     * @param holder
     * @param martDealData
     */
    // 홀더클래스 딜 트레킹
    public void setEventTrackingForHolder(ItemViewHolder holder, MartDealData martDealData)
    {
        try {
            String dealNo = TmonStringUtils.defaultIfBlank(String.valueOf(martDealData.getMainDealNo()),"0");
            String dealName = TmonStringUtils.defaultIfBlank(martDealData.getDealTitle(),"");
            String eventLabel = "";

            if (holder.getClass() == PopularDealHolder.class)
            {
                // Ranks are paired into rows of two: odd ranks are column 1, even ranks column 2,
                // and the row is rank/2 rounded up. Example: rank 5 gives "Trending_3-1" and rank
                // 6 gives "Trending_3-2".
                eventLabel = String.format("Trending_%d-%d", (martDealData.getRank()/2) + ((martDealData.getRank()%2)==1 ? 1 : 0),
                        (martDealData.getRank()%2)==1 ? 1 : 2);
                setEventTracking(GoogleTracking.hmEventCodeMap.get("today"), "click", eventLabel, 0, new String[]{dealNo, dealName});
                // History is keyed by the main deal number, which an item hit must carry before
                // its first '|' to match.
                addHistoryAreaForConversion("Trending", martDealData.getMainDealNo());
            }
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    public void setEventTrackingForWhereWearData(WhereWearData whereWearData){
        try {
            if(getInstance() == null) return;
            // Null sends the fixed label "today_wwhome" with no dimensions. Otherwise the 0-based
            // position is shown 1-based, and the deal number and title are the dimensions.
            if(whereWearData == null) {
                getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("today"), "click", "today_wwhome");
            } else {
                String label = String.format("today_wwdealdetail_%d",whereWearData.position + 1);
                String item = TmonStringUtils.defaultIfBlank(String.valueOf(whereWearData.getDealNo()),"0");
                String value = TmonStringUtils.defaultIfBlank(whereWearData.getTitle(),"");
                getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("today"), "click", label, 0,new String[]{item,value});
            }
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    public void setEventTrackingForBestShortCutTag(BestShortCutData data){
        try {
            if(getInstance() == null) return;
            // Null sends the fixed "todaybest_move" label. Otherwise the rank is inserted with %s,
            // so it appears exactly as getRank() prints.
            if(data == null) {
                getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("today"), "click", "todaybest_move");
            } else {
                String dealNo = TmonStringUtils.defaultIfBlank(String.valueOf(data.getDealNo()),"0");
                String dealTitle = TmonStringUtils.defaultIfBlank(data.getDealTitle(),"");
                String categoryNo = TmonStringUtils.defaultIfBlank(String.valueOf(data.getCategorySerial()), "0");
                String paramString = String.format("todaybest.d_%s",data.getRank());
                getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("today"), "click", paramString,0,new String[]{dealNo,dealTitle,categoryNo});
          }
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    /**
     * Trend Pick
     * @param vo
     */
    public void setEventTrackingForTrendPickViewHolderClickHandler(final TodayHomeDataListsGroup vo){
        try {
            if(getInstance() == null) return;
            String gaCode = GoogleTracking.hmEventCodeMap.get("trendpick");
            // The label prefix is F for the female selection and M for anything else.
            String sex = (TrendPickGenderSelectorHolder.getCurrentGender() == TrendPickGenderSelectorHolder.Gender.FEMALE) ? "F" : "M";
            // 브랜드샵
            if(vo.type.equals(SubItemKinds.ID.TRENDPICK_BRAND_SHOP.name())){
                String gaLabel = String.format("%s.Brandshop_Direct",sex);
                getInstance().setEventTracking(gaCode, "click", gaLabel);
            } else if(vo.type.equals(SubItemKinds.ID.TRENDPICK_SOHO.name())) { // 소호
                String gaLabel = String.format("%s.Soho_Direct",sex);
                getInstance().setEventTracking(gaCode, "click", gaLabel);
            } else if(vo.type.equals(SubItemKinds.ID.TRENDPICK_COLLECTION.name())){ // 콜렉션
                // vo.index minus 2 is inserted with %s, so index 3 gives
                // "F.Trendpick_Collection_1" for a female selection. vo.id is passed as the event
                // value and as the first dimension.
                String gaLabel = String.format("%s.Trendpick_Collection_%s",sex,vo.index-2);
                // Value에 Collection No 전달
                getInstance().setEventTracking(gaCode,"click",gaLabel,vo.id,
                        new String[]{TmonStringUtils.defaultIfBlank(String.valueOf(vo.id),"0"),
                                TmonStringUtils.defaultString(vo.title)});
            }
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }

    }

    /**
     * Deallist Click
     * @param fragment
     * @param deal
     */
    public void setEventTrackingForDealItemCommonHolder(Fragment fragment, Deal deal){
        try {
            if(getInstance() == null || fragment == null || deal == null) return;
            String dealNo = TmonStringUtils.defaultIfBlank(String.valueOf(deal.id),"0");
            String dealTitle = TmonStringUtils.defaultIfBlank(deal.name,"");
            String categoryId = TmonStringUtils.defaultIfBlank(String.valueOf(deal.main_cat_srl),"0");

            String gaCode = null;
            String gaLabel = null;

            // The fragment's exact class picks both the event code and the label; for any other
            // fragment both stay null and nothing is sent.
            if(fragment.getClass() == HomeSubTabSpecialFragment.class){ //스페셜
                gaCode = GoogleTracking.hmEventCodeMap.get("special");
                String tabName = TmonStringUtils.defaultIfBlank(((HomeSubTabSpecialFragment) fragment).getTabTitle(),"");
                // Example: tab title "Sale" with list_index 0 gives "Sale_1".
                gaLabel = String.format("%s_%d", tabName, deal.list_index + 1);

            } else if(fragment.getClass() == DealListChildFragment.class){ //카테고리 3차
                gaCode = GoogleTracking.hmEventCodeMap.get("categoryDeallist");
                // For the category deal list the slots shift: the "Category.<path>_deal" text is
                // the action, the list index is the label, and the dimensions are deal number,
                // title and category id. Example: a path "A_B_C" gives action
                // "Category.A_B_C_deal".
                String categoryFullPath = CategorySet.get().getCategoryFullPathNameBySerial(deal.main_cat_srl,"_");
                gaLabel = String.format("Category.%s_deal",categoryFullPath);
                String listIndex = TmonStringUtils.defaultIfBlank(String.valueOf(deal.list_index), "0");
                // 카테고리 딜리스트의 경우 value값을 함께 보냄
                getInstance().setEventTracking(gaCode,gaLabel,listIndex,0,new String[]{dealNo,dealTitle,categoryId});
                return; // 카테고리 딜리스트의 경우 return을 해서 탈출

            } else if(fragment.getClass() == HomeSubTabBestFragment.class){ //베스트
                gaCode = GoogleTracking.hmEventCodeMap.get("best");
                // Best labels embed the deal title: "deallist.<title>_<n>", with n as the 1-based
                // position.
                gaLabel = String.format("deallist.%s_%d", dealTitle, deal.list_index + 1);
            } else if(fragment.getClass() == HomeSubTabNewProductsFragment.class) { //신상품
                gaCode = GoogleTracking.hmEventCodeMap.get("new");
                // %s on the int gives the plain 1-based position, for example "3".
                gaLabel = String.format("%s",deal.list_index + 1);
            }

            if(gaCode != null && gaLabel != null) {
                // These branches send dimensions as category id, deal number, title.
                // addEventDimensions reads them by position, so the order matters for any code it
                // recognises.
                getInstance().setEventTracking(gaCode,"click",gaLabel,0,new String[]{categoryId,dealNo,dealTitle});
            }
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }

    }

    /**
     * Deallist Click 2Column용
     * @param fragment
     * @param deal
     */
    public void setEventTrackingForTwoColumnDealItemCommonHolder(Fragment fragment, Deal deal) {
        try {
            if(getInstance() == null || fragment == null || deal == null) return;
            String dealNo = TmonStringUtils.defaultIfBlank(String.valueOf(deal.id),"0");
            String dealTitle = TmonStringUtils.defaultIfBlank(deal.name,"");
            String categoryId = TmonStringUtils.defaultIfBlank(String.valueOf(deal.main_cat_srl),"0");
            String categoryName = TmonStringUtils.defaultString(String.valueOf(deal.cat_name));
            // Two-column variant: the same special and category branches as the one-column method,
            // plus trend pick, which also records conversion history.
            if(fragment.getClass() == HomeSubTabSpecialFragment.class){ //스페셜
                String gaCode = GoogleTracking.hmEventCodeMap.get("special");
                String tabName = TmonStringUtils.defaultIfBlank(((HomeSubTabSpecialFragment) fragment).getTabTitle(),"");
                String gaLabel = String.format("%s_%d", tabName, deal.list_index + 1);

                getInstance().setEventTracking(gaCode,"click",gaLabel,0,new String[]{categoryId,dealNo,dealTitle});

            } else if (fragment.getClass() == HomeSubTabTrendPickFragment.class){ //트랜드픽
                String gaCode = GoogleTracking.hmEventCodeMap.get("trendpick");
                String sex = (TrendPickGenderSelectorHolder.getCurrentGender() == TrendPickGenderSelectorHolder.Gender.FEMALE) ? "F" : "M";
                // Rank is 1-based and laid out in rows of two: rank 5 gives row 4/2+1 = 3 and
                // column 4%2+1 = 1, so "M.Best_Item100_3-1"; rank 6 gives "3-2".
                String gaLabel = String.format("%s.Best_Item100_%d-%d",sex, (deal.rank -1) / 2 +1, (deal.rank -1)%2+1);
                getInstance().setEventTracking(gaCode,"click",gaLabel, deal.id, new String[]{dealNo,dealTitle,categoryId,categoryName});
                // The history name includes the gender letter, for example
                // "trendpick_F_BestItem100", and is keyed by deal id.
                getInstance().addHistoryAreaForConversion(String.format("trendpick_%s_BestItem100",sex), deal.id);

            } else if (fragment.getClass() == DealListChildFragment.class){ //카테고리 3차
                String gaCode = GoogleTracking.hmEventCodeMap.get("categoryDeallist");
                String categoryFullPath = CategorySet.get().getCategoryFullPathNameBySerial(deal.main_cat_srl,"_");
                String gaLabel = String.format("Category.%s_deal",categoryFullPath);
                String listIndex = TmonStringUtils.defaultIfBlank(String.valueOf(deal.list_index), "0");
                getInstance().setEventTracking(gaCode,gaLabel,listIndex,0,new String[]{dealNo,dealTitle,categoryId});
            }

        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    /**
     * DealListFor2ColumnHolder Click
     * @param fragment
     * @param deal
     */
    public void setEventTrackingForDealFor2ColumnHolder(Fragment fragment, Deal deal) {
        try {
            if (getInstance() == null || fragment == null || deal == null) return;
            String dealNo = TmonStringUtils.defaultIfBlank(String.valueOf(deal.id), "0");
            String dealTitle = TmonStringUtils.defaultIfBlank(deal.name, "");
            String categoryId = TmonStringUtils.defaultIfBlank(String.valueOf(deal.main_cat_srl), "0");
            // Only the category deal list sends here, with the same shifted action and label
            // layout as the other deal-list helpers.
            if (fragment.getClass() == DealListChildFragment.class) { //카테고리 3차
                String gaCode = GoogleTracking.hmEventCodeMap.get("categoryDeallist");
                String categoryFullPath = CategorySet.get().getCategoryFullPathNameBySerial(deal.main_cat_srl, "_");
                String gaLabel = String.format("Category.%s_deal", categoryFullPath);
                String listIndex = TmonStringUtils.defaultIfBlank(String.valueOf(deal.list_index), "0");
                getInstance().setEventTracking(gaCode, gaLabel, listIndex, 0, new String[]{dealNo, dealTitle, categoryId});
            }
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    /**
     * 최초 로딩시 트랜드픽 트래킹
     */
    public void setTrackingTrendPickStart(){
        try {
            if(getInstance() == null) return;

            // The gender screen and the start event are queued once per instance, and the screen
            // is submitted before the event. Later calls stop at this flag.
            if(getInstance().trendPickStartPending) {
                String gender = TmonStringUtils.defaultIfBlank(TrendPickGenderSelectorHolder.getCurrentGenderAsString(), "");

                String gaScreen = String.format("deallst.home_trendpick_%s",gender);
                getInstance().setScreenTracking(gaScreen);

                String gaCode = GoogleTracking.hmEventCodeMap.get("trendpick");
                getInstance().setEventTracking(gaCode,"start",gender);

                getInstance().trendPickStartPending = false;
            }
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    /**
     * TodayNew 더보기 클릭
     */
    public void setEventTrackingTrendPickClickTodayNewMore(){
        try {
            if(getInstance() == null) return;
            String sex = (TrendPickGenderSelectorHolder.getCurrentGender() == TrendPickGenderSelectorHolder.Gender.FEMALE) ? "F" : "M";
            // Example: the female selection gives "F.TodaysNew_more", and any other selection
            // gives "M.TodaysNew_more".
            String gaLabel = String.format("%s.TodaysNew_more",sex);
            getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("trendpick"),"click",gaLabel);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    /**
     * TodayNew 클릭
     */
    public static void setEventTrackingTrendPickClickTodayNew(int position, int dealNo){
        try {
            if(getInstance() == null) return;
            String gaCode = GoogleTracking.hmEventCodeMap.get("trendpick");
            String sex = (TrendPickGenderSelectorHolder.getCurrentGender() == TrendPickGenderSelectorHolder.Gender.FEMALE) ? "F" : "M";
            // Position 0 is the big card and is labeled 1. Other positions keep their own number
            // as the small index, so position 3 gives "F.TodaysNew_small3" for a female selection.
            String labelFormat = (position == 0) ? "%s.TodaysNew_Big%d" : "%s.TodaysNew_small%d";
            int labelId = (position == 0) ? position + 1 : position;
            String gaLabel = String.format(labelFormat,sex,labelId);
            String dealString = TmonStringUtils.defaultIfBlank(String.valueOf(dealNo),"0");
            // 카테고리 정보는 빈 값으로 전송
            getInstance().setEventTracking(gaCode, "click", gaLabel, dealNo, new String[]{dealString, "", "", ""});
            // History is keyed by the deal number passed in, under a name that includes the gender
            // letter.
            getInstance().addHistoryAreaForConversion(String.format("trendpick_%s_TodaysNew",sex), dealNo);

        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    /**
     * 트랜드픽 gender 스크린 트래킹
     */
    public void setScreenTrackingTrendPickGender() {
        try {
            if(getInstance() == null) return;
            String currentGender = TmonStringUtils.defaultIfBlank(TrendPickGenderSelectorHolder.getCurrentGenderAsString(),"");
            String gaScreen = String.format("deallst.home_trendpick_%s",currentGender);
            getInstance().setScreenTracking(gaScreen);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    public void setEventTrackingTrendPickGenderTap() {
        try {
            if(getInstance() == null) return;
            String gaCode = GoogleTracking.hmEventCodeMap.get("trendpick");

            // Despite the variable name, the gender text is sent as the label and the action is
            // "tap"; an empty gender leaves the label empty, and the event task skips it.
            String gaAction = TmonStringUtils.defaultIfBlank(TrendPickGenderSelectorHolder.getCurrentGenderAsString(),"");
            getInstance().setEventTracking(gaCode, "tap", gaAction);

        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    /**
     * Mart Super Price
     * @param isCM
     * @param vo
     */
    public void setEventTrackingMartSuperPriceDealHolder(boolean isCM, MartDealData vo) {
        try {
            if(getInstance() == null) return;
            // The prefix is CM. or HM. depending on isCM. A null vo appends a fixed suffix for the
            // more button; otherwise the deal number is the only dimension.
            String paramString = (isCM ? "CM." : "HM." ) + "mart_best" + "_superprice";
            if(vo == null) {  // 더보기 클릭
                String eventLabel = paramString + "_더보기";
                getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("mart"), "click", eventLabel);
            } else {
                String dealNo = TmonStringUtils.defaultIfBlank(String.valueOf(vo.getMainDealNo()), "0");
                getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("mart"), "click", paramString,0,new String[]{dealNo});
            }
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    /**
     * Mart Best Deal
     * @param isCM
     * @param dealNo
     */
    public void setEventTrackingMartDealView(boolean isCM, int dealNo) {
        // Forwards without an alias, so the label gets no category suffix.
        setEventTrackingMartDealView(isCM,dealNo,null);
    }

    public void setEventTrackingMartDealView(boolean isCM, int dealNo,String categoryAlias) {
        try {
            if(getInstance() == null) return;

            String gaCode = GoogleTracking.hmEventCodeMap.get("mart");
            String paramString = (isCM ? "CM." : "HM.") + "mart_best" + "_bestdeal";
            if(!TextUtils.isEmpty(categoryAlias)) {
                // Example: isCM true with alias "fruit" gives "CM.mart_best_bestdeal_fruit"; a
                // null or empty alias leaves the suffix off.
                paramString = String.format("%s_%s",paramString,categoryAlias);
            }
            String dealString = TmonStringUtils.defaultIfBlank(Integer.toString(dealNo),"");
            getInstance().setEventTracking(gaCode, "click", paramString, 0, new String[]{dealString,""});

        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    /**
     * Mart Category Shortcuts
     * @param isCM
     * @param martCategory
     */
    public void setEventTrackingMartCategoryView(boolean isCM, MartCategory martCategory) {
        try {
            if(getInstance() == null) return;
            if(martCategory == null) return;

            String gaCode = GoogleTracking.hmEventCodeMap.get("mart");
            String paramString = (isCM ? "CM." : "HM.") + "" + martCategory.getAlias();
            getInstance().setEventTracking(gaCode, "click", paramString);

        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    /**
     * WW Category
     * @param category
     */
    public void setEventTrackingWWCategory(Category category) {
        try {
            if(getInstance() == null) return;
            if(category == null || category.name == null) return;

            String gaCode = GoogleTracking.hmEventCodeMap.get("wwcategory");
            // The category name is embedded, for example "WW_Shoes_title"; a category with a null
            // name sends nothing.
            String paramString = String.format("WW_%s_title",category.name);
            getInstance().setEventTracking(gaCode, "click", paramString);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    public void setEventTrackingEanPkg() {
        try {
            if(getInstance() == null) return;
            getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("dealDetail"), "click", "EANpkg");

        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    /**
     * 카테고리 2 Depth 상단 메뉴
     */
    public void setEventTrackingCategoryTopShortcut(int position) {
        try {
            if(getInstance() == null) return;
            // The 0-based position is shown 1-based: position 0 gives "Category.top_1", which is
            // sent as the label despite the variable name.
            String gaAction = String.format("Category.top_%d",position + 1);
            getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("categoryarea"), "click", gaAction);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    /**
     * 이벤트 브라우저 URL이 쿠폰 페이지인 경우 쿠폰트래킹
     */
    public void setEventTrackingEventBrowserForCoupon(String url,String couponNo) {
        try {
            if(getInstance() == null) return;
            // 쿠폰 URL이 아닌 경우 트레킹하지 않음
            if(url == null || (!url.contains("m.coupon.shop.example"))) return;
            // The coupon number is inserted with %s, so a null number gives "coupon_null".
            String gaAction = String.format("coupon_%s",couponNo);
            getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("couponarea"), "click", gaAction);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    public void setEventTrackingEventPromotion(String action) {
        try {
            if(getInstance() == null || action == null) return;
            String label = null;
            // Only these two actions send, each with a fixed Korean label; any other action
            // returns early.
            if("todayClose".equals(action)) {
                label = "오늘하루그만보기";
            } else if("close".equals(action)) {
                label  = "닫기";
            } else {
                return;
            }
            getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("promotion"), "click",label);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    /**
     * 투데이 카테고리별 클릭
     */
    public void setEventTrackingTodayFavoriteCategory(int position) {
        try {
            if(getInstance() == null) return;
            String categoryNo = "all";
            // -1 stands for the all entry and gives "todaycategory_all"; position 2 gives
            // "todaycategory_3".
            if(position != -1) {
                categoryNo = String.valueOf(position + 1);
            } 
            String label = String.format("todaycategory_%s",categoryNo);
            getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("today"), "click",label);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    public void setEventTrackingLastHocking(GoogleTracking.LastHookingPopupType type,String button) {
        try {
            // Any button other than content, cancel or ok leaves label null, and the event task
            // then skips the hit because of its empty label.
            if(getInstance() == null || button == null || type == GoogleTracking.LastHookingPopupType.UNKNOWN) return;
            String label = null;
            if("content".equals(button)) {
                // The type's toString() text follows the button prefix, so "content" with type X
                // gives "content_X".
                label = String.format("content_%s",type.toString());
            } else if("cancel".equals(button)) {
                label = String.format("exit_cancel_%s",type.toString());
            } else if("ok".equals(button)) {
                label = String.format("exit_ok_%s",type.toString());
            }
            getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("lasthooking"), "click",label);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    public void setEventTrackingMartSort(int position) {
        try {
            if(getInstance() == null) return;
            // -1 gives plain "sort"; position 2 gives "sort_3".
            String paramString = "sort" + ((position == -1) ? "" :  "_" + String.valueOf(position + 1));
            getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("mart"), "click",paramString);
        }  catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    /**
     * 타겟
     * @param data
     */
    public void setEventTrackingPopularSearchKeywordStart(PopularSearchKeyword data) {
        try {
            // The flag is static, so the start event is sent once per process rather than once per
            // instance.
            if(getInstance() == null || data == null || !popularSearchStartSent) return;
            // 최초 한번만 전송
            popularSearchStartSent = false;
            // The leading "" makes this string concatenation, so a null title part appears as
            // "null" instead of throwing.
            String result = "" + data.getTitleData().getPrefix() + data.getTitleData().getInfix() + data.getTitleData().getPostfix();
            getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("target"), "start", result);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }
    public void setEventTrackingPopularSearchKeywordFlick(PopularSearchKeyword data,int position) {
        try {
            if(getInstance() == null || data == null) return;
            // A repeat of the last reported position is ignored; only a change of position sends a
            // flick event.
            if(popularSearchFlickPosition == position) return;
            popularSearchFlickPosition = position;
            String result = "" + data.getTitleData().getPrefix() + data.getTitleData().getInfix() + data.getTitleData().getPostfix();
            getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("target"), "flick", result);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    public void setEventTrackingPopularSearchKeywordClick(PopularSearchKeyword data,PopularSearchKeywordItem clickData) {
        try {
            if(getInstance() == null || data == null || clickData == null) return;
            String result = "" + data.getTitleData().getPrefix() + data.getTitleData().getInfix() + data.getTitleData().getPostfix();
            // indexOf is 0-based and returns -1 for an item missing from the list, so the second
            // keyword gives ".d_2" and a missing one gives ".d_0".
            result = result + String.format(".d_%d",data.getKeywordList().indexOf(clickData)+1);
            getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("target"), "click", result);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }

    }


    /**
     * DealList진입시 Ga Tracking
     */
    public void setScreenTrackingDealList(int categoryId){
        try {
            if(getInstance() == null) return;
            String categoryFullPath = CategorySet.get().getCategoryFullPathNameBySerial(categoryId,"_");
            String screenName = String.format("deallist.%s",categoryFullPath);
            // The category id is the only dimension. Under the deallist. routing it goes to 7
            // unless the path text contains ".home", ".plan" or ".collection".
            getInstance().setScreenTracking(screenName,TmonStringUtils.defaultIfBlank(Integer.toString(categoryId),"0"));
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    public void setEventTrackingMyTmonBackClick(String url) {
        try {
            if(getInstance() == null || url == null) return;
            // Only the notice menu's URL, built through MyTmonUrlUtil from MENU_NOTICE, sends the
            // back event, and it must match exactly.
            if(url.equals(MyTmonUrlUtil.makeUrl(MyTmonMenuType.MENU_NOTICE.getType()))) {
                getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("mytmon"),"click","tmonnews_back");
            }
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    public void setEventTrackingTravalHomeBackClick(String url) {
        try {
            if(getInstance() == null || url == null) return;
            // A substring match on the popular-tour path, so that URL with any query string also
            // matches.
            if(url.contains("shop.example/tour/popular")) {
                getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("traverhome"),"click","traval_인기여행지_back");
            }
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    public void setEventTrackingForWidget(Intent intent) {
        try {
            // Widget launches carry their event code and label in these two extras.
            if(intent == null || intent.getStringExtra("com.veltevik.ga.EXTRA_WIDGET_TYPE") == null) return;
            String eventCode = intent.getStringExtra("com.veltevik.ga.EXTRA_WIDGET_TYPE");
            String eventValue = intent.getStringExtra("com.veltevik.ga.EXTRA_WIDGET_AREA");
            // Both extras are removed before sending, so if this Intent is handled again it
            // returns at the first check and the click counts once.
            intent.removeExtra("com.veltevik.ga.EXTRA_WIDGET_TYPE");
            intent.removeExtra("com.veltevik.ga.EXTRA_WIDGET_AREA");
            // A type without an area is still consumed but sends nothing.
            if(eventCode == null || eventValue == null) return;
            getInstance().setEventTracking(eventCode,"click",eventValue);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    public void setEventTrackingForWidgetInstall(String eventCode) {
        try {
            if(getInstance() == null || eventCode == null) return;
            // The widget's own event code is the category, with a fixed action and label; the
            // uninstall method below uses the same pattern.
            getInstance().setEventTracking(eventCode,"setup","widgetSetup");
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    public void setEventTrackingForWidgetUnInstall(String eventCode) {
        try {
            if(getInstance() == null || eventCode == null) return;
            getInstance().setEventTracking(eventCode,"delete","widgetDelete");
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    public void setEventTrackingTodayTabStart(TabInfo tabInfo) {
        try {
            if(getInstance() == null || tabInfo == null) return;
            String gaCode = GoogleTracking.hmEventCodeMap.get("homeMenu");
            String alias = TmonStringUtils.defaultIfBlank(tabInfo.getAlias(),"");
            String categoryNo = TmonStringUtils.defaultIfBlank(String.valueOf(tabInfo.getTabSerial()),"0");
            // Start event for a home tab: the alias is the label and the tab serial the only
            // dimension, routed only when the code equals a literal in addEventDimensions such as
            // "AD_home_menu".
            getInstance().setEventTracking(gaCode,"start",alias,0,new String[]{categoryNo});
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    public static void setEventTrackingCategoryPulldownOpen(Intent intent) {
        try {
            if(getInstance() == null || intent == null) return;
            int serial = intent.getIntExtra("serial",0);
            // 0 is both the default for a missing extra and the rejected value, so an Intent
            // without "serial" sends nothing.
            if(serial == 0) return;
            String gaCode = GoogleTracking.hmEventCodeMap.get("categoryPulldownMenu");
            String categoryPath = CategorySet.get().getCategoryFullPathNameBySerial(serial,"_");
            getInstance().setEventTracking(gaCode,"open",categoryPath);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    public static void setEventTrackingCategoryPulldownClick(int serial, Category category) {
        try {
            if(getInstance() == null || serial == 0 || category == null) return;
            String gaCode = GoogleTracking.hmEventCodeMap.get("categoryPulldownMenu");
            // The label is the parent path, "_" and the chosen child's name: path "A_B" with child
            // "C" gives "A_B_C".
            String categoryPath = CategorySet.get().getCategoryFullPathNameBySerial(serial,"_") + "_" + category.name;
            getInstance().setEventTracking(gaCode,"click",categoryPath);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    public static void setEventTrackingCategoryPulldownOpenForMart() {
        try {
            if(getInstance() == null) return;
            // The mart entry is found by alias under "SM", and its full path is sent with action
            // "click", not "open".
            Category Mart = CategorySet.get().getChildCategoryByAlias("SM","mart");
            String gaCode = GoogleTracking.hmEventCodeMap.get("categoryPulldownMenu");
            String categoryPath = CategorySet.get().getCategoryFullPathNameBySerial(Mart.srl,"_");
            getInstance().setEventTracking(gaCode,"click",categoryPath);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    public static void setEventTrackingCategoryPulldownClickForMart(Category category) {
        try {
            if(getInstance() == null || category == null) return;
            String gaCode = GoogleTracking.hmEventCodeMap.get("categoryPulldownMenu");
            String categoryPath = CategorySet.get().getCategoryFullPathNameBySerial(category.getSrl(),"_");
            getInstance().setEventTracking(gaCode,"click",categoryPath);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    public static void setEventTrackingSohoCategoryClick(SohoCategory category) {
        try {
            if(getInstance() == null || category == null) return;
            // The second-level serial is resolved to a Category. Only the two soho aliases send,
            // and any other alias returns without an event.
            Category categoryData = CategorySet.get().getCategoryBySerial(category.cateSrlSecond);
            String gaCode = GoogleTracking.hmEventCodeMap.get("sohocategory");
            String result = null;
            if(categoryData.getAlias().equals("fashion_woman_soho")) {
                result = "F.Soho_Direct";
            } else if(categoryData.getAlias().equals("fashion_man_soho")) {
                result = "M.Soho_Direct";
            } else {
                return;
            }
            getInstance().setEventTracking(gaCode,"click",result);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    public static void setEventTrackingDealDetailClickSohoDirect(SohoInfo info, TextView view) {
        try {
            if(getInstance() == null || info == null || view == null) return;
            String gaCode = GoogleTracking.hmEventCodeMap.get("dealDetail");
            String result = null;

            // Any background type other than "female" counts as M. The button's text is appended,
            // giving "F.Soho_Direct." followed by that text.
            if(info.getBgType().equals("female")) {
                result = "F.Soho_Direct." + view.getText();
            } else {
                result = "M.Soho_Direct." + view.getText();
            }

            getInstance().setEventTracking(gaCode,"click",result);
        }  catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    public static void setEventTrackingDealDetailClickBranchInfo(Deal deal, String label) {
        try {
            // Empty or null labels are rejected before any strings are built.
            if(getInstance() == null || deal == null || label == null || label.equals("") ) return;
            String gaCode = GoogleTracking.hmEventCodeMap.get("dealDetail");
            String dealNo = TmonStringUtils.defaultIfBlank(String.valueOf(deal.id), "0");
            // Uses cat_srl and cat_name, not the main_cat_srl used by the list helpers above; the
            // dimension order is category id, deal number, category name.
            String categoryId = TmonStringUtils.defaultIfBlank(String.valueOf(deal.cat_srl), "0");
            String categoryName = TmonStringUtils.defaultIfBlank(deal.cat_name, "");
            getInstance().setEventTracking(gaCode,"click", label,0,new String[]{categoryId,dealNo,categoryName} );
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }
}
