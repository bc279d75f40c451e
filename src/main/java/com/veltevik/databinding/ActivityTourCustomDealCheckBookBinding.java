/*
 * Binds the views of the activity_tour_custom_deal_check_book layout to typed final fields so
 * callers reach each widget directly. Both inflate methods inflate that layout and end in bind,
 * and bind can also be called on a root inflated elsewhere. bind looks up all 34 required child
 * views in a fixed order. It calls the constructor only after every lookup succeeds and the root
 * casts to CoordinatorLayout; otherwise it throws, so any instance bind returns holds every view.
 * Fields are set once in the constructor and never reassigned.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.TmonScrollView;
import com.veltevik.view.loading.TmonLoadingProgress;

/**
 * Holds one reference per required view plus the root. Instances come from bind, directly or
 * through inflate, and keep the views they were given, since every field is final.
 */
public final class ActivityTourCustomDealCheckBookBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    @NonNull
    public final ImageView arrowRoomMore;

    @NonNull
    public final AppCompatButton btnBuy;

    @NonNull
    public final LinearLayout btnRoomMore;

    @NonNull
    public final ImageButton btnToolbarBack;

    @NonNull
    public final LinearLayout layoutAdditionalInfo;

    @NonNull
    public final FrameLayout layoutBedType;

    @NonNull
    public final LinearLayout layoutDetailPriceInflate;

    @NonNull
    public final LinearLayout layoutPrecaution;

    @NonNull
    public final RatingBar ratingViewHotelGrade;

    @NonNull
    public final TmonLoadingProgress refresh;

    @NonNull
    public final TmonScrollView scrollview;

    @NonNull
    public final TextView textviewAddInfoTitle;

    @NonNull
    public final TextView textviewAddInfoValue;

    @NonNull
    public final TextView textviewBedType;

    @NonNull
    public final TextView textviewCardDiscount;

    @NonNull
    public final TextView textviewCheckin;

    @NonNull
    public final TextView textviewCheckout;

    @NonNull
    public final TextView textviewEnableRefund;

    @NonNull
    public final TextView textviewHotelGrade;

    @NonNull
    public final TextView textviewNoticeRoom;

    @NonNull
    public final TextView textviewPeopleInfo;

    @NonNull
    public final TextView textviewPrecaution;

    @NonNull
    public final TextView textviewPriceTotal;

    @NonNull
    public final TextView textviewRoomInfo;

    @NonNull
    public final TextView textviewRoomMore;

    @NonNull
    public final TextView textviewStayDay;

    @NonNull
    public final TextView textviewTag1;

    @NonNull
    public final TextView textviewTag2;

    @NonNull
    public final TextView textviewTitle;

    @NonNull
    public final TextView textviewTitleEn;

    @NonNull
    public final TextView textviewTitlePriceTotal;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Declared as plain View, so bind accepts any view class under toolbar_shadow_line, and
     * callers get only View methods without a cast.
     */
    @NonNull
    public final View toolbarShadowLine;

    @NonNull
    public final TextView tourToolbarTitle;

    public ActivityTourCustomDealCheckBookBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageView arrowRoomMore, @NonNull AppCompatButton btnBuy,
            @NonNull LinearLayout btnRoomMore, @NonNull ImageButton btnToolbarBack,
            @NonNull LinearLayout layoutAdditionalInfo, @NonNull FrameLayout layoutBedType,
            @NonNull LinearLayout layoutDetailPriceInflate, @NonNull LinearLayout layoutPrecaution,
            @NonNull RatingBar ratingViewHotelGrade, @NonNull TmonLoadingProgress refresh,
            @NonNull TmonScrollView scrollview, @NonNull TextView textviewAddInfoTitle,
            @NonNull TextView textviewAddInfoValue, @NonNull TextView textviewBedType,
            @NonNull TextView textviewCardDiscount, @NonNull TextView textviewCheckin,
            @NonNull TextView textviewCheckout, @NonNull TextView textviewEnableRefund,
            @NonNull TextView textviewHotelGrade, @NonNull TextView textviewNoticeRoom,
            @NonNull TextView textviewPeopleInfo, @NonNull TextView textviewPrecaution,
            @NonNull TextView textviewPriceTotal, @NonNull TextView textviewRoomInfo,
            @NonNull TextView textviewRoomMore, @NonNull TextView textviewStayDay,
            @NonNull TextView textviewTag1, @NonNull TextView textviewTag2,
            @NonNull TextView textviewTitle, @NonNull TextView textviewTitleEn,
            @NonNull TextView textviewTitlePriceTotal, @NonNull Toolbar toolbar,
            @NonNull View toolbarShadowLine, @NonNull TextView tourToolbarTitle) {
        this.rootView = rootView;
        this.arrowRoomMore = arrowRoomMore;
        this.btnBuy = btnBuy;
        this.btnRoomMore = btnRoomMore;
        this.btnToolbarBack = btnToolbarBack;
        this.layoutAdditionalInfo = layoutAdditionalInfo;
        this.layoutBedType = layoutBedType;
        this.layoutDetailPriceInflate = layoutDetailPriceInflate;
        this.layoutPrecaution = layoutPrecaution;
        this.ratingViewHotelGrade = ratingViewHotelGrade;
        this.refresh = refresh;
        this.scrollview = scrollview;
        this.textviewAddInfoTitle = textviewAddInfoTitle;
        this.textviewAddInfoValue = textviewAddInfoValue;
        this.textviewBedType = textviewBedType;
        this.textviewCardDiscount = textviewCardDiscount;
        this.textviewCheckin = textviewCheckin;
        this.textviewCheckout = textviewCheckout;
        this.textviewEnableRefund = textviewEnableRefund;
        this.textviewHotelGrade = textviewHotelGrade;
        this.textviewNoticeRoom = textviewNoticeRoom;
        this.textviewPeopleInfo = textviewPeopleInfo;
        this.textviewPrecaution = textviewPrecaution;
        this.textviewPriceTotal = textviewPriceTotal;
        this.textviewRoomInfo = textviewRoomInfo;
        this.textviewRoomMore = textviewRoomMore;
        this.textviewStayDay = textviewStayDay;
        this.textviewTag1 = textviewTag1;
        this.textviewTag2 = textviewTag2;
        this.textviewTitle = textviewTitle;
        this.textviewTitleEn = textviewTitleEn;
        this.textviewTitlePriceTotal = textviewTitlePriceTotal;
        this.toolbar = toolbar;
        this.toolbarShadowLine = toolbarShadowLine;
        this.tourToolbarTitle = tourToolbarTitle;
    }

    /**
     * Returns the same object bind received or inflate produced, typed as CoordinatorLayout; it is
     * the top of the tree all the fields belong to.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes are not turned into layout
     * params, and the detached root must be added somewhere by the caller.
     */
    @NonNull
    public static ActivityTourCustomDealCheckBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is handed to the inflater only so the root's layout_* attributes become
     * layout params for that parent type. attachToParent true needs a non-null parent, because
     * addView is then called on it.
     */
    @NonNull
    public static ActivityTourCustomDealCheckBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false as the attach flag even when attaching. With true the inflater would return
        // the parent instead of the layout's root, and bind must receive that root to search its
        // children and cast it.
        View root = inflater.inflate(R.layout.activity_tour_custom_deal_check_book, parent, false);
        // The root is added to parent before bind runs, so if bind then throws for a missing view,
        // the root stays attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches only the descendants of rootView. If rootView is not a ViewGroup, every lookup
     * returns null and bind fails on the first id, arrow_room_more. When two descendants share an
     * id, the match in the earliest child subtree is used.
     */
    @NonNull
    public static ActivityTourCustomDealCheckBookBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a failed lookup leaves the block it still holds
        // the id that was not found.
        int id;
        // Labelled block used as a forward jump: each failed lookup breaks to the code after the
        // block, and success returns from inside it, so the lines after the block run only on
        // failure. The String named missingId below does not clash with this label, because Java
        // keeps labels in a separate namespace.
        missingId: {
            // Lookups follow the constructor's parameter order and stop at the first null, so when
            // several ids are absent only the earliest in this order is reported.
            id = R.id.arrow_room_more;
            // The generic result is cast to ImageView at this assignment, so a view with this id
            // but another class throws ClassCastException here rather than counting as missing.
            ImageView arrowRoomMore = ViewBindings.findChildViewById(rootView, id);
            if (arrowRoomMore == null) {
                break missingId;
            }

            id = R.id.btn_buy;
            AppCompatButton btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missingId;
            }

            id = R.id.btn_room_more;
            LinearLayout btnRoomMore = ViewBindings.findChildViewById(rootView, id);
            if (btnRoomMore == null) {
                break missingId;
            }

            id = R.id.btn_toolbar_back;
            ImageButton btnToolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (btnToolbarBack == null) {
                break missingId;
            }

            id = R.id.layout_additional_info;
            LinearLayout layoutAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdditionalInfo == null) {
                break missingId;
            }

            id = R.id.layout_bed_type;
            FrameLayout layoutBedType = ViewBindings.findChildViewById(rootView, id);
            if (layoutBedType == null) {
                break missingId;
            }

            id = R.id.layout_detail_price_inflate;
            LinearLayout layoutDetailPriceInflate = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetailPriceInflate == null) {
                break missingId;
            }

            id = R.id.layout_precaution;
            LinearLayout layoutPrecaution = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrecaution == null) {
                break missingId;
            }

            id = R.id.rating_view_hotel_grade;
            RatingBar ratingViewHotelGrade = ViewBindings.findChildViewById(rootView, id);
            if (ratingViewHotelGrade == null) {
                break missingId;
            }

            id = R.id.refresh;
            // refresh and scrollview use project view classes. The same assignment cast applies,
            // so a layout that puts a different view class under either id fails here.
            TmonLoadingProgress refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.scrollview;
            TmonScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.textview_add_info_title;
            TextView textviewAddInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (textviewAddInfoTitle == null) {
                break missingId;
            }

            id = R.id.textview_add_info_value;
            TextView textviewAddInfoValue = ViewBindings.findChildViewById(rootView, id);
            if (textviewAddInfoValue == null) {
                break missingId;
            }

            id = R.id.textview_bed_type;
            TextView textviewBedType = ViewBindings.findChildViewById(rootView, id);
            if (textviewBedType == null) {
                break missingId;
            }

            id = R.id.textview_card_discount;
            TextView textviewCardDiscount = ViewBindings.findChildViewById(rootView, id);
            if (textviewCardDiscount == null) {
                break missingId;
            }

            id = R.id.textview_checkin;
            TextView textviewCheckin = ViewBindings.findChildViewById(rootView, id);
            if (textviewCheckin == null) {
                break missingId;
            }

            id = R.id.textview_checkout;
            TextView textviewCheckout = ViewBindings.findChildViewById(rootView, id);
            if (textviewCheckout == null) {
                break missingId;
            }

            id = R.id.textview_enable_refund;
            TextView textviewEnableRefund = ViewBindings.findChildViewById(rootView, id);
            if (textviewEnableRefund == null) {
                break missingId;
            }

            id = R.id.textview_hotel_grade;
            TextView textviewHotelGrade = ViewBindings.findChildViewById(rootView, id);
            if (textviewHotelGrade == null) {
                break missingId;
            }

            id = R.id.textview_notice_room;
            TextView textviewNoticeRoom = ViewBindings.findChildViewById(rootView, id);
            if (textviewNoticeRoom == null) {
                break missingId;
            }

            id = R.id.textview_people_info;
            TextView textviewPeopleInfo = ViewBindings.findChildViewById(rootView, id);
            if (textviewPeopleInfo == null) {
                break missingId;
            }

            id = R.id.textview_precaution;
            TextView textviewPrecaution = ViewBindings.findChildViewById(rootView, id);
            if (textviewPrecaution == null) {
                break missingId;
            }

            id = R.id.textview_price_total;
            TextView textviewPriceTotal = ViewBindings.findChildViewById(rootView, id);
            if (textviewPriceTotal == null) {
                break missingId;
            }

            id = R.id.textview_room_info;
            TextView textviewRoomInfo = ViewBindings.findChildViewById(rootView, id);
            if (textviewRoomInfo == null) {
                break missingId;
            }

            id = R.id.textview_room_more;
            TextView textviewRoomMore = ViewBindings.findChildViewById(rootView, id);
            if (textviewRoomMore == null) {
                break missingId;
            }

            id = R.id.textview_stay_day;
            TextView textviewStayDay = ViewBindings.findChildViewById(rootView, id);
            if (textviewStayDay == null) {
                break missingId;
            }

            id = R.id.textview_tag1;
            TextView textviewTag1 = ViewBindings.findChildViewById(rootView, id);
            if (textviewTag1 == null) {
                break missingId;
            }

            id = R.id.textview_tag2;
            TextView textviewTag2 = ViewBindings.findChildViewById(rootView, id);
            if (textviewTag2 == null) {
                break missingId;
            }

            id = R.id.textview_title;
            TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textviewTitle == null) {
                break missingId;
            }

            id = R.id.textview_title_en;
            TextView textviewTitleEn = ViewBindings.findChildViewById(rootView, id);
            if (textviewTitleEn == null) {
                break missingId;
            }

            id = R.id.textview_title_price_total;
            TextView textviewTitlePriceTotal = ViewBindings.findChildViewById(rootView, id);
            if (textviewTitlePriceTotal == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_shadow_line;
            View toolbarShadowLine = ViewBindings.findChildViewById(rootView, id);
            if (toolbarShadowLine == null) {
                break missingId;
            }

            id = R.id.tour_toolbar_title;
            // Last of the 34 lookups; getting past this check means every required view was found.
            TextView tourToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tourToolbarTitle == null) {
                break missingId;
            }

            // The root is cast only after all children are found. A root that holds every id but
            // is not a CoordinatorLayout therefore throws ClassCastException instead of the
            // missing-view message.
            return new ActivityTourCustomDealCheckBookBinding((CoordinatorLayout) rootView,
                    arrowRoomMore, btnBuy, btnRoomMore, btnToolbarBack, layoutAdditionalInfo,
                    layoutBedType, layoutDetailPriceInflate, layoutPrecaution, ratingViewHotelGrade,
                    refresh, scrollview, textviewAddInfoTitle, textviewAddInfoValue, textviewBedType,
                    textviewCardDiscount, textviewCheckin, textviewCheckout, textviewEnableRefund,
                    textviewHotelGrade, textviewNoticeRoom, textviewPeopleInfo, textviewPrecaution,
                    textviewPriceTotal, textviewRoomInfo, textviewRoomMore, textviewStayDay,
                    textviewTag1, textviewTag2, textviewTitle, textviewTitleEn, textviewTitlePriceTotal,
                    toolbar, toolbarShadowLine, tourToolbarTitle);
        }
        // Reached only by a break, so id is the first missing id. getResourceName turns it into a
        // package:type/entry string: if arrow_room_more is found but btn_buy is not, id was last
        // set to R.id.btn_buy and the name ends in id/btn_buy.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure reaches callers of both bind and inflate as a NullPointerException; no partly
        // filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
