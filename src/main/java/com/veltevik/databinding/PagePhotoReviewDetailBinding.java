/*
 * Binds the photo review detail page: a ScrollView root with a header, an image pager with page
 * indicators, two rating views, review text, an option area with its own NestedScrollView, and
 * user report controls. Both inflate overloads feed into bind, which resolves 22 required ids one
 * after another. It builds the binding only if every one is found; the first absent id stops the
 * lookups and is reported in a NullPointerException. The resulting fields are final, so the
 * binding stays tied to the view tree it was built from. The layout's ids mix camelCase
 * (currentPage, detailImageViewPager, numberOfPhotos, optionTitleArea) with snake_case, and each
 * R.id constant here must match the layout entry exactly.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.CharacterWrapTextView;
import com.veltevik.view.TmonViewPager;
import com.veltevik.view.rating.RatingWithTextView;

public final class PagePhotoReviewDetailBinding implements ViewBinding {
    /**
     * The root is a ScrollView, and getRoot returns this same object typed as ScrollView.
     */
    @NonNull
    public final ScrollView root;

    @NonNull
    public final View bottomDummy;

    @NonNull
    public final TextView crimeReportText;

    @NonNull
    public final TextView currentPage;

    /**
     * Uses the custom TmonViewPager type, so the view with this id in the layout must be that
     * class or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final TmonViewPager detailImageViewPager;

    @NonNull
    public final LinearLayout detailInfo;

    @NonNull
    public final LinearLayout divider;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final LinearLayout indicator;

    @NonNull
    public final TextView numberOfPhotos;

    @NonNull
    public final RelativeLayout optionTitleArea;

    /**
     * The delivery score and item score use the same view class. Only their distinct ids tell them
     * apart, so swapping the ids in the layout would swap the fields without any error.
     */
    @NonNull
    public final RatingWithTextView ratingViewDeliveryScore;

    @NonNull
    public final RatingWithTextView ratingViewItemScore;

    @NonNull
    public final TextView registrationDate;

    @NonNull
    public final TextView reviewMessageDetail;

    @NonNull
    public final LinearLayout reviewOptionLayout;

    @NonNull
    public final View reviewOptionLine;

    @NonNull
    public final ImageView reviewOptionMoreButton;

    @NonNull
    public final CharacterWrapTextView reviewOptionName;

    /**
     * A NestedScrollView held inside the ScrollView root, given its own field so the option area
     * can be scrolled or reset separately.
     */
    @NonNull
    public final NestedScrollView reviewOptionScroll;

    @NonNull
    public final TextView reviewOptionTitle;

    @NonNull
    public final TextView userName;

    @NonNull
    public final LinearLayout userReportBox;

    /**
     * Takes all 22 child views plus the root in a fixed order. Many arguments share a type
     * (TextView, LinearLayout, View), so a call that reorders them still compiles but binds the
     * wrong views.
     */
    public PagePhotoReviewDetailBinding(@NonNull ScrollView root, @NonNull View bottomDummy, @NonNull TextView crimeReportText, @NonNull TextView currentPage, @NonNull TmonViewPager detailImageViewPager, @NonNull LinearLayout detailInfo, @NonNull LinearLayout divider, @NonNull ConstraintLayout header, @NonNull LinearLayout indicator, @NonNull TextView numberOfPhotos, @NonNull RelativeLayout optionTitleArea, @NonNull RatingWithTextView ratingViewDeliveryScore, @NonNull RatingWithTextView ratingViewItemScore, @NonNull TextView registrationDate, @NonNull TextView reviewMessageDetail, @NonNull LinearLayout reviewOptionLayout, @NonNull View reviewOptionLine, @NonNull ImageView reviewOptionMoreButton, @NonNull CharacterWrapTextView reviewOptionName, @NonNull NestedScrollView reviewOptionScroll, @NonNull TextView reviewOptionTitle, @NonNull TextView userName, @NonNull LinearLayout userReportBox) {
        this.root=root;
        this.bottomDummy=bottomDummy;
        this.crimeReportText=crimeReportText;
        this.currentPage=currentPage;
        this.detailImageViewPager=detailImageViewPager;
        this.detailInfo=detailInfo;
        this.divider=divider;
        this.header=header;
        this.indicator=indicator;
        this.numberOfPhotos=numberOfPhotos;
        this.optionTitleArea=optionTitleArea;
        this.ratingViewDeliveryScore=ratingViewDeliveryScore;
        this.ratingViewItemScore=ratingViewItemScore;
        this.registrationDate=registrationDate;
        this.reviewMessageDetail=reviewMessageDetail;
        this.reviewOptionLayout=reviewOptionLayout;
        this.reviewOptionLine=reviewOptionLine;
        this.reviewOptionMoreButton=reviewOptionMoreButton;
        this.reviewOptionName=reviewOptionName;
        this.reviewOptionScroll=reviewOptionScroll;
        this.reviewOptionTitle=reviewOptionTitle;
        this.userName=userName;
        this.userReportBox=userReportBox;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static PagePhotoReviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the root without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagePhotoReviewDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses the parent only for layout params. When attachToParent is true, the
        // root is added afterwards by hand, so the parent must not be null.
        @NonNull View root = inflater.inflate(R.layout.page_photo_review_detail, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagePhotoReviewDetailBinding bind(@NonNull View root) {
        // id always holds the id of the most recent lookup. A break therefore leaves the failing
        // id in place for the message, and later lookups are skipped.
        int id;
        missingId: {
            id = R.id.bottom_dummy;
            @Nullable View bottomDummy = ViewBindings.findChildViewById(root, id);
            if (bottomDummy == null) {
                break missingId;
            }

            id = R.id.crime_report_text;
            @Nullable TextView crimeReportText = ViewBindings.findChildViewById(root, id);
            if (crimeReportText == null) {
                break missingId;
            }

            id = R.id.currentPage;
            @Nullable TextView currentPage = ViewBindings.findChildViewById(root, id);
            if (currentPage == null) {
                break missingId;
            }

            id = R.id.detailImageViewPager;
            // The lookup's result is cast to TmonViewPager at this assignment, so a plain
            // ViewPager with this id would fail here with ClassCastException rather than returning
            // null.
            @Nullable TmonViewPager detailImageViewPager = ViewBindings.findChildViewById(root, id);
            if (detailImageViewPager == null) {
                break missingId;
            }

            id = R.id.detail_info;
            @Nullable LinearLayout detailInfo = ViewBindings.findChildViewById(root, id);
            if (detailInfo == null) {
                break missingId;
            }

            id = R.id.divider;
            @Nullable LinearLayout divider = ViewBindings.findChildViewById(root, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.header;
            @Nullable ConstraintLayout header = ViewBindings.findChildViewById(root, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.indicator;
            @Nullable LinearLayout indicator = ViewBindings.findChildViewById(root, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.numberOfPhotos;
            @Nullable TextView numberOfPhotos = ViewBindings.findChildViewById(root, id);
            if (numberOfPhotos == null) {
                break missingId;
            }

            id = R.id.optionTitleArea;
            @Nullable RelativeLayout optionTitleArea = ViewBindings.findChildViewById(root, id);
            if (optionTitleArea == null) {
                break missingId;
            }

            id = R.id.rating_view_delivery_score;
            // This lookup and the next use the same class, so each depends only on its id to get
            // the right rating view.
            @Nullable RatingWithTextView ratingViewDeliveryScore = ViewBindings.findChildViewById(root, id);
            if (ratingViewDeliveryScore == null) {
                break missingId;
            }

            id = R.id.rating_view_item_score;
            @Nullable RatingWithTextView ratingViewItemScore = ViewBindings.findChildViewById(root, id);
            if (ratingViewItemScore == null) {
                break missingId;
            }

            id = R.id.registration_date;
            @Nullable TextView registrationDate = ViewBindings.findChildViewById(root, id);
            if (registrationDate == null) {
                break missingId;
            }

            id = R.id.review_message_detail;
            @Nullable TextView reviewMessageDetail = ViewBindings.findChildViewById(root, id);
            if (reviewMessageDetail == null) {
                break missingId;
            }

            id = R.id.review_option_layout;
            @Nullable LinearLayout reviewOptionLayout = ViewBindings.findChildViewById(root, id);
            if (reviewOptionLayout == null) {
                break missingId;
            }

            id = R.id.review_option_line;
            @Nullable View reviewOptionLine = ViewBindings.findChildViewById(root, id);
            if (reviewOptionLine == null) {
                break missingId;
            }

            id = R.id.review_option_more_button;
            @Nullable ImageView reviewOptionMoreButton = ViewBindings.findChildViewById(root, id);
            if (reviewOptionMoreButton == null) {
                break missingId;
            }

            id = R.id.review_option_name;
            // The option name must be a CharacterWrapTextView. An ordinary TextView with this id
            // would fail the cast on this line.
            @Nullable CharacterWrapTextView reviewOptionName = ViewBindings.findChildViewById(root, id);
            if (reviewOptionName == null) {
                break missingId;
            }

            id = R.id.review_option_scroll;
            @Nullable NestedScrollView reviewOptionScroll = ViewBindings.findChildViewById(root, id);
            if (reviewOptionScroll == null) {
                break missingId;
            }

            id = R.id.review_option_title;
            @Nullable TextView reviewOptionTitle = ViewBindings.findChildViewById(root, id);
            if (reviewOptionTitle == null) {
                break missingId;
            }

            id = R.id.user_name;
            @Nullable TextView userName = ViewBindings.findChildViewById(root, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.user_report_box;
            @Nullable LinearLayout userReportBox = ViewBindings.findChildViewById(root, id);
            if (userReportBox == null) {
                break missingId;
            }

            // Reached only after all 22 checks pass; the cast requires the layout's root element
            // to be a ScrollView.
            return new PagePhotoReviewDetailBinding((ScrollView) root, bottomDummy, crimeReportText, currentPage, detailImageViewPager, detailInfo, divider, header, indicator, numberOfPhotos, optionTitleArea, ratingViewDeliveryScore, ratingViewItemScore, registrationDate, reviewMessageDetail, reviewOptionLayout, reviewOptionLine, reviewOptionMoreButton, reviewOptionName, reviewOptionScroll, reviewOptionTitle, userName, userReportBox);
        }
        // If, for example, user_report_box were the only missing view, all earlier checks would
        // pass and the message would end with its name in package:id/user_report_box form.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
