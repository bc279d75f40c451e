/*
 * Keeps direct references to the views of the fragment_tour_deal_hrzn_search layout, whose
 * top-level view is a CoordinatorLayout. The inflate methods create the view tree and pass its
 * root to bind, and bind can also be called on a tree inflated elsewhere. bind resolves fifteen
 * required child IDs in order and builds the binding only when all are present; otherwise it
 * throws a NullPointerException naming the first absent ID.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.TouchHandleRecyclerView;

/**
 * Immutable once constructed, and it holds strong references to its views, so keeping it alive
 * also keeps the view tree reachable.
 */
public final class FragmentTourDealHrznSearchBinding implements ViewBinding {
    /**
     * Typed as CoordinatorLayout because bind casts the inflated root to that class; getRoot
     * returns this same view.
     */
    public final CoordinatorLayout rootView;

    /**
     * Each view field below is non-null on any instance built by bind, because bind throws before
     * construction if a lookup fails.
     */
    @NonNull
    public final ImageButton btnFilterDetail;

    /**
     * Bound as a LinearLayout, so the layout must place a LinearLayout, or a subclass of it, under
     * btn_map, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout btnMap;

    @NonNull
    public final ImageButton btnToolbarBack;

    @NonNull
    public final ImageView dateArrow;

    @NonNull
    public final TouchHandleRecyclerView filterList;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final RelativeLayout layoutDate;

    /**
     * Held as a plain View, so any view class under this ID is accepted; shadowLine is handled the
     * same way.
     */
    @NonNull
    public final View layoutFilterShadowLine;

    @NonNull
    public final LinearLayout layoutInfo;

    @NonNull
    public final RelativeLayout layoutLocate;

    @NonNull
    public final LinearLayout layoutProductFilter;

    @NonNull
    public final LinearLayout layoutSearchHeader;

    @NonNull
    public final View shadowLine;

    @NonNull
    public final TextView textviewDate;

    @NonNull
    public final TextView textviewLocate;

    /**
     * Assigns the arguments without checking them, so the non-null and same-tree guarantees hold
     * only for instances that come from bind.
     */
    public FragmentTourDealHrznSearchBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageButton btnFilterDetail, @NonNull LinearLayout btnMap,
            @NonNull ImageButton btnToolbarBack, @NonNull ImageView dateArrow,
            @NonNull TouchHandleRecyclerView filterList, @NonNull LinearLayout layoutBottom,
            @NonNull RelativeLayout layoutDate, @NonNull View layoutFilterShadowLine,
            @NonNull LinearLayout layoutInfo, @NonNull RelativeLayout layoutLocate,
            @NonNull LinearLayout layoutProductFilter, @NonNull LinearLayout layoutSearchHeader,
            @NonNull View shadowLine, @NonNull TextView textviewDate,
            @NonNull TextView textviewLocate) {
        this.rootView = rootView;
        this.btnFilterDetail = btnFilterDetail;
        this.btnMap = btnMap;
        this.btnToolbarBack = btnToolbarBack;
        this.dateArrow = dateArrow;
        this.filterList = filterList;
        this.layoutBottom = layoutBottom;
        this.layoutDate = layoutDate;
        this.layoutFilterShadowLine = layoutFilterShadowLine;
        this.layoutInfo = layoutInfo;
        this.layoutLocate = layoutLocate;
        this.layoutProductFilter = layoutProductFilter;
        this.layoutSearchHeader = layoutSearchHeader;
        this.shadowLine = shadowLine;
        this.textviewDate = textviewDate;
        this.textviewLocate = textviewLocate;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTourDealHrznSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no parent LayoutParams and the root is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTourDealHrznSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so the returned view is the new root rather than
        // parent, while parent, when given, still supplies LayoutParams for the root.
        View root = inflater.inflate(R.layout.fragment_tour_deal_hrzn_search, parent, false);
        // parent is used without a null check, so attachToParent true needs a non-null parent. The
        // root is added before bind runs, so it stays attached even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches below rootView in the order written, so the first ID missing in that sequence is
     * the one reported.
     */
    @NonNull
    public static FragmentTourDealHrznSearchBinding bind(@NonNull View rootView) {
        int id;
        // The int id outside this labeled block keeps the last ID tried; a break sends control
        // past the return to the throw with that ID.
        missingId: {
            id = R.id.btn_filter_detail;
            ImageButton btnFilterDetail = ViewBindings.findChildViewById(rootView, id);
            if (btnFilterDetail == null) {
                break missingId;
            }

            id = R.id.btn_map;
            LinearLayout btnMap = ViewBindings.findChildViewById(rootView, id);
            if (btnMap == null) {
                break missingId;
            }

            id = R.id.btn_toolbar_back;
            ImageButton btnToolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (btnToolbarBack == null) {
                break missingId;
            }

            id = R.id.date_arrow;
            ImageView dateArrow = ViewBindings.findChildViewById(rootView, id);
            if (dateArrow == null) {
                break missingId;
            }

            id = R.id.filter_list;
            // The generic lookup is cast at this assignment, so a view under filter_list that is
            // not a TouchHandleRecyclerView raises ClassCastException rather than the missing-view
            // error.
            TouchHandleRecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
            if (filterList == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_date;
            RelativeLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
            if (layoutDate == null) {
                break missingId;
            }

            id = R.id.layout_filter_shadow_line;
            View layoutFilterShadowLine = ViewBindings.findChildViewById(rootView, id);
            if (layoutFilterShadowLine == null) {
                break missingId;
            }

            id = R.id.layout_info;
            LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfo == null) {
                break missingId;
            }

            id = R.id.layout_locate;
            RelativeLayout layoutLocate = ViewBindings.findChildViewById(rootView, id);
            if (layoutLocate == null) {
                break missingId;
            }

            id = R.id.layout_product_filter;
            LinearLayout layoutProductFilter = ViewBindings.findChildViewById(rootView, id);
            if (layoutProductFilter == null) {
                break missingId;
            }

            id = R.id.layout_search_header;
            LinearLayout layoutSearchHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearchHeader == null) {
                break missingId;
            }

            id = R.id.shadow_line;
            View shadowLine = ViewBindings.findChildViewById(rootView, id);
            if (shadowLine == null) {
                break missingId;
            }

            id = R.id.textview_date;
            TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
            if (textviewDate == null) {
                break missingId;
            }

            id = R.id.textview_locate;
            TextView textviewLocate = ViewBindings.findChildViewById(rootView, id);
            if (textviewLocate == null) {
                break missingId;
            }

            // Runs only after all fifteen lookups succeed; the root cast then requires the
            // top-level view to be a CoordinatorLayout.
            return new FragmentTourDealHrznSearchBinding((CoordinatorLayout) rootView,
                    btnFilterDetail, btnMap, btnToolbarBack, dateArrow, filterList, layoutBottom,
                    layoutDate, layoutFilterShadowLine, layoutInfo, layoutLocate, layoutProductFilter,
                    layoutSearchHeader, shadowLine, textviewDate, textviewLocate);
        }
        // For example, if every ID before layout_info is found and layout_info is not, id equals
        // R.id.layout_info here and the message ends with a name of the form
        // package:id/layout_info.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
