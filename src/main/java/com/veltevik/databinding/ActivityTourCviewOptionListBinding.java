/*
 * Binds the views of the activity_tour_cview_option_list layout to typed final fields. inflate
 * inflates the layout and passes its root to bind, which finds all 10 required child views in a
 * fixed order. bind builds the binding only if each view is present and the root casts to
 * CoordinatorLayout; the first absent view makes it throw instead, so any binding it returns is
 * complete.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

public final class ActivityTourCviewOptionListBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final LinearLayout btnCancel;

    @NonNull
    public final LinearLayout btnOk;

    @NonNull
    public final AppBarLayout layoutAppbar;

    @NonNull
    public final LinearLayout layoutConfirm;

    /**
     * Typed as the project's HeteroRecyclerView, so bind fails with ClassCastException if the view
     * under recycler_view is of another class.
     */
    @NonNull
    public final HeteroRecyclerView recyclerView;

    @NonNull
    public final TextView textviewOriginPrice;

    @NonNull
    public final TextView textviewPrice;

    @NonNull
    public final TextView textviewPriceLabel;

    @NonNull
    public final TextView toolbarTitle;

    public ActivityTourCviewOptionListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageView btnBack, @NonNull LinearLayout btnCancel,
            @NonNull LinearLayout btnOk, @NonNull AppBarLayout layoutAppbar,
            @NonNull LinearLayout layoutConfirm, @NonNull HeteroRecyclerView recyclerView,
            @NonNull TextView textviewOriginPrice, @NonNull TextView textviewPrice,
            @NonNull TextView textviewPriceLabel, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.layoutAppbar = layoutAppbar;
        this.layoutConfirm = layoutConfirm;
        this.recyclerView = recyclerView;
        this.textviewOriginPrice = textviewOriginPrice;
        this.textviewPrice = textviewPrice;
        this.textviewPriceLabel = textviewPriceLabel;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTourCviewOptionListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root gets no parent-built layout params and the
        // caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTourCviewOptionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false so the inflater returns this layout's root, not parent;
        // parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_tour_cview_option_list, parent, false);
        // Attaching requires a non-null parent. It happens before bind, so a bind failure leaves
        // the root already inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTourCviewOptionListBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id searched. A
        // full pass returns from inside, so the code after the block is the failure path only.
        missingId: {
            // Order matters for errors: if both btn_back and btn_ok are absent, the message names
            // btn_back, the earlier lookup.
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            LinearLayout btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.layout_appbar;
            AppBarLayout layoutAppbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutAppbar == null) {
                break missingId;
            }

            id = R.id.layout_confirm;
            LinearLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
            if (layoutConfirm == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            HeteroRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.textview_origin_price;
            TextView textviewOriginPrice = ViewBindings.findChildViewById(rootView, id);
            if (textviewOriginPrice == null) {
                break missingId;
            }

            id = R.id.textview_price;
            TextView textviewPrice = ViewBindings.findChildViewById(rootView, id);
            if (textviewPrice == null) {
                break missingId;
            }

            id = R.id.textview_price_label;
            TextView textviewPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (textviewPriceLabel == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The cast comes after all ten lookups, so a root of the wrong class with every child
            // present fails with ClassCastException, not the missing-view message.
            return new ActivityTourCviewOptionListBinding((CoordinatorLayout) rootView, btnBack,
                    btnCancel, btnOk, layoutAppbar, layoutConfirm, recyclerView,
                    textviewOriginPrice, textviewPrice, textviewPriceLabel, toolbarTitle);
        }
        // Turns the missing id into its package:type/entry name and reports it as a
        // NullPointerException. For example, the name ends in id/layout_confirm when that view is
        // the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
