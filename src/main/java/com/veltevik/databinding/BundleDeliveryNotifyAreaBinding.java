/*
 * Binds bundle_delivery_notify_area: the two required texts, notify_main and notify_sub, are
 * looked up by id, while the holder field needs no lookup. inflate creates the tree and passes it
 * to bind, which returns the holder or throws, naming whichever text it found missing first.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BundleDeliveryNotifyAreaBinding implements ViewBinding {
    /**
     * rootView and bundleTopAreaHolder reference the same object, so a change to visibility or
     * layout params through either field affects both.
     */
    public final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout bundleTopAreaHolder;
    @NonNull
    public final TextView notifyMain;
    @NonNull
    public final TextView notifySub;

    public BundleDeliveryNotifyAreaBinding(@NonNull RelativeLayout rootView,
                                            @NonNull RelativeLayout bundleTopAreaHolder,
                                            @NonNull TextView notifyMain, @NonNull TextView notifySub) {
        this.rootView = rootView;
        this.bundleTopAreaHolder = bundleTopAreaHolder;
        this.notifyMain = notifyMain;
        this.notifySub = notifySub;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BundleDeliveryNotifyAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BundleDeliveryNotifyAreaBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.veltevik.R.layout.bundle_delivery_notify_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BundleDeliveryNotifyAreaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root view itself serves as the top area holder
            RelativeLayout bundleTopAreaHolder = (RelativeLayout) rootView;

            // No break can happen before this first assignment, because the holder is taken
            // without a lookup, so id is always set by the time the throw runs.
            id = com.veltevik.R.id.notify_main;
            TextView notifyMain = ViewBindings.findChildViewById(rootView, id);
            if (notifyMain == null) {
                break missingId;
            }

            id = com.veltevik.R.id.notify_sub;
            TextView notifySub = ViewBindings.findChildViewById(rootView, id);
            if (notifySub == null) {
                break missingId;
            }

            // The root is cast twice, once above for the holder and once here; the first cast
            // already throws ClassCastException for a root of the wrong type, before any lookup.
            return new BundleDeliveryNotifyAreaBinding((RelativeLayout) rootView,
                    bundleTopAreaHolder, notifyMain, notifySub);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
