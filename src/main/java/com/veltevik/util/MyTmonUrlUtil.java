/*
 * Builds the web URLs that the My page screens load, choosing among real, QA and development
 * addresses. Most methods check Tmon.API_DEBUG first. In debug builds, many of them then read a
 * configured API host and pick the QA address when it contains "qa", and the development address
 * otherwise. Release builds get the real address, except for the pay menu. Values that match no
 * case yield an empty string rather than null.
 */
package com.veltevik.util;

import android.text.TextUtils;

import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.api.config.GatewayConfiguration;
import com.veltevik.common.api.base.Api;
import com.veltevik.mytmon.type.MyTmonMenuType;
import com.veltevik.mytmon.type.MyTmonURL;
import com.veltevik.tmoncommon.Tmon;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyTmonUrlUtil {
    /**
     * 1:1 문의 이미지 업로드를 지원하는 함수
     *
     * @param funcName 콜백함수명(TMON.mytmon.oWriteInquiry.cbUploadImageFromApp)
     * @param param    파라미터
     * @return String
     */
    /** The older call form, with no upload path: the fixed upload URL of the callback. */
    public static String getImageUploadUrl(String funcName) {
        return getImageUploadUrl(funcName, null);
    }

    /**
     * Picks the upload endpoint by the page's callback name. For the inquiry callback, an empty
     * param means the old call form: it is logged to Crashlytics as an exception and a fixed
     * per-environment URL is returned. Otherwise the URL is the Api.Protocol.HTTP prefix, gateway
     * host, ".", gateway domain and then param. The review callback gets a URL ending in today's
     * date, and any other name gives "".
     */
    public static String getImageUploadUrl(String funcName, String param) {
        if ("TMON.mytmon.oWriteInquiry.cbUploadImageFromApp".equals(funcName)) {
            if (TextUtils.isEmpty(param)) {
                String exceptionString = String.format(
                        "TMON.app.callApp('upload', 'uploadImage', '%s') is deprecated!",
                        "TMON.mytmon.oWriteInquiry.cbUploadImageFromApp"
                );
                TmonCrashlytics.logException(new Exception(exceptionString));
                if (Tmon.API_DEBUG) {
                    String host = ApiConfiguration.getInstance().getMapiConfig().getHostWithDomain();
                    if (host.contains("qa")) {
                        return String.format(MyTmonURL.QNA_IMAGE_UPLOAD_QA.getUrl());
                    }
                    return String.format(MyTmonURL.QNA_IMAGE_UPLOAD_DEV.getUrl());
                }
                return String.format(MyTmonURL.QNA_IMAGE_UPLOAD_REAL.getUrl());
            }
            // The cast holds only if the gateway configuration is a GatewayConfiguration. param is
            // appended as is, so "/upload" gives prefix + host + "." + domain + "/upload" and must
            // carry its own leading slash.
            GatewayConfiguration config = (GatewayConfiguration) ApiConfiguration.getInstance().getGatewayConfig();
            return Api.Protocol.HTTP.toString() + config.getHost() + "." + config.getDomain() + param;
        } else if ("window.cbUploadImageReviewFromApp".equals(funcName)) {
            // The pattern yyyyMMdd gives an eight-digit year-month-day segment from the device
            // clock, which ends both review upload URLs.
            String dateString = new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(new Date());
            if (Tmon.API_DEBUG) {
                String host = ApiConfiguration.getInstance().getMapiConfig().getHostWithDomain();
                // replaceAll swaps every "mapi" for "m", turning the mobile API host into the web
                // host, so "mapi-qa.host" becomes "m-qa.host".
                host = host.replaceAll("mapi", "m");
                // A host that carries its own scheme (a developer's server) keeps it, as API requests do.
                return (host.contains("://") ? "" : Api.Protocol.HTTP) + host + "/ServiceImage/ReviewCDNUploadImage/" + dateString;
            }
            return String.format(MyTmonURL.REVIEW_IMAGE_UPLOAD_REAL.getUrl()) + dateString;
        }
        return "";
    }

    /**
     * delivery host 가져오기 위한 함수
     *
     * @param query 쿼리
     * @return String
     */
    public static String getDeliveryUrl(String query) {
        // query is appended with no separator, so the base URL must end where the path begins.
        if (Tmon.API_DEBUG) {
            String mApi = ApiConfiguration.getInstance().getMapiConfig().getHostWithDomain();
            if (mApi.contains("qa")) {
                return String.format(MyTmonURL.DELIVERY_QA.getUrl()) + query;
            }
            return String.format(MyTmonURL.DELIVERY_DEV.getUrl()) + query;

        }
        return String.format(MyTmonURL.DELIVERY_REAL.getUrl()) + query;
    }

    /**
     * 푸시 등 웹페이지 링크 처리를 위한 함수
     *
     * @param menuType 메뉴타입
     * @param qnaIdx   qnaIdx
     * @return String
     */
    public static String getPushUrl(int menuType, String qnaIdx) {
        // Only the inquiry menu has a push page, and qnaIdx fills the view URL's format
        // placeholder. Debug builds always get the QA page here, with no development fallback.
        if (MyTmonMenuType.MENU_QNA.getType() == menuType) {
            if (Tmon.API_DEBUG) {
                return String.format(MyTmonURL.QNA_VIEW_QA.getUrl(), qnaIdx);
            }
            return String.format(MyTmonURL.QNA_VIEW_REAL.getUrl(), qnaIdx);
        }
        return "";
    }

    /**
     * URL 함수
     *
     * @param menuType : 메뉴 타입
     * @return String
     */
    public static String makeUrl(int menuType) {
        // Compares menuType against each menu in turn and returns at the first match. FAQ and
        // suggestion use QA in every debug build. Inquiry and notice test the mobile API host for
        // "qa", while point, roulette and stamp mission test the general API host, so the two
        // hosts can lead to different environments.
        if (MyTmonMenuType.MENU_FAQ.getType() == menuType) {
            if (Tmon.API_DEBUG) {
                return MyTmonURL.FAQ_QA.getUrl();
            } else {
                return MyTmonURL.FAQ_REAL.getUrl();
            }
        }
        if (MyTmonMenuType.MENU_QNA.getType() == menuType) {
            if (Tmon.API_DEBUG) {
                String host = ApiConfiguration.getInstance().getMapiConfig().getHostWithDomain();

                if (host.contains("qa")) {
                    return MyTmonURL.QNA_QA.getUrl();
                }
                return MyTmonURL.QNA_DEV.getUrl();
            }
            return MyTmonURL.QNA_REAL.getUrl();
        }

        if (MyTmonMenuType.MENU_NOTICE.getType() == menuType) {
            if (Tmon.API_DEBUG) {
                String host = ApiConfiguration.getInstance().getMapiConfig().getHostWithDomain();

                if (host.contains("qa")) {
                    return MyTmonURL.NOTICE_QA.getUrl();
                }
                return MyTmonURL.NOTICE_DEV.getUrl();
            }
            return MyTmonURL.NOTICE_REAL.getUrl();
        }

        if (MyTmonMenuType.MENU_TMONPAY_BANK_TRANSFER.getType() == menuType) {
            String url = "https://" + ApiConfiguration.getInstance().getMapiConfig().getHostWithDomain();
            url = url.replaceAll("mapi", "m");
            url = url + "/userPay/tmonPayMenuList?refer=mytmon";
            return url;
        }

        if (MyTmonMenuType.MENU_POINT.getType() == menuType) {
            if (Tmon.API_DEBUG) {
                String url = ApiConfiguration.getInstance().getApiConfig().getHostWithDomain();
                if (url.contains("qa")) {
                    return MyTmonURL.POINT_QA.getUrl();
                }
                return MyTmonURL.POINT_DEV.getUrl();
            }
            return MyTmonURL.POINT_REAL.getUrl();
        }

        if (MyTmonMenuType.MENU_COLLECT_ROULETTE.getType() == menuType) {
            if (Tmon.API_DEBUG) {
                String url = ApiConfiguration.getInstance().getApiConfig().getHostWithDomain();
                if (url.contains("qa")) {
                    return MyTmonURL.COLLECT_ROULETTE_QA.getUrl();
                }
                return MyTmonURL.COLLECT_ROULETTE_DEV.getUrl();
            }
            return MyTmonURL.COLLECT_ROULETTE_REAL.getUrl();
        }

        if (MyTmonMenuType.MENU_SUGGEST.getType() == menuType) {
            if (Tmon.API_DEBUG) {
                return MyTmonURL.SUGGEST_QA.getUrl();
            }
            return MyTmonURL.SUGGEST_REAL.getUrl();
        }

        if (MyTmonMenuType.MENU_STAMP_MISSION.getType() == menuType) {
            if (Tmon.API_DEBUG) {
                String url = ApiConfiguration.getInstance().getApiConfig().getHostWithDomain();
                if (url.contains("qa")) {
                    return MyTmonURL.STAMP_MISSION_QA.getUrl();
                }
                return MyTmonURL.STAMP_MISSION_DEV.getUrl();
            }
            return MyTmonURL.STAMP_MISSION_REAL.getUrl();
        }

        // QA 환경에서만 선물 보내기 페이지로 연결
        if (MyTmonMenuType.MENU_TICKET_LIST.getType() == menuType) {
            if (Tmon.API_DEBUG) {
                String url = ApiConfiguration.getInstance().getApiConfig().getHostWithDomain();
                if (url.contains("qa")) {
                    // getDeliveryUrl re-checks the mobile API host, so this yields the QA or
                    // development delivery base plus the gift-send path.
                    return getDeliveryUrl("mytmon/orders/giftbox/giftsend");
                }
            }
        }
        return "";
    }


    /** A script for loadUrl: "javascript:" and the script; null without a script. */
    public static String makeJavaScriptFormat(String script) {
        return script == null ? null : "javascript:" + script;
    }

    /** A call of the page's callback with one value, as "javascript:callback(value);"; null without a callback. */
    public static String makeJavaScriptFormat(String callback, Object param) {
        // param goes through string concatenation: "cb" with 3 gives "javascript:cb(3);", a String
        // "a" is inserted without quotes, and a null param prints as null.
        return callback == null ? null : "javascript:" + callback + "(" + param + ");";
    }
}
