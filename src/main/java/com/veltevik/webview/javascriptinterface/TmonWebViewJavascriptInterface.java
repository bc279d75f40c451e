/*
 * Lets page script in a WebView drive the native app. Each @JavascriptInterface method takes the
 * page's string or primitive arguments and turns them into one of a few things: an Intent or Mover
 * navigation, a cart, purchase or gift API request, a BusEventProvider post, a dialog, or script
 * run on the TmonWebViewLayout. One host Activity serves as both context and activity. It receives
 * setResult, startActivityForResult and finish, and closing goes through closeActivity so a
 * MainActivity host is kept. Calls that touch views are moved to the UI thread with runOnUiThread,
 * layout.post or a main-looper Handler. The shared state is the referrer attached to cart
 * requests, a lazily built TmonWebProperties, two static upload fields, and a live-alarm bus
 * listener that release() unsubscribes.
 */
package com.veltevik.webview.javascriptinterface;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.adapter.util.ImageUploadHelper;
import com.veltevik.analytics.analyst.facebook.FacebookAnalystHelper;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.api.webview.WebViewParameter;
import com.veltevik.busevent.BusEventListener;
import com.veltevik.busevent.BusEventProvider;
import com.veltevik.busevent.event.BusEvent;
import com.veltevik.busevent.event.response.ResponseEvent;
import com.veltevik.busevent.event.response.ResponseEventCode;
import com.veltevik.busevent.event.user.UserEvent;
import com.veltevik.busevent.event.user.UserEventCode;
import com.veltevik.cart.activity.CartActivity;
import com.veltevik.cart.util.CartToast;
import com.veltevik.cart.wish.WishRepository;
import com.veltevik.category.soho.activity.SohoDealListActivity;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.common.activity.map.BranchGoogleMapsActivity;
import com.veltevik.common.api.base.ApiManager;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.common.data.DealItem;
import com.veltevik.common.data.PhotoReviewInfo;
import com.veltevik.common.interfaces.ActivityComponentSupportable;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.home.couponbest.activity.CouponBestHomeActivity;
import com.veltevik.home.partners.activity.PartnersHomeActivity;
import com.veltevik.home.recommend.LandingType;
import com.veltevik.live.dialog.LiveScheduleSubscribeActivity;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.login.sns.AbsSnsData;
import com.veltevik.main.MainActivity;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.movement.MoverUtil;
import com.veltevik.mytmon.myreview.MyReviewActivity;
import com.veltevik.mytmon.photoreview.PhotoReviewImageActivity;
import com.veltevik.preferences.Preferences;
import com.veltevik.preferences.UserPreference;
import com.veltevik.purchase.payment.PaymentWebViewActivity;
import com.veltevik.search.fragment.SearchWebViewFragment;
import com.veltevik.setting.PreferencePushActivity;
import com.veltevik.share.ShareType;
import com.veltevik.share.param.ShareParameter;
import com.veltevik.share.param.WebViewShareParameter;
import com.veltevik.share.type.ShareDealFactory;
import com.veltevik.store.StoreActivity;
import com.veltevik.tour.TourCustomDealActivity;
import com.veltevik.tour.TourFitBaseActivity;
import com.veltevik.tour.TourFitHomeActivity;
import com.veltevik.tour.type.TourSubHomeBody;
import com.veltevik.tmoncommon.types.AddCartResult;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.type.GiftResult;
import com.veltevik.type.HomeTabMoveInfo;
import com.veltevik.type.PayType;
import com.veltevik.type.ReferrerInfo;
import com.veltevik.type.TmonGeoPoint;
import com.veltevik.type.TmonMenuType;
import com.veltevik.type.todaypicks.BannerData;
import com.veltevik.util.CartManager;
import com.veltevik.tmoncommon.util.EtcUtils;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;
import com.veltevik.tmoncommon.util.TmonNumberUtils;
import com.veltevik.util.Validator;
import com.veltevik.util.exhibition.ExhibitionMoveUtil;
import com.veltevik.util.navermap.NMapUtil;
import com.veltevik.util.permission.PermissionManager;
import com.veltevik.webview.TmonWebProperties;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.activity.EventBrowserActivity;
import com.veltevik.webview.activity.MyTmonWebViewActivity;
import com.veltevik.webview.activity.TmonWebViewActivity;
import com.veltevik.webview.interfaces.ICallAppProperties;
import com.veltevik.webview.interfaces.KeyboardVisibilityCheckInterface;
import com.veltevik.wishlist.activity.WishListDibsActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bound to one Activity and one layout for its whole life. The constructor takes the WebView from
 * the layout, so webView and tmonWebViewLayout always describe the same page.
 */
public class TmonWebViewJavascriptInterface {
    public static final String TAG = "tmon_ad_webview";
    public static final String LOGIN_STATUS_DELIVERY_CALL_WEB = "TMON.oDealMain.oCallWeb.afterLogin";
    /**
     * Format template for the script sent back after a live alarm change. liveScheduleListener
     * fills %s with the Boolean isOn, so isOn = true yields "...afterSetLivePushAlarm(true)".
     */
    public static final String AFTER_SET_LIVE_ALARM_CALL_WEB = "TMON.oApp.oLiveBanner.oLiveBanner.callWeb.afterSetLivePushAlarm(%s)";
    /**
     * Compared with the tmonPay argument of goBuyDeal and goGift. An exact match stores
     * PayType.PAYCO; any other value, null included, stores PayType.NONE.
     */
    public static final String PAYMENT_TYPE_PAYCO = "payco";
    /**
     * uploadImage compares the page's callback name with this value to choose the review image
     * flow over the generic gallery or camera flow.
     */
    public static final String CALLBACK_REVIEW = "window.cbUploadImageReviewFromApp";
    public static final String CALLBACK_UPLOAD = "TMON.mytmon.oWriteInquiry.cbUploadImageFromApp";
    // 갤러리 처리를 위한 callback script
    public static String CALLBACK__SCRIPT_OF_GALLERY = "TMON.mytmon.oWriteInquiry.cbUploadImageFromApp";
    /**
     * Static, like CALLBACK__SCRIPT_OF_GALLERY, so it is shared by every instance in the process.
     * uploadImage overwrites both on every call, so they hold only the most recent request's
     * values.
     */
    public static String uploadUri;
    /**
     * context
     */
    public Activity context;
    /**
     * web view
     */
    public WebView webView;
    /**
     * Most output to the page goes through this layout: reload, loadJavascript, loadUrl, loadArgs
     * and the alert and confirm dialogs. The ICallAppProperties callbacks null-check it before
     * use.
     */
    public TmonWebViewLayout tmonWebViewLayout;
    /**
     * reference info
     */
    public ReferrerInfo referrerInfo;

    /**
     * fb callback
     */
    public CallbackManager callbackManager;

    /**
     * handler
     */
    public Handler handler;

    /**
     * Consulted by showKeyboardOnWebView before raising the keyboard. While it is null, nothing
     * vetoes the request.
     */
    public KeyboardVisibilityCheckInterface keyboardVisibilityCheckInterface;

    /**
     * 윈도우 프로퍼티 설정
     *
     */
    public TmonWebProperties webProperties;


    /**
     * 앱으로 부터 콜하기 위한 프로퍼티 설정
     **/
    public ICallAppProperties callAppProperties = new ICallAppProperties() {
        /**
         * 자동재생 체크 실행
         * @param jsonString
         */
        private void runCheckCanAutoPlay(String jsonString) {
            // Guard against a missing layout. The callback then does nothing rather than throwing
            // on the UI thread.
            if (tmonWebViewLayout != null) {
                tmonWebViewLayout.checkCanAutoPlay(jsonString);
            }
        }

        @Override
        public void checkCanAutoPlay(String jsonString) {
            // These callbacks can be reached off the UI thread, so the layout call is queued on
            // the host Activity's UI thread. The other three overrides follow the same pattern.
            context.runOnUiThread(() -> runCheckCanAutoPlay(jsonString));
        }

        /**
         * BackKey 처리
         * @param enable
         */
        private void runHandleBackKey(boolean enable) {
            if (tmonWebViewLayout != null) {
                tmonWebViewLayout.handleBackKey(enable);
            }
        }

        @Override
        public void handleBackKey(boolean enable) {
            // Forwards the page's back-key preference to the layout on the UI thread.
            context.runOnUiThread(() -> runHandleBackKey(enable));
        }

        /**
         * 부모 스크롤 설정
         *
         * @param enable
         */
        private void runSetNestedScroll(boolean enable) {
            if (tmonWebViewLayout != null) {
                tmonWebViewLayout.setNestedScrollEnable(enable);
            }
        }

        @Override
        public void setNestedScrollEnable(boolean enable) {
            // Same UI-thread hop, for whether the parent container may scroll along with the web
            // content.
            context.runOnUiThread(() -> runSetNestedScroll(enable));
        }

        /**
         * 자동재생 팝업 표시 처리
         * @param jsonString
         */
        private void runShowAutoPlayPopup(String jsonString) {
            if (tmonWebViewLayout != null) {
                tmonWebViewLayout.showAutoPlayPopup(jsonString);
            }
        }

        @Override
        public void showAutoPlayPopup(String jsonString) {
            // Same UI-thread hop. The page's JSON is passed to the layout unchanged.
            context.runOnUiThread(() -> runShowAutoPlayPopup(jsonString));
        }
    };

    /**
     * 현재 엑티비티
     */
    public final AppCompatActivity activity;

