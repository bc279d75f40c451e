/*
 * Keeps the app's settings and remembered state in one private SharedPreferences file, named by
 * PREFERENCES_NAME and reached through the app object on each call. Package-private typed get and
 * put helpers wrap that file, and every put writes through apply. Objects, lists and maps go
 * through putJson and getJson as JSON text made by the shared Tmon mapper. Some setters read a
 * whole map, change one entry and store it back. The public getters and setters each name one key;
 * many only hand on to UserPreference, PushPreference, LocationPreference or UrlPreference, and
 * LocationPreference and ChatPreference read and write through these same helpers.
 */
package com.veltevik.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.type.TypeReference;
import com.veltevik.TmonApp;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.type.FooterInfo;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.type.WhereWearUrlInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

/**
 * The app's settings and remembered state, kept in one SharedPreferences file. The user, push,
 * location, video, chat and URL settings have their own classes beside this one; the getters here
 * that the older screens call hand on to them.
 */
public class Preferences {
    /**
     * The file name every helper here uses; changing it points every key at a different file that
     * starts empty, so all stored state reads as defaults.
     */
    public static final String PREFERENCES_NAME = "tmon_preferences";

    /**
     * The file is looked up again on every call instead of being cached; Android hands back the
     * same instance for the same name, so every helper here shares one in-memory map.
     */
    public static SharedPreferences getSharedPreferences() {
        return TmonApp.getApp().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A new editor for each write, so each put helper below commits only its own key; two puts in
     * a row are two separate apply calls, not one batch.
     */
    static SharedPreferences.Editor edit() {
        return getSharedPreferences().edit();
    }

    static String getString(String key) {
        // A null default, so an absent key reads as null; getJson and getPermanentId test for that
        // null.
        return getSharedPreferences().getString(key, null);
    }

    static void putString(String key, String value) {
        // apply changes the in-memory map at once and writes to disk in the background, so a read
        // straight after this call already sees the new value.
        edit().putString(key, value).apply();
    }

    static boolean getBoolean(String key, boolean defaultValue) {
        // Each typed getter returns the caller's default when the key is absent; reading a key
        // that was stored as a different type throws ClassCastException, so each key must keep one
        // type.
        return getSharedPreferences().getBoolean(key, defaultValue);
    }

    static void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value).apply();
    }

    static int getInt(String key, int defaultValue) {
        return getSharedPreferences().getInt(key, defaultValue);
    }

    static void putInt(String key, int value) {
        edit().putInt(key, value).apply();
    }

    static long getLong(String key, long defaultValue) {
        return getSharedPreferences().getLong(key, defaultValue);
    }

    static void putLong(String key, long value) {
        edit().putLong(key, value).apply();
    }

    /** Stores value as JSON; null removes the key. */
    static void putJson(String key, Object value) {
        // A failure while serialising is caught and logged; the value stored before stays as it
        // was, and the caller gets no sign of the failure.
        try {
            if (value == null) {
                // Removing the key instead of storing the text null makes getString return null
                // again, so getJson then returns null for this key.
                edit().remove(key).apply();
            } else {
                // The JSON goes in as a plain string, so the key must only ever be read back
                // through getString or getJson.
                putString(key, Tmon.INSTANCE.getJsonMapper().writeValueAsString(value));
            }
        } catch (Exception e) {
            Log.e(e);
        }
    }

    /** Reads a value stored with putJson, or null. */
    static <T> T getJson(String key, TypeReference<T> type) {
        String json = getString(key);
        // An absent key returns null before the mapper runs.
        if (json == null) {
            return null;
        }
        try {
            // The TypeReference keeps the generic element types, so for example List<Long> comes
            // back with Long elements rather than the mapper's own default number types.
            return Tmon.INSTANCE.getJsonMapper().readValue(json, type);
        } catch (Exception e) {
            // Malformed JSON, or JSON that no longer fits the type, is logged and read as absent;
            // the stored text stays, so every later read fails the same way until a setter
            // overwrites it.
            Log.e(e);
            return null;
        }
    }

    /**
     * Overload for plain classes such as FooterInfo or News, with the same null handling as the
     * TypeReference version above.
     */
    static <T> T getJson(String key, Class<T> type) {
        String json = getString(key);
        if (json == null) {
            return null;
        }
        try {
            return Tmon.INSTANCE.getJsonMapper().readValue(json, type);
        } catch (Exception e) {
            Log.e(e);
            return null;
        }
    }

    public static void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // A listener registered here hears changes made through any helper in this class, since
        // they all share the one file. SharedPreferences holds listeners only weakly, so the
        // caller must keep its own reference to the listener.
        getSharedPreferences().registerOnSharedPreferenceChangeListener(listener);
    }

    public static void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Must be given the same listener object that was registered.
        getSharedPreferences().unregisterOnSharedPreferenceChangeListener(listener);
    }

    public static void registerLightWeightOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Goes through exactly the same registration as the plain listener.
        registerOnSharedPreferenceChangeListener(listener);
    }

    public static void unregisterLightWeightOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        unregisterOnSharedPreferenceChangeListener(listener);
    }

    // user

    public static boolean isLogined() {
        // The user getters and setters hand on to UserPreference; only isAdult below reads a key
        // of its own here.
        return UserPreference.isLogined();
    }

    public static int getUserNo() {
        return UserPreference.getUserNo();
    }

    public static String getUserId() {
        return UserPreference.getUserId();
    }

    public static String getPassword() {
        return UserPreference.getPassword();
    }

    public static boolean isAutoLogin() {
        return UserPreference.isAutoLogin();
    }

    public static void setAutoLogin(boolean autoLogin) {
        UserPreference.setAutoLogin(autoLogin);
    }

    public static void logout() {
        UserPreference.logout();
    }

    public static String getAccessToken() {
        return UserPreference.getAccessToken();
    }

    public static boolean isAdult() {
        // Read straight from this file with default false, separately from the certification flag
        // that UserPreference keeps.
        return getBoolean("is_adult", false);
    }

    public static boolean isAdultCertificated() {
        return UserPreference.isAdultCertificated();
    }

    public static void setAdultCertificated(boolean certificated) {
        UserPreference.setAdultCertificated(certificated);
    }

    /** A random id made on first use and kept for this installation. */
    public static String getPermanentId() {
        // On the first call no id is stored, so a random UUID is made and stored; later calls
        // return that same string until the app data is cleared.
        String id = getString("permanent_id");
        if (id == null) {
            id = UUID.randomUUID().toString();
            putString("permanent_id", id);
        }
        return id;
    }

    // push

    public static String getPushKey() {
        // The push settings hand on to PushPreference.
        return PushPreference.getPushKey();
    }

    public static boolean isPushEnabled() {
        return PushPreference.isPushEnabled();
    }

    public static boolean isPushItemEnabled(String item) {
        return PushPreference.isPushItemEnabled(item);
    }

    // location

    public static boolean getLocationEnable() {
        // LocationPreference keeps this under location_enable in this same file, default false.
        return LocationPreference.getLocationEnable();
    }

    public static void setLocationEnable(boolean enable) {
        LocationPreference.setLocationEnable(enable);
    }

    /** Forgets the local area the user last picked, so the location decides it again. */
    public static void removeLastClickAreaCode() {
        // Removes the key instead of writing an empty value, so any later read of it finds nothing
        // stored.
        edit().remove("last_click_area_code").apply();
    }

    // start-up

    public static String getLastAppVersion() {
        // Null until setLastAppVersion first stores a value.
        return getString("last_app_version");
    }

    public static void setLastAppVersion(String version) {
        putString("last_app_version", version);
    }

    public static boolean isSplashStart() {
        return getBoolean("is_splash_start", false);
    }

    public static void setIsSplashStart(boolean splashStart) {
        putBoolean("is_splash_start", splashStart);
    }

    public static String getInstallPath() {
        return getString("install_path");
    }

    public static void setInstallPath(String installPath) {
        putString("install_path", installPath);
    }

    public static void setInstallReferrer(String referrer) {
        putString("install_referrer", referrer);
    }

    public static int getScreenWidth() {
        // When no width is stored, the current display width in pixels is the default; once
        // setScreenWidth stores a value, that value wins even if the display changes, e.g. a
        // stored 1080 is returned on a 1440-pixel-wide screen.
        return getInt("screen_width", TmonApp.getApp().getResources().getDisplayMetrics().widthPixels);
    }

    public static void setScreenWidth(int width) {
        putInt("screen_width", width);
    }

    public static int getScreenHeight() {
        // Same rule as the width: the stored height if there is one, otherwise the current display
        // height in pixels.
        return getInt("screen_height", TmonApp.getApp().getResources().getDisplayMetrics().heightPixels);
    }

    public static void setScreenHeight(int height) {
        putInt("screen_height", height);
    }

    public static FooterInfo getFooterInfo() {
        // Null when nothing is stored or when the stored JSON no longer maps onto FooterInfo.
        return getJson("footer_info", FooterInfo.class);
    }

    public static void setFooterInfo(FooterInfo footerInfo) {
        // Passing null removes the stored footer through putJson.
        putJson("footer_info", footerInfo);
    }

    public static boolean getAbleBrowserOpen() {
        return getBoolean("able_browser_open", false);
    }

    public static void setAbleBrowserOpen(boolean ableBrowserOpen) {
        putBoolean("able_browser_open", ableBrowserOpen);
    }

    public static String getMnewApiType() {
        return getString("mnew_api_type");
    }

    public static void setMnewApiType(String type) {
        putString("mnew_api_type", type);
    }

    public static String getStoreUrl() {
        // Hands on to UrlPreference for the app store URL.
        return UrlPreference.getAppStoreUrl();
    }

    public static String getCsPhoneNumber() {
        return getString("cs_phone_number");
    }

    public static void setCsPhoneNumber(String number) {
        putString("cs_phone_number", number);
    }

    public static int getLatestNotice() {
        // 0 means no notice id is stored yet.
        return getInt("latest_notice", 0);
    }

    public static void setLatestNotice(int id) {
        putInt("latest_notice", id);
    }

    public static String getSplash() {
        return getString("splash");
    }

    public static WhereWearUrlInfo getWhereWearUrlInfo() {
        // Null when absent or when the stored JSON does not fit WhereWearUrlInfo.
        return getJson("where_wear_url_info", WhereWearUrlInfo.class);
    }

    // cart and pay

    public static String getCartKey() {
        // Each cart keeps its own string key, and each reads as null until its setter runs.
        return getString("cart_key");
    }

    public static void setCartKey(String cartKey) {
        putString("cart_key", cartKey);
    }

    public static String getWWCartKey() {
        return getString("ww_cart_key");
    }

    public static void setWWCartKey(String cartKey) {
        putString("ww_cart_key", cartKey);
    }

    public static void setWWTicket3CartKey(String cartKey) {
        putString("ww_ticket3_cart_key", cartKey);
    }

    public static int getPayTypeNow() {
        // 0 when no pay type is stored.
        return getInt("pay_type_now", 0);
    }

    public static void setPayTypeNow(int payType) {
        putInt("pay_type_now", payType);
    }

    // shown once: tool tips, coach marks, popups

    /**
     * True for the first three asks of the cart button notice in this installation.
     */
    public static boolean isAvailShowCartBtnNoti(Context context) {
        // The count lives in the file, so it survives restarts: with 0, 1 or 2 stored the method
        // returns true and stores one more; with 3 stored it returns false and writes nothing.
        int count = getInt("cart_btn_noti_show_count", 0);
        if (count >= 3) {
            return false;
        }
        // The count rises when the question is asked, not when the notice is shown, so each call
        // that returns true uses up one of the three.
        putInt("cart_btn_noti_show_count", count + 1);
        return true;
    }

    public static boolean getIsAvailShowDealDetailLayer() {
        // Default true: the layer may show until false is stored.
        return getBoolean("is_avail_show_deal_detail_layer", true);
    }

    public static void setIsAvailShowDealDetailLayer(boolean avail) {
        putBoolean("is_avail_show_deal_detail_layer", avail);
    }

    public static boolean isShownMartCartToolTip() {
        // The tool tip flags default to false, meaning not shown yet, and turn true once their
        // setter stores true.
        return getBoolean("shown_mart_cart_tool_tip", false);
    }

    public static void setShownMartCartToolTip(boolean shown) {
        putBoolean("shown_mart_cart_tool_tip", shown);
    }

    public static boolean isShownMartMultiDepthToolTip() {
        return getBoolean("shown_mart_multi_depth_tool_tip", false);
    }

    public static void setShownMartMultiDepthToolTip(boolean shown) {
        putBoolean("shown_mart_multi_depth_tool_tip", shown);
    }

    public static boolean isShownMartMoreToolTip() {
        return getBoolean("shown_mart_more_tool_tip", false);
    }

    public static void setShownMartMoreToolTip(boolean shown) {
        putBoolean("shown_mart_more_tool_tip", shown);
    }

    public static boolean isBackDropToolTipShown() {
        return getBoolean("back_drop_tool_tip_shown", false);
    }

    public static void setBackDropToolTipShown(boolean shown) {
        putBoolean("back_drop_tool_tip_shown", shown);
    }

    public static void setReviewToolTipShown(boolean shown) {
        putBoolean("review_tool_tip_shown", shown);
    }

    public static boolean getPushAlarmToolTipShow() {
        return getBoolean("push_alarm_tool_tip_show", false);
    }

    public static void setPushAlarmToolTipShow(boolean shown) {
        putBoolean("push_alarm_tool_tip_show", shown);
    }

    public static boolean getPhotoReviewCoachMark() {
        // Default true: the coach mark shows until false is stored.
        return getBoolean("photo_review_coach_mark", true);
    }

    public static void setPhotoReviewCoachMark(boolean show) {
        putBoolean("photo_review_coach_mark", show);
    }

    public static String getPhotoReviewClickTime() {
        // Kept as a string in whatever form the caller passes; null until set.
        return getString("photo_review_click_time");
    }

    public static void setPhotoReviewClickTime(String time) {
        putString("photo_review_click_time", time);
    }

    public static void setPromotionDisableTime(long time) {
        putLong("promotion_disable_time", time);
    }

    public static void setGiftArrival(boolean arrival) {
        putBoolean("gift_arrival", arrival);
    }

    public static long getRecentGift() {
        // 0 means no gift serial is stored yet.
        return getLong("recent_gift", 0L);
    }

    public static void setRecentGift(long serial) {
        putLong("recent_gift", serial);
    }

    public static void setWishAddedRecently(boolean added) {
        putBoolean("wish_added_recently", added);
    }

    // permissions

    /** True until the permission has been asked once; asking is recorded here. */
    public static boolean isFirstRequestPermission(String permission) {
        // One key per permission, so each permission has its own first time: the first call for
        // CAMERA returns true and stores false, and later calls for CAMERA return false while
        // another permission still gets its own true.
        boolean first = getBoolean("first_request_" + permission, true);
        if (first) {
            putBoolean("first_request_" + permission, false);
        }
        return first;
    }

    public static boolean getOsPermissionDialogVisible(String permission) {
        // Defaults to true for any permission until its setter stores false.
        return getBoolean("os_permission_dialog_" + permission, true);
    }

    public static void setOsPermissionDialogVisible(String permission, boolean visible) {
        putBoolean("os_permission_dialog_" + permission, visible);
    }

    // home and lists

    public static String getLatestKeywords() {
        return getString("latest_keywords");
    }

    public static void setLatestKeywords(String keywords) {
        putString("latest_keywords", keywords);
    }

    public static int getPersonalizeBannerPosition() {
        // 0 when no position is stored.
        return getInt("personalize_banner_position", 0);
    }

    public static void setPersonalizeBannerPosition(int position) {
        putInt("personalize_banner_position", position);
    }

    /** The category number of the fashion best tab chosen last; "" before any. */
    public static String getFashionLastBestTabNo() {
        // Read straight from the file rather than through getString, so the default is the empty
        // string instead of null.
        return getSharedPreferences().getString("fashion_last_best_tab_no", "");
    }

    public static void setFashionLastBestTabNo(String tabNo) {
        putString("fashion_last_best_tab_no", tabNo);
    }

    public static String getFashionLastBestTabName() {
        // Unlike the tab number, the tab name reads as null when unset.
        return getString("fashion_last_best_tab_name");
    }

    public static void setFashionLastBestTabName(String tabName) {
        putString("fashion_last_best_tab_name", tabName);
    }

    public static void setFashionLastGender(int gender) {
        putInt("fashion_last_gender", gender);
    }

    public static List<Integer> getFavoriteCategory() {
        // Null when nothing is stored; an empty list stored through the setter reads back as an
        // empty list, not null.
        return getJson("favorite_category", new TypeReference<List<Integer>>() {
        });
    }

    public static void setFavoriteCategory(List<Integer> categories) {
        putJson("favorite_category", categories);
    }

    /** The soho shops the member opened under a category, most recent first. */
    public static List<Long> getFavoriteSoho(String category) {
        // One key per category string, e.g. category abc uses favorite_soho_abc; a null category
        // joins as the text null.
        return getJson("favorite_soho_" + category, new TypeReference<List<Long>>() {
        });
    }

    public static void setFavoriteSoho(String category, List<Long> partnerSerials) {
        putJson("favorite_soho_" + category, partnerSerials);
    }

    /** The brand names the member searched in offline pay; null when none are kept. */
    public static java.util.ArrayList<com.veltevik.offlinepay.data.BrandSearchRecentKeyword> getBrandSearchKeywordList() {
        // Comes back as an ArrayList even though the setter takes any List, because the mapper
        // builds the type named in the TypeReference.
        return getJson("brand_search_keyword_list", new TypeReference<java.util.ArrayList<com.veltevik.offlinepay.data.BrandSearchRecentKeyword>>() {
        });
    }

    public static void setBrandSearchKeywordList(List<com.veltevik.offlinepay.data.BrandSearchRecentKeyword> keywords) {
        putJson("brand_search_keyword_list", keywords);
    }

    public static int getCategoryHitInfo(int id) {
        // One int counter per category id, 0 before any hit is stored.
        return getInt("category_hit_" + id, 0);
    }

    public static void setCategoryHitInfo(int id, int count) {
        putInt("category_hit_" + id, count);
    }

    public static int getLastHookingBackCountCode() {
        return getInt("last_hooking_back_count_code", 0);
    }

    public static void setLastHookingBackCountCode(int code) {
        putInt("last_hooking_back_count_code", code);
    }

    public static String getLastHookingServerResponse() {
        // The raw response body, kept as a string; null until set.
        return getString("last_hooking_server_response");
    }

    public static void setLastHookingServerResponse(String body) {
        putString("last_hooking_server_response", body);
    }

    /** The day the last-hooking popups were last counted; before the first count a day long past, so the first back counts a new day. */
    public static String getLastHookingCountDate() {
        return getSharedPreferences().getString("last_hooking_count_date", "1970-01-01");
    }

    public static void setLastHookingCountDate(String date) {
        putString("last_hooking_count_date", date);
    }

    /** The day (by category) that the super mart delivery popup was last shown on. */
    public static HashMap<String, String> getMartDeliveryPopupShownOnDay() {
        return getJson("mart_delivery_popup_shown_on_day", new TypeReference<HashMap<String, String>>() {
        });
    }

    public static void setMartDeliveryPopupShownOnDay(long catNo, String day) {
        // Read-modify-write: the stored map is read, one entry is changed and the whole map is
        // written back, so the entries for other categories are kept.
        HashMap<String, String> days = getMartDeliveryPopupShownOnDay();
        if (days == null) {
            // Nothing stored yet, or stored JSON that cannot be read, starts a new empty map.
            days = new HashMap<>();
        }
        // The category number becomes a string key, e.g. catNo 5 with day d stores "5" mapped to
        // d, replacing any earlier day kept for 5.
        days.put(String.valueOf(catNo), day);
        putJson("mart_delivery_popup_shown_on_day", days);
    }

    /** By category: "<popup image URL>,<day>" of a delivery popup that is not to show for a week from that day. */
    public static HashMap<String, String> getMartDeliveryPopupDoNotShowForAWeek() {
        return getJson("mart_delivery_popup_do_not_show_for_a_week", new TypeReference<HashMap<String, String>>() {
        });
    }

    public static void setMartDeliveryPopupDoNotShowForAWeek(long catNo, String popupImageUrl, String day) {
        HashMap<String, String> popups = getMartDeliveryPopupDoNotShowForAWeek();
        if (popups == null) {
            popups = new HashMap<>();
        }
        // URL and day are joined by a comma into one value, e.g. catNo 7, URL u and day d store
        // "7" mapped to "u,d"; the same read-modify-write as the shown-on-day map keeps the other
        // categories.
        popups.put(String.valueOf(catNo), popupImageUrl + "," + day);
        putJson("mart_delivery_popup_do_not_show_for_a_week", popups);
    }

    public static LinkedHashMap<Integer, String> getLatestEventStopWatchingToday() {
        // The Integer keys are written as JSON field names and parsed back to Integer, and the
        // LinkedHashMap keeps the entries in the order they appear in the stored JSON.
        return getJson("latest_event_stop_watching_today", new TypeReference<LinkedHashMap<Integer, String>>() {
        });
    }

    public static void setLatestEventStopWatchingToday(LinkedHashMap<Integer, String> events) {
        putJson("latest_event_stop_watching_today", events);
    }

    // analytics and share

    public static boolean isAleadyLaunchedForHasOffers() {
        // A one-way flag: false until the setter below stores true, and nothing in this class
        // stores false again.
        return getBoolean("already_launched_for_has_offers", false);
    }

    public static void setAlreadyLaunchedForHasOffers() {
        putBoolean("already_launched_for_has_offers", true);
    }

    /** The news (notices and events) the start-up read, for the home screen that shows it later. */
    public static com.veltevik.type.News getMNews() {
        // Null until something is stored, or when the stored JSON no longer fits News.
        return getJson("m_news", com.veltevik.type.News.class);
    }

    public static void setMNews(com.veltevik.type.News news) {
        putJson("m_news", news);
    }

    /** The categories the shortcuts always show, as the start-up read them. */
    public static List<com.veltevik.data.home.CategoryRecommendData> getFixedRecommendCategoryForShortcut() {
        return getJson("fixed_recommend_category_for_shortcut", new TypeReference<List<com.veltevik.data.home.CategoryRecommendData>>() {});
    }

    public static void setFixedRecommendCategoryForShortcut(List<com.veltevik.data.home.CategoryRecommendData> list) {
        putJson("fixed_recommend_category_for_shortcut", list);
    }

    /** The recommended categories the shortcuts show after the fixed ones. */
    public static List<com.veltevik.data.home.CategoryRecommendData> getNormalRecommendCategoryForShortcut() {
        return getJson("normal_recommend_category_for_shortcut", new TypeReference<List<com.veltevik.data.home.CategoryRecommendData>>() {});
    }

    public static void setNormalRecommendCategoryForShortcut(List<com.veltevik.data.home.CategoryRecommendData> list) {
        putJson("normal_recommend_category_for_shortcut", list);
    }

    /** The pushes received so far, oldest first; null before the first. */
    public static java.util.ArrayList<com.veltevik.data.SimplePushData> getPushReceivedDatas() {
        // Returned as an ArrayList, so a caller can append to it and hand it back to the setter.
        return getJson("push_received_simple_datas", new TypeReference<java.util.ArrayList<com.veltevik.data.SimplePushData>>() {});
    }

    public static void setPushReceivedDatas(List<com.veltevik.data.SimplePushData> datas) {
        putJson("push_received_simple_datas", datas);
    }

    /** Whether a deal's keyword-alarm button may still show its notice; true until unset. */
    public static boolean isAvailShowAlarmBtnNoti() {
        // Default true; the unset method below stores false, and nothing in this class writes true
        // back.
        return getBoolean("avail_show_alarm_btn_noti", true);
    }

    public static void unsetAvailShowAlarmBtnNoti() {
        putBoolean("avail_show_alarm_btn_noti", false);
    }

    public static void setGaAreaConversionInitTime() {
        // Stores today's date as an eight-digit year-month-day string, formatted with the KOREA
        // locale and the device's default time zone.
        putString("ga_area_conversion_init_time", new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.KOREA).format(new java.util.Date()));
    }

    // The Twitter keys read as "" until saved: their callers test their length.
    public static String getPreferenceTwitterConsumerKey() {
        return getSharedPreferences().getString("twitter_consumer_key", "");
    }

    public static void setPreferenceTwitterConsumerKey(String key) {
        putString("twitter_consumer_key", key);
    }

    public static String getPreferenceTwitterConsumerKeySecret() {
        return getSharedPreferences().getString("twitter_consumer_key_secret", "");
    }

    public static void setPreferenceTwitterConsumerKeySecret(String secret) {
        putString("twitter_consumer_key_secret", secret);
    }

    public static String getPreferenceTwitterAccessToken() {
        return getSharedPreferences().getString("twitter_access_token", "");
    }

    public static void setPreferenceTwitterAccessToken(String token) {
        putString("twitter_access_token", token);
    }

    public static String getPreferenceTwitterAccessTokenSecret() {
        return getSharedPreferences().getString("twitter_access_token_secret", "");
    }

    public static void setPreferenceTwitterAccessTokenSecret(String secret) {
        putString("twitter_access_token_secret", secret);
    }

    // older screens

    public static int getGeoFencingAvailability() {
        // Hands on to LocationPreference, which keeps the value in this same file.
        return LocationPreference.getGeoFencingAvailability();
    }

    public static void setGeoFencingAvailability(int availability) {
        LocationPreference.setGeoFencingAvailability(availability);
    }

    public static void setPushKey(String pushKey) {
        PushPreference.setPushKey(pushKey);
    }

    public static void unsetPushKey() {
        PushPreference.unsetPushKey();
    }

    public static void updatePushKey() {
        // Always passes true to PushPreference.updatePushKey.
        PushPreference.updatePushKey(true);
    }

    public static void updatePushItem(String item, boolean enabled) {
        PushPreference.updatePushItem(item, enabled);
    }

    public static void setPushItemEnable(java.util.Map<String, Boolean> items) {
        // Always passes false as the second argument of PushPreference.setPushItemEnable.
        PushPreference.setPushItemEnable(items, false);
    }

    public static void setPushEnabled(boolean enabled) {
        PushPreference.setPushEnabled(enabled);
    }

    public static boolean isPushKeyAdded() {
        // False until setIsPushKeyAdded stores true.
        return getBoolean("is_push_key_added", false);
    }

    public static void setIsPushKeyAdded(boolean added) {
        putBoolean("is_push_key_added", added);
    }

    public static int getLatestEvent() {
        return getInt("latest_event", 0);
    }

    public static void setLatestEvent(int eventId) {
        putInt("latest_event", eventId);
    }

    public static boolean getDealListEventBannerEnable() {
        // Worked out, not stored: true exactly when a banner URI is stored. putString with null
        // removes a key, so setDealListEventBannerUri(null) makes this false again.
        return getDealListEventBannerUri() != null;
    }

    public static String getDealListEventBannerUri() {
        return getString("deal_list_event_banner_uri");
    }

    public static void setDealListEventBannerUri(String uri) {
        putString("deal_list_event_banner_uri", uri);
    }

    public static int getDealListEventBannerId() {
        // 0 when no banner id is stored.
        return getInt("deal_list_event_banner_id", 0);
    }

    public static void setDealListEventBannerId(int id) {
        putInt("deal_list_event_banner_id", id);
    }

    /** Whether the user agreed to the location (LBS) terms, as the server last answered; false before. */
    public static boolean isLbsTermsAgreeed() {
        return getBoolean("lbs_terms_agreed", false);
    }

    public static void setLbsTermsAgreeed(boolean agreed) {
        putBoolean("lbs_terms_agreed", agreed);
    }

    /** The push that came last, for the main screen to show. */
    public static void setRecentlyReceivedPushInMain(com.veltevik.type.PushMessage message) {
        putJson("recently_received_push_in_main", message);
    }

    /** The push that came last while the MyTmon tab showed, for its shortcuts. */
    public static void setRecentlyReceivedPushInMyTmon(com.veltevik.type.PushMessage message) {
        putJson("recently_received_push_in_mytmon", message);
    }

    /** Whether the location permission was ever refused (a refusal time is stored). */
    public static boolean hasNotAllowLocationPermission() {
        // Tests only whether the key exists, not its value: once any time has been stored, even 0,
        // this stays true, and nothing in this class removes the key.
        return getSharedPreferences().contains("not_allow_location_permission_time");
    }

    public static long getNotAllowLocationPermissionTime() {
        // 0 when no refusal time is stored.
        return getLong("not_allow_location_permission_time", 0L);
    }

    public static void setNotAllowLocationPermissionTime(long time) {
        putLong("not_allow_location_permission_time", time);
    }

    /** The answer to the location terms: 0 none yet, then the state the terms popup stored. */
    public static int getLbsTermsResponseState() {
        return getInt("lbs_terms_response_state", 0);
    }

    public static int getGeoFencingPopUpReappearingDay() {
        // 7 when nothing is stored under this key.
        return getInt("geo_fencing_popup_reappearing_day", 7);
    }

    public static boolean getLocationInfoAgreeCancel() {
        return getBoolean("location_info_agree_cancel", false);
    }

    public static long getLocationInfoAgreeCancelTime() {
        // 0 when no cancel time is stored.
        return getLong("location_info_agree_cancel_time", 0L);
    }

    public static int getDeallistPageSize() {
        // 20 when no page size is stored.
        return getInt("deallist_page_size", 20);
    }

    public static void setDeallistPageSize(int pageSize) {
        putInt("deallist_page_size", pageSize);
    }

    public static java.util.ArrayDeque<String> getWhereWearSearchWords() {
        // Never returns null: an absent or unreadable list becomes a new empty deque, so a caller
        // can add to it and pass it to the setter.
        java.util.ArrayDeque<String> words = getJson("where_wear_search_words", new TypeReference<java.util.ArrayDeque<String>>() {
        });
        return words != null ? words : new java.util.ArrayDeque<>();
    }

    public static void setWhereWearSearchWords(java.util.ArrayDeque<String> words) {
        putJson("where_wear_search_words", words);
    }

    /** True the first time key is checked in this installation. */
    public static boolean isFirstCheck(String key) {
        // The same first-time pattern as isFirstRequestPermission, but under first_check_ keys, so
        // the same string passed to both methods does not share state.
        boolean first = getBoolean("first_check_" + key, true);
        if (first) {
            putBoolean("first_check_" + key, false);
        }
        return first;
    }

    /** True for the first three asks of the counter key. */
    public static boolean isAvailTheFirst(String countKey) {
        // The caller names the counter, so each key gets its own three: stored values 0, 1 and 2
        // give true and count up, and 3 or more give false without a write.
        int count = getInt(countKey, 0);
        if (count >= 3) {
            return false;
        }
        putInt(countKey, count + 1);
        return true;
    }

    public static boolean isAvailShowShareBtnNoti(Context context, String countKey) {
        // Uses the caller's countKey with isAvailTheFirst, so this notice follows the same
        // three-ask rule as any other counter key.
        return isAvailTheFirst(countKey);
    }

    public static void setGaDealTalkInfo(String info) {
        putString("ga_deal_talk_info", info);
    }

    public static boolean isPromotionPushEventShown() {
        // True once any positive time is stored; markPreferencePromotionPushTime stores the
        // current time in milliseconds, so this reads true from then on.
        return getLong("promotion_push_event_time", 0L) > 0L;
    }

    public static void markPreferencePromotionPushTime() {
        // Wall-clock milliseconds since the epoch, always above 0, which is what turns
        // isPromotionPushEventShown true.
        putLong("promotion_push_event_time", System.currentTimeMillis());
    }
}
