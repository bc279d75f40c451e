/*
 * Inflates store_filter_sticky_layout, a LinearLayout holding a border, a filter row and two
 * filter tabs. Each tab is bound through StoreFilterChildLayoutBinding.bind, so filterTab1 and
 * filterTab2 each expose their own image, title and top border binding. Lookups run in order, and
 * the first missing id ends binding with a NullPointerException naming it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class StoreFilterStickyLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind requires the root to be a LinearLayout.
     */
    public final LinearLayout rootView;

    public StoreFilterStickyLayoutBinding(
            LinearLayout rootView,
            View filterBorder,
            LinearLayout filterLayout,
            StoreFilterChildLayoutBinding filterTab1,
            StoreFilterChildLayoutBinding filterTab2) {
        this.rootView = rootView;
        this.filterBorder = filterBorder;
        this.filterLayout = filterLayout;
        this.filterTab1 = filterTab1;
        this.filterTab2 = filterTab2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreFilterStickyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the root's layout_ attributes take effect only once it
        // is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreFilterStickyLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated detached and added afterwards. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.store_filter_sticky_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreFilterStickyLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure below can name the missing view.
        int id;
        missingId: {
            id = R.id.filter_border;
            View filterBorder = ViewBindings.findChildViewById(rootView, id);
            if (filterBorder == null) {
                break missingId;
            }

            id = R.id.filter_layout;
            LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }

            id = R.id.filter_tab1;
            View filter_tab1 = ViewBindings.findChildViewById(rootView, id);
            StoreFilterChildLayoutBinding binding_filter_tab1;
            if (filter_tab1 == null) {
                break missingId;
            }
            // If the tab view lacks filter_image, filter_title or top_boarder, the nested bind
            // throws and names that inner id, not filter_tab1.
            binding_filter_tab1 = StoreFilterChildLayoutBinding.bind(filter_tab1);

            id = R.id.filter_tab2;
            View filter_tab2 = ViewBindings.findChildViewById(rootView, id);
            StoreFilterChildLayoutBinding binding_filter_tab2;
            if (filter_tab2 == null) {
                break missingId;
            }
            // The second tab is bound separately, so the two child bindings hold different views.
            binding_filter_tab2 = StoreFilterChildLayoutBinding.bind(filter_tab2);

            // The cast requires a LinearLayout root.
            return new StoreFilterStickyLayoutBinding((LinearLayout) rootView, filterBorder,
                    filterLayout, binding_filter_tab1, binding_filter_tab2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public final View filterBorder;

    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final StoreFilterChildLayoutBinding filterTab1;

    @NonNull
    public final StoreFilterChildLayoutBinding filterTab2;
}