    /** A screen that shows a count in its title, told when the page refreshes it. */
    public interface OnRefreshTitleCountListener {
        /**
         * count is whatever number the page supplies for the title.
         */
        void onRefreshTitleCount(int count);
    }

    /**
     * Keeps a call's parameters while the login screen is open, under the request code it was
     * started with, so the call can be repeated on its result.
     */
    public static class CallbackParamBackup {
        /**
         * One entry per request code. Storing under a code that is already present replaces the
         * earlier values.
         */
        private final HashMap<Integer, String[]> params = new HashMap<>();

        public void setParams(int requestCode, String... values) {
            // The varargs arrive as a String[] and that array is stored as the entry for
            // requestCode.
            params.put(requestCode, values);
        }

        public String[] getParams(int requestCode) {
            // Returns null when nothing was stored for requestCode.
            return params.get(requestCode);
        }
    }

    public OnRefreshTitleCountListener refreshTitleCountListener;

    /**
     * Returns this so the listener can be set in the same expression that builds the interface.
     */
    public TmonWebViewJavascriptInterface setRefreshTitle(OnRefreshTitleCountListener listener) {
        this.refreshTitleCountListener = listener;
        return this;
    }

    /**
     * TmonWebViewJavascriptInterface 생성자
     * @param context
     * @param layout
     */
    public TmonWebViewJavascriptInterface(Activity context, TmonWebViewLayout layout) {
        this.context = context;
        // The WebView is taken from the layout, so the keyboard and focus calls below act on the
        // page this layout shows.
        this.webView = layout.getWebView();
        this.tmonWebViewLayout = layout;
        // A fresh Facebook CallbackManager per instance. webviewShare passes it into share
        // parameters.
        this.callbackManager = CallbackManager.Factory.create();
        // The cast throws ClassCastException for a host that is not an AppCompatActivity, so such
        // a host cannot build this interface.
        this.activity = (AppCompatActivity) context;
        // Gives a TmonActivity host the same manager instance, so the host and the share code hold
        // one shared object.
        if (context instanceof TmonActivity) {
            ((TmonActivity) context).setCallbackManager(callbackManager);
        }
    }

    /** The older form, which hands in the Facebook callback manager the screen already made; null keeps a new one. */
    public TmonWebViewJavascriptInterface(Activity context, TmonWebViewLayout layout, CallbackManager callbackManager) {
        // Runs the two-argument constructor first, which already made and registered a new
        // manager. A non-null argument then replaces it both here and in a TmonActivity host.
        this(context, layout);
        if (callbackManager != null) {
            this.callbackManager = callbackManager;
            if (context instanceof TmonActivity) {
                ((TmonActivity) context).setCallbackManager(callbackManager);
            }
        }
    }

    public void release() {
        // Takes the live-alarm listener off the bus before the field is cleared. Call this when
        // the host screen goes away.
        BusEventProvider.getInstance().unSubscribe(liveScheduleListener);
        liveScheduleListener = null;
    }

    public void setReferrerInfo(ReferrerInfo referrerInfo) {
        this.referrerInfo = referrerInfo;
    }

    public void setKeyboardVisibilityCheckInterface(KeyboardVisibilityCheckInterface keyboardVisibilityCheckInterface) {
        this.keyboardVisibilityCheckInterface = keyboardVisibilityCheckInterface;
    }

    /**
     * 플랜 리스트 이동
     */
    private void movePlanList() {
        // Jumps to the plan list with the last selected tab bar state. Any exception from building
        // or moving is dropped. goPlanList calls this on the UI thread.
        try {
            new Mover.Builder(context)
                    .setLaunchType(LaunchType.PLAN)
                    .setAlias(Tmon.TABBAR_SELECTED_LAST_STATE)
                    .build()
                    .move();
        } catch (Exception e) {
            // neglect
            return;
        }
    }

    /**
     * @brief 네비게이션 바 타이틀 설정
     * @param title
     */
    private void setNaviBarTitle2(String title) {
        // Hosts that do not implement ActivityComponentSupportable have no navigation bar title to
        // set, so the call does nothing for them.
        if (context instanceof ActivityComponentSupportable) {
            final ActivityComponentSupportable target = (ActivityComponentSupportable) context;
            target.setNaviBarTitle(title);
        }
    }

    /**
     * @brief 키보드 활성화
     */
    private void showKeyboardOnWebView() {
        // A host veto wins: if the check says the keyboard cannot be shown, neither focus nor the
        // input method is touched.
        if (keyboardVisibilityCheckInterface != null && !keyboardVisibilityCheckInterface.canShowKeyboard()) {
            return;
        }

        // Focus goes to the WebView first, so the soft input shown next is attached to it rather
        // than to whatever view had focus.
        webView.requestFocus();
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT pairs with hideKeyboard's HIDE_IMPLICIT_ONLY, so this keyboard can be
        // hidden again by that call.
        imm.showSoftInput(webView, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Static helper that opens the same phone-number contact picker as getContact, without the
     * permission check. The choice comes back to the given Activity under Tmon.REQUEST_CONTACT.
     */
    public static void goContact(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);

        // From API level 5 on, the pick is narrowed to phone-number rows instead of whole
        // contacts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            intent.setData(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        }

        activity.startActivityForResult(intent, Tmon.REQUEST_CONTACT);
    }

    /**
     * @brief 장바구니에 추가
     * @param mainDealSrl
     * @param optionDealSrls
     * @param optionDealCounts
     */
    @JavascriptInterface
    public void addToCart(String mainDealSrl, String optionDealSrls, String optionDealCounts) {
        // The short form carries no request tag, so the ADD_TO_CART events it causes have a null
        // tag.
        addToCart(mainDealSrl, optionDealSrls, optionDealCounts, null);
    }

    @JavascriptInterface
    public void addToCart(String mainDealSrl, String optionDealSrls, String optionDealCounts, final String requestTag) {
        // A null or non-numeric mainDealSrl throws NumberFormatException here, before any request
        // is built. This overload has no catch around it.
        long mainDealNo = Long.valueOf(mainDealSrl);
        CartManager.AddCart api = new CartManager.AddCart(mainDealNo, optionDealSrls, optionDealCounts);
        // The referrer is attached only after setReferrerInfo has supplied one.
        if (referrerInfo != null) {
            api.setReferrerInfo(referrerInfo);
        }
        api.setResponseListener(new OnResponseListener<AddCartResult>() {

            // Captures the host when the listener is made. It is used as the Activity argument of
            // the cart toast on success.
            public final Activity activity = context;
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Failure path. It posts ADD_TO_CART with false and the caller's requestTag, so
                // subscribers can match the result to their call, then shows a toast built from
                // the error.
                Log.e("=======================================");
                Log.e("[AddCartApi.onErrorResponse] "  + error.toString());
                Log.e("=======================================");
                // 장바구니 이벤트 실패 알림
                BusEventProvider.getInstance().post(new ResponseEvent(ResponseEventCode.ADD_TO_CART.getCode(), false, requestTag));
                CartToast.showExceptionForMessage(context, error);
            }

            @Override
            public void onResponse(AddCartResult response)
            {
                Log.w("=======================================");
                Log.w("[AddCartApi.Response] "  + response);
                Log.w("=======================================");

                // A null body is treated as an error, so subscribers still receive the failed
                // ADD_TO_CART event rather than nothing.
                if ( response == null ) {
                    onErrorResponse( new VolleyError( "Data is null" ) );
                    return;
                }
                Boolean result = Validator.validate(response);
                // The event carries the Validator verdict, so listeners see true or false whatever
                // toast follows.
                BusEventProvider.getInstance().post(new ResponseEvent(ResponseEventCode.ADD_TO_CART.getCode(), result, requestTag));

                // Success shows the cart toast and sends add-to-cart tracking with optionDealSrls.
                // A null list is sent as the text "null" by String.valueOf.
                if ( result ) {
                    TmonApp.getCartToast( activity, context, 0 );
                    FacebookAnalystHelper.trackingAddToCart(context, String.valueOf(optionDealSrls));
                } else {
                    // On a failed verdict the server's buyMessage is preferred. When result data
                    // or its message is missing, a fixed string resource is shown instead.
                    if ( response.getResultData() != null && !TextUtils.isEmpty(response.getResultData().getBuyMessage()) )
                        TmonApp.toastText(response.getResultData().getBuyMessage(), Toast.LENGTH_LONG);
                    else
                        TmonApp.toastText( R.string.mart_add_cart_fail, Toast.LENGTH_LONG );
                }
            }

        });
        // The request runs asynchronously; the outcome arrives through the listener above.
        api.send();
    }

    @JavascriptInterface
    public void callJavascriptToParent(String javascript) {
        if ( Log.DEBUG ) {
            Log.d( TAG, "callJavascriptToParent javascript : " + javascript );
        }
        // The script is not run here. It is posted as a bus event so a parent screen can run it,
        // and an empty script is dropped in postCallWebToParent.
        postCallWebToParent(javascript);
    }

    @JavascriptInterface
    public void closeWebView(boolean close) {
        // Short form: closes without requesting a parent reload.
        closeWebView(close, false);
    }

    @JavascriptInterface
    public void closeWebView(boolean close, boolean isParentReload) {
        if ( Log.DEBUG ) {
            Log.d( TAG, "closeWebView refresh : " + close + " isParentReload : " + isParentReload);
        }

        // close only decides whether RESULT_REFRESH is set. The screen is finished in both cases,
        // so closeWebView(false) closes with no result set here.
        if ( close )
            context.setResult( Tmon.RESULT_REFRESH );

        if ( isParentReload ) {
            // Besides the Activity result, subscribers are told by bus event to refresh the layer
            // underneath.
            BusEventProvider.getInstance().post(new ResponseEvent(ResponseEventCode.UPPER_LAYER_REFRESH.getCode(), isParentReload));
        }

        closeActivity();
    }

