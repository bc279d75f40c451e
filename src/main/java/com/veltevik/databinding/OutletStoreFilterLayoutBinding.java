/*
 * Binds the views of outlet_store_filter_layout, whose root is a RelativeLayout holding borders, a
 * bottom area, a breadcrumbs view, a refresh button and an OutletStoreFilterLayout. Callers either
 * inflate the layout or hand an existing root to bind, and both paths finish in bind. bind checks
 * seven ids in the same order the fields are declared and throws a NullPointerException naming the
 * first id it cannot find. Once built, every field is final, so the binding always points at the
 * same views.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.outlet.view.OutletAllBreadCrumbsView;
import com.veltevik.outlet.view.OutletStoreFilterLayout;

public final class OutletStoreFilterLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final View bottomBorder;

    @NonNull
    public final RelativeLayout filterLayoutBound;

    @NonNull
    public final ConstraintLayout outletBottomAreaLayout;

    @NonNull
    public final OutletAllBreadCrumbsView outletBreadcrumbs;

    @NonNull
    public final ImageButton outletStoreBreadcrumbsRefresh;

    /**
     * The field has the same simple name as the type OutletStoreFilterLayout. In expression
     * context Java resolves that name to the field first, so code here that needs the class must
     * qualify it.
     */
    @NonNull
    public final OutletStoreFilterLayout outletStoreFilterLayout;

    @NonNull
    public final View outletStoreVerticalBorder;

    public OutletStoreFilterLayoutBinding(@NonNull RelativeLayout root, @NonNull View bottomBorder, @NonNull RelativeLayout filterLayoutBound, @NonNull ConstraintLayout outletBottomAreaLayout, @NonNull OutletAllBreadCrumbsView outletBreadcrumbs, @NonNull ImageButton outletStoreBreadcrumbsRefresh, @NonNull OutletStoreFilterLayout outletStoreFilterLayout, @NonNull View outletStoreVerticalBorder) {
        this.root=root;
        this.bottomBorder=bottomBorder;
        this.filterLayoutBound=filterLayoutBound;
        this.outletBottomAreaLayout=outletBottomAreaLayout;
        this.outletBreadcrumbs=outletBreadcrumbs;
        this.outletStoreBreadcrumbsRefresh=outletStoreBreadcrumbsRefresh;
        this.outletStoreFilterLayout=outletStoreFilterLayout;
        this.outletStoreVerticalBorder=outletStoreVerticalBorder;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static OutletStoreFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching; the returned root has
        // no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OutletStoreFilterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand, so the root is added before bind runs. If a required id is
        // missing, the view is still left in the parent when bind throws.
        @NonNull View root = inflater.inflate(R.layout.outlet_store_filter_layout, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OutletStoreFilterLayoutBinding bind(@NonNull View root) {
        // id is reassigned before each lookup, so after any break it holds the id that failed, and
        // the code below turns it into a readable resource name.
        int id;
        missingId: {
            id = R.id.bottom_border;
            @Nullable View bottomBorder = ViewBindings.findChildViewById(root, id);
            if (bottomBorder == null) {
                break missingId;
            }

            id = R.id.filter_layout_bound;
            // The lookup is generic, and its result is cast to the declared variable type. A view
            // with the right id but a different class throws ClassCastException on this line
            // instead of producing null.
            @Nullable RelativeLayout filterLayoutBound = ViewBindings.findChildViewById(root, id);
            if (filterLayoutBound == null) {
                break missingId;
            }

            id = R.id.outlet_bottom_area_layout;
            @Nullable ConstraintLayout outletBottomAreaLayout = ViewBindings.findChildViewById(root, id);
            if (outletBottomAreaLayout == null) {
                break missingId;
            }

            id = R.id.outlet_breadcrumbs;
            @Nullable OutletAllBreadCrumbsView outletBreadcrumbs = ViewBindings.findChildViewById(root, id);
            if (outletBreadcrumbs == null) {
                break missingId;
            }

            id = R.id.outlet_store_breadcrumbs_refresh;
            @Nullable ImageButton outletStoreBreadcrumbsRefresh = ViewBindings.findChildViewById(root, id);
            if (outletStoreBreadcrumbsRefresh == null) {
                break missingId;
            }

            id = R.id.outlet_store_filter_layout;
            @Nullable OutletStoreFilterLayout outletStoreFilterLayout = ViewBindings.findChildViewById(root, id);
            if (outletStoreFilterLayout == null) {
                break missingId;
            }

            id = R.id.outlet_store_vertical_border;
            @Nullable View outletStoreVerticalBorder = ViewBindings.findChildViewById(root, id);
            if (outletStoreVerticalBorder == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The cast assumes the layout root is a
            // RelativeLayout.
            return new OutletStoreFilterLayoutBinding((RelativeLayout) root, bottomBorder, filterLayoutBound, outletBottomAreaLayout, outletBreadcrumbs, outletStoreBreadcrumbsRefresh, outletStoreFilterLayout, outletStoreVerticalBorder);
        }
        // getResourceName returns a name of the form package:id/entry, so a missing breadcrumbs
        // view gives a message ending in id/outlet_breadcrumbs.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
