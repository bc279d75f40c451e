/*
 * Inflates the store_category_layout resource and keeps typed references to nine views inside it,
 * so callers read fields instead of repeating lookups. Both inflate overloads end in bind. bind
 * searches for each id under the root in a fixed order and builds the object only after every view
 * has been found. The border view is stored as a nested OutletStoreFilterBorderViewBinding rather
 * than as a bare view. A missing view stops binding with a NullPointerException that names the
 * first absent id, so a returned binding never has an unset field.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.store.view.StoreCategoryBreadCrumbsView;
import com.veltevik.view.TmonViewPager;
import com.veltevik.view.viewPagerIndicator.ViewPagerIndicator;

public final class StoreCategoryLayoutBinding implements ViewBinding {
    /**
     * This is the layout's top view, returned by getRoot. bind casts it to ConstraintLayout, so
     * the layout's root element must be of that type.
     */
    public final ConstraintLayout rootView;

    /**
     * Holds the nested binding built from the view with id border, not the view itself.
     */
    @NonNull
    public final OutletStoreFilterBorderViewBinding border;

    @NonNull
    public final StoreCategoryBreadCrumbsView categoryBreadcrumbs;

    @NonNull
    public final LinearLayout leftBorder;

    @NonNull
    public final TextView noResultView;

    @NonNull
    public final ViewPagerIndicator pagerIndicator;

    @NonNull
    public final FrameLayout pagerIndicatorLayout;

    @NonNull
    public final LinearLayout rightBorder;

    @NonNull
    public final View tempView;

    @NonNull
    public final TmonViewPager viewpager;

    public StoreCategoryLayoutBinding(
            ConstraintLayout rootView,
            OutletStoreFilterBorderViewBinding border,
            StoreCategoryBreadCrumbsView categoryBreadcrumbs,
            LinearLayout leftBorder,
            TextView noResultView,
            ViewPagerIndicator pagerIndicator,
            FrameLayout pagerIndicatorLayout,
            LinearLayout rightBorder,
            View tempView,
            TmonViewPager viewpager) {
        this.rootView = rootView;
        this.border = border;
        this.categoryBreadcrumbs = categoryBreadcrumbs;
        this.leftBorder = leftBorder;
        this.noResultView = noResultView;
        this.pagerIndicator = pagerIndicator;
        this.pagerIndicatorLayout = pagerIndicatorLayout;
        this.rightBorder = rightBorder;
        this.tempView = tempView;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and without attaching, so the root's layout_ attributes are not
     * applied until the view is placed in some parent.
     */
    @NonNull
    public static StoreCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreCategoryLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated detached and added afterwards, so the returned root is the
        // layout's own top view rather than parent. Passing a parent still lets its LayoutParams
        // be generated. When attachToParent is true, parent must be non-null or the addView call
        // throws.
        View root = inflater.inflate(R.layout.store_category_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view has been added. If an id is missing, the exception is thrown
        // while the view is already inside parent.
        return bind(root);
    }

    @NonNull
    public static StoreCategoryLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure below can name the missing view.
        int id;
        // Any failed lookup breaks out of this labeled block to the shared throw below. Only a
        // complete set of views reaches the return.
        missingId: {
            id = R.id.border;
            View border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }
            // The border view is wrapped in its nested binding immediately after it is found,
            // before any later id is searched.
            OutletStoreFilterBorderViewBinding binding_border = OutletStoreFilterBorderViewBinding.bind(border);

            id = R.id.category_breadcrumbs;
            StoreCategoryBreadCrumbsView categoryBreadcrumbs = ViewBindings.findChildViewById(rootView, id);
            if (categoryBreadcrumbs == null) {
                break missingId;
            }

            id = R.id.left_border;
            LinearLayout leftBorder = ViewBindings.findChildViewById(rootView, id);
            if (leftBorder == null) {
                break missingId;
            }

            id = R.id.no_result_view;
            TextView noResultView = ViewBindings.findChildViewById(rootView, id);
            if (noResultView == null) {
                break missingId;
            }

            id = R.id.pager_indicator;
            ViewPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pagerIndicator == null) {
                break missingId;
            }

            id = R.id.pager_indicator_layout;
            FrameLayout pagerIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (pagerIndicatorLayout == null) {
                break missingId;
            }

            id = R.id.right_border;
            LinearLayout rightBorder = ViewBindings.findChildViewById(rootView, id);
            if (rightBorder == null) {
                break missingId;
            }

            id = R.id.temp_view;
            View tempView = ViewBindings.findChildViewById(rootView, id);
            if (tempView == null) {
                break missingId;
            }

            id = R.id.viewpager;
            TmonViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root. Any other root type throws
            // ClassCastException here, even after all nine views were found.
            return new StoreCategoryLayoutBinding((ConstraintLayout) rootView, binding_border, categoryBreadcrumbs,
                    leftBorder, noResultView, pagerIndicator, pagerIndicatorLayout, rightBorder, tempView, viewpager);
        }
        // Lookups stop at the first null. For example, if both left_border and viewpager are
        // absent, the message names only left_border, because viewpager is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
