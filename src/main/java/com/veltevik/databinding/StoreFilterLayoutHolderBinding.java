/*
 * Inflates store_filter_layout_holder and binds five children: a bottom area, a
 * StoreBottomBreadCrumbsView, an ImageButton, a StoreFilterView and a vertical border. All five
 * are plain view references, and none is wrapped in a nested binding. bind searches them in field
 * order and throws a NullPointerException naming the first missing id, so a returned binding has
 * every field set.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.store.view.StoreBottomBreadCrumbsView;
import com.veltevik.store.view.StoreFilterView;

public final class StoreFilterLayoutHolderBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts it to ConstraintLayout. It is a different view from
     * bottomAreaLayout, even though both have that type.
     */
    public final ConstraintLayout rootView;

    public StoreFilterLayoutHolderBinding(
            ConstraintLayout rootView,
            ConstraintLayout bottomAreaLayout,
            StoreBottomBreadCrumbsView breadcrumbs,
            ImageButton breadcrumbsRefresh,
            StoreFilterView storeFilterLayout,
            View verticalBorder) {
        this.rootView = rootView;
        this.bottomAreaLayout = bottomAreaLayout;
        this.breadcrumbs = breadcrumbs;
        this.breadcrumbsRefresh = breadcrumbsRefresh;
        this.storeFilterLayout = storeFilterLayout;
        this.verticalBorder = verticalBorder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreFilterLayoutHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are ignored until it is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreFilterLayoutHolderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated detached and added afterwards. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.store_filter_layout_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreFilterLayoutHolderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure below can name the missing view.
        int id;
        missingId:
        {
            // findChildViewById searches the root's children, so this ConstraintLayout is a
            // descendant and not rootView itself.
            id = R.id.bottom_area_layout;
            ConstraintLayout bottomAreaLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomAreaLayout == null) {
                break missingId;
            }

            id = R.id.breadcrumbs;
            StoreBottomBreadCrumbsView breadcrumbs = ViewBindings.findChildViewById(rootView, id);
            if (breadcrumbs == null) {
                break missingId;
            }

            id = R.id.breadcrumbs_refresh;
            ImageButton breadcrumbsRefresh = ViewBindings.findChildViewById(rootView, id);
            if (breadcrumbsRefresh == null) {
                break missingId;
            }

            // The generic lookup returns the requested type directly. A view of some other class
            // under this id fails with ClassCastException at this assignment rather than returning
            // null.
            id = R.id.store_filter_layout;
            StoreFilterView storeFilterLayout = ViewBindings.findChildViewById(rootView, id);
            if (storeFilterLayout == null) {
                break missingId;
            }

            id = R.id.vertical_border;
            View verticalBorder = ViewBindings.findChildViewById(rootView, id);
            if (verticalBorder == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root.
            return new StoreFilterLayoutHolderBinding((ConstraintLayout) rootView,
                    bottomAreaLayout, breadcrumbs, breadcrumbsRefresh, storeFilterLayout, verticalBorder);
        }
        // Example: if breadcrumbs is found but breadcrumbs_refresh is not, id is
        // R.id.breadcrumbs_refresh and that resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public final ConstraintLayout bottomAreaLayout;

    @NonNull
    public final StoreBottomBreadCrumbsView breadcrumbs;

    @NonNull
    public final ImageButton breadcrumbsRefresh;

    @NonNull
    public final StoreFilterView storeFilterLayout;

    @NonNull
    public final View verticalBorder;

}
