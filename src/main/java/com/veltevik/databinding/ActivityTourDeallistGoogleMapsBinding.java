/*
 * Binds the views of the activity_tour_deallist_google_maps layout to typed final fields: a root
 * FrameLayout plus twenty-six children, listed in alphabetical order of their ids. inflate
 * inflates the layout and hands its root to bind. bind looks up each child by id, in the same
 * alphabetical order, and passes them all to the constructor. A missing child aborts with a
 * NullPointerException naming the first id, in that order, that could not be found. A view added
 * to the layout must be added in five places that have to stay in step: field, constructor
 * parameter, assignment, lookup, and constructor call.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.loading.TmonLoadingProgress;

public final class ActivityTourDeallistGoogleMapsBinding implements ViewBinding {
    /**
     * Serves as getRoot's result; bind casts the incoming root to FrameLayout, so the layout's
     * outermost element must be one.
     */
    @NonNull
    public final FrameLayout rootFrameLayout;

    @NonNull
    public final AppCompatButton btnCloseDeal;

    @NonNull
    public final ImageButton btnToolbarBack;

    @NonNull
    public final RelativeLayout contentContainer;

    @NonNull
    public final LinearLayout contentSubContainer;

    @NonNull
    public final TextView dcInfoTitle;

    @NonNull
    public final TextView dcPrice;

    /**
     * Typed as the app's AsyncImageView, so the image child in the layout must be that class or a
     * subclass, or bind fails at the assignment.
     */
    @NonNull
    public final AsyncImageView image;

    @NonNull
    public final RelativeLayout imgContainer;

    @NonNull
    public final AppBarLayout layoutAppbar;

    @NonNull
    public final LinearLayout layoutDealItem;

    @NonNull
    public final RelativeLayout layoutFilter;

    @NonNull
    public final LinearLayout layoutPrice;

    @NonNull
    public final RelativeLayout layoutReview;

    @NonNull
    public final TextView orgPrice;

    @NonNull
    public final RatingBar ratingViewHotelGrade;

    /**
     * Holds a custom progress view; like every field here it is looked up as required, so removing
     * it from the layout makes bind throw.
     */
    @NonNull
    public final TmonLoadingProgress refresh;

    @NonNull
    public final TextView textviewCardDiscount;

    @NonNull
    public final TextView textviewFilter;

    @NonNull
    public final TextView textviewMsgResearch;

    @NonNull
    public final TextView textviewResearch;

    @NonNull
    public final TextView textviewReviewScore;

    @NonNull
    public final TextView textviewReviewTitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout titleDescContainer;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Declared as plain View, so the view_filter_on element may be any view type without breaking
     * bind.
     */
    @NonNull
    public final View viewFilterOn;

    /**
     * Arguments are positional and many share the TextView type, so swapping two of them still
     * compiles but binds the wrong views; keep the order identical to the call in bind.
     */
    public ActivityTourDeallistGoogleMapsBinding(@NonNull FrameLayout rootFrameLayout,
            @NonNull AppCompatButton btnCloseDeal, @NonNull ImageButton btnToolbarBack,
            @NonNull RelativeLayout contentContainer, @NonNull LinearLayout contentSubContainer,
            @NonNull TextView dcInfoTitle, @NonNull TextView dcPrice, @NonNull AsyncImageView image,
            @NonNull RelativeLayout imgContainer, @NonNull AppBarLayout layoutAppbar,
            @NonNull LinearLayout layoutDealItem, @NonNull RelativeLayout layoutFilter,
            @NonNull LinearLayout layoutPrice, @NonNull RelativeLayout layoutReview, @NonNull TextView orgPrice,
            @NonNull RatingBar ratingViewHotelGrade, @NonNull TmonLoadingProgress refresh,
            @NonNull TextView textviewCardDiscount, @NonNull TextView textviewFilter,
            @NonNull TextView textviewMsgResearch, @NonNull TextView textviewResearch,
            @NonNull TextView textviewReviewScore, @NonNull TextView textviewReviewTitle, @NonNull TextView title,
            @NonNull RelativeLayout titleDescContainer, @NonNull TextView toolbarTitle,
            @NonNull View viewFilterOn) {
        this.rootFrameLayout = rootFrameLayout;
        this.btnCloseDeal = btnCloseDeal;
        this.btnToolbarBack = btnToolbarBack;
        this.contentContainer = contentContainer;
        this.contentSubContainer = contentSubContainer;
        this.dcInfoTitle = dcInfoTitle;
        this.dcPrice = dcPrice;
        this.image = image;
        this.imgContainer = imgContainer;
        this.layoutAppbar = layoutAppbar;
        this.layoutDealItem = layoutDealItem;
        this.layoutFilter = layoutFilter;
        this.layoutPrice = layoutPrice;
        this.layoutReview = layoutReview;
        this.orgPrice = orgPrice;
        this.ratingViewHotelGrade = ratingViewHotelGrade;
        this.refresh = refresh;
        this.textviewCardDiscount = textviewCardDiscount;
        this.textviewFilter = textviewFilter;
        this.textviewMsgResearch = textviewMsgResearch;
        this.textviewResearch = textviewResearch;
        this.textviewReviewScore = textviewReviewScore;
        this.textviewReviewTitle = textviewReviewTitle;
        this.title = title;
        this.titleDescContainer = titleDescContainer;
        this.toolbarTitle = toolbarTitle;
        this.viewFilterOn = viewFilterOn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Gives the framework the FrameLayout root, e.g. for setContentView(binding.getRoot()).
        return rootFrameLayout;
    }

    @NonNull
    public static ActivityTourDeallistGoogleMapsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for when no container exists yet; the root is neither given parent
        // layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTourDeallistGoogleMapsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because a true value would make the inflater return parent, and
        // bind would then cast the wrong view to FrameLayout.
        View root = inflater.inflate(R.layout.activity_tour_deallist_google_maps, parent, false);
        // parent is annotated @Nullable but is dereferenced here, so callers passing true must
        // supply a real container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTourDeallistGoogleMapsBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Lookups run alphabetically by id name, not in layout order, so when several views are
        // missing the message names the alphabetically first; e.g. if both image and title are
        // absent, id ends as R.id.image.
        missingId: {
            id = R.id.btn_close_deal;
            // findChildViewById is generic in its return type, so the view is cast to the local
            // variable's type here; a view with the right id but another class throws
            // ClassCastException at this point, not NullPointerException.
            AppCompatButton btnCloseDeal = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseDeal == null) {
                break missingId;
            }

            id = R.id.btn_toolbar_back;
            ImageButton btnToolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (btnToolbarBack == null) {
                break missingId;
            }

            id = R.id.content_container;
            RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.content_sub_container;
            LinearLayout contentSubContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentSubContainer == null) {
                break missingId;
            }

            id = R.id.dc_info_title;
            TextView dcInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (dcInfoTitle == null) {
                break missingId;
            }

            id = R.id.dc_price;
            TextView dcPrice = ViewBindings.findChildViewById(rootView, id);
            if (dcPrice == null) {
                break missingId;
            }

            id = R.id.image;
            // A plain ImageView under this id would fail the cast to AsyncImageView, even though
            // the id matches.
            AsyncImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.img_container;
            RelativeLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
            if (imgContainer == null) {
                break missingId;
            }

            id = R.id.layout_appbar;
            AppBarLayout layoutAppbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutAppbar == null) {
                break missingId;
            }

            id = R.id.layout_deal_item;
            LinearLayout layoutDealItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutDealItem == null) {
                break missingId;
            }

            id = R.id.layout_filter;
            RelativeLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
            if (layoutFilter == null) {
                break missingId;
            }

            id = R.id.layout_price;
            LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrice == null) {
                break missingId;
            }

            id = R.id.layout_review;
            RelativeLayout layoutReview = ViewBindings.findChildViewById(rootView, id);
            if (layoutReview == null) {
                break missingId;
            }

            id = R.id.org_price;
            TextView orgPrice = ViewBindings.findChildViewById(rootView, id);
            if (orgPrice == null) {
                break missingId;
            }

            id = R.id.rating_view_hotel_grade;
            RatingBar ratingViewHotelGrade = ViewBindings.findChildViewById(rootView, id);
            if (ratingViewHotelGrade == null) {
                break missingId;
            }

            id = R.id.refresh;
            // Same rule: a missing refresh view stops binding here and every later lookup is
            // skipped.
            TmonLoadingProgress refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.textview_card_discount;
            TextView textviewCardDiscount = ViewBindings.findChildViewById(rootView, id);
            if (textviewCardDiscount == null) {
                break missingId;
            }

            id = R.id.textview_filter;
            TextView textviewFilter = ViewBindings.findChildViewById(rootView, id);
            if (textviewFilter == null) {
                break missingId;
            }

            id = R.id.textview_msg_research;
            TextView textviewMsgResearch = ViewBindings.findChildViewById(rootView, id);
            if (textviewMsgResearch == null) {
                break missingId;
            }

            id = R.id.textview_research;
            TextView textviewResearch = ViewBindings.findChildViewById(rootView, id);
            if (textviewResearch == null) {
                break missingId;
            }

            id = R.id.textview_review_score;
            TextView textviewReviewScore = ViewBindings.findChildViewById(rootView, id);
            if (textviewReviewScore == null) {
                break missingId;
            }

            id = R.id.textview_review_title;
            TextView textviewReviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textviewReviewTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_desc_container;
            RelativeLayout titleDescContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleDescContainer == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.view_filter_on;
            // The last lookup; since it accepts any View, only absence, never type, can fail it.
            View viewFilterOn = ViewBindings.findChildViewById(rootView, id);
            if (viewFilterOn == null) {
                break missingId;
            }

            // Reached only after all twenty-six lookups return non-null, which makes the
            // constructor's @NonNull annotations hold; the FrameLayout cast applies to rootView,
            // which was never looked up.
            return new ActivityTourDeallistGoogleMapsBinding((FrameLayout) rootView, btnCloseDeal, btnToolbarBack,
                    contentContainer, contentSubContainer, dcInfoTitle, dcPrice, image, imgContainer, layoutAppbar,
                    layoutDealItem, layoutFilter, layoutPrice, layoutReview, orgPrice, ratingViewHotelGrade, refresh,
                    textviewCardDiscount, textviewFilter, textviewMsgResearch, textviewResearch, textviewReviewScore,
                    textviewReviewTitle, title, titleDescContainer, toolbarTitle, viewFilterOn);
        }
        // id still holds the value set just before the failed lookup, so the resolved name points
        // at the exact missing element.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException marks a required view missing from the layout; it is not caused by
        // a null argument.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
