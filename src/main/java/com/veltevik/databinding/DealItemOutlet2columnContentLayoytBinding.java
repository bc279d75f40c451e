/*
 * Gives typed access to the views of the deal_item_outlet_2column_content_layoyt resource, whose
 * root is a ConstraintLayout. The inflate overloads create the tree and call bind. bind looks up
 * thirteen children in order and throws, naming the first id that is not found. Otherwise it
 * passes them to the constructor together with the root, which doubles as contentContainer. Unlike
 * the other bindings here, no nested binding is involved, and title and titleDesc are typed as
 * CustomEllipsizeTextView.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.CustomEllipsizeTextView;
import com.veltevik.view.TmonAdmonView;

public final class DealItemOutlet2columnContentLayoytBinding implements ViewBinding {

    /**
     * Returned by getRoot; when built through bind it is the same object as contentContainer.
     */
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TmonAdmonView admonTagLayout;

    @NonNull
    public final TextView area;

    @NonNull
    public final TextView buyCount;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final TextView dcPrice;

    @NonNull
    public final RelativeLayout freeDeliveryContainer;

    @NonNull
    public final TextView freeDeliveryDesc;

    @NonNull
    public final ImageView promotionAreaBadge;

    @NonNull
    public final RelativeLayout promotionAreaContainer;

    @NonNull
    public final ImageView promotionAreaDivider;

    @NonNull
    public final AsyncImageView seller;

    /**
     * The view found with id title must be a CustomEllipsizeTextView, since the assignment in bind
     * casts to that class.
     */
    @NonNull
    public final CustomEllipsizeTextView title;

    @NonNull
    public final CustomEllipsizeTextView titleDesc;

    @NonNull
    public final RelativeLayout titleDescContainer;

    /**
     * Only stores the references; no lookup or checking happens here.
     */
    public DealItemOutlet2columnContentLayoytBinding(@NonNull ConstraintLayout rootView,
            @NonNull TmonAdmonView admonTagLayout, @NonNull TextView area,
            @NonNull TextView buyCount, @NonNull ConstraintLayout contentContainer,
            @NonNull TextView dcPrice, @NonNull RelativeLayout freeDeliveryContainer,
            @NonNull TextView freeDeliveryDesc, @NonNull ImageView promotionAreaBadge,
            @NonNull RelativeLayout promotionAreaContainer, @NonNull ImageView promotionAreaDivider,
            @NonNull AsyncImageView seller, @NonNull CustomEllipsizeTextView title,
            @NonNull CustomEllipsizeTextView titleDesc,
            @NonNull RelativeLayout titleDescContainer) {
        this.rootLayout = rootView;
        this.admonTagLayout = admonTagLayout;
        this.area = area;
        this.buyCount = buyCount;
        this.contentContainer = contentContainer;
        this.dcPrice = dcPrice;
        this.freeDeliveryContainer = freeDeliveryContainer;
        this.freeDeliveryDesc = freeDeliveryDesc;
        this.promotionAreaBadge = promotionAreaBadge;
        this.promotionAreaContainer = promotionAreaContainer;
        this.promotionAreaDivider = promotionAreaDivider;
        this.seller = seller;
        this.title = title;
        this.titleDesc = titleDesc;
        this.titleDescContainer = titleDescContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DealItemOutlet2columnContentLayoytBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false yields a detached view, and the root's layout_* attributes are
        // not applied as LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DealItemOutlet2columnContentLayoytBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated ConstraintLayout itself is returned for bind.
        View root = inflater.inflate(R.layout.deal_item_outlet_2column_content_layoyt, parent, false);
        // A true flag with a null parent fails at addView; the one-argument overload avoids this
        // by passing false.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is attached before bind runs, so a failing bind leaves it in the parent.
        return bind(root);
    }

    @NonNull
    public static DealItemOutlet2columnContentLayoytBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Labeled block: the first null lookup breaks to the throw below, and only full success
        // returns inside.
        missingId: {
            id = R.id.admon_tag_layout;
            // A view with this id but of another class causes a ClassCastException here, not the
            // missing-view path.
            TmonAdmonView admonTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (admonTagLayout == null) {
                break missingId;
            }

            id = R.id.area;
            TextView area = ViewBindings.findChildViewById(rootView, id);
            if (area == null) {
                break missingId;
            }

            id = R.id.buy_count;
            TextView buyCount = ViewBindings.findChildViewById(rootView, id);
            if (buyCount == null) {
                break missingId;
            }

            // The root itself is used and id is not updated, so a root that is not a
            // ConstraintLayout fails with ClassCastException.
            ConstraintLayout contentContainer = (ConstraintLayout) rootView;

            id = R.id.dc_price;
            TextView dcPrice = ViewBindings.findChildViewById(rootView, id);
            if (dcPrice == null) {
                break missingId;
            }

            id = R.id.free_delivery_container;
            RelativeLayout freeDeliveryContainer = ViewBindings.findChildViewById(rootView, id);
            if (freeDeliveryContainer == null) {
                break missingId;
            }

            id = R.id.free_delivery_desc;
            TextView freeDeliveryDesc = ViewBindings.findChildViewById(rootView, id);
            if (freeDeliveryDesc == null) {
                break missingId;
            }

            id = R.id.promotion_area_badge;
            ImageView promotionAreaBadge = ViewBindings.findChildViewById(rootView, id);
            if (promotionAreaBadge == null) {
                break missingId;
            }

            id = R.id.promotion_area_container;
            RelativeLayout promotionAreaContainer = ViewBindings.findChildViewById(rootView, id);
            if (promotionAreaContainer == null) {
                break missingId;
            }

            id = R.id.promotion_area_divider;
            ImageView promotionAreaDivider = ViewBindings.findChildViewById(rootView, id);
            if (promotionAreaDivider == null) {
                break missingId;
            }

            id = R.id.seller;
            AsyncImageView seller = ViewBindings.findChildViewById(rootView, id);
            if (seller == null) {
                break missingId;
            }

            id = R.id.title;
            // Both title views are looked up as CustomEllipsizeTextView, so a plain TextView in
            // the layout would fail the cast.
            CustomEllipsizeTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_desc;
            CustomEllipsizeTextView titleDesc = ViewBindings.findChildViewById(rootView, id);
            if (titleDesc == null) {
                break missingId;
            }

            id = R.id.title_desc_container;
            RelativeLayout titleDescContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleDescContainer == null) {
                break missingId;
            }

            // The same root object is stored both as rootLayout and, through the earlier cast, as
            // contentContainer.
            return new DealItemOutlet2columnContentLayoytBinding((ConstraintLayout) rootView,
                    admonTagLayout, area, buyCount, contentContainer, dcPrice, freeDeliveryContainer,
                    freeDeliveryDesc, promotionAreaBadge, promotionAreaContainer, promotionAreaDivider,
                    seller, title, titleDesc, titleDescContainer);
        }
        // id names the lookup that returned null; for example, a missing dc_price after buy_count
        // was found leaves id as R.id.dc_price. getResourceName throws Resources.NotFoundException
        // if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
