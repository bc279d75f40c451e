/*
 * Chooses which popup to show and delivers it to the bus and to an optional listener. findPopups
 * first checks the day's flag word in Preferences through canShowPopup. It then either reuses a
 * popup cached in memory or parsed from the stored server response, or requests a fresh one while
 * a 1500 ms timeout races the reply. Every chosen popup goes through showPopup, where
 * resolvePopupType picks the first enabled type that has content and that type's bit is then
 * cleared, so successive calls walk COUPON, CART, PROMOTION1, PROMOTION2. init must run before the
 * network path, which uses the executor and handler.
 */
package com.veltevik.main.lasthookingpopup;

import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.Tmon;
import com.veltevik.api.GetLastHookingPopupApi;
import com.veltevik.busevent.BusEventProvider;
import com.veltevik.busevent.event.response.ResponseEvent;
import com.veltevik.busevent.event.response.ResponseEventCode;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.main.lasthookingpopup.data.LastHookingPopUpData;
import com.veltevik.main.lasthookingpopup.data.LastHookingPopup;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.Log;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;

public class LastHookingPopupController {
    /**
     * Receives the chosen popup, or null when there is none (timeout, error reply, non-200 code or
     * a type that could not be resolved).
     */
    public interface OnPopupFoundListener {
        void onPopupFound(LastHookingPopup popup);
    }

    /**
     * Delay after which timeoutTask reports no popup if the request has not answered; a reply
     * arriving at 1600 ms, for example, is then dropped in onResponse.
     */
    final int timeoutMillis = 1500;
    /**
     * Created in init on the calling thread's looper; timeoutTask posts through it so
     * notifyNoPopup runs on that thread rather than on the executor thread.
     */
    Handler handler;
    ScheduledExecutorService executor;
    /**
     * Set at the start of findPopups and cleared on its early exits and on a non-200 reply; read
     * through isRunning.
     */
    volatile boolean running = false;
    /**
     * Reused while the COUPON bit is cleared; filled from the stored response or from the latest
     * successful reply.
     */
    LastHookingPopup cachedPopup;
    OnPopupFoundListener popupFoundListener;
    /**
     * Future of the most recently scheduled timeout; timeoutAlreadyRan inspects it to decide
     * whether a reply is still wanted.
     */
    ScheduledFuture<Void> scheduledFuture;
    /**
     * Runs on the executor thread once timeoutMillis has elapsed unless cancelled first, and hands
     * the no-popup notice to the handler thread.
     */
    Callable<Void> timeoutTask = new Callable<Void>() {
        @Override
        public Void call() throws Exception {
            if (Log.DEBUG) {
                Log.d("timeout...");
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyNoPopup();
                }
            });

