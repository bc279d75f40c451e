/*
 * Binds the views of outlet_store_no_deal_list_layout: a refresh button, an image and two text
 * views under a ConstraintLayout root. Callers get an instance from either inflate overload or
 * from bind on a root they already have. bind looks up the four required ids in declaration order
 * and throws as soon as one is absent, so the constructor only ever receives found views.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class OutletStoreNoDealListLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatButton outletStoreNoDealListRefreshBtn;

    @NonNull
    public final ImageView outletStoreNoResultImg;

    @NonNull
    public final TextView outletStoreNoResultTxt1;

    @NonNull
    public final TextView outletStoreNoResultTxt2;

    /**
     * Assigns fields without validating them; bind is the path that guarantees each argument came
     * from the layout.
     */
    public OutletStoreNoDealListLayoutBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton outletStoreNoDealListRefreshBtn, @NonNull ImageView outletStoreNoResultImg, @NonNull TextView outletStoreNoResultTxt1, @NonNull TextView outletStoreNoResultTxt2) {
        this.root=root;
        this.outletStoreNoDealListRefreshBtn=outletStoreNoDealListRefreshBtn;
        this.outletStoreNoResultImg=outletStoreNoResultImg;
        this.outletStoreNoResultTxt1=outletStoreNoResultTxt1;
        this.outletStoreNoResultTxt2=outletStoreNoResultTxt2;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static OutletStoreNoDealListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent, so any layout params must be set by whoever adds
        // the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OutletStoreNoDealListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent but false lets the inflater size the root from the parent's params
        // without adding it. attachToParent true then adds it manually, which needs a non-null
        // parent.
        @NonNull View root = inflater.inflate(R.layout.outlet_store_no_deal_list_layout, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OutletStoreNoDealListLayoutBinding bind(@NonNull View root) {
        // Each check overwrites id before its lookup. If txt1 is missing, for example, the button
        // and image checks pass, id is left at outlet_store_no_result_txt1, and txt2 is never
        // looked up.
        int id;
        missingId: {
            id = R.id.outlet_store_no_deal_list_refresh_btn;
            @Nullable AppCompatButton outletStoreNoDealListRefreshBtn = ViewBindings.findChildViewById(root, id);
            if (outletStoreNoDealListRefreshBtn == null) {
                break missingId;
            }

            id = R.id.outlet_store_no_result_img;
            @Nullable ImageView outletStoreNoResultImg = ViewBindings.findChildViewById(root, id);
            if (outletStoreNoResultImg == null) {
                break missingId;
            }

            id = R.id.outlet_store_no_result_txt1;
            @Nullable TextView outletStoreNoResultTxt1 = ViewBindings.findChildViewById(root, id);
            if (outletStoreNoResultTxt1 == null) {
                break missingId;
            }

            id = R.id.outlet_store_no_result_txt2;
            @Nullable TextView outletStoreNoResultTxt2 = ViewBindings.findChildViewById(root, id);
            if (outletStoreNoResultTxt2 == null) {
                break missingId;
            }

            // Built only after all four views are found; the cast requires a ConstraintLayout
            // root.
            return new OutletStoreNoDealListLayoutBinding((ConstraintLayout) root, outletStoreNoDealListRefreshBtn, outletStoreNoResultImg, outletStoreNoResultTxt1, outletStoreNoResultTxt2);
        }
        // Converts the failing numeric id into its package:id/entry name so the exception text
        // identifies the view.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
