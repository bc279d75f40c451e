/*
 * Reports the result of add-cart actions to the user. Success and partial failure appear as a
 * centered custom toast built from cart_popup_layout. Hard failures and server messages go to an
 * alert dialog when the context is a live Activity, and to a plain toast otherwise. The static
 * entry points each map one kind of input to these outputs: Validator.Result, an int code, an
 * AddCartResponse or an exception.
 */
package com.veltevik.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.type.AddCartResponse;
import com.veltevik.type.ApiResult;
import com.veltevik.util.Log;
import com.veltevik.util.Validator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MartToast extends Toast {
    public static final int RESULT_SUCCESS = 200;
    public static final int RESULT_FAIL = 201;
    /**
     * Used only through show(int), which sends it to a dialog rather than the custom toast.
     */
    public static final int RESULT_ALL_FAIL = 300;

    private View popupView;

    public MartToast(Context context) {
        super(context);
        // The popup is inflated once per toast. The bundle-delivery text replaces the layout's
        // text only when the app provides a non-empty one.
        popupView = LayoutInflater.from(context).inflate(R.layout.cart_popup_layout, null);

        // BundleDeliveryText
        TextView bundleDeliveryTextView = (TextView) popupView.findViewById(R.id.mart_bundle_delivery_text);
        if (!TextUtils.isEmpty(TmonApp.getApp().getBundleDeliveryText())) {
            bundleDeliveryTextView.setText(TmonApp.getApp().getBundleDeliveryText());
        }
    }

    /**
     * Lists only SUCCESS and FAIL because RESULT_ALL_FAIL is turned into a dialog before
     * createView could see it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({RESULT_SUCCESS, RESULT_FAIL})
    public @interface Result {
    }

    /**
     * Only RESULT_FAIL shows the fail message. Any other code, success included, hides it.
     */
    protected void createView(@Result int result) {
        switch (result) {
            case RESULT_FAIL:
                popupView.findViewById(R.id.mart_deal_popup_fail_msg).setVisibility(View.VISIBLE);
                break;
            default:
                popupView.findViewById(R.id.mart_deal_popup_fail_msg).setVisibility(View.GONE);
                break;
        }

        setView(popupView);
    }

    private static void showResultToast(Context context, @Result int result) {
        if(Log.DEBUG) {
            Log.d("result : " + result);
        }
        MartToast martToast = new MartToast(context);
        martToast.createView(result);
        martToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        martToast.setDuration(Toast.LENGTH_SHORT);
        martToast.show();
    }

    /**
     * ALL_FAIL here uses mart_alert_addCart_fail_msg, while show(int) uses mart_add_cart_fail for
     * the same case.
     */
    public static void show(@NonNull Context context, Validator.Result result) {
        switch (result) {
            case SUCCESS:
                show(context, RESULT_SUCCESS);
                break;
            case FAIL:
                show(context, RESULT_FAIL);
                break;
            case ALL_FAIL:
                showMessageDialog(context, context.getString(R.string.mart_alert_addCart_fail_msg));
                break;
        }
    }

    /**
     * Every code except RESULT_ALL_FAIL, even one outside the three constants, becomes the custom
     * toast.
     */
    public static void show(@NonNull Context context, int result) {
        switch (result) {
            case RESULT_ALL_FAIL:
                showMessageDialog(context, context.getString(R.string.mart_add_cart_fail));
                break;
            default:
                showResultToast(context, result);
        }
    }

    /**
     * A missing or invalid response shows the server's message in a dialog only when one exists
     * and the context is an Activity. Otherwise it shows a generic fail toast.
     */
    public static void showResultForMessage(@NonNull Context context, AddCartResponse result) {
        if (result != null && Validator.validate(result)) {
            showResultToast(context, RESULT_SUCCESS);
        } else {
            ApiResult error = result != null ? result._result : null;
            if (error != null && !TextUtils.isEmpty(error.message) && context instanceof Activity) {
                showMessageDialog(context, error.message);
            } else {
                Toast.makeText(context, R.string.mart_add_cart_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A null exception shows nothing. A non-empty message with a non-Activity context, or an empty
     * message, also shows nothing. A null message falls back to the generic fail text.
     */
    public static void showExceptionForMessage(@NonNull Context context, Exception exception) {
        if (exception != null) { // 에러 발생 ( Exception )
            if(exception instanceof NoConnectionError) {
                showMessageDialog(context, context.getResources().getString(R.string.network_error_message_secondline));
            }
            else if (exception.getMessage() != null) {
                String error = exception.getMessage();
                if (!TextUtils.isEmpty(error) && context instanceof Activity) {
                    showMessageDialog(context, error);
                }
            } else {
                showMessageDialog(context, context.getString(R.string.mart_add_cart_fail));
            }
        }
    }

    /**
     * Shows only when desc is non-empty and the context is an Activity. The text goes through
     * Toast.setText, so the inflated mart_popup_layout has to hold the TextView that setText looks
     * up.
     */
    public static void showPriceCompareDesc(@NonNull Context context, String desc) {
        if (!TextUtils.isEmpty(desc) && context instanceof Activity) {
            MartToast martToast = new MartToast(context);
            martToast.setView(LayoutInflater.from(context).inflate(R.layout.mart_popup_layout, null, false));
            martToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            martToast.setText(desc);
            martToast.show();
        }
    }

    /**
     * A dialog needs an Activity that is not finishing. Any other context, or a finishing
     * Activity, gets a short plain toast with the same message.
     */
    private static void showMessageDialog(Context context, String message) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            AlertDialog.Builder alerDialogBuilder = new AlertDialog.Builder((Activity) context);
            alerDialogBuilder.setTitle("알림").setMessage(message);
            alerDialogBuilder.setPositiveButton(android.R.string.ok, null);
            alerDialogBuilder.show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
