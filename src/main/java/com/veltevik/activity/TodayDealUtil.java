/*
 * Runs the deal-screen actions that sit between a deal and its purchase: choosing button
 * drawables, gating PC-only and adult-rated deals, checking whether a deal can be bought, and
 * starting the buy-now, free-coupon, outside-link and add-to-cart requests. A purchase goes buy →
 * buyAfterLoginCheck → buyNow, where checkAdultForBuy decides whether to go on, to show a refusal,
 * or to wait for a login or certification screen it has already started. buyNow then sends the
 * deal either to goOutLink's web or payment screens or to a server request whose callback opens
 * PaymentActivity. addCart stores the returned guest cart key in Preferences, updates the shared
 * Tmon cart counters and reuses openOptionSelectMenu to toggle the option panel. The panel toggle
 * keeps its state in AtomicBoolean flags that the caller owns and passes into both methods.
 */
package com.veltevik.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.api.PostAddCartApi;
import com.veltevik.api.PostBuyNowApi;
import com.veltevik.api.PostFreedomReceiveCouponApi;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.api.exception.TmonVolleyError;
import com.veltevik.app.Usable;
import com.veltevik.data.DealNewMemberEventData;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.AddCartResponse;
import com.veltevik.type.BuyExternalDeal;
import com.veltevik.type.Deal;
import com.veltevik.type.FreedomResponseCode;
import com.veltevik.type.LandingParams;
import com.veltevik.type.ReferrerInfo;
import com.veltevik.util.CartManager;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.view.DealOptionView;
import com.veltevik.widget.CustomLayoutDialog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static-only helper. Every method runs on the caller's Activity and shows its dialogs, toasts and
 * started screens against it, so calls are expected on the UI thread.
 */
public class TodayDealUtil {
    /**
     * Result codes of checkAdultForBuy. NOT_BUYABLE is also what it returns for a missing deal, a
     * missing activity or an unknown adult level.
     */
    public static final int ADULT_DEAL_NOT_BUYABLE = 0;
    public static final int ADULT_DEAL_BUYABLE = 1;
    /**
     * POSTPONE means a login or adult-certification screen has already been started for a result,
     * so the caller must not go on with the purchase now.
     */
    public static final int ADULT_DEAL_BUYABLE_POSTPONE = 2;

    /**
     * Each of the three maps holds the same ten button-type keys. getButtonType and
     * getBuyButtonResource rely on "buy" always being present as the fallback.
     */
    private final static HashMap<String, Integer> buttonResIds = new HashMap<String, Integer>();
    private final static HashMap<String, Integer> optionBuyButtonResIds = new HashMap<String, Integer>();
    private final static HashMap<String, Integer> optionCartButtonResIds = new HashMap<String, Integer>();

    static {
        // Filled once when the class loads; nothing in this class changes the maps afterwards.
        buttonResIds.put("buy", R.drawable.btn_buy);
        buttonResIds.put("purchase", R.drawable.btn_purchase);
        buttonResIds.put("go", R.drawable.btn_gonow);
        buttonResIds.put("join", R.drawable.btn_join);
        buttonResIds.put("donation", R.drawable.btn_donation);
        buttonResIds.put("entry", R.drawable.btn_entry);
        buttonResIds.put("request", R.drawable.btn_request);
        buttonResIds.put("reserve", R.drawable.btn_reserve);
        buttonResIds.put("freedom", R.drawable.btn_freedom);
        buttonResIds.put("extlink_reserve", R.drawable.btn_extlink_reserve);

        // 옵션
        optionBuyButtonResIds.put("buy", R.drawable.btn_cart_txt_o_now);
        // The "o" drawables feed the buy button and the "w" drawables below feed the cart slot of
        // the option panel, paired by the same key.
        optionBuyButtonResIds.put("purchase", R.drawable.btn_cart_txt_o_parti);
        optionBuyButtonResIds.put("go", R.drawable.btn_cart_txt_o_go);
        optionBuyButtonResIds.put("join", R.drawable.btn_cart_txt_o_join);
        optionBuyButtonResIds.put("donation", R.drawable.btn_cart_txt_o_dona);
        optionBuyButtonResIds.put("entry", R.drawable.btn_cart_txt_o_ent);
        optionBuyButtonResIds.put("request", R.drawable.btn_cart_txt_o_prop);
        optionBuyButtonResIds.put("reserve", R.drawable.btn_cart_txt_o_res);
        optionBuyButtonResIds.put("freedom", R.drawable.btn_cart_txt_o_freedom);
        optionBuyButtonResIds.put("extlink_reserve", R.drawable.btn_cart_txt_o_extlink_res);

        // 카트 자리
        optionCartButtonResIds.put("buy", R.drawable.btn_cart_txt_w_now);
        optionCartButtonResIds.put("purchase", R.drawable.btn_cart_txt_w_parti);
        optionCartButtonResIds.put("go", R.drawable.btn_cart_txt_w_go);
        optionCartButtonResIds.put("join", R.drawable.btn_cart_txt_w_join);
        optionCartButtonResIds.put("donation", R.drawable.btn_cart_txt_w_dona);
        optionCartButtonResIds.put("entry", R.drawable.btn_cart_txt_w_ent);
        optionCartButtonResIds.put("request", R.drawable.btn_cart_txt_w_prop);
        optionCartButtonResIds.put("reserve", R.drawable.btn_cart_txt_w_res);
        optionCartButtonResIds.put("freedom", R.drawable.btn_cart_txt_w_freedom);
        optionCartButtonResIds.put("extlink_reserve", R.drawable.btn_cart_txt_w_extlink_res);
    }