            return null;
        }
    };

    static volatile LastHookingPopupController instance;

    /**
     * Double-checked lazy singleton; the volatile field makes the instance created by one thread
     * visible to the others.
     */
    public static LastHookingPopupController getInstance() {
        if (instance == null) {
            synchronized (LastHookingPopupController.class) {
                if (instance == null) {
                    instance = new LastHookingPopupController();
                }
            }
        }

        return instance;
    }

    private LastHookingPopupController() {

    }

    /**
     * Repeated calls keep the existing objects. The no-argument Handler binds to the calling
     * thread's looper, so this must be called from a looper thread before findPopups reaches the
     * network branch.
     */
    public void init() {
        if (handler == null) {
            handler = new Handler();
        }

        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor(Executors.defaultThreadFactory());
        }
    }

    public void setOnPopupFoundListener(@Nullable OnPopupFoundListener listener) {
        this.popupFoundListener = listener;
    }

    public boolean isRunning() {
        if (Log.DEBUG) {
            Log.d("this : " + this + ", isRunning : " + running);
        }

        return running;
    }

    public void setIsRunning(boolean isRunning) {
        if (Log.DEBUG) {
            Log.d("isRunning : " + isRunning);
        }

        this.running = isRunning;
    }

    /**
     * False means nothing started (flags used up today, unreadable date, or unparsable stored
     * response); true means a popup was shown at once or a request is in flight whose result
     * arrives through the bus and listener.
     */
    public boolean findPopups() { // true : started, false : stopped
        running = true;

        if (Log.DEBUG) {
            Log.d("cachePopUp : " + cachedPopup + ", isRunning : " + running);
        }

        if (canShowPopup() == false) {
            running = false;
            return false;
        }

        // isCouponAvailable is true once the COUPON bit is cleared, i.e. after the first popup of
        // the day; only then is the cached or stored popup reused instead of asking the server.
        if (isCouponAvailable()) {
            if (cachedPopup == null) {
                ObjectMapper mapper = Tmon.getJsonMapper();
                try {
                    final String body = Preferences.getLastHookingServerResponse();
                    cachedPopup = mapper.readValue(body, LastHookingPopup.class);
                } catch (Exception e) {
                    if (Log.DEBUG) {
                        Log.e("exception1 : " + e.getMessage());
                    }

                    running = false;
                    return false;
                }
            }
            showPopup(cachedPopup);
        } else {
            // Drops any earlier pending timeout so it cannot report no popup for this new request.
            cancelScheduledTimeout();

            scheduledFuture = executor.schedule(timeoutTask, timeoutMillis, TimeUnit.MILLISECONDS);

            // Both flags go to the server as "true"/"false" parameters.
            boolean hasCartGoods = (Tmon.CART_COUNT.get() > 0) ? true : false;
            boolean hasCoupon = (Tmon.COUPON_COUNT.get() != 0) ? true : false;

            if (Log.DEBUG) {
                Log.d("hasCartGoods : " + hasCartGoods + ", hasCoupon : " + hasCoupon);
            }

            GetLastHookingPopupApi popUpApi = new GetLastHookingPopupApi();
            popUpApi.setAccessToken(Preferences.getAccessToken());
            popUpApi.addParams("cart", Boolean.toString(hasCartGoods));
            popUpApi.addParams("coupon", Boolean.toString(hasCoupon));
            popUpApi.setOnResponseListener(new OnResponseListener() {
                @Override
                public void onResponse(Object response) {
                    LastHookingPopup result = (LastHookingPopup) response;

                    if (Log.DEBUG) {
                        Log.d("onResponse() : result.before : " + result);
                    }

                    // Cancel first, then check: if the timeout had already finished, cancel
                    // changes nothing and timeoutAlreadyRan is true, so this late reply is dropped
                    // because listeners were already told there is no popup.
                    cancelScheduledTimeout();

                    if (timeoutAlreadyRan()) {
                        return;
                    }

                    if (result.getHttpCode() != LastHookingPopup.HTTP_CODE_OK) {
                        notifyNoPopup();
                        running = false;
                        return;
                    }

                    // Persisting the reply lets later calls the same day rebuild cachedPopup from
                    // Preferences; a serialization failure is only logged and the popup is still
                    // shown.
                    try {
                        ObjectMapper mapper = Tmon.getJsonMapper();
                        Preferences.setLastHookingServerResponse(mapper.writeValueAsString(result));
                    } catch (Exception e) {
                        if (Log.DEBUG) {
                            Log.e("exception2 : " + e.getMessage());
                        }
                    }

                    if (Log.DEBUG) {
                        Log.d("onResponse() : result.after : " + result);
                    }

                    cachedPopup = result;

                    // The stored date is written only here, so on a new day canShowPopup resets
                    // the flags to INITIAL on each call until a successful reply records today.
                    Preferences.setLastHookingCountDate(LocalDate.now().toString());

                    showPopup(result);
                }

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (Log.DEBUG) {
                        Log.d("onErrorResponse() : volleyError : " + volleyError);
                    }

                    cancelScheduledTimeout();

                    if (timeoutAlreadyRan()) {
                        return;
                    }

                    notifyNoPopup();
                }
            });
            popUpApi.send();

            if (Log.DEBUG) {
                Log.d("url : " + popUpApi.getURL());
            }
        }

        return true;
    }

    /**
     * Tries COUPON, CART, PROMOTION1, PROMOTION2 in that order, looking only at types whose bit is
     * still set. A type without content has its bit cleared and the method recurses, so the depth
     * is bounded by the four bits. Example: flags 0b1111, todayEndCoupons 0, hasCartTodayEnd true
     * gives COUPON cleared to 0b0111, and the recursion picks CART. With no bit set the current
     * type is left as it was.
     */
    void resolvePopupType(@NonNull LastHookingPopup popUp) {
        if (Log.DEBUG) {
            Log.d("popUp : " + popUp);
        }

        if (isTypeEnabled(LastHookingPopup.PopUpType.COUPON)) {
            LastHookingPopUpData popUpData = popUp.getLastHookingPopupData();
            int coupons = popUpData.getTodayEndCoupons();
            if (coupons == 0) {
                setTypeEnabled(LastHookingPopup.PopUpType.COUPON, false);
                resolvePopupType(popUp);
            } else {
                popUp.setCurrentPopUpType(LastHookingPopup.PopUpType.COUPON);
            }
        } else if (isTypeEnabled(LastHookingPopup.PopUpType.CART)) {
            if (popUp.getLastHookingPopupData().hasCartTodayEnd()) {
                popUp.setCurrentPopUpType(LastHookingPopup.PopUpType.CART);
            } else {
                setTypeEnabled(LastHookingPopup.PopUpType.CART, false);
                resolvePopupType(popUp);
            }
        } else if (isTypeEnabled(LastHookingPopup.PopUpType.PROMOTION1)) {
            List<LastHookingPopUpData.Promotion> promotionList = popUp.getLastHookingPopupData().getPromotionList();
            // A missing or empty list rules out both promotion types at once and ends with NONE
            // without trying further.
            if (promotionList == null || promotionList.size() == 0) {
                setTypeEnabled(LastHookingPopup.PopUpType.PROMOTION1, false);
                setTypeEnabled(LastHookingPopup.PopUpType.PROMOTION2, false);
                popUp.setCurrentPopUpType(LastHookingPopup.PopUpType.NONE);
            } else {
                int tabCount = 0;
                for (LastHookingPopUpData.Promotion promotion : promotionList) {
                    tabCount++;
                }

                if (tabCount == 0) {
                    setTypeEnabled(LastHookingPopup.PopUpType.PROMOTION1, false);
                    resolvePopupType(popUp);
                } else {
                    popUp.setCurrentPopUpType(LastHookingPopup.PopUpType.PROMOTION1);
                }
            }
        } else if (isTypeEnabled(LastHookingPopup.PopUpType.PROMOTION2)) {
            int tabCount = 0;
            for(LastHookingPopUpData.Promotion promotion : popUp.getLastHookingPopupData().getPromotionList()) {
                tabCount++;
            }

            // PROMOTION2 needs at least two promotions; with fewer its bit is cleared and the type
            // becomes NONE.
            if (tabCount == 0 || tabCount == 1) {
                setTypeEnabled(LastHookingPopup.PopUpType.PROMOTION2, false);
                popUp.setCurrentPopUpType(LastHookingPopup.PopUpType.NONE);
            } else {
                popUp.setCurrentPopUpType(LastHookingPopup.PopUpType.PROMOTION2);
            }
        }

        if (Log.DEBUG) {
            Log.d("type : " + popUp.getCurrentPopUpType());
        }
    }

    void showPopup(@NonNull LastHookingPopup popup) {
        if (Log.DEBUG) {
            Log.d("popup : " + popup);
        }

        try {
            // Any exception from resolving or from clearing the flag, including the
            // IllegalArgumentException for a type still null, ends in notifyNoPopup.
            resolvePopupType(popup);
            // Clearing the shown type's bit moves the next call on to the next type: after CART is
            // shown, 0b0111 becomes 0b0011 and the next call offers PROMOTION1 from the cached
            // popup.
            setTypeEnabled(popup.getCurrentPopUpType(), false);
        } catch (Exception e) {
            if (Log.DEBUG) {
                Log.e(e.getMessage());
            }
            notifyNoPopup();
            return;
        }

        // The bus event carries the popup. notifyNoPopup posts the same event with a NONE popup.
        BusEventProvider.getInstance().post(new ResponseEvent(ResponseEventCode.LAST_HOOKING.getCode(), popup));

        if (popupFoundListener != null) {
            popupFoundListener.onPopupFound(popup);
        }
    }

    void notifyNoPopup() {
        Log.d(null);

        // The main screen reads a popup of type NONE as "no popup" (back twice to leave).
        LastHookingPopup none = new LastHookingPopup();
        none.setCurrentPopUpType(LastHookingPopup.PopUpType.NONE);
        BusEventProvider.getInstance().post(new ResponseEvent(ResponseEventCode.LAST_HOOKING.getCode(), none));

        if (popupFoundListener != null) {
            popupFoundListener.onPopupFound(null);
        }
    }

    /**
     * Reads the flag word from Preferences on each call, so changes written by setTypeEnabled are
     * seen at once.
     */
    boolean isTypeEnabled(LastHookingPopup.PopUpType type) {
        Log.d(null);

        int currentCode = Preferences.getLastHookingBackCountCode();

        return (currentCode & type.getCode()) == type.getCode();
    }

    void setTypeEnabled(LastHookingPopup.PopUpType type, boolean enabled) {
        if (Log.DEBUG) {
            Log.d("type : " + type + ", enable : " + enabled);
        }

        int currentCode = Preferences.getLastHookingBackCountCode();
        if (Log.DEBUG) {
            Log.d("currentCode.before : " + currentCode);
        }

        if (type == null) {
            throw new IllegalArgumentException("type cannot be null");
        }

        // Only the four single-bit types change the word; INITIAL and NONE fall to the default
        // branch and leave it untouched.
        switch (type) {
        case COUPON:
        case CART:
        case PROMOTION1:
        case PROMOTION2:
            if (enabled) {
                Preferences.setLastHookingBackCountCode(currentCode | type.getCode());
            } else {
                // Clears by masking with INITIAL minus the bit: 0b1011 & (0b1111 ^ 0b0010 =
                // 0b1101) = 0b1001. Bits above the low four are dropped by this mask too.
                Preferences.setLastHookingBackCountCode(currentCode & (LastHookingPopup.PopUpType.INITIAL.getCode() ^ type.getCode()));
            }
            break;
        default:
            break;
        }

        if (Log.DEBUG) {
            Log.d("currentCode.after : " + Preferences.getLastHookingBackCountCode());
        }
    }

    // On a new day the type flags are reset to INITIAL; on the same day no popup
    // can be shown once every flag is cleared (NONE).
    public boolean canShowPopup() {
        Log.d(null);

        boolean canShow = false;

        // Any exception while reading or parsing the stored date gives false, so findPopups
        // neither shows a popup nor sends a request.
        try {
            LocalDate storedDate = LocalDate.parse(Preferences.getLastHookingCountDate());
            LocalDate todayDate = LocalDate.now();
            if (todayDate.equals(storedDate)) { //today
                if (Preferences.getLastHookingBackCountCode() != LastHookingPopup.PopUpType.NONE.getCode()) {
                    canShow = true;
                }
            } else {// new day, update flags(PopUpType.INITIAL!!)
                Preferences.setLastHookingBackCountCode(LastHookingPopup.PopUpType.INITIAL.getCode());
                canShow = true;
            }

            if (Log.DEBUG) {
                Log.d("canShow : " + canShow);
            }
        } catch (Exception e) {
            e.printStackTrace();
            canShow = false;
        }

        return canShow;
    }

    boolean isCouponAvailable() {
        Log.d(null);

        // True when the COUPON bit is cleared; findPopups uses it to choose the cached path over a
        // network request.
        return isTypeEnabled(LastHookingPopup.PopUpType.COUPON) ? false : true;
    }

    /**
     * True once the timeout has run, after which listeners were told there is no popup. A
     * timeout cancelled by cancelScheduledTimeout before it ran gives false.
     */
    boolean timeoutAlreadyRan() {
        return scheduledFuture != null && scheduledFuture.isDone() && !scheduledFuture.isCancelled();
    }

    void cancelScheduledTimeout() {
        if (Log.DEBUG) {
            Log.d("scheduledFuture : " + scheduledFuture);
        }

        if (scheduledFuture != null) {
            // cancel(true) can interrupt the task while it runs; on a task that has already
            // finished it has no effect, which timeoutAlreadyRan relies on.
            scheduledFuture.cancel(true);
        }
    }
}