    /**
     * @brief 닫기
     */
    @JavascriptInterface
    public void closeWebViewCallBack() {
        if ( Log.DEBUG ) {
            Log.d( TAG, "closeWebViewCallBack" );
        }
        // Closes without setting a result or posting any script.
        closeActivity();
    }

    /**
     * @brief JS Callback 하고 닫기
     * @param javascript
     */
    @JavascriptInterface
    public void closeWebViewCallBack(String javascript) {
        if ( Log.DEBUG ) {
            Log.d( TAG, "closeWebViewCallBack javascript : " + javascript );
        }
        // The script is posted before finish, so the bus event goes out while this screen still
        // exists.
        postCallWebToParent(javascript);
        closeActivity();
    }

    /**
     * @brief 부모창 이동 URL 전달 후 닫기
     * @param url
     */
    @JavascriptInterface
    public void closeWebViewMoveParent(String url) {
        if ( Log.DEBUG ) {
            Log.d( TAG, "closeWebViewMoveParent url : " + url);
        }

        // The url travels back as the WEB_URL extra with RESULT_PARENT_MOVE_REFRESH. For an empty
        // url no result is set here and the screen just closes.
        if ( ! TextUtils.isEmpty(url) ) {
            Intent intent = new Intent();
            intent.putExtra("com.veltevik.WEB_URL", url);
            context.setResult(Tmon.RESULT_PARENT_MOVE_REFRESH, intent);
        }
        closeActivity();
    }

    /**
     * @brief 결과 설정 후 닫기
     * @param close
     */
    @JavascriptInterface
    public void closeWebViewParent(boolean close) {
        if ( Log.DEBUG ) {
            Log.d( TAG, "closeWebViewParent" );
        }
        // false closes without setting RESULT_PARENT_REFRESH.
        if ( close ) {
            context.setResult( Tmon.RESULT_PARENT_REFRESH );
        }
        closeActivity();
    }

    /**
     * @brief 프로퍼티에 따라 이동, 값이 없으면 닫기
     * @param jsonString
     */
    @JavascriptInterface
    public void closeWebViewProperties(String jsonString) {
        if ( Log.DEBUG ) {
            Log.d( TAG, "closeWebViewProperties jsonString : " + jsonString );
        }
        // Missing properties mean close with RESULT_CANCELED. Otherwise ExhibitionMoveUtil
        // navigates, and this screen is not closed in that branch.
        if ( TextUtils.isEmpty(jsonString) ) {
            context.setResult(Activity.RESULT_CANCELED);
            closeActivity();
            return;
        }
        ExhibitionMoveUtil.parseMove(context, jsonString);
    }

    /**
     * close 처리
     */
    public final void closeActivity() {
        // Every close path in this class ends here. A MainActivity host is never finished, so
        // bridge calls made from the main screen cannot close it.
        if (this.context instanceof MainActivity == false) {
            this.context.finish();
        }
    }