    /**
     * An unknown or null key falls back to the "buy" drawable rather than returning nothing, so
     * callers always get a usable resource id.
     */
    public static int getBuyButtonResource(final String key) {
        if (buttonResIds.containsKey(key)) {
            return buttonResIds.get(key).intValue();
        }
        return buttonResIds.get("buy").intValue();
    }

    /**
     * Returns a pair {buy drawable, cart drawable} for one type. For example "reserve" gives
     * {btn_cart_txt_o_res, btn_cart_txt_w_res}, and an unlisted key such as "xyz" gives the two
     * "buy" drawables.
     */
    public static int[] getOptionBuyButtonResource(final String key) {
        // Normalising the key first means both get() calls below are guaranteed a hit, so
        // intValue() never unboxes a null.
        final String buttonType = getButtonType(key);
        return new int[] { optionBuyButtonResIds.get(buttonType).intValue(), optionCartButtonResIds.get(buttonType).intValue() };
    }

    public static String getButtonType(final String key) {
        // The key must exist in both option maps; a key found in only one, or a null key, falls
        // back to "buy".
        if (optionBuyButtonResIds.containsKey(key) && optionCartButtonResIds.containsKey(key)) {
            return key;
        }
        return "buy";
    }

    /**
     * Returns true when the caller should stop showing the deal, either because the deal data is
     * unusable or because a PC-only notice is being shown.
     */
    public static boolean checkPcOnly(final Deal deal, final Activity activity) {
        // A deal id of 0 is treated the same as a missing deal: the user gets a toast and is sent
        // back.
        if (deal == null || activity == null || deal.id == 0) {
            TmonApp.toastText("딜의 정보를 확인 할 수 없습니다.\n문의사항은 고객센터를 통해 접수 해주세요.", Toast.LENGTH_LONG);
            if (activity != null) {
                activity.onBackPressed();
            }
            return true;
        }

        // Only dereferences activity after the null check above has passed, so the resource lookup
        // here is reached with a non-null activity.
        if (deal.isPcOnly()) {
            String pcMsg = activity.getResources().getString(R.string.alert_msg_pc_only);

            // Not cancelable, so the only way out is the confirm button, which leaves the screen
            // through onBackPressed.
            new AlertDialog.Builder(activity)
                    .setTitle("알림")
                    .setMessage(pcMsg)
                    .setNeutralButton("확인", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.onBackPressed();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
            // Returns true at once while the dialog is still on screen; the back navigation
            // happens later, when the user presses confirm.
            return true;
        }

        return false;
    }

    /**
     * Decides whether the deal page may be shown for an adult-rated deal. It either refreshes the
     * view, leaves the screen, or starts login or certification for a result using the "ON_REVIEW"
     * request codes.
     */
    public static void checkAdultForReview(final Deal deal, final Activity activity) {
        if (Log.DEBUG)
            Log.dWithStackTrace("deal : " + deal);

        // Same invalid-deal rule as checkPcOnly: a toast, a back press when there is an activity,
        // and nothing more.
        if (deal == null || activity == null || deal.id == 0) {
            TmonApp.toastText("딜의 정보를 확인 할 수 없습니다.\n문의사항은 고객센터를 통해 접수 해주세요.", Toast.LENGTH_LONG);
            if (activity != null) {
                activity.onBackPressed();
            }
            return;
        }
        int adult = deal.getAdultLevel();
        // The adult level drives four branches: -1 leaves the screen, values up to 10000 show the
        // deal, exactly 30000 needs stored certification plus adult status, and any other value
        // needs only login plus adult status.
        if (adult == -1) {
            TmonApp.toastText("딜의 성인 정보를 확인 할 수 없습니다.", Toast.LENGTH_LONG);
            activity.onBackPressed();
        } else if (adult <= 10000) {
            refreshDealView(activity, deal);
        } else if (adult == 30000) {
            // Both flags must be true here. A logged-in adult without certification is sent to
            // AdultCertActivity, and a logged-in non-adult is refused.
            if (Preferences.isAdultCertificated() && Preferences.isAdult()) {
                refreshDealView(activity, deal);
            } else if (Preferences.isLogined()) {
                if (Preferences.isAdult()) {
                    activity.startActivityForResult(new Intent(activity.getApplicationContext(), AdultCertActivity.class), Tmon.ACTIVITY_ADULT_CERTIFICATE_ON_REVIEW);
                } else {
                    finishActivityByNotAdult(activity, false);
                }
            } else {
                // The flag is set on the fragment before login starts, and only when the host is a
                // DealActivity; any other host just starts login.
                if (activity instanceof DealActivity)
                {
                    ((DealActivity)activity).getDealFragment().setIsFromLoginActivityForAdultCert(true);
                }
                // For level 30000 and for the catch-all levels, a logged-out user goes to login
                // with the same request code.
                activity.startActivityForResult(new Intent(activity.getApplicationContext(), LoginActivity.class), Tmon.ACTIVITY_LOGIN_FOR_ADULT_CERTIFICATE_ON_REVIEW);
            }
        } else {
            // Any level above 10000 other than 30000, for example 20000, lands here and needs no
            // stored certification, only login and adult status.
            if (Preferences.isLogined()) {
                if (Preferences.isAdult()) {
                    refreshDealView(activity, deal);
                } else {
                    finishActivityByNotAdult(activity, false);
                }
            } else {
                if (activity instanceof DealActivity)
                {
                    ((DealActivity)activity).getDealFragment().setIsFromLoginActivityForAdultCert(true);
                }

                activity.startActivityForResult(new Intent(activity.getApplicationContext(), LoginActivity.class), Tmon.ACTIVITY_LOGIN_FOR_ADULT_CERTIFICATE_ON_REVIEW);
            }
        }
    }

    /**
     * Used just before buying. The trace for level 10000: logged in, adult and certified gives
     * BUYABLE; logged in and adult but not certified starts certification and gives POSTPONE;
     * logged in but not adult stays at NOT_BUYABLE; logged out starts login with request code 1191
     * and gives POSTPONE.
     */
    public static int checkAdultForBuy(final Deal deal, final Activity activity) {
        // Starts at NOT_BUYABLE, so every branch that does not assign a value, such as the -1
        // level or a non-adult user at 10000, returns NOT_BUYABLE.
        int adult = 0;
        // Unlike checkAdultForReview, this path does not press back. It only toasts and returns
        // NOT_BUYABLE, so buyNow then also shows the not-adult alert.
        if (deal == null || activity == null || deal.id == 0) {
            TmonApp.toastText("딜의 정보를 확인 할 수 없습니다.\n문의사항은 고객센터를 통해 접수 해주세요.", Toast.LENGTH_LONG);
            return adult;
        }

        int adultCheckValue = deal.getAdultLevel();

        if (adultCheckValue == -1) {
            TmonApp.toastText("딜의 성인 정보를 확인 할 수 없습니다.", Toast.LENGTH_LONG);
        }else if (adultCheckValue == 30000) {
            adult = ADULT_DEAL_BUYABLE;
        }else if(adultCheckValue == 20000){
            // Level 20000 checks only the stored certification flag, not the login or adult flags.
            if (!Preferences.isAdultCertificated()) {
                adult = ADULT_DEAL_BUYABLE_POSTPONE;
                activity.startActivityForResult(new Intent(activity.getApplicationContext(), AdultCertActivity.class), Tmon.ACTIVITY_ADULT_CERTIFICATE_ON_BUY);
            }else{
                adult = ADULT_DEAL_BUYABLE;
            }
        } else if (adultCheckValue == 10000) {
            if (Preferences.isLogined()) {
                if (Preferences.isAdult()) {
                    if (Preferences.isAdultCertificated()) {
                        adult = ADULT_DEAL_BUYABLE;
                    } else {
                        adult = ADULT_DEAL_BUYABLE_POSTPONE;
                        activity.startActivityForResult(new Intent(activity.getApplicationContext(), AdultCertActivity.class), Tmon.ACTIVITY_ADULT_CERTIFICATE_ON_BUY);
                    }
                }
            } else {
                activity.startActivityForResult(new Intent(activity.getApplicationContext(), LoginActivity.class), 1191);
                adult = ADULT_DEAL_BUYABLE_POSTPONE;
            }
        } else {
            // Every level not matched above, including 0, is buyable without checks.
            adult = ADULT_DEAL_BUYABLE;
        }
        return adult;
    }

    /**
     * Does nothing for hosts other than DealActivity, so a review check from another activity
     * simply keeps the current view.
     */
    private static void refreshDealView(final Activity activity, final Deal deal) {
        if (activity instanceof DealActivity) {
            ((DealActivity) activity).refreshView(deal);
        }
    }

    /**
     * When useServerMessage is true and AdultCertActivity left an error message, that message
     * replaces the default text and the static field is cleared, so it is shown only once.
     */
    public static void finishActivityByNotAdult(final Activity activity, final boolean useServerMessage) {
        String content = activity.getString(R.string.not_adult_alert_msg);
        if (useServerMessage && AdultCertActivity.ERROR_MSG != null) {
            content = AdultCertActivity.ERROR_MSG;
            AdultCertActivity.ERROR_MSG = null;
        }

        // Both confirm and cancel leave the screen through onBackPressed.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.sorry_popup_title)
                .setMessage(content)
                .setNeutralButton(R.string.button_confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.onBackPressed();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        activity.onBackPressed();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Unlike finishActivityByNotAdult, confirming only closes the dialog and the user stays on the
     * deal screen.
     */
    public static void alertByNotAdult(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.sorry_popup_title)
                .setMessage(activity.getString(R.string.not_adult_alert_msg))
                .setNeutralButton(R.string.button_confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Returns false with no dialog for a null argument or a deal that is not buyable. It returns
     * false with a dialog when the deal is paused, not buyable on mobile, or a new-member event
     * deal whose check type is EVENT_INVALID, and true otherwise.
     */
    public static boolean isPurchasable(final Deal deal, final Activity activity) {
        if (deal == null || activity == null)
            return false;

        if (deal.isBuyable()) {
            // The pause check comes first, so a deal that is both paused and not mobile-buyable
            // shows only the pause notice.
            if (deal.is_pause) {
                new AlertDialog.Builder(activity)
                        .setTitle("알림")
                        .setMessage("본 상품은 잠시 판매가 중지되었습니다.")
                        .setNeutralButton("확인", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
            else if (!deal.mobile_buyable) {
                new AlertDialog.Builder(activity)
                        .setTitle("알림")
                        .setMessage("죄송합니다. 해당 상품은 모바일에서의 구매를 지원하지 않습니다.")
                        .setNeutralButton("확인", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
            else {
                // For an event deal the server-supplied buy message is shown as is. Check types
                // other than EVENT_INVALID fall through the switch and the deal counts as
                // purchasable.
                if (deal.isNewMemberEventDeal()) {
                    DealNewMemberEventData eventData = deal.getNewMemberEventData();
                    switch (eventData.getCheckType()) {
                        case EVENT_INVALID:
                            new AlertDialog.Builder(activity)
                                    .setMessage(eventData.getBuyActionMessage())
                                    .setNeutralButton("확인", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setCancelable(false)
                                    .create()
                                    .show();
                            return false;
                    }
                }
                // Only this branch can return true.
                return true;
            }
        }
        return false;
    }

    /**
     * Entry point for the buy button. A null deal, activity or option view makes it do nothing.
     */
    public static void buy(final Deal deal, final Activity activity, final DealOptionView view, final ReferrerInfo info) {
        if (deal == null || activity == null || view == null)
            return;

        // Constant-stay deals first show a confirmation layout. The in-stock state of the option
        // view picks the fixed or unfixed layout, and the purchase continues only from that
        // dialog's click listener.
        if (deal.is_constant_stay) {
            new CustomLayoutDialog(activity, view.isInStock() ? R.layout.reserve_fixed_dialog : R.layout.reserve_unfixed_dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            buyAfterLoginCheck(deal, activity, view, info);
                        }
                    }, null)
                    .show();
        }
        else {
            buyAfterLoginCheck(deal, activity, view, info);
        }
    }

    /**
     * A logged-out user may still buy an outside-link deal that allows logout; every other
     * logged-out purchase is sent to login instead of buying.
     */
    private static void buyAfterLoginCheck(final Deal deal, final Activity activity, final DealOptionView view, final ReferrerInfo info) {
        if (Preferences.isLogined()) {
            buyNow(deal, activity, view, info);
        } else if (deal.buy_outlink && deal.flag_can_logout) {
            buyNow(deal, activity, view, info);
        } else {
            // The request code tells the new-member event login apart from an ordinary buy login
            // (113).
            if (deal.isNewMemberEventDeal()) {
                activity.startActivityForResult(new Intent(activity.getApplicationContext(), LoginActivity.class), Tmon.ACTIVITY_LOGIN_FOR_BUY_NEW_MEMEBER_EVENT);
            } else {
                activity.startActivityForResult(new Intent(activity.getApplicationContext(), LoginActivity.class), 113);
            }
        }
    }

    /**
     * Opens PaymentActivity on the deal's own buy URL with request code 2, the same code the
     * server buy-now path uses, and always marks the purchase as an outside link.
     */
    private static void startPaymentActivity(final Deal deal, final Activity activity, final ReferrerInfo info) {
        Intent intent = new Intent(activity.getApplicationContext(), PaymentActivity.class)
                .putExtra("com.veltevik.BUY_URL", deal.buy_url);
        if (deal.buy_button_text != null) {
            intent.putExtra("com.veltevik.BUY_TITLE", deal.buy_button_text);
        }
        // The logout extra is put only when the flag is true, so a receiver reading it with a
        // false default sees the same value either way.
        if (deal.flag_can_logout){
            intent.putExtra("com.veltevik.IS_CAN_LOGOUT", deal.flag_can_logout);
        }
        if (info != null) {
            info.putExtraReferrerInfo(intent);
        }
        intent.putExtra("com.veltevik.EXTRA_IS_BUY_OUTLINK", true);
        activity.startActivityForResult(intent, 2);

    }

    /**
     * Each open* helper hands the external deal's mobile URL to Mover with a different launch
     * type. A MoverException is only printed, so the user stays on the current screen.
     */
    private static void openMobileWebView(final Deal deal, final Activity activity) {
        try {
            new Mover.Builder(activity)
                    .setLaunchType(LaunchType.WEB_VIEW)
                    .setLaunchId(deal.getBuyExternalDeal().getMobileUrl())
                    .build()
                    .move();
        } catch (Mover.MoverException e) {
            e.printStackTrace();
        }
    }

    /**
     * The search variant passes the external deal's search params through unchanged.
     */
    private static void openSearchKeywordView(final Deal deal, final Activity activity) {
        try {

            new Mover.Builder(activity)
                    .setLaunchType(LaunchType.SEARCH_KEYWORD)
                    .setLaunchId(deal.getBuyExternalDeal().getMobileUrl())
                    .setParams(deal.getBuyExternalDeal().getSearchParams())
                    .build()
                    .move();
        } catch (Mover.MoverException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same web view as openMobileWebView, plus an extra that asks for the history layout.
     */
    private static void openWebViewWithHistory(final Deal deal, final Activity activity) {
        try {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("com.veltevik.EXTRA_NEED_HISTORY_LAYOUT", true);
            new Mover.Builder(activity)
                        .setLaunchType(LaunchType.WEB_VIEW)
                        .setLaunchId(deal.getBuyExternalDeal().getMobileUrl())
                        .setParams(params)
                        .build()
                        .move();
        } catch (Mover.MoverException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies three LandingParams flags into launch extras and uses their title as the screen
     * title.
     */
    private static void openControlWebView(final Deal deal, final Activity activity) {
        // Without landing params nothing is opened at all; there is no fallback to the payment
        // screen here.
        if (deal.getBuyExternalDeal().getLandingParams() != null) {
            LandingParams landingParams = deal.getBuyExternalDeal().getLandingParams();
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("com.veltevik.LOGIN_REQUIRED", landingParams.isNeedLogin());
            params.put("com.veltevik.EXTRA_IS_HISTORY", landingParams.isNeedNavigation());
            params.put("com.veltevik.EXTRA_IS_MODAL", landingParams.isModal());
            try {
                new Mover.Builder(activity)
                        .setLaunchType(LaunchType.CONTROL_WEB_VIEW)
                        .setLaunchId(deal.getBuyExternalDeal().getMobileUrl())
                        .setLaunchTitle(landingParams.getTitle())
                        .setParams(params)
                        .build()
                        .move();
            } catch (Mover.MoverException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes an outside-link purchase by the external deal's open type. Any type not listed, or a
     * deal without external data, falls back to startPaymentActivity.
     */
    public static void goOutLink(final Deal deal, final Activity activity, final ReferrerInfo info) {
        if (deal == null || activity == null)
            return;

        if (deal.getBuyExternalDeal() != null) {
            BuyExternalDeal.OpenType openType = deal.getBuyExternalDeal().getOpenType();
            // Switching on an enum throws if getOpenType() returns null, so a present external
            // deal is expected to carry an open type.
            switch (openType) {
                case WN :
                    openControlWebView(deal, activity);
                    break;
                case EW :
                    openWebViewWithHistory(deal, activity);
                    break;
                case DW : // 웹뷰화면을 새로열기
                    openMobileWebView(deal, activity);
                    break;
                case SW :
                    openSearchKeywordView(deal, activity);
                    break;
                default:
                    startPaymentActivity(deal, activity, info);
                    break;
            }
        } else {
            startPaymentActivity(deal, activity, info);
        }
    }

    /**
     * Runs the adult check first and then one of three paths: an outside link, a free coupon
     * request, or a server buy-now request. A POSTPONE result does nothing further here because
     * checkAdultForBuy has already started a login or certification screen.
     */
    public static void buyNow(final Deal deal, final Activity activity, final DealOptionView view, final ReferrerInfo info) {
        if (deal == null || activity == null || view == null)
            return;

        int code = checkAdultForBuy(deal, activity);
        if (code == ADULT_DEAL_BUYABLE) {
            // Outside-link purchases skip the minimum-count check and the GAManager event below.
            if (deal.buy_outlink) {
                goOutLink(deal, activity, info);
            } else {
                // Free-mark deals request a coupon instead of opening payment.
                if (deal.isFreeMark()) {
                    // The dialog is shown before the minimum-count check, so that early return
                    // must dismiss it.
                    final ProgressDialog progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage("쿠폰을 받는 중입니다.");
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    // Refuses when the total selected quantity is under the deal's minimum. For
                    // example, with buy_min 2 and one unit chosen, 2 > 1 gives a toast naming 2
                    // and sends no request.
                    if (deal.buy_min > view.getUserAllOptCount()) {
                        TmonApp.toastText(activity.getString(R.string.deal_below_one_man_min, deal.buy_min), 1);
                        progressDialog.dismiss();
                        return;
                    }
                    PostFreedomReceiveCouponApi api = new PostFreedomReceiveCouponApi();
                    // Deal info is sent only when the option view has a non-empty value; otherwise
                    // the request goes without it.
                    if (!TextUtils.isEmpty(view.getDealInfo())) {
                        api.setDealInfo(view.getDealInfo());
                    }
                    // Success and failure both dismiss the progress dialog and close the freedom
                    // dialog of a DealActivity, then toast the server message or the error
                    // message.
                    api.setOnResponseListener(new OnResponseListener<FreedomResponseCode>() {
                        @Override
                        public void onResponse(FreedomResponseCode response) {
                            handleFreedomResponse(response);
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            if (activity instanceof DealActivity) {
                                ((DealActivity) activity).closeFreedomDialog();
                            }
                            TmonApp.toastText(error instanceof TmonVolleyError?((TmonVolleyError)error).getMessage():error.getMessage(), 1);
                        }
                        private void handleFreedomResponse(FreedomResponseCode response) {
                            progressDialog.dismiss();
                            if (activity instanceof DealActivity) {
                                ((DealActivity) activity).closeFreedomDialog();
                            }
                            TmonApp.toastText(response.message, 1);
                        }
                    });
                    api.send(activity);

                } else {
                    // Same minimum-count rule as the coupon path, but here no progress dialog has
                    // been shown yet.
                    if (deal.buy_min > view.getUserAllOptCount()) {
                        TmonApp.toastText(activity.getString(R.string.deal_below_one_man_min, deal.buy_min), 1);
                        return;
                    }

                    // The selected option ids and counts come from the option view; the server
                    // answers with a cart key for this single purchase.
                    PostBuyNowApi api = new PostBuyNowApi();
                    api.setDealId(deal.id);
                    api.setOptionIds(view.getOptionIds());
                    api.setCounts(view.getCounts());
                    if (info != null) {
                        api.setReferrerInfo(info);
                    }

                    api.setOnResponseListener(new OnResponseListener<AddCartResponse>() {
                        @Override
                        public void onResponse(AddCartResponse response) {
                            handlePurchaseResponse(response);
                        }

                        // A failed buy-now request is ignored: no toast and no payment screen.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }

                        // Payment opens on the returned cart key rather than a buy URL, and uses
                        // request code 2 like startPaymentActivity.
                        private void handlePurchaseResponse(AddCartResponse response) {
                            Intent intent = new Intent(activity.getApplicationContext(), PaymentActivity.class);
                            intent.putExtra("com.veltevik.CART_KEY", response.cart_key);
                            intent.putExtra("com.veltevik.DEAL_ID", deal.id);
                            if (info != null) {
                                info.putExtraReferrerInfo(intent);
                            }
                            activity.startActivityForResult(intent, 2);
                        }
                    });
                    api.send(activity);
                }

                // Logged once the request is sent, not when it succeeds, for both the coupon and
                // buy-now paths. The page label joins the button type, for example
                // "directButton.buy".
                if (GAManager.getInstance() != null) {
                    // Null or blank category and id values fall back to "0" in the event labels.
                    String page = "directButton." + deal.buy_button_type;
                    GAManager.getInstance().setEventTracking(
                            GoogleTracking.hmEventCodeMap.get("orderProcess"),
                            "ProcessStart",
                            page,
                            deal.id,
                            new String[] { TmonStringUtils.defaultIfBlank(String.valueOf(deal.cat_srl), "0"),
                                    TmonStringUtils.defaultIfBlank(String.valueOf(deal.id), "0"), deal.is_free_bonus });
                }
            }
        } else if (code == ADULT_DEAL_NOT_BUYABLE) {
            // POSTPONE falls through both branches, so only a NOT_BUYABLE result shows the
            // refusal.
            alertByNotAdult(activity);
        }
    }

    /**
     * Returns null for null or for any object that is not Usable, so callers must check the
     * result.
     */
    public static Usable convert(final Object item) {
        if (item instanceof Usable) {
            return (Usable) item;
        }
        return null;
    }

    /**
     * Toggles the option panel with a 200 ms vertical slide applied to the option view's parent.
     * Opening swaps the buy button for the price description, and closing does the reverse. The
     * caller keeps the open and animating state in the two AtomicBoolean flags.
     */
    public static void openOptionSelectMenu(final Activity activity,
                                            final DealOptionView view,
                                            final AtomicBoolean isOptionAnimated,
                                            final AtomicBoolean isOptionOpened,
                                            final View frame,
                                            final View priceDesc,
                                            final View button,
                                            final ImageView toggleImage) {
        // Any null argument makes this a no-op, so the open state stays unchanged.
        if (activity == null || view == null || isOptionAnimated == null || isOptionOpened == null || frame == null || priceDesc == null || button == null || toggleImage == null)
            return;

        // Skips the toggle while the animating flag is set. The flag is set and cleared within
        // this one call.
        if (isOptionAnimated.get() == false) {
            isOptionAnimated.set(true);

            final int fromXType = Animation.RELATIVE_TO_SELF;
            final float fromXValue = 0.0f;
            final int toXType = Animation.RELATIVE_TO_SELF;
            final float toXValue = 0.0f;

            // The slide runs on the parent, so everything inside it moves with the option view.
            final View parent = (View) view.getParent();

            TranslateAnimation animation = null;

            // The height is read before the view is made visible. When the view is still GONE and
            // has not been laid out, it can be 0, and the slide then has no distance.
            final int viewHeight = view.getHeight();

            // Opening: the parent starts viewHeight pixels lower and slides to its place. For
            // example, with a height of 300 the slide starts 300 px down and ends at offset 0.
            if (isOptionOpened.get() == false) {
                toggleImage.setImageResource(R.drawable.cart_bt_layer_close_v3);

                final int fromYType = Animation.ABSOLUTE;
                final int fromYValue = viewHeight;
                final int toYType = Animation.RELATIVE_TO_SELF;
                final float toYValue = 0.0f;
                animation = new TranslateAnimation(fromXType, fromXValue, toXType, toXValue,
                        fromYType, fromYValue, toYType, toYValue);
                animation.setDuration(200);
                animation.setFillEnabled(true);

                // The view is made visible before the slide starts so it can be seen while moving
                // in.
                view.setVisibility(View.VISIBLE);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        button.setVisibility(View.GONE);
                        priceDesc.setVisibility(View.VISIBLE);
                        priceDesc.startAnimation(AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.alpha_in));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }
                });
            } else {
                // Closing: the slide runs from the current place down by viewHeight, and the view
                // is hidden only when that slide ends.
                toggleImage.setImageResource(R.drawable.cart_bt_layer_open_v3);

                final int fromYType = Animation.RELATIVE_TO_SELF;
                final float fromYValue = 0.0f;
                final int toYType = Animation.ABSOLUTE;
                final int toYValue = viewHeight;
                animation = new TranslateAnimation(fromXType, fromXValue, toXType, toXValue,
                        fromYType, fromYValue, toYType, toYValue);
                animation.setDuration(200);
                animation.setFillEnabled(true);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        priceDesc.setVisibility(View.GONE);
                        button.setVisibility(View.VISIBLE);
                        button.startAnimation(AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.alpha_in));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hidden at the end so the view does not vanish before the slide-out is
                        // seen.
                        view.setVisibility(View.GONE);
                    }
                });
            }
            parent.startAnimation(animation);

            // The open state flips as soon as the animation starts, not when it ends, so a call
            // during the 200 ms already sees the new state.
            isOptionOpened.set(!isOptionOpened.get());
            isOptionAnimated.set(false);
        }
    }

    /**
     * Sends the selected options to the cart. It reuses the guest cart key stored by earlier
     * calls, and on success clears the selection, updates the shared cart count and toggles the
     * option panel.
     */
    public static void addCart(final Activity activity, final Deal deal, final DealOptionView view,
                               final View addCartToast, final int defaultToast,
                               final AtomicBoolean isOptionAnimated,
                               final AtomicBoolean isOptionOpened,
                               final View frame,
                               final View priceDesc,
                               final View button,
                               final ImageView toggleImage,
                               final ReferrerInfo info, final CartManager.CartViewCallback cartViewCallback) {
        // A missing activity, deal, option view or toast view fails with a generic toast and sends
        // nothing.
        if (activity == null || deal == null || addCartToast == null || view == null) {
            TmonApp.toastText("알수 없는 이유로 카트 추가에 실패하였습니다.", 1);
            return;
        }

        if (deal.cart_possible == false) {
            TmonApp.toastText("카트 담기 불가 상품입니다. 바로 구매해주세요.", 1);
            return;
        }

        if (addCartToast != null) {
            // A tag of "f" on the toast view stops the request with a prompt to pick an option or
            // quantity.
            if ("f".equals(addCartToast.getTag())) {
                TmonApp.toastText("옵션 또는 수량을 선택해주세요.", 1);
                return;
            }
        }

        PostAddCartApi api = new PostAddCartApi();
        api.setDealId(deal.id);
        api.setOptionIds(view.getOptionIds());
        api.setCounts(view.getCounts());
        // Only a stored guest key is sent. handleAddCartResponse clears it once the cart belongs
        // to the user.
        String cartKey = Preferences.getCartKey();
        if (cartKey != null)
            api.setCartKey(cartKey);
        if (info != null) {
            api.setReferrerInfo(info);
        }

        // Errors are handled by code: 401 only toasts, 402 toasts and refreshes a DealActivity,
        // 403 may remove one selected option, and any other code toasts the message or a default
        // text.
        api.setOnResponseListener(new OnResponseListener<AddCartResponse>() {
            @Override
            public void onResponse(AddCartResponse response) {
                handleAddCartResponse(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof TmonVolleyError) {
                    TmonVolleyError TmonVolleyError = (TmonVolleyError) error;
                    int code = TmonVolleyError.getErrorCode();
                    String message = TmonVolleyError.getMessage();
                    if (code == 401) {
                        TmonApp.toastText(message, Toast.LENGTH_LONG);
                    } else if (code == 402) {
                        TmonApp.toastText(message, Toast.LENGTH_LONG);

                        if (activity instanceof DealActivity) {
                            ((DealActivity) activity).refresh();
                        }
                    } else if (code == 403) {
                        // A 403 message can start with an option id and a tab. For example,
                        // "123\tSold out" removes option 123 and toasts the substring from the tab
                        // onward.
                        String[] tokens = message.split("\t");
                        int deactivatedID = -1;
                        // A non-numeric first token leaves the id at -1, so no option is removed,
                        // but the text after the tab is still shown.
                        if (tokens.length > 1) {
                            try {
                                // Parse failures are swallowed on purpose, since the id only
                                // decides whether an option is removed.
                                deactivatedID = Integer.parseInt(tokens[0]);
                            } catch (Exception e) {
                            }
                            if (deactivatedID > 0) {
                                view.removeSelectedOption(deactivatedID);
                            }
                            TmonApp.toastText(message.substring(message.indexOf("\t")), 1);
                        } else {
                            TmonApp.toastText(message, 1);
                        }
                    } else {
                        if (TextUtils.isEmpty(message)) {
                            TmonApp.toastText("카트 추가에 실패하였습니다.", 1);
                        } else {
                            TmonApp.toastText(message, 1);
                        }
                    }
                } else {
                    // Errors that are not TmonVolleyError show their raw message with no default
                    // text.
                    TmonApp.toastText(error.getMessage(), 1);
                }
            }

            // Runs on success. The cart key and the changed flag are updated before the count is
            // checked, so they change even when no item was added.
            private void handleAddCartResponse(AddCartResponse response) {
                if (Log.DEBUG) {
                    Log.d("response : " + response);
                }
                // A user-owned cart needs no local key. A guest cart's key is saved so the next
                // add goes to the same cart.
                if (response.is_user_cart) {
                    Preferences.setCartKey(null);
                } else {
                    Preferences.setCartKey(response.cart_key);
                }
                Tmon.IS_CART_CHANGED.set(true);

                // A count below 1 counts as failure and shows the count in the toast. The
                // selection and the panel are left as they are.
                if (response.count < 1) {
                    TmonApp.toastText("카트 추가에 실패하였습니다. (" + response.count + ")", 1);
                } else {
                    view.removeAllSelectedOption();
                    TmonApp.getCartToast(activity, defaultToast).show();
                    Tmon.CART_COUNT.set(response.count);

                    // Called with the same flags the caller uses, so it closes the panel when it
                    // is open. It is a no-op while the caller's animating flag is set.
                    openOptionSelectMenu(activity, view, isOptionAnimated, isOptionOpened, frame, priceDesc, button, toggleImage);
                    if (cartViewCallback != null) {
                        cartViewCallback.setCartCountView();
                    }

                    if (GAManager.getInstance() != null) {
                        GAManager.getInstance().setEventTracking(
                                GoogleTracking.hmEventCodeMap.get("orderProcess"),
                                "ProcessStart",
                                "toCartButton",
                                deal.id,
                                new String[] { TmonStringUtils.defaultIfBlank(String.valueOf(deal.cat_srl), "0"),
                                        TmonStringUtils.defaultIfBlank(String.valueOf(deal.id), "0") });
                    }
                }
            }
        });
        api.send(activity);
    }
}
