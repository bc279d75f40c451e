/*
 * Inflates store_filter_layout, a RelativeLayout, and binds seven of its children. Two of them,
 * brand_detail_layout and category_detail_layout, are kept as nested bindings:
 * StoreBrandDetailAreaLayoutBinding and StoreCategoryDetailAreaLayoutBinding. bind searches the
 * ids in a fixed order and creates each nested binding as soon as its view is found. A missing
 * view ends the search with a NullPointerException naming that id, so a partly filled binding is
 * never returned.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class StoreFilterLayoutBinding implements ViewBinding {
    /**
     * Top view of the inflated layout. bind requires it to be a RelativeLayout.
     */
    public final RelativeLayout rootView;

    public StoreFilterLayoutBinding(
            RelativeLayout rootView,
            View bottomBorder,
            StoreBrandDetailAreaLayoutBinding brandDetailLayout,
            LinearLayout brandLayout,
            StoreCategoryDetailAreaLayoutBinding categoryDetailLayout,
            LinearLayout categoryLayout,
            View centerVerticalSeparator,
            LinearLayout tabLayout) {
        this.rootView = rootView;
        this.bottomBorder = bottomBorder;
        this.brandDetailLayout = brandDetailLayout;
        this.brandLayout = brandLayout;
        this.categoryDetailLayout = categoryDetailLayout;
        this.categoryLayout = categoryLayout;
        this.centerVerticalSeparator = centerVerticalSeparator;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the root's layout_ attributes are not applied until it
        // is placed in a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreFilterLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated detached and added afterwards, so the return value is the layout
        // root. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.store_filter_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreFilterLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure below can name the missing view.
        int id;
        missingId: {
            id = R.id.bottom_border;
            View bottomBorder = ViewBindings.findChildViewById(rootView, id);
            if (bottomBorder == null) {
                break missingId;
            }

            id = R.id.brand_detail_layout;
            View brand_detail_layout = ViewBindings.findChildViewById(rootView, id);
            // Declared before the null check so the nested binding is created only once the view
            // is known to exist.
            StoreBrandDetailAreaLayoutBinding binding_brand_detail_layout;
            if (brand_detail_layout == null) {
                break missingId;
            }
            // The field stores this nested binding, not the View found under brand_detail_layout.
            binding_brand_detail_layout = StoreBrandDetailAreaLayoutBinding.bind(brand_detail_layout);

            id = R.id.brand_layout;
            LinearLayout brandLayout = ViewBindings.findChildViewById(rootView, id);
            if (brandLayout == null) {
                break missingId;
            }

            id = R.id.category_detail_layout;
            View category_detail_layout = ViewBindings.findChildViewById(rootView, id);
            StoreCategoryDetailAreaLayoutBinding binding_category_detail_layout;
            if (category_detail_layout == null) {
                break missingId;
            }
            // Same pattern as the brand area: the category detail view is wrapped before
            // category_layout is searched.
            binding_category_detail_layout = StoreCategoryDetailAreaLayoutBinding.bind(category_detail_layout);

            id = R.id.category_layout;
            LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
            if (categoryLayout == null) {
                break missingId;
            }

            id = R.id.center_vertical_separator;
            View centerVerticalSeparator = ViewBindings.findChildViewById(rootView, id);
            if (centerVerticalSeparator == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root; any other root type throws
            // ClassCastException here.
            return new StoreFilterLayoutBinding((RelativeLayout) rootView, bottomBorder,
                    binding_brand_detail_layout, brandLayout,
                    binding_category_detail_layout, categoryLayout, centerVerticalSeparator, tabLayout);
        }
        // id still holds the failed lookup. For example, it is R.id.brand_layout when the
        // brand detail area was found but brandLayout was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public final View bottomBorder;

    /**
     * Nested binding built in bind from the brand_detail_layout view.
     */
    @NonNull
    public final StoreBrandDetailAreaLayoutBinding brandDetailLayout;

    @NonNull
    public final LinearLayout brandLayout;

    /**
     * Nested binding built in bind from the category_detail_layout view.
     */
    @NonNull
    public final StoreCategoryDetailAreaLayoutBinding categoryDetailLayout;

    @NonNull
    public final LinearLayout categoryLayout;

    @NonNull
    public final View centerVerticalSeparator;

    @NonNull
    public final LinearLayout tabLayout;
}
