/*
 * Binds the tour_custom_bottomsheet layout, whose root is a CoordinatorLayout, and holds seventeen
 * child views: two arrow images, two button layouts, six layouts, one recycler view, five text
 * views and topBottomsheet. Inflation goes through the three-argument inflate, which hands the new
 * root to bind; bind finds every child by id and returns a holder only if all seventeen exist.
 * Callers then use the public final fields directly, so the holder shares the view objects with
 * the tree rather than copying them.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.veltevik.view.recyclerview.HeteroRecyclerView;

public final class TourCustomBottomsheetBinding implements ViewBinding {
    /**
     * The inflated root itself; bind casts its argument to this type, and getRoot returns it.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Each child field below is filled by bind from the id of the same name in snake case, for
     * example textviewProductOriginPrice from R.id.textview_product_origin_price.
     */
    @NonNull
    public final ImageView arrowOptionDate;

    @NonNull
    public final ImageView arrowOptionRoom;

    @NonNull
    public final RelativeLayout btnOptionRoom;

    @NonNull
    public final RelativeLayout btnProductDelete;

    /**
     * The six layout fields mix LinearLayout, RelativeLayout and FrameLayout; a view with a
     * matching id but another type fails with ClassCastException at its assignment in bind.
     */
    @NonNull
    public final LinearLayout layoutBottomsheet;

    @NonNull
    public final RelativeLayout layoutDate;

    @NonNull
    public final FrameLayout layoutOptionBackground;

    @NonNull
    public final LinearLayout layoutOptionChoose;

    @NonNull
    public final LinearLayout layoutOptionProduct;

    @NonNull
    public final LinearLayout layoutOptionRoom;

    /**
     * The only recycler child; bind requires R.id.option_recyclerview to resolve to this type.
     */
    @NonNull
    public final HeteroRecyclerView optionRecyclerview;

    @NonNull
    public final TextView textviewOptionDate;

    @NonNull
    public final TextView textviewProductDate;

    @NonNull
    public final TextView textviewProductOriginPrice;

    @NonNull
    public final TextView textviewProductPrice;

    @NonNull
    public final TextView textviewProductTitle;

    @NonNull
    public final RelativeLayout topBottomsheet;

    public TourCustomBottomsheetBinding(@NonNull CoordinatorLayout rootView,
                                         @NonNull ImageView arrowOptionDate, @NonNull ImageView arrowOptionRoom, @NonNull RelativeLayout btnOptionRoom,
                                         @NonNull RelativeLayout btnProductDelete, @NonNull LinearLayout layoutBottomsheet,
                                         @NonNull RelativeLayout layoutDate, @NonNull FrameLayout layoutOptionBackground,
                                         @NonNull LinearLayout layoutOptionChoose, @NonNull LinearLayout layoutOptionProduct,
                                         @NonNull LinearLayout layoutOptionRoom, @NonNull HeteroRecyclerView optionRecyclerview,
                                         @NonNull TextView textviewOptionDate, @NonNull TextView textviewProductDate,
                                         @NonNull TextView textviewProductOriginPrice, @NonNull TextView textviewProductPrice,
                                         @NonNull TextView textviewProductTitle, @NonNull RelativeLayout topBottomsheet) {
        this.rootView = rootView;
        this.arrowOptionDate = arrowOptionDate;
        this.arrowOptionRoom = arrowOptionRoom;
        this.btnOptionRoom = btnOptionRoom;
        this.btnProductDelete = btnProductDelete;
        this.layoutBottomsheet = layoutBottomsheet;
        this.layoutDate = layoutDate;
        this.layoutOptionBackground = layoutOptionBackground;
        this.layoutOptionChoose = layoutOptionChoose;
        this.layoutOptionProduct = layoutOptionProduct;
        this.layoutOptionRoom = layoutOptionRoom;
        this.optionRecyclerview = optionRecyclerview;
        this.textviewOptionDate = textviewOptionDate;
        this.textviewProductDate = textviewProductDate;
        this.textviewProductOriginPrice = textviewProductOriginPrice;
        this.textviewProductPrice = textviewProductPrice;
        this.textviewProductTitle = textviewProductTitle;
        this.topBottomsheet = topBottomsheet;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TourCustomBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the returned root is detached and its
        // own layout attributes get no parent to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TourCustomBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params; attaching is done by hand
        // afterwards so inflate returns the layout root rather than the parent.
        View root = inflater.inflate(R.layout.tour_custom_bottomsheet, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TourCustomBottomsheetBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each break exits this labelled block to the error path with id left at the lookup that
        // failed; a full pass reaches the return inside the block and never gets to the throw.
        missingId:
        {
            // Lookups follow alphabetical id order, which is also the constructor's parameter
            // order; with both layout_date and top_bottomsheet missing, the block stops at
            // layout_date and only that name is reported.
            id = R.id.arrow_option_date;
            ImageView arrowOptionDate = ViewBindings.findChildViewById(rootView, id);
            if (arrowOptionDate == null) {
                break missingId;
            }

            id = R.id.arrow_option_room;
            ImageView arrowOptionRoom = ViewBindings.findChildViewById(rootView, id);
            if (arrowOptionRoom == null) {
                break missingId;
            }

            id = R.id.btn_option_room;
            RelativeLayout btnOptionRoom = ViewBindings.findChildViewById(rootView, id);
            if (btnOptionRoom == null) {
                break missingId;
            }

            id = R.id.btn_product_delete;
            RelativeLayout btnProductDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnProductDelete == null) {
                break missingId;
            }

            id = R.id.layout_bottomsheet;
            LinearLayout layoutBottomsheet = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomsheet == null) {
                break missingId;
            }

            id = R.id.layout_date;
            RelativeLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
            if (layoutDate == null) {
                break missingId;
            }

            id = R.id.layout_option_background;
            FrameLayout layoutOptionBackground = ViewBindings.findChildViewById(rootView, id);
            if (layoutOptionBackground == null) {
                break missingId;
            }

            id = R.id.layout_option_choose;
            LinearLayout layoutOptionChoose = ViewBindings.findChildViewById(rootView, id);
            if (layoutOptionChoose == null) {
                break missingId;
            }

            id = R.id.layout_option_product;
            LinearLayout layoutOptionProduct = ViewBindings.findChildViewById(rootView, id);
            if (layoutOptionProduct == null) {
                break missingId;
            }

            id = R.id.layout_option_room;
            LinearLayout layoutOptionRoom = ViewBindings.findChildViewById(rootView, id);
            if (layoutOptionRoom == null) {
                break missingId;
            }

            // findChildViewById returns null when no view with this id is found, and that null is
            // the only condition bind checks.
            id = R.id.option_recyclerview;
            HeteroRecyclerView optionRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (optionRecyclerview == null) {
                break missingId;
            }

            id = R.id.textview_option_date;
            TextView textviewOptionDate = ViewBindings.findChildViewById(rootView, id);
            if (textviewOptionDate == null) {
                break missingId;
            }

            id = R.id.textview_product_date;
            TextView textviewProductDate = ViewBindings.findChildViewById(rootView, id);
            if (textviewProductDate == null) {
                break missingId;
            }

            id = R.id.textview_product_origin_price;
            TextView textviewProductOriginPrice = ViewBindings.findChildViewById(rootView, id);
            if (textviewProductOriginPrice == null) {
                break missingId;
            }

            id = R.id.textview_product_price;
            TextView textviewProductPrice = ViewBindings.findChildViewById(rootView, id);
            if (textviewProductPrice == null) {
                break missingId;
            }

            id = R.id.textview_product_title;
            TextView textviewProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (textviewProductTitle == null) {
                break missingId;
            }

            // The last lookup; once it passes, all seventeen children are known non-null.
            id = R.id.top_bottomsheet;
            RelativeLayout topBottomsheet = ViewBindings.findChildViewById(rootView, id);
            if (topBottomsheet == null) {
                break missingId;
            }

            // The root cast comes after all lookups, so a root that is not a CoordinatorLayout
            // throws ClassCastException only when every child was found.
            return new TourCustomBottomsheetBinding((CoordinatorLayout) rootView, arrowOptionDate,
                    arrowOptionRoom, btnOptionRoom, btnProductDelete, layoutBottomsheet, layoutDate,
                    layoutOptionBackground, layoutOptionChoose, layoutOptionProduct, layoutOptionRoom,
                    optionRecyclerview, textviewOptionDate, textviewProductDate,
                    textviewProductOriginPrice, textviewProductPrice, textviewProductTitle,
                    topBottomsheet);
        }
        // getResourceName turns the stored int id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
