/*
 * Gives typed access to the cart popup layout: a LinearLayout root with three message TextViews,
 * for bundle delivery text, a deal failure message and an excluded-from-cart notice. Both inflate
 * overloads build R.layout.cart_popup_layout and delegate to bind, which checks each of the three
 * children in declaration order. It returns a binding only when all three are present and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class CartPopupLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView martBundleDeliveryText;

    @NonNull
    public final TextView martDealPopupFailMsg;

    @NonNull
    public final TextView martExcludeCartSupportMsg;

    public CartPopupLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView martBundleDeliveryText, @NonNull TextView martDealPopupFailMsg,
            @NonNull TextView martExcludeCartSupportMsg) {
        this.rootView = rootView;
        this.martBundleDeliveryText = martBundleDeliveryText;
        this.martDealPopupFailMsg = martDealPopupFailMsg;
        this.martExcludeCartSupportMsg = martExcludeCartSupportMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout parameters only; attachToParent controls whether
        // it also receives the view.
        View root = inflater.inflate(R.layout.cart_popup_layout, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call throws, so callers without a
            // parent must pass false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartPopupLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order mart_bundle_delivery_text, mart_deal_popup_fail_msg,
            // mart_exclude_cart_support_msg fixes which id is reported. If the last two are both
            // absent, the message names mart_deal_popup_fail_msg, because the block is left at the
            // second lookup.
            id = R.id.mart_bundle_delivery_text;
            TextView martBundleDeliveryText = ViewBindings.findChildViewById(rootView, id);
            if (martBundleDeliveryText == null) {
                break missingId;
            }

            id = R.id.mart_deal_popup_fail_msg;
            TextView martDealPopupFailMsg = ViewBindings.findChildViewById(rootView, id);
            if (martDealPopupFailMsg == null) {
                break missingId;
            }

            id = R.id.mart_exclude_cart_support_msg;
            TextView martExcludeCartSupportMsg = ViewBindings.findChildViewById(rootView, id);
            if (martExcludeCartSupportMsg == null) {
                break missingId;
            }

            // The binding is built only after all three lookups succeed, and the root must be a
            // LinearLayout for this cast.
            return new CartPopupLayoutBinding((LinearLayout) rootView, martBundleDeliveryText,
                    martDealPopupFailMsg, martExcludeCartSupportMsg);
        }
        // id keeps its value from the failing lookup, so the message names the view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