    /**
     *
     *
     * @param json @example
     * {
     * 	landingType : EVENT_TYPE.RELOAD,
     * 	url : "",
     * 	javascriptName : ""
     * }
     */
    @JavascriptInterface
    public void doAfterLogin(String json) {
        if ( Log.DEBUG ) {
            Log.d( TAG, "doAfterLogin json : " + json );
        }
        // Logged in: the JSON is acted on at once. Otherwise the login screen is opened with the
        // JSON in its extras, so the request travels with it under
        // ACTIVITY_LOGIN_FOR_CALLAPP_WEBVIEW_DO_AFTER_LOGIN.
        if ( UserPreference.isLogined() ) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Only a string landingType is handled. A missing or non-string value, or one
                // outside the three cases below, does nothing.
                if ( jsonObject.has("landingType") ) {
                    Object landingType = jsonObject.get("landingType");
                    if ( landingType instanceof String ) {
                        switch ( (String)landingType ) {
                            case "reload":
                                // The bridge thread cannot touch views, so the reload is posted to
                                // the layout's message queue.
                                tmonWebViewLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        tmonWebViewLayout.reload();
                                    }
                                });
                                break;
                            case "callBackJavascript":
                                // javascriptName must be a string. It is handed to loadJavascript
                                // as the script to run.
                                if ( jsonObject.has("javascriptName") ) {
                                    Object javascriptName = jsonObject.get("javascriptName");
                                    if ( javascriptName instanceof String ) {
                                        tmonWebViewLayout.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                tmonWebViewLayout.loadJavascript((String)javascriptName);
                                            }
                                        });
                                    }
                                }
                                break;
                            case "redirectURL":
                                String landingUrl = null;
                                // directCall defaults to false and changes only when the JSON
                                // holds a real boolean. A string "true" is ignored.
                                boolean directCall = false;
                                if ( jsonObject.has("url") ) {
                                    Object url = jsonObject.get("url");
                                    if ( url instanceof String ) {
                                        landingUrl = (String)url;
                                    }
                                }
                                if ( jsonObject.has("directCall") ) {
                                    Object objectDirectCall = jsonObject.get("directCall");
                                    if ( objectDirectCall instanceof Boolean ) {
                                        directCall = (boolean)objectDirectCall;
                                    }
                                }
                                // A missing, non-string or empty url ends the redirect case with
                                // no navigation.
                                if ( ! TextUtils.isEmpty(landingUrl) ) {
                                    if ( directCall ) {
                                        // 바로 call 처리
                                        final String targetUrl = landingUrl;
                                        // With directCall true, the page URL is loaded into this
                                        // layout as given.
                                        tmonWebViewLayout.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                tmonWebViewLayout.loadUrl(targetUrl);
                                            }
                                        });
                                    } else {
                                        // EVENT_URI 처리
                                        WebViewParameter param = new WebViewParameter.Builder("mredirect", true).addQueryParams("url", landingUrl).build();
                                        // Otherwise the url is wrapped as the "url" query
                                        // parameter of an "mredirect" WebViewParameter and loaded
                                        // through loadArgs. For example, url "/deal/1" becomes a
                                        // mredirect request that carries url=/deal/1.
                                        tmonWebViewLayout.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                tmonWebViewLayout.loadArgs("", param);
                                            }
                                        });
                                    }
                                }
                                break;
                        }
                    }
                }
            } catch (JSONException | NullPointerException e) {
                // Malformed JSON and null dereferences are only logged, and the page gets no
                // reply.
                e.printStackTrace();
            }
        } else {
            // The two extras tell the login screen this came from doAfterLogin and carry the raw
            // JSON, so the same request can be replayed after login.
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("com.veltevik.EXTRA_IS_FROM_CALLAPP_WEBVIEW_DO_AFTER_LOGIN", true);
            intent.putExtra("com.veltevik.EXTRA_CALLAPP_PARAM", json);
            context.startActivityForResult( intent, Tmon.ACTIVITY_LOGIN_FOR_CALLAPP_WEBVIEW_DO_AFTER_LOGIN );
        }
    }

    /**
     * @brief 주소록 조회
     */
    @JavascriptInterface
    public void getContact() {
        if ( Log.DEBUG ) {
            Log.d( TAG, "getContact" );
        }
        Intent intent = new Intent(Intent.ACTION_PICK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            intent.setData(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        }

        // The picker opens only with READ_CONTACTS granted. Otherwise a permission request is made
        // with its own request code, the Intent built above is dropped, and the page has to call
        // again.
        if ( PermissionManager.isAllowedPermission(context, android.Manifest.permission.READ_CONTACTS)) {
            context.startActivityForResult(intent, Tmon.REQUEST_CONTACT);
        } else {
            PermissionManager.requestPermission(context, 1911);
        }
    }

    /**
     * NaverMap 연동
     *
     *
     * @param __data @example
     * {
     *	vendorName : __emptyToEmptyString(venderName),
     *	latitude : __emptyToEmptyString(latitude),
     *	longitude : __emptyToEmptyString(longitude)
     * }
     */
    @JavascriptInterface
    public void getDirectionsByNaverMap(String __data) {
        try {
            // Jackson reads the object into a Map of strings; its default Map is a LinkedHashMap,
            // which is a HashMap, so the cast holds. Scalar values such as numbers are read as
            // text.
            HashMap<String, String> dataHashMap = (HashMap<String, String>) Tmon.getJsonMapper().readValue(__data,
                    new TypeReference<Map<String, String>>() {
                    });
            // The coordinates are parsed with Double.parseDouble. A missing key gives
            // NullPointerException and a non-numeric one NumberFormatException, and neither is
            // among the caught exceptions.
            NMapUtil.getDirection(this.context, dataHashMap.get("vendorName"),
                    Double.parseDouble(dataHashMap.get("latitude")),
                    Double.parseDouble(dataHashMap.get("longitude")));
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @brief WebView 알림설정 이동
     */
    @JavascriptInterface
    public void goAppAlarmSetup() {
        Intent intent = new Intent(context.getApplicationContext(), PreferencePushActivity.class);
        // CLEAR_TOP removes screens stacked above an existing push settings screen instead of
        // adding another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void goAutomatedStore(String launchId) {
        // Chain of defaults: no title, then "-1" for landing category, then "-1" for focus deal,
        // all ending in the four-argument form.
        goAutomatedStore(launchId, null);
    }

    @JavascriptInterface
    public void goAutomatedStore(String launchId, String title) {
        goAutomatedStore(launchId, title, "-1");
    }

    @JavascriptInterface
    public void goAutomatedStore(String launchId, String title, String landingCategorySrl) {
        goAutomatedStore(launchId, title, landingCategorySrl, "-1");
    }

    @JavascriptInterface
    public void goAutomatedStore(String launchId, String title, String landingCategorySrl, String focusDealSrl) {
        // Without a launch id there is nothing to open, so the call is ignored.
        if (TextUtils.isEmpty(launchId)) {
            return;
        }
        try {
            // Exceptions from building or moving are logged and swallowed, so the page receives no
            // error.
            new Mover.Builder(context)
                    .setLaunchId(launchId)
                    .setLaunchType(LaunchType.AT_STORE.getType())
                    .setLaunchTitle(title)
                    .setLandingCategorySrl(landingCategorySrl)
                    .setFocusDealSrl(focusDealSrl)
                    .build()
                    .move();
        } catch (Exception e) {
            Log.e(e);
        }
    }

    /**
     * @brief 베스트 이동
     *
     */
    @JavascriptInterface
    public void goBest() {
        // "0" is the default best content id.
        goBest("0");
    }

    /**
     * @brief 베스트 이동
     * 숫자가 아닌 값은 "0" 으로 처리
     */
    @JavascriptInterface
    public void goBest(String contentId) {
        // Anything TmonNumberUtils does not accept as a number becomes "0". For example "abc"
        // gives "0" and "12" stays "12".
        String bestContentId = !TmonNumberUtils.isNumber(contentId) ? "0" : contentId;
        try {
            BannerData bannerData = new BannerData();
            // The best page is reached by building a PAGE banner aimed at "BEST" and handing it to
            // the banner mover, the same route a tapped banner takes.
            bannerData.setType(LandingType.PAGE.getType());
            bannerData.setContentId(bestContentId);
            bannerData.setTarget("BEST");
            MoverUtil.moveByBanner(context, bannerData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 묶음배송 처리
     */
    @JavascriptInterface
    public void goBundledDelivery(String templateNo, String partnerType) {
        try {
            // Both values are put into the Mover params under the bundle extra keys, exactly as
            // received.
            Map<String, Object> params = new HashMap<>();
            params.put("com.veltevik.EXTRA_BUNDLE_TEMPLATE_NO", templateNo);
            params.put("com.veltevik.EXTRA_BUNDLE_PARTNER_NO", partnerType);
            new Mover.Builder(context)
                    .setLaunchType(LaunchType.PARTNER_SHOP_BUNDLE_DELIVERY.getType())
                    .setLaunchTitle("묶음배송")
                    .setParams(params)
                    .build()
                    .move();
        } catch (Exception e) {
            Log.e(e);
        }

        // A cart host is finished after the move. A Timer runs the task 100 ms later on its own
        // thread, so finish is sent back to the UI thread with runOnUiThread.
        if (context instanceof CartActivity) {
            // 100 밀리 정도 딜레이 후 finish 처리
            TimerTask task = new TimerTask() {
                private void finishActivity() {
                    context.finish();
                }

                @Override
                public void run() {
                    context.runOnUiThread(() -> finishActivity());
                }
            };
            Timer timer = new Timer();
            timer.schedule(task, 100);
        }
    }

    @JavascriptInterface
    public void goBuyDeal(String mainDealSrl, String optionDealSrls, String optionDealCounts, String title, String tmonPay) {
        // Short form with no callback script name for the payment screen.
        goBuyDeal(mainDealSrl, optionDealSrls, optionDealCounts, title, tmonPay, null);
    }

    @JavascriptInterface
    public void goBuyDeal(String mainDealSrl, String optionDealSrls, String optionDealCounts, String title, String tmonPay, final String callbackScriptName) {
        if ( Log.DEBUG ) {
            Log.d( TAG, "goBuyDeal mainDealSrl : " + mainDealSrl + " optionDealSrls : " + optionDealSrls + " optionDealCounts : " + optionDealCounts + " title : " + title + " tmonPay : " + tmonPay + " callbackScriptName : " + callbackScriptName);
        }
        final long mainDealNo;
        try {
            // Unlike addToCart, a bad deal number is caught: it is logged and the call ends before
            // any request or preference change.
            mainDealNo = Long.valueOf(mainDealSrl);
        } catch (Exception e) {
            Log.e( TAG, e.getMessage());
            return;
        }
        final CartManager.BuyNow api = new CartManager.BuyNow(mainDealNo, optionDealSrls, optionDealCounts);
        // The pay type is saved to Preferences before the request is sent, so it is set even if
        // the purchase request later fails.
        if ( PAYMENT_TYPE_PAYCO.equals(tmonPay) ) {
            Preferences.setPayTypeNow(PayType.PAYCO.ordinal());
        } else {
            Preferences.setPayTypeNow(PayType.NONE.ordinal());
        }
        if (referrerInfo != null) {
            api.setReferrerInfo(referrerInfo);
        }
        api.setResponseListener(new OnResponseListener<AddCartResult>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CartToast.showExceptionForMessage(context, error);
            }

            @Override
            public void onResponse(AddCartResult response) {
                // A null body or null result data ends the callback silently, with no toast and no
                // payment screen.
                if (response != null && response.getResultData() != null) {
                    // Zero or fewer purchasable items plus a server message shows the message and
                    // stops. Zero items with an empty message goes on to the HTTP check.
                    if (response.getResultData().getCount() <= 0
                            && !TextUtils.isEmpty(response.getResultData().getBuyMessage())) {
                        Toast.makeText(context, response.getResultData().getBuyMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // A non-200 body is turned into an error by
                    // CartManager.BuyNow.Error.throwError and sent to onErrorResponse. If that
                    // conversion throws, only the stack trace is printed.
                    if (response.getHttpCode() != 200) {
                        try {
                            onErrorResponse(CartManager.BuyNow.Error.throwError(response));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }

                    // Opens the payment web view with the cart key, deal number and title. It
                    // copies EXTRA_SHOULD_MOVE_MAIN_AFTER_FINISH from the current screen's Intent
                    // (false if absent) and passes the callback script name. The result returns
                    // under Tmon.REQUEST_PAYMENT.
                    Intent intent = new Intent(context.getApplicationContext(), PaymentWebViewActivity.class);
                    intent.putExtra("com.veltevik.CART_KEY", response.getResultData().getKey());
                    intent.putExtra("com.veltevik.DEAL_ID", mainDealNo);
                    intent.putExtra("com.veltevik.BUY_TITLE", title);
                    intent.putExtra("com.veltevik.EXTRA_SHOULD_MOVE_MAIN_AFTER_FINISH", context.getIntent().getBooleanExtra("com.veltevik.EXTRA_SHOULD_MOVE_MAIN_AFTER_FINISH", false));
                    intent.putExtra("com.veltevik.EXTRA_CALLBACK_SCRIPTNAME", callbackScriptName);
                    context.startActivityForResult(intent, Tmon.REQUEST_PAYMENT);
                }
            }

        });
        // Sent with the host as context, unlike addToCart's no-argument send.
        api.send(context);
    }

    @JavascriptInterface
    public void goCouponBest() {
        Intent intent = new Intent(context, CouponBestHomeActivity.class);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void goGift(String mainDealSrl, String optionDealSrls, String optionDealCounts, String title, String tmonPay, final String callbackScriptName) {
        if ( Log.DEBUG ) {
            Log.d( TAG, "goGift mainDealSrl : " + mainDealSrl + " optionDealSrls : " + optionDealSrls + " optionDealCounts : " + optionDealCounts + " title : " + title + " tmonPay : " + tmonPay + " callbackScriptName : " + callbackScriptName);
        }
        final long mainDealNo;
        try {
            // Same parse-or-return rule as goBuyDeal.
            mainDealNo = Long.valueOf(mainDealSrl);
        } catch (Exception e) {
            Log.e( TAG, e.getMessage());
            return;
        }
        // Same flow as goBuyDeal, but with the gift request and GiftResult.
        final CartManager.BuyGift api = new CartManager.BuyGift(mainDealNo, optionDealSrls, optionDealCounts);
        if ( PAYMENT_TYPE_PAYCO.equals(tmonPay) ) {
            Preferences.setPayTypeNow(PayType.PAYCO.ordinal());
        } else {
            Preferences.setPayTypeNow(PayType.NONE.ordinal());
        }
        if (referrerInfo != null) {
            api.setReferrerInfo(referrerInfo);
        }
        api.setResponseListener(new OnResponseListener<GiftResult>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CartToast.showExceptionForMessage(context, error);
            }

            @Override
            public void onResponse(GiftResult response) {
                if (response != null && response.getResultData() != null) {
                    if (response.getResultData().getCount() <= 0
                            && !TextUtils.isEmpty(response.getResultData().getBuyMessage())) {
                        Toast.makeText(context, response.getResultData().getBuyMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (response.getHttpCode() != 200) {
                        try {
                            // Non-200 gift bodies go through the same BuyNow error conversion as
                            // purchases.
                            onErrorResponse(CartManager.BuyNow.Error.throwError(response));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }

                    Intent intent = new Intent(context.getApplicationContext(), PaymentWebViewActivity.class);
                    intent.putExtra("com.veltevik.CART_KEY", response.getResultData().getKey());
                    intent.putExtra("com.veltevik.DEAL_ID", mainDealNo);
                    intent.putExtra("com.veltevik.BUY_TITLE", title);
                    // The gift flow also passes the URL from the result data, which the purchase
                    // flow does not.
                    intent.putExtra("com.veltevik.BUY_URL", response.getResultData().getUrl());
                    intent.putExtra("com.veltevik.EXTRA_SHOULD_MOVE_MAIN_AFTER_FINISH", context.getIntent().getBooleanExtra("com.veltevik.EXTRA_SHOULD_MOVE_MAIN_AFTER_FINISH", false));
                    intent.putExtra("com.veltevik.EXTRA_CALLBACK_SCRIPTNAME", callbackScriptName);
                    context.startActivityForResult(intent, Tmon.REQUEST_PAYMENT);
                }
            }
        });
        api.send(context);
    }

    @JavascriptInterface
    public void goHome() {
        if ( Log.DEBUG ) {
            Log.d( TAG, "goHome" );
        }
        // CLEAR_TOP brings an existing MainActivity forward with the HOME menu alias. The
        // following closeActivity then finishes this screen unless it is the main screen itself.
        Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra( "com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.HOME.getAlias() );
        context.startActivity(intent);
        closeActivity();
    }

    @JavascriptInterface
    public void goHomeTab(String alias) {
        // Defaults chain: no tab target, then no params.
        goHomeTab(alias, null);
    }

    @JavascriptInterface
    public void goHomeTab(String alias, String tabTargetId) {
        goHomeTab(alias, tabTargetId, null);
    }

    @JavascriptInterface
    public void goHomeTab(String alias, String tabTargetId, String params) {
        if ( Log.DEBUG ) {
            Log.d( TAG, "goHome alias : " + alias + " target : " + tabTargetId + " params : " + params);
        }
        long tabTargetIdLong = -1;
        // A non-numeric or missing target becomes -1. For example "345" sets both the tab serial
        // and the landing category number to 345.
        if ( TmonNumberUtils.isNumber(tabTargetId) ) {
            tabTargetIdLong = Long.valueOf(tabTargetId);
        }
        HomeTabMoveInfo homeTabMoveInfo = new HomeTabMoveInfo();
        homeTabMoveInfo.setAlias(alias);
        homeTabMoveInfo.setTabSerial(tabTargetIdLong);
        homeTabMoveInfo.setLandingCategoryNo(tabTargetIdLong);
        try {
            // The move info goes to the Mover as a JSON launch id, and params is passed through as
            // a string. Only Mover.MoverException is caught.
            new Mover.Builder(context)
                    .setLaunchType(LaunchType.HOME)
                    .setLaunchId(homeTabMoveInfo.toJsonString())
                    .setParams(params)
                    .build()
                    .move();
        } catch (Mover.MoverException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void goLiveSchedule() {
        // An empty content id is passed when the page names none.
        goLiveSchedule("");
    }

    /**
     * @brief 방송편성표 이동
     *
     */
    @JavascriptInterface
    public void goLiveSchedule(String contentId) {
        try {
            new Mover.Builder(context)
                    .setLaunchType(LaunchType.LIVE_SCHEDULE)
                    .setContentId(contentId)
                    .build()
                    .move();
        } catch (Mover.MoverException e) {
            e.printStackTrace();
        }
    }

    /**
     * @brief 마트 카테고리 이동 처리
     *
     */
    @JavascriptInterface
    public void goMartCategory(String base, long targetCategoryNo) {
        if ( Log.DEBUG ) {
            Log.d( TAG, "goMartCategory base : " + base + " targetCategoryNo : " + targetCategoryNo );
        }
        // This screen is finished first without RESULT_REFRESH. finish does not stop the method,
        // so the next screen is still started below.
        closeWebView(false);
        // "home", matched case-insensitively, reopens MainActivity with the category number as
        // launch id. Any other base opens the category directly through the Mover.
        if ("home".equalsIgnoreCase(base)) {
            Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.HOME.getAlias());
            intent.putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", LaunchType.HOME.getType());
            intent.putExtra("com.veltevik.EXTRA_LAUNCH_ID", String.valueOf(targetCategoryNo));

            context.startActivity(intent);
        } else {
            try {
                new Mover.Builder(context)
                        .setLaunchType(LaunchType.DIRECT_CATEGORY)
                        .setLaunchId(String.valueOf(targetCategoryNo))
                        .build()
                        .move();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void goMyReview() {
        // Any failure to start the review screen is caught and printed.
        try {
            Intent intent = new Intent(context, MyReviewActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void goParnersMall(String mall) {
        // Kept under this spelling for pages that call it. It delegates with no focus group.
        goPartnersMall(mall, null);
    }

    @JavascriptInterface
    public void goPartnersMall(String mall, String focusGroup) {
        ComponentName overlyingActivity = new ComponentName(context, PartnersHomeActivity.class);
        Intent intent = new Intent();

        // The focusGroup extra is added only when the page supplied one.
        if ( focusGroup != null )
            intent.putExtra("focusGroup", focusGroup);

        intent.setComponent(overlyingActivity);
        context.startActivity(intent);
    }

    /**
     * @brief 플랜 리스트 이동
     */
    @JavascriptInterface
    public void goPlanList() {
        // Hops to the UI thread before moving, since bridge calls arrive elsewhere.
        context.runOnUiThread(()->movePlanList());
    }

    @JavascriptInterface
    public void goSearchResult(String url, String title) {
        if ( Log.DEBUG ) {
            Log.d( TAG, "goSearchResult url : " + url + " title : " + title );
        }
        Intent intent = new Intent();
        intent.putExtra("com.veltevik.WEB_URL", url);
        intent.putExtra("com.veltevik.TITLE", title);
        // The url and title are wrapped in extras and the tour helper decides which screen to
        // start.
        TourFitHomeActivity.startTourFlightResultActivity(context, intent);
    }

    /**
     * @brief SKU 카테고리 이동
     *
     */
    @JavascriptInterface
    public void goSkuCategory(String launchId) {
        // Title defaults to null.
        goSkuCategory(launchId, null);
    }

    /**
     * @brief SKU 카테고리 이동
     *
     */
    @JavascriptInterface
    public void goSkuCategory(String launchId, String title) {
        // Mover failures are swallowed without any log.
        try {
            new Mover.Builder(context)
                    .setLaunchType(LaunchType.SKU_CATEGORY)
                    .setLaunchId(launchId)
                    .setLaunchTitle(title)
                    .build()
                    .move();
        } catch (Mover.MoverException e) {
        }
    }

    /**
     * @brief  소호샵 이동
     * 소호샵 리스트 화면 이동
     *
     * @param data @example
     * {
     *		categorySrl : list[i].parentCategorySrl,
     *	 partnerSrl : list[i].partnerSrl,
     *	 // 타이틀 항목 추가
     *	 title : list[i].partner.shop_title
     * }
     */
    @JavascriptInterface
    public void goSohoShop(String data) {
        // -1 marks a serial the JSON did not supply or could not be parsed.
        long categorySrl = -1;
        long partnerSrl = -1;
        String title = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            if ( jsonObject.has("categorySrl") ) {
                // getString turns JSON numbers into text, so both "10" and 10 parse to 10. Text
                // that is not a number throws NumberFormatException and stops the reading.
                categorySrl = Long.valueOf(jsonObject.getString("categorySrl"));
            }
            if ( jsonObject.has("partnerSrl") ) {
                partnerSrl = Long.valueOf(jsonObject.getString("partnerSrl"));
            }
            if ( jsonObject.has("title") ) {
                title = jsonObject.getString("title");
            }
        } catch (JSONException | NumberFormatException e) {
            // 파싱 실패 시 그때까지 읽은 값 사용
        }
        // Both serials must be present and non-negative. For example
        // {"categorySrl":"10","partnerSrl":"x"} leaves partnerSrl at -1 and returns here.
        if ( categorySrl < 0 || partnerSrl < 0 ) {
            Log.e("Invalid category or partner serial");
            return;
        }

        // Category data must already be held by DataCenter. Without it the aliases cannot be
        // resolved and nothing opens.
        CategorySet categorySet = (CategorySet)DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY);
        if (categorySet == null) {
            Log.e("Invalid CategorySet");
            return;
        }

        // If the partner is the one this screen already shows, the screen just closes instead of
        // opening the same list again. A screen without the extra compares against 0.
        if (partnerSrl == context.getIntent().getLongExtra("com.veltevik.PARTNER_SRL", 0)) {
            closeActivity();
            return;
        }
        final Intent intent = new Intent(context.getApplicationContext(), SohoDealListActivity.class);
        // The chain is walked by depth: 0 goes to CATEGORY, 1 to SUB_CATEGORY and 2 to
        // PARENT_CATEGORY. Deeper entries are ignored, and a later entry with the same depth
        // overwrites an earlier one.
        List<Category> categoryList = categorySet.getCategoryFullCategoryBySerial(categorySrl);
        if (!ListUtils.isEmpty(categoryList)) {
            for (Category category : categoryList) {
                if (category.getDepth() == 0)
                    intent.putExtra("com.veltevik.CATEGORY", category.alias);
                else if (category.getDepth() == 1)
                    intent.putExtra("com.veltevik.SUB_CATEGORY", category.alias);
                else if (category.getDepth() == 2)
                    intent.putExtra("com.veltevik.PARENT_CATEGORY", category.alias);
            }
        }

        intent.putExtra("com.veltevik.PARTNER_SRL", partnerSrl);
        intent.putExtra("com.veltevik.PARTNER_NAME", title);
        context.startActivity(intent);
        // The slide transition is applied to the start just made, then this screen closes.
        context.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
        closeActivity();
    }

    /**
     * 매장 이동
     * @param storeId
     */
    @JavascriptInterface
    public void goStore(String storeId) {
        if (Log.DEBUG) {
            Log.d("goStore storeId : " + storeId);
        }
        // StoreActivity builds the mover for the given store id.
        StoreActivity.mover(context, storeId).move();
    }

    /**
     * @brief 투어 샵 이동
     *
     * @param base
     * @param target
     */
    @JavascriptInterface
    public void goTourAppCategory(String base, String target){
        // No extra parameter by default.
        goTourAppCategory(base, target, null);
    }

    /**
     * @brief 투어샵 이동
     * @param base
     * @param target
     * @param extra
     */
    @JavascriptInterface
    public void goTourAppCategory(String base, String target, String extra){
        if ( Log.DEBUG ) {
            Log.v("goTourAppCategory base : " + base + " target : " + target + " extra : " + extra );
        }
        // "home" reopens MainActivity with base, target and extra as launch extras. Otherwise the
        // Mover opens the tour category directly, marked as coming from outside.
        if ("home".equalsIgnoreCase(base)) {
            Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.HOME.getAlias());
            intent.putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", LaunchType.TOUR_BIZ_CATEGORY.getType());
            intent.putExtra("com.veltevik.EXTRA_LAUNCH_BASE", base);
            intent.putExtra("com.veltevik.EXTRA_LAUNCH_TARGET", target);
            intent.putExtra("com.veltevik.EXTRA_LAUNCH_PARAM", extra);

            context.startActivity(intent);
        } else {
            try {
                new Mover.Builder(context)
                        .setLaunchType(LaunchType.TOUR_BIZ_CATEGORY.getType())
                        .setLaunchBase(base)
                        .setLaunchTarget(target)
                        .setParams(extra)
                        .setIsFromOutside(true)
                        .build()
                        .move();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @brief 투어 서브 카테고리 이동
     * @param url
     * @param title
     */
    @JavascriptInterface
    public void goTourCategory(String url, String title){
        if (Log.DEBUG) {
            Log.d(TAG, "goTourCategory url : " + url + " title : " + title);
        }
        final Intent intent = new Intent();
        // The tour home screen is started in its HOME launch mode with the url and title.
        intent.putExtra("fit_launch_type", TourFitBaseActivity.FitLaunchType.HOME);
        intent.putExtra("com.veltevik.WEB_URL", url);
        intent.putExtra("com.veltevik.TITLE", title);

        TourFitHomeActivity.startTourFitHomeActivity(context, intent);
    }

    /** @brief 투어 맞춤 딜 화면 이동
     * @param extra
     */
    @JavascriptInterface
    public void goTourMetaCView(String extra){
        if ( Log.DEBUG ) {
            Log.v("goTourMetaCView extra : " + extra );
        }
        try{
            // The JSON is read into a TourSubHomeBody and passed whole as an extra. Input that
            // does not parse is only printed.
            TourSubHomeBody body = Tmon.getJsonMapper().readValue(extra, TourSubHomeBody.class);
            Intent intent = new Intent(context, TourCustomDealActivity.class);
            intent.putExtra("extra_tour_parcel_meta_item", body);
            context.startActivity(intent);
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @brief 투어샵 서브홈 이동
     * @param target
     * @param extra
     */
    @JavascriptInterface
    public void goTourSubHome(String target, String extra)
    {
        if ( Log.DEBUG ) {
            Log.v("goTourSubHome target : " + target + " extra : " + extra );
        }
        try {
            // target and extra go to the Mover unchanged. Any exception is printed.
            new Mover.Builder(context)
                    .setLaunchType(LaunchType.TOUR_BIZ_SUB_HOME.getType())
                    .setLaunchTarget(target)
                    .setParams(extra)
                    .build()
                    .move();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @brief 찜바로가기
     *
     * @param launchTarget
     */
    @JavascriptInterface
    public void goWishlist(String launchTarget) {
        String category = "찜바로가기";
        // A WISH click event is tracked before the wish list opens.
        TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                .setEvent(TmonAnalystEventName.CLICK)
                .setEventType(TmonAnalystEventType.WISH)
                .setArea(category));
        WishListDibsActivity.mover(context, launchTarget).move();
    }

    @JavascriptInterface
    public void goWishlist() {
        // With no launch target, null is passed to the wish list mover.
        goWishlist(null);
    }

    /**
     * @brief 키보드 내리기
     */
    @JavascriptInterface
    public void hideKeyboard() {
        if ( Log.DEBUG ) {
            Log.d( TAG, "hideKeyboard" );
        }
        // HIDE_IMPLICIT_ONLY hides the keyboard only when it was not shown explicitly, such as by
        // showKeyboard's SHOW_IMPLICIT.
        EtcUtils.hideKeyboard(context, webView.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY );
    }

    @JavascriptInterface
    public void liveChat(int liveSeq)
    {
        final String param;
        {
            // Builds the video parameter. For liveSeq 42 it holds target -1, contentId -1 and
            // live_id 42. put with these values does not fail, but JSONException is checked.
            JSONObject jo = new JSONObject();
            try {
                jo.put("target", -1);
                jo.put("contentId", -1);
                jo.put("live_id", liveSeq);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            param = jo.toString();
        }
        try {
            Mover.Builder builder = new Mover.Builder(context);
            builder.setVideoParam(param);
            // No launch type is used; the video parameter alone carries what to open.
            builder.setLaunchType(LaunchType.NONE);
            builder.build().move();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void login() {
        if ( Log.DEBUG ) {
            Log.d( TAG, "login" );
        }
        // The no-argument form asks for a reload after login.
        login(true);
    }

    /**
     * @brief 로그인 화면 이동
     *
     */
    @JavascriptInterface
    public void login(boolean isReload) {
        if ( Log.DEBUG ) {
            Log.d( TAG, "login isReload : " + isReload );
        }
        // A logged-in user makes both forms do nothing.
        if ( UserPreference.isLogined() ) {
            return;
        }

        // With isReload, login starts for a result under a fixed request code, so the host is told
        // when login ends. Without it the login screen is started plainly.
        if ( isReload ) {
            context.startActivityForResult(new Intent(context, LoginActivity.class), 114);
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * 로그아웃
     */
    @JavascriptInterface
    public void logout() {
        // Logout happens only when a user is logged in. After that, cached API responses are
        // cleared and USER_LOGOUT is posted for subscribers.
        if (UserPreference.isLogined()) {
            UserPreference.logout();
            if (ApiManager.getInstance() != null) {
                ApiManager.getInstance().clearCache();
            }
            BusEventProvider.getInstance().post(new UserEvent((UserEventCode.USER_LOGOUT.getCode())));
        }
    }

    @SuppressLint("NewApi")
    @JavascriptInterface
    public void setClipboard(String text) {
        if ( Log.DEBUG ) {
            Log.d( TAG, "setClipboard text : " + text );
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text labelled "text" and replaces the current primary clip.
        ClipData clip = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * 알람 처리
     * @param param
     * @param isOn
     */
    @JavascriptInterface
    public void setLivePushAlarm(String param, boolean isOn) {
        // The listener is subscribed before the subscribe screen starts, so the result event it
        // posts can be received.
        BusEventProvider.getInstance().subscribe(liveScheduleListener );
        LiveScheduleSubscribeActivity.start(context, param, isOn);
    }

    public BusEventListener<BusEvent> liveScheduleListener = new BusEventListener<BusEvent>()
    {
        @Override
        public void onHandleEvent(BusEvent event) {
            // Only LIVE_SCHEDULE_SUBSCRIBE events are handled. The params must be exactly two
            // Booleans: success first, then the new on state.
            if (event.getCode() == ResponseEventCode.LIVE_SCHEDULE_SUBSCRIBE.getCode()) {
                if (event.getParams() != null && event.getParams().length == 2 &&
                        (event.getParams()[0] instanceof Boolean) && (event.getParams()[1] instanceof Boolean)) {
                    Boolean isSuccess = (Boolean)event.getParams()[0];
                    Boolean isOn = (Boolean)event.getParams()[1];

                    if ( isSuccess ) {
                        // Success reports the state back to the page through
                        // AFTER_SET_LIVE_ALARM_CALL_WEB. Failure shows a toast and the page hears
                        // nothing.
                        tmonWebViewLayout.loadJavascript(String.format(AFTER_SET_LIVE_ALARM_CALL_WEB, isOn));
                    } else {
                        Toast.makeText(context, R.string.error_subscribe_result, Toast.LENGTH_LONG).show();
                    }
                }
                // The listener removes itself after the first matching event, whatever its params,
                // so each setLivePushAlarm handles one result.
                BusEventProvider.getInstance().unSubscribe(this);
            }
        }

        @Override
        public int[] onSubscribeCode() {
            return new int[]{ResponseEventCode.LIVE_SCHEDULE_SUBSCRIBE.getCode()};
        }
    };

    /**
     * @brief Title 설정
     * @param title
     */
    @JavascriptInterface
    public void setTitle(String title) {
        if ( Log.DEBUG ) {
            Log.d( TAG, "setTitle title : " + title );
        }
        // The title is set on the UI thread through setNaviBarTitle2.
        context.runOnUiThread(()->setNaviBarTitle2(title));
    }

    @JavascriptInterface
    public void setWebProperties(String jsonString) {
        if ( Log.DEBUG ) {
            Log.d( TAG, "setWebProperties jsonString : " + jsonString );
        }

        // Made on first use and reused afterwards, so later calls go to the same TmonWebProperties
        // with the same callAppProperties.
        if ( webProperties == null ) {
            webProperties = new TmonWebProperties(context, callAppProperties);
        }
        webProperties.handleWebProperties(jsonString);
    }

    /**
     * 심플 럴트 팝업
     *
     * @param message
     */
    @JavascriptInterface
    public void showAlert(String message) {
        // Defaults: no button title, then no callback function.
        showAlert(message, null);
    }

    /**
     * 시스템 팝업
     *
     * @param message
     * @param buttonTitle
     */
    @JavascriptInterface
    public void showAlert(String message, String buttonTitle) {
        showAlert(message, buttonTitle, null);
    }

    /**
     * 시스템 팝업
     * @param message
     * @param buttonTitle
     * @param callBackFunctionName
     */
    @JavascriptInterface
    public void showAlert(String message, String buttonTitle, String callBackFunctionName) {
        if ( Log.DEBUG ) {
            Log.v("showAlert message : " + message + " buttonTitle : " + buttonTitle + " callBackFunctionName : " + callBackFunctionName);
        }
        // The layout shows the dialog and takes the callback function name.
        tmonWebViewLayout.showAlertDialog(message, buttonTitle, callBackFunctionName);
    }

    /**
     * @param message
     */
    @JavascriptInterface
    public void showConfirm(String message) {
        // The short form has no button titles and no callbacks.
        showConfirm(message, null, null);
    }

    /**
     * @param message
     * @param positiveTitle
     * @param negativeTitle
     */
    @JavascriptInterface
    public void showConfirm(String message, String positiveTitle, String negativeTitle) {
        // Titles without callbacks: both callback names are null.
        showConfirm(message, positiveTitle, negativeTitle, null, null);
    }

    /**
     * @param message
     * @param positiveTitle
     * @param negativeTitle
     * @param positiveCallBackFunctionName
     * @param negativeCallBackFunctionName
     */
    @JavascriptInterface
    public void showConfirm(String message, String positiveTitle,
                            String negativeTitle, String positiveCallBackFunctionName, String negativeCallBackFunctionName) {
        if ( Log.DEBUG ) {
            Log.v("showConfirm message : " + message + " positiveTitle : " + positiveTitle +
                    " negativeTitle : " + negativeTitle + " positiveCallBackFunctionName : " +
                    positiveCallBackFunctionName + " negativeCallBackFunctionName : " + negativeCallBackFunctionName);
        }
        // All five values go to the layout's confirm dialog as received.
        tmonWebViewLayout.showConfirmDialog(message, positiveTitle, negativeTitle, positiveCallBackFunctionName, negativeCallBackFunctionName);
    }

    @JavascriptInterface
    public void showFullFrameView(String url, boolean isNaviWebView, String callback) {
        // The three-argument form does not require login.
        showFullFrameView(url, isNaviWebView, callback, false);
    }

    /**
     * @brief 전체화면 webview 호출
     * @param url
     * @param isNaviWebView
     * @param callback
     * @param isLogin
     */
    @JavascriptInterface
    public void showFullFrameView(String url, boolean isNaviWebView, String callback, boolean isLogin) {
        if ( Log.DEBUG ) {
            Log.d( TAG, "showFullFrameView url : " + url  + " isModal : " + isNaviWebView + " closeScript : " + callback + " isLogin : " + isLogin );
        }

        // Opens an event browser in full-frame mode. callback becomes its close script, and
        // isLogin its login requirement.
        final Intent intent = new Intent(context.getApplicationContext(), EventBrowserActivity.class);
        intent.putExtra("com.veltevik.EXTRA_FULL_FRAME", true);
        intent.putExtra("com.veltevik.EVENT_URI", url);
        intent.putExtra("com.veltevik.EXTRA_CLOSE_SCRIPT", callback);
        intent.putExtra("com.veltevik.LOGIN_REQUIRED", isLogin);
        context.startActivity(intent);
    }

    /**
     * @brief 키보드 올리기
     */
    @JavascriptInterface
    public void showKeyboard() {
        if ( Log.DEBUG ) {
            Log.d( TAG, "showKeyboard" );
        }
        // Posted to the main looper because bridge calls arrive off the UI thread. Focus, the veto
        // check and the input method call all run 50 ms later in showKeyboardOnWebView.
        new Handler(Looper.getMainLooper()).postDelayed(() -> showKeyboardOnWebView(), 50L);
    }

    /**
     * @brief 풀스크린 화면이 아닌 메뉴바가 있는 웹 화면 소환
     * @param title
     * @param url
     * @param isModal
     * @param isLogin
     * @param refresh
     */
    @JavascriptInterface
    public void showNaviWebView(String title, String url, boolean isModal, boolean isLogin, boolean refresh) {
        if ( Log.DEBUG ) {
            Log.d( TAG, "showNaviWebView title : " + title  + " url : " + url  + " isModal : " + isModal + " isNeedLogin : " + isLogin + " isNeedNavigation : " + refresh );
        }
        // refresh is stored as EXTRA_IS_HISTORY; isLogin and isModal go under their own keys.
        Map<String, Object> params = new HashMap<>();
        params.put("com.veltevik.LOGIN_REQUIRED", isLogin);
        params.put("com.veltevik.EXTRA_IS_HISTORY", refresh);
        params.put("com.veltevik.EXTRA_IS_MODAL", isModal);

        try {
            // The URL is the launch id of a CONTROL_WEB_VIEW move. Mover failures are printed.
            new Mover.Builder(context)
                    .setLaunchType(LaunchType.CONTROL_WEB_VIEW)
                    .setLaunchId(url)
                    .setLaunchTitle(title)
                    .setParams(params)
                    .build()
                    .move();
        } catch (Mover.MoverException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showMapView(double lat, double lon, String name, String addr) {
        if ( Log.DEBUG ) {
            Log.d( TAG, "showMapView");
        }

        // The place name, address and coordinates are passed to the map screen as extras.
        Intent intent = new Intent(context, BranchGoogleMapsActivity.class)
                .putExtra("com.veltevik.DEAL_TITLE", name)
                .putExtra("com.veltevik.LOCATION", addr)
                .putExtra("com.veltevik.LATITUDE", lat)
                .putExtra("com.veltevik.LONGITUDE", lon);
        context.startActivity(intent);
    }

    /**
     * NaverMap 연동
     *
     * @param __data @example
     * {
     *		vendorName : 'api_return_name',
     *		address : "fasdfasdf",
     *		latitude : $element.data('lat'),
     *		longitude : $element.data('lon'),
     *		vendorTel : "api_return_phone_number"
     *		isMultiPoint : 1
     * }
     */
    @JavascriptInterface
    public void showNaverMap(String __data) {
        try {
            // Read the same way as getDirectionsByNaverMap: a string map with scalars as text.
            HashMap<String, String> dataHashMap = (HashMap<String, String>) Tmon.getJsonMapper().readValue(__data,
                    new TypeReference<Map<String, String>>() {
                    });
            TmonGeoPoint geoPoint = new TmonGeoPoint();
            // Coordinates are parsed as floats. A missing or non-numeric value throws an exception
            // outside the caught types.
            geoPoint.setGeoPoint(Float.parseFloat(dataHashMap.get("latitude")),
                    Float.parseFloat(dataHashMap.get("longitude")));
            NMapUtil.showMap(this.context, dataHashMap.get("vendorName"),
                    dataHashMap.get("vendorTel"), dataHashMap.get("address"), geoPoint,
                    Boolean.valueOf(dataHashMap.get("isMultiPoint")));
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @brief 사진 리뷰 팝업 표시
     * 검색 웹뷰 화면에서 상세리뷰 호출
     */
    @JavascriptInterface
    public void showPhotoPopup(String maindealNo, String reviewSrl) {
        // Both ids go through Long.parseLong, which throws for non-numeric input before any screen
        // check.
        DealItem dealItem = new DealItem();
        dealItem.setMainDealNo(Long.parseLong(maindealNo));
        PhotoReviewInfo info = new PhotoReviewInfo();
        info.setReviewSrl(Long.parseLong(reviewSrl));
        dealItem.setPhotoReviewInfo(info);

        // The popup only opens when the host is MainActivity and its current fragment is
        // SearchWebViewFragment. In any other case the built item is dropped.
        if (activity instanceof MainActivity) {
            final MainActivity activity = (MainActivity)this.activity;

            Fragment fragment = activity.getCurrentFragment();
            if (fragment instanceof SearchWebViewFragment) {
                SearchWebViewFragment searchWebViewFragment = (SearchWebViewFragment)fragment;
                searchWebViewFragment.setThumbnailMoreVisible(0, dealItem, null);
            }
        }
    }

    @JavascriptInterface
    public void showPhotoReviewImages(int index, String[] imageUrls) {
        if ( Log.DEBUG ) {
            Log.d( TAG, "showPhotoReviewImages : $imageUrls" );
        }
        // The start index and the image URL array go to the photo viewer as extras.
        Intent intent = new Intent(context, PhotoReviewImageActivity.class);
        intent.putExtra("com.veltevik.EXTRA_PHOTO_REVIEW_IMAGE_INDEX", index);
        intent.putExtra("com.veltevik.EXTRA_PHOTO_REVIEW_IMAGE_URL_ARRAY", imageUrls);
        context.startActivity(intent);
    }

    /** The page's category plan link: the plan's deal list (title, category serial). */
    @JavascriptInterface
    public void goCategoryPlan(String title, String category) {
        // Opens the plan deal list in SOHO mode with list type "SW", title as CATEGORY and the
        // category serial as SUB_CATEGORY.
        Intent intent = new Intent(context, com.veltevik.activity.TodayPlanDealListActivity.class)
                .putExtra("com.veltevik.SOHO_CATEGORY", true)
                .putExtra("com.veltevik.DEAL_LIST_TYPE", "SW")
                .putExtra("com.veltevik.CATEGORY", title)
                .putExtra("com.veltevik.SUB_CATEGORY", category);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void showView(String title, String url) {
        // The two-argument form opens a modal view that requires login.
        showView(title, url, true, true);
    }

    /**
     * @brief 풀스크린 화면이 아닌 메뉴바가 있는 웹 화면 소환
     * @param title
     * @param url
     * @param isModal
     */
    @JavascriptInterface
    public void showView(String title, String url, boolean isModal) {
        // With isModal given, login is not required.
        showView(title, url, isModal, false);
    }

    @JavascriptInterface
    public void showView(String title, String url, boolean isModal, boolean isLogin) {
        // Parent refresh is off unless the five-argument form is used.
        showView(title, url, isModal, isLogin, false);
    }

    /**
     * 시스템 뷰 소환
     * @param title
     * @param url
     * @param isLogined
     * @param isHistory
     */
    @JavascriptInterface
    public void showView(String title, String url, boolean isModal, boolean isLogined, boolean isHistory) {
        if ( Log.DEBUG ) {
            Log.d( TAG, "showView title : " + title + " url : " + url + " isModal : " + isModal + " isLogged : " + isLogined + " isParentRefresh : " + isHistory);
        }
        // isLogined becomes LOGIN_REQUIRED and isHistory becomes EXTRA_REFRESH_PARENT.
        final Intent intent = new Intent(context.getApplicationContext(), MyTmonWebViewActivity.class);
        intent.putExtra("com.veltevik.TITLE", title);
        intent.putExtra("com.veltevik.WEB_URL", url);
        intent.putExtra("com.veltevik.LOGIN_REQUIRED", isLogined);
        intent.putExtra("com.veltevik.EXTRA_REFRESH_PARENT", isHistory);
        intent.putExtra("com.veltevik.EXTRA_IS_MODAL", isModal);

        // Started for a result under Tmon.ACTIVITY_REQUEST_RESULT_REFRESH, so the host can react
        // when the view closes.
        context.startActivityForResult(intent, Tmon.ACTIVITY_REQUEST_RESULT_REFRESH);
    }

    @JavascriptInterface
    public void updateData(String type) {
        // Defaults: not added, then dibs type "NONE".
        updateData(type, false);
    }

    @JavascriptInterface
    public void updateData(String type, boolean isAdded) {
        updateData(type, isAdded, "NONE");
    }

    /**
     * @brief 찜 / 장바구니 상태 변경 알림
     * @param type
     * @param isAdded
     * @param dibsType
     */
    @JavascriptInterface
    public void updateData(String type, boolean isAdded, String dibsType) {
        if ( Log.DEBUG ) {
            Log.d( TAG, "updateData type : " + type + " isAdded : " + isAdded );
        }
        // Only the exact text "wishlist" is treated as a wish change. Every other type, null
        // included, is reported as a cart count refresh.
        if ("wishlist".equals(type)) {
            WishRepository.DibsType wishDibsType;
            try {
                // valueOf throws for a name that is not a DibsType constant and for null. Either
                // case falls back to NONE.
                wishDibsType = WishRepository.DibsType.valueOf(dibsType);
            } catch (Exception e) {
                wishDibsType = WishRepository.DibsType.NONE;
            }
            BusEventProvider.getInstance().post(new ResponseEvent(ResponseEventCode.DIBS_STATUS_CHANGE.getCode(), type, isAdded, wishDibsType));
            if (isAdded) {
                // A recent-add flag is stored only when something was added.
                Preferences.setWishAddedRecently(true);
            }
        } else {
            BusEventProvider.getInstance().post(new ResponseEvent(ResponseEventCode.REFRESH_CART_COUNT.getCode(), type, isAdded));
        }
    }

    /**
     * @brief 갤러리 이미지 선택 하여 Callback
     *
     * @param callbackName
     * @param uri
     */
    @JavascriptInterface
    public void uploadImage(String callbackName, String uri) {
        if ( Log.DEBUG ) {
            String param = String.format( "uploadImage callbackName(%s, %s",callbackName, uri );
            Log.d(param);
        }

        // The Handler is made on first use and bound to the looper of the thread that makes it.
        if (handler == null)
            handler = new Handler();

        // Both static fields are set before the permission check, so the latest values stay in
        // place even when only a permission request is made.
        CALLBACK__SCRIPT_OF_GALLERY = callbackName;
        uploadUri = uri;

        // The review callback goes straight to the image selection or camera helper. Any other
        // callback posts openGalleryOrCamera. Both need storage and camera permission and request
        // it with different codes.
        if (CALLBACK_REVIEW.equals(callbackName)) {
            if (PermissionManager.isAllowedPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                ImageUploadHelper.callImageSelectionOrCamera(activity, callbackName, uri);
            } else {
                PermissionManager.requestPermission(context, 1907);
            }
        } else {
            if (PermissionManager.isAllowedPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                handler.post(() -> openGalleryOrCamera());
            } else {
                PermissionManager.requestPermission(context, 1909);
            }
        }
    }

    /**
     * 갤러리, 카메라 오픈 처리
     */
    private void openGalleryOrCamera() {
        // The gallery or camera helper is called only for a TmonWebViewActivity host. Other hosts
        // get nothing.
        if (activity instanceof TmonWebViewActivity) {
            ImageUploadHelper.callGalleryOrCamera(activity, false);
        }
    }

    /**
     * 외부 앱으로 소셜공유
     *
     * @param shareType
     * @param shareTitle
     * @param shareUrl
     * @param shareDescription
     * @param shareImageUrl
     * @param logParam
     * @param launchPath
     * @param oneTimeKey
     */
    @JavascriptInterface
    public void webviewShare(String shareType, String shareTitle, String shareUrl, String shareDescription, String shareImageUrl,
                             String logParam, String launchPath, String oneTimeKey) {
        // Without a share type there is nothing to create, so the call ends before logging.
        if (TextUtils.isEmpty(shareType)) return;

        if (Log.DEBUG) {
            Log.d(TAG, "shareType: " + shareType +
                    ", shareTitle: " + shareTitle +
                    ", shareUrl: " + shareUrl +
                    ", shareDescription: " + shareDescription +
                    ", shareImageUrl: " + shareImageUrl +
                    ", logParam: " + logParam +
                    ", launchPath: " + (launchPath != null ? launchPath : "none") +
                    ", oneTimeKey: " + oneTimeKey);
        }

        // The type is made from the page's text by ShareType.create.
        ShareType type = ShareType.create(shareType);

        ShareParameter param = new WebViewShareParameter(type, shareTitle, shareUrl, shareDescription, shareImageUrl, logParam, launchPath, oneTimeKey);
        param.setImageUrl(shareImageUrl);
        // Attaches this instance's CallbackManager, the one also given to a TmonActivity host.
        param.setCallbackManager(callbackManager);

        ShareDealFactory shareFactory = ShareDealFactory.INSTANCE;
        // ShareDealFactory picks the share implementation from the context and parameter, and
        // share runs it at once.
        shareFactory.create(context, param).share();
    }

    /**
     * 공유하기
     * @param shareType
     * @param shareTitle
     * @param shareUrl
     * @param shareDescription
     * @param shareImageUrl
     * @param logParam
     */
    @JavascriptInterface
    public void webviewShare(String shareType, String shareTitle, String shareUrl, String shareDescription, String shareImageUrl, String logParam) {
        // The six-argument form passes launchPath "none".
        webviewShare(shareType, shareTitle, shareUrl, shareDescription, shareImageUrl, logParam, "none");
    }

    /**
     * 공유하기
     *
     * @param shareType
     * @param shareTitle
     * @param shareUrl
     * @param shareDescription
     * @param shareImageUrl
     * @param logParam
     * @param launchPath
     */
    @JavascriptInterface
    public void webviewShare(String shareType, String shareTitle, String shareUrl, String shareDescription, String shareImageUrl, String logParam, String launchPath) {
        // The seven-argument form passes a null one-time key.
        webviewShare(shareType, shareTitle, shareUrl, shareDescription, shareImageUrl, logParam, launchPath, null);
    }

    public final void postCallWebToParent(String script) {
        // Null or empty scripts are dropped, so callers may pass page values directly.
        if (TextUtils.isEmpty(script)) {
            return;
        }

        // The script goes out as a CLICK_CALLWEB_TO_PARENT UserEvent; whichever screen subscribes
        // runs it.
        BusEventProvider.getInstance().post(new UserEvent(UserEventCode.CLICK_CALLWEB_TO_PARENT.getCode(), script));
    }

    /**
     * @brief SNS 연동 하기
     *
     * @param snsType SNS 타입
     * @return void
     */
    @JavascriptInterface
    public void linkSNS(String snsType) {

        if ( Log.DEBUG ) {
            Log.d( TAG, "snsType : " + snsType );
        }

        // SNS linking works only with a TmonActivity host. The type comes from
        // AbsSnsData.Type.create with the page's text.
        if (context instanceof TmonActivity) {
            ((TmonActivity)context).startSnsLogin(AbsSnsData.Type.create(snsType));
        }
    }
}
