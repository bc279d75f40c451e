/*
 * Binds bundle_delivery_top_area, a RelativeLayout with three required children: the home_icon
 * image and the partner_name and partner_info texts. inflate produces the tree and hands it to
 * bind. bind searches for the three ids and either returns a holder over them or throws for the
 * first one missing.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BundleDeliveryTopAreaBinding implements ViewBinding {
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView homeIcon;
    @NonNull
    public final TextView partnerInfo;
    @NonNull
    public final TextView partnerName;

    /**
     * The constructor does no checks of its own, so non-null views are guaranteed only when the
     * object comes from bind.
     */
    public BundleDeliveryTopAreaBinding(@NonNull RelativeLayout rootView,
                                         @NonNull ImageView homeIcon, @NonNull TextView partnerInfo,
                                         @NonNull TextView partnerName) {
        this.rootView = rootView;
        this.homeIcon = homeIcon;
        this.partnerInfo = partnerInfo;
        this.partnerName = partnerName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BundleDeliveryTopAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BundleDeliveryTopAreaBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here, with the addView below doing it when requested, so parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(com.veltevik.R.layout.bundle_delivery_top_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BundleDeliveryTopAreaBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is home_icon, partner_info, partner_name. For example, with
        // partner_info missing, id is partner_info at the throw and partner_name is never
        // searched.
        missingId: {
            id = com.veltevik.R.id.home_icon;
            ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
            if (homeIcon == null) {
                break missingId;
            }

            id = com.veltevik.R.id.partner_info;
            TextView partnerInfo = ViewBindings.findChildViewById(rootView, id);
            if (partnerInfo == null) {
                break missingId;
            }

            id = com.veltevik.R.id.partner_name;
            TextView partnerName = ViewBindings.findChildViewById(rootView, id);
            if (partnerName == null) {
                break missingId;
            }

            return new BundleDeliveryTopAreaBinding((RelativeLayout) rootView, homeIcon,
                    partnerInfo, partnerName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
