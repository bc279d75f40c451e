/*
 * Binds custom_tab_item_layout, a RelativeLayout root whose ImageView and TextView carry the
 * platform IDs android.R.id.icon and android.R.id.text1 rather than app IDs. inflate builds the
 * tree and hands its root to bind. bind finds both children, then builds the binding or throws,
 * naming the first ID that is absent.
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

import com.veltevik.R;

public final class CustomTabItemLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView text1;

    /**
     * Stores the references unchecked. Only bind ensures they are non-null.
     */
    public CustomTabItemLayoutBinding(RelativeLayout rootView, ImageView icon, TextView text1) {
        this.rootView = rootView;
        this.icon = icon;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false lets parent supply layout params without attaching the view. The addView
        // below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.custom_tab_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomTabItemLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // This is a framework ID, so the layout must declare the view with the platform's icon
            // ID. A view given an app-level ID of the same name would not be found.
            id = android.R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = android.R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root of the tree is a RelativeLayout.
            return new CustomTabItemLayoutBinding((RelativeLayout) rootView, icon, text1);
        }
        // Because the IDs come from the platform, the resolved name has the form android:id/text1
        // rather than the app's package prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
