/*
 * Gives typed access to the views of the cache-management delete popup: a root RelativeLayout and
 * three TextViews for the confirm button, the message and the title. Both inflate overloads end in
 * bind, and callers may also call bind on a view they already have. bind looks up each child by id
 * in a fixed order and stops at the first one that is absent, so a binding is only ever built with
 * every field filled.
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

import com.veltevik.R;

public final class CacheManagementDeletePopupLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView title;

    public CacheManagementDeletePopupLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnConfirm, @NonNull TextView message, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.message = message;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CacheManagementDeletePopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CacheManagementDeletePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the parent only lends its layout parameters;
        // attaching is done by hand below, and bind then runs on the same root either way.
        View root = inflater.inflate(R.layout.cache_management_delete_popup_layout, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and a null parent throws here, so the flag
            // must be false whenever no parent is given.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CacheManagementDeletePopupLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it still names the view that was
        // missing. For example, if btn_confirm and message are found but title is not, id ends as
        // R.id.title.
        missingId: {
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new CacheManagementDeletePopupLayoutBinding((RelativeLayout) rootView,
                    btnConfirm, message, title);
        }
        // getResourceName turns the failing id into its full package:type/name string for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
