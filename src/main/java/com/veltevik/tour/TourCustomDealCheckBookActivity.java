/*
 * Shows a booking check screen for one chosen hotel room and starts its purchase. onCreate gets
 * the deal and the hotel search body from a view model keyed by the intent's deal id, and reads
 * the room, price and dates from intent extras. findViews then fills each section from those
 * shared fields. A buy tap builds an option body from the search meta and the room and asks the
 * server for option ids. The reply stores the main and option serials, starts the purchase through
 * performBuyNow and logs a click event.
 */
package com.veltevik.tour;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.tmoncommon.types.PayType;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tour.type.CViewDeal;
import com.veltevik.tour.type.TourCustomOptionMetaBody;
import com.veltevik.tour.type.TourCustomOptionResult;
import com.veltevik.tour.type.TourOccupanciesData;
import com.veltevik.tour.type.TourPriceDetail;
import com.veltevik.tour.type.TourPriceInfoStayDetail;
import com.veltevik.tour.type.TourPriceMainDetail;
import com.veltevik.tour.type.TourRoomData;
import com.veltevik.tour.type.TourSubHomeBody;
import com.veltevik.tour.utils.TourDealUtil;
import com.veltevik.tour.viewmodel.TourCViewDealViewModel;
import com.veltevik.tour.viewmodel.TourCViewDealViewModelFactory;
import com.veltevik.type.ReferrerInfo;
import com.veltevik.util.adult.AdultDealHelper;
import com.veltevik.view.loading.TmonLoadingProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The fields below are shared by every bind method and by the buy flow, so onCreate must set them
 * before initViews runs.
 */
public class TourCustomDealCheckBookActivity extends TmonActivity {

    /**
     * These are display strings taken from the intent. They are shown as-is and added to the
     * analytics string, while the request uses the search meta's own check-in and check-out.
     */
    public String checkinDay;
    public String checkoutDay;

    /**
     * Read without null checks in bindHeaderInfo, bindRefundable and bindPrecaution, so the intent
     * must carry this parcel.
     */
    public TourRoomData roomData;
    /**
     * Stays -1 when the extra is missing, and is copied unchanged into optionMeta.price.
     */
    public long roomPrice;
    public TourSubHomeBody hotelBody;
    public CViewDeal deal;
    /**
     * Both stay null until requestOptionIds gets a valid reply. buy() parses mainDealSrl as a
     * long.
     */
    public String mainDealSrl;
    public String optionDealSrl;
    /**
     * Read from the extras only while still null, then passed through to TourDealUtil.buy.
     */
    public ReferrerInfo referrerInfo;

    public RatingBar hotelGradeBar;
    public TextView hotelGrade;
    public TextView title;
    public TextView titleEn;
    public TextView refundableTag;
    public TextView breakfastTag;
    public TextView roomInfo;
    public LinearLayout priceDetailLayout;
    public TextView peopleInfo;

    public FrameLayout bedTypeLayout;
    public TextView bedType;
    public TextView checkinView;
    public TextView checkoutView;
    public TextView stayDay;
    public TextView cardDiscount;
    public TextView noticeRoom;
    public TextView refundView;
    public LinearLayout additionalInfoLayout;
    public TextView additionalInfoTitle;
    public TextView additionalInfoValue;
    public LinearLayout precautionLayout;
    public TextView precautionView;
    public LinearLayout roomMoreButton;
    public TextView roomMoreText;
    public ImageView   roomMoreArrow;

    public TextView    totalPriceTitle;
    public TextView    totalPrice;

    public TmonLoadingProgress loadingProgress;

    /**
     * Rebuilt on each buy tap, and set back to null when building it throws, which stops the
     * request.
     */
    public TourCustomOptionMetaBody optionMeta;
    /**
     * Raw list holding one Integer 1 per returned option id, so three ids give [1, 1, 1].
     */
    public ArrayList optionIdList;

    /**
     * True while the check-in notice is expanded. adjustNoticeHeight only collapses the notice
     * while this is false.
     */
    public boolean roomMoreExpanded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides in from the right. finish() plays the reverse slide.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_tour_custom_deal_check_book);

        if(getIntent() == null) {
            finish();
            return;
        }

        // Defaults to 0 when the extra is absent, and the view model factory is keyed by this id.
        long dealSrl = getIntent().getLongExtra("com.veltevik.DEAL_ID", 0L);

        TourCViewDealViewModelFactory factory = new TourCViewDealViewModelFactory(dealSrl);
        // The provider is scoped to this activity, so the same view model instance is returned
        // while the activity's store lives.
        TourCViewDealViewModel viewModel = new ViewModelProvider(this, factory).get(TourCViewDealViewModel.class);

        // The deal is read straight from the view model's meta model, with no wait for a network
        // reply here.
        deal = viewModel.getMetaDataModel().result;

        hotelBody = viewModel.metaHotelBody;

        // Bail out before any view is bound, since every bind method dereferences deal.
        if (deal == null) {
            TmonCrashlytics.logException(new Throwable("MBIZ_CV_MH deal null " + dealSrl));
            TmonApp.toastText(R.string.toast_msg_deal_info_invalid, Toast.LENGTH_LONG);
            finish();
            return;
        }

        if(referrerInfo == null) {
            if(getIntent().getExtras() != null) {
                referrerInfo = (ReferrerInfo)getIntent().getExtras().getSerializable("com.veltevik.DEAL_REFERENCE");
            }
        }

        // These reads must come before initViews, because the bind methods read roomData and the
        // dates.
        roomData = getIntent().getParcelableExtra("extra_tour_parcel_item");
        roomPrice = getIntent().getLongExtra("extra_tour_deal_room_price", -1);
        checkinDay = getIntent().getStringExtra("tour_hotel_checkin_day");
        checkoutDay = getIntent().getStringExtra("tour_hotel_checkout_day");

        initViews();
    }

    public final void initViews() {
        // Must be set before any buy tap, because requestOptionIds shows and closes it.
        loadingProgress = findViewById(R.id.refresh);

        initToolbar();
        findViews();
        bindBuyButton();
    }

    public final void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleView = findViewById(R.id.tour_toolbar_title);
        setSupportActionBar(toolbar);
        findViewById(R.id.btn_toolbar_back).setOnClickListener(clickListener);
        titleView.setText(getString(R.string.title_deal_detail_check_book));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public final void findViews() {
        hotelGradeBar                 = findViewById(R.id.rating_view_hotel_grade);
        hotelGrade                   = findViewById(R.id.textview_hotel_grade);
        title                        = findViewById(R.id.textview_title);
        titleEn                      = findViewById(R.id.textview_title_en);
        refundableTag                = findViewById(R.id.textview_tag1);
        breakfastTag                 = findViewById(R.id.textview_tag2);
        roomInfo                     = findViewById(R.id.textview_room_info);
        priceDetailLayout            = findViewById(R.id.layout_detail_price_inflate);
        peopleInfo                   = findViewById(R.id.textview_people_info);
        bedTypeLayout                = findViewById(R.id.layout_bed_type);
        bedType                      = findViewById(R.id.textview_bed_type);
        checkinView                  = findViewById(R.id.textview_checkin);
        checkoutView                 = findViewById(R.id.textview_checkout);
        stayDay                      = findViewById(R.id.textview_stay_day);
        cardDiscount                 = findViewById(R.id.textview_card_discount);
        noticeRoom                   = findViewById(R.id.textview_notice_room);
        refundView                   = findViewById(R.id.textview_enable_refund);
        additionalInfoLayout         = findViewById(R.id.layout_additional_info);
        additionalInfoTitle          = findViewById(R.id.textview_add_info_title);
        additionalInfoValue          = findViewById(R.id.textview_add_info_value);
        precautionLayout             = findViewById(R.id.layout_precaution);
        precautionView               = findViewById(R.id.textview_precaution);

        roomMoreButton              = findViewById(R.id.btn_room_more);
        // One shared listener serves the back, more and buy buttons and dispatches on the view id.
        roomMoreButton.setOnClickListener(clickListener);
        roomMoreText                = findViewById(R.id.textview_room_more);
        roomMoreArrow               = findViewById(R.id.arrow_room_more);

        totalPriceTitle = findViewById(R.id.textview_title_price_total);
        totalPrice = findViewById(R.id.textview_price_total);

        // The bind calls must stay after all the lookups above, since they write into these views.
        bindHeaderInfo();
        bindRoomInfo();
        bindNotice();
        bindPriceDetails();
        bindRefundable();
        bindPrecaution();
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.btn_toolbar_back) {
                finish();
            } else if (id == R.id.btn_room_more) {
                // Collapsing only resets the flag, arrow and text. The 100dp height comes back on
                // the next layout pass, when adjustNoticeHeight sees the flag false and the
                // measured height at or above the limit.
                if (roomMoreExpanded) {
                    roomMoreExpanded = false;
                    roomMoreArrow.setRotation(0);
                    roomMoreText.setText(getString(R.string.tour_cview_review_more));
                } else {
                    roomMoreExpanded = true;
                    // Expanding drops the fixed height so the notice wraps its full text.
                    noticeRoom.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    roomMoreArrow.setRotation(180);
                    roomMoreText.setText(getString(R.string.tour_cview_romm_hide));
                }
                // Triggers the layout pass that makes the global layout listener run
                // adjustNoticeHeight.
                noticeRoom.requestLayout();
            } else if (id == R.id.btn_buy) {
                if(deal == null) {
                    return;
                }

                try {
                    // optionMeta is assigned before any field is read. If a NullPointerException
                    // is thrown partway through, the catch clears it again, so no request goes
                    // out with a partially filled body.
                    optionMeta = new TourCustomOptionMetaBody();
                    // hotelBody.searchMeta and roomData.landing_info are chained dereferences, so
                    // a null anywhere in them lands in the catch below.
                    optionMeta.propertyId = hotelBody.searchMeta.propertyId;
                    optionMeta.vendorId = roomData.vendor;
                    optionMeta.checkin = hotelBody.searchMeta.checkin;
                    optionMeta.checkout = hotelBody.searchMeta.checkout;
                    optionMeta.occupancy = TourDealUtil.convertOccupancy(hotelBody.searchMeta.occupancies);
                    optionMeta.option = roomData.landing_info.value;
                    optionMeta.title = roomData.name;
                    optionMeta.price = roomPrice;

                } catch (NullPointerException e) {
                    // deal is known to be non-null here because of the earlier return.
                    TmonCrashlytics.log(TAG + ", purchase Error, mDeal propertyId = "
                            + deal.propertyId + ", mDeal title = "
                            + deal.title
                            + ", error msg : " + e.toString());
                    TmonCrashlytics.logException(e);
                    optionMeta = null;
                }
                if(optionMeta != null) {
                    // The property id doubles as the deal id for the option id request.
                    requestOptionIds(optionMeta.propertyId);
                }
            }
        }
    };

    public final void bindHeaderInfo() {
        // The rating text is parsed as a float and floored: "4.5" gives 4 stars and the number 4
        // in the grade text. Text that is not a number throws here, with no catch.
        if(TextUtils.isEmpty(deal.star_rating)) {
            hotelGradeBar.setVisibility(View.GONE);
            hotelGrade.setVisibility(View.GONE);
        } else {
            hotelGradeBar.setVisibility(View.VISIBLE);

            int rating = (int) Math.floor(Float.parseFloat(deal.star_rating));
            hotelGradeBar.setNumStars(rating);
            hotelGradeBar.setRating((float) Math.floor(Float.parseFloat(deal.star_rating)));
            hotelGrade.setText(String.format(getString(R.string.tour_hotel_rank_format), rating));
        }

        title.setText(deal.title);
        titleEn.setText(deal.title_en);

        if(TextUtils.isEmpty(roomData.refundable_str)) {
            refundableTag.setVisibility(View.GONE);
        } else {
            refundableTag.setVisibility(View.VISIBLE);
            refundableTag.setText(roomData.refundable_str);
            // Blue when the room's text equals the resource refundable string, gray for any other
            // text.
            if(getString(R.string.tour_cview_detail_refundable).equals(roomData.refundable_str)) {
                refundableTag.setTextColor(ContextCompat.getColor(this, R.color.ux_std_tmon_point_blue_01));
            } else {
                refundableTag.setTextColor(ContextCompat.getColor(this, R.color.ux_std_tmon_sub_gray_03));
            }
        }

        if(roomData.breakfast_included)
            breakfastTag.setVisibility(View.VISIBLE);
        else
            breakfastTag.setVisibility(View.GONE);
    }

    public final void bindRoomInfo() {

        // The whole body sits in one try, so any exception silently skips the rest. A null
        // hotelBody, for example, also leaves the check-in and check-out views unset.
        try {
            if(!ListUtils.isEmpty(hotelBody.searchMeta.occupancies)) {
                // The room count in the text is the number of occupancy entries.
                roomInfo.setText(String.format(getString(R.string.tour_cview_deal_check_room_info_format), roomData.name, hotelBody.searchMeta.occupancies.size()));

                if(TextUtils.isEmpty(roomData.bed_type)) {
                    bedTypeLayout.setVisibility(View.GONE);
                } else {
                    bedTypeLayout.setVisibility(View.VISIBLE);
                    bedType.setText(roomData.bed_type);
                }

                // Uses two counts from calcOptionData. When index 1 is zero, the one-count format
                // shows only index 0.
                int[] countArray = TourDealUtil.calcOptionData(hotelBody.searchMeta.occupancies);
                if(countArray[1] == 0) {
                    peopleInfo.setText(String.format(getString(R.string.tour_search_hotel_people_format4), countArray[0]));
                } else {
                    peopleInfo.setText(String.format(getString(R.string.tour_search_hotel_people_format3), countArray[0], countArray[1]));
                }
            }

            // The displayed dates come from the intent, while the stay length below is computed
            // from the search meta.
            checkinView.setText(checkinDay);
            checkoutView.setText(checkoutDay);

            // The stay text is formatted with the value Tour.getDiffDate returns for the search
            // meta's checkout and checkin.
            stayDay.setText(String.format(getString(R.string.tour_cview_room_stay_date_format), Tour.getDiffDate(hotelBody.searchMeta.checkout, hotelBody.searchMeta.checkin)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindNotice() {
        // Renders the check-in instructions as HTML. The listener added next is never removed, so
        // it runs on every global layout pass.
        noticeRoom.setText(Html.fromHtml(deal.checkin_instruction));
        noticeRoom.getViewTreeObserver().addOnGlobalLayoutListener(() -> adjustNoticeHeight());
    }

    // Collapses the notice to 100dp and shows the "more" button when it is taller than that
    private void adjustNoticeHeight() {
        // isShown() is false once the button is set GONE, so after the first short measurement
        // later passes do nothing. adjustHeight is the pixel value dp2px gives for 100. If that is
        // 300px, a 450px notice is cut to 300px with the button shown, and a 200px notice hides
        // the button.
        if(roomMoreButton.isShown() && !roomMoreExpanded) {
            int noticeHeight = noticeRoom.getMeasuredHeight();
            int adjustHeight = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 100);
            if(noticeHeight >= adjustHeight) {
                roomMoreButton.setVisibility(View.VISIBLE);
                noticeRoom.getLayoutParams().height = adjustHeight;
                noticeRoom.requestLayout();
            } else {
                roomMoreButton.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Builds three levels: one inflated table per TourPriceDetail, one row per
     * TourPriceMainDetail, and one line per TourPriceInfoStayDetail inside each row.
     */
    public final void bindPriceDetails() {
        try {
            ArrayList<TourPriceDetail> priceDetailList = roomData.priceDetail;
            if(!ListUtils.isEmpty(priceDetailList)) {
                // Clearing first keeps a rebind from stacking duplicate tables.
                priceDetailLayout.removeAllViews();

                for(TourPriceDetail detailPrice : priceDetailList) {
                    View detailPriceTable = getLayoutInflater().inflate(R.layout.tour_cview_detail_price_item, priceDetailLayout, false);
                    TextView mainTitle = detailPriceTable.findViewById(R.id.textview_main_title);
                    LinearLayout stayDetailLayout = detailPriceTable.findViewById(R.id.layout_main_detail_inflate);
                    View underline = detailPriceTable.findViewById(R.id.view_underline);

                    mainTitle.setText(detailPrice.mainTitle);

                    ArrayList<TourPriceMainDetail> detailList = detailPrice.detail;
                    // continue skips the addView at the bottom, so a price detail with no rows is
                    // never shown and leaves the additional info section untouched.
                    if(ListUtils.isEmpty(detailList)) {
                        continue;
                    }

                    // detailIdx counts only the non-null rows processed, and is compared to the
                    // full list size for the underline.
                    int detailIdx = 0;
                    for(TourPriceMainDetail mainDetail : detailList) {
                        if(mainDetail == null)
                            continue;
                        View mainDetailTable = getLayoutInflater().inflate(R.layout.tour_cview_main_detail_price_item, stayDetailLayout, false);
                        TextView mainDetailTitle = mainDetailTable.findViewById(R.id.textview_title);
                        TextView mainDetailValue = mainDetailTable.findViewById(R.id.textview_value);
                        LinearLayout detailInflate = mainDetailTable.findViewById(R.id.layout_sub_detail_inflate);
                        FrameLayout more = mainDetailTable.findViewById(R.id.layout_more);
                        TextView moreText = mainDetailTable.findViewById(R.id.textview_more);

                        // The final-price row is moved to the bottom total bar, and its whole
                        // table is hidden, though its rows are still inflated into it.
                        if(!TextUtils.isEmpty(mainDetail.title) &&
                                getString(R.string.tour_cview_room_final_price).equals(mainDetail.title)) {
                            totalPriceTitle.setText(mainDetail.title);
                            totalPrice.setText(mainDetail.value);
                            // A card discount line shows only for a final price without a main
                            // title and with cardDcPrice above 0. For example, 5000 is formatted
                            // into the card discount text.
                            if(TextUtils.isEmpty(detailPrice.mainTitle) && roomData.cardDcPrice > 0) {
                                cardDiscount.setVisibility(View.VISIBLE);
                                cardDiscount.setText(String.format(getString(R.string.tour_cview_card_discount_format2), roomData.cardDcPrice));
                            }

                            detailPriceTable.setVisibility(View.GONE);
                        } else {
                            if(TextUtils.isEmpty(mainDetail.title)) {
                                mainDetailTitle.setVisibility(View.GONE);
                            } else {
                                mainDetailTitle.setVisibility(View.VISIBLE);
                                mainDetailTitle.setText(mainDetail.title);
                            }
                            if(TextUtils.isEmpty(mainDetail.value)) {
                                mainDetailValue.setVisibility(View.GONE);
                            } else {
                                mainDetailValue.setVisibility(View.VISIBLE);
                                mainDetailValue.setText(mainDetail.value);
                            }


                            // Without a main title the rows use bold black titles. With one,
                            // titles are gray and normal and values are black.
                            if(TextUtils.isEmpty(detailPrice.mainTitle)) {
                                mainTitle.setVisibility(View.GONE);
                                mainDetailTitle.setTextColor(ContextCompat.getColor(this, R.color.ux_std_tmon_sub_black_01));
                                mainDetailTitle.setTypeface(mainDetailTitle.getTypeface(), Typeface.BOLD);
                            } else {
                                mainTitle.setVisibility(View.VISIBLE);
                                mainDetailTitle.setTextColor(ContextCompat.getColor(this, R.color.ux_std_tmon_sub_gray_03));
                                mainDetailTitle.setTypeface(mainDetailTitle.getTypeface(), Typeface.NORMAL);
                                mainDetailValue.setTextColor(ContextCompat.getColor(this, R.color.ux_std_tmon_sub_black_01));
                                mainDetailValue.setTypeface(mainDetailTitle.getTypeface(), Typeface.NORMAL);
                            }
                        }

                        stayDetailLayout.addView(mainDetailTable);

                        if(!ListUtils.isEmpty(mainDetail.detail)) {
                            for(TourPriceInfoStayDetail stayDetail : mainDetail.detail) {
                                View stayDetailTable = getLayoutInflater().inflate(R.layout.tour_cview_stay_price_list_item, detailInflate, false);
                                TextView stayDetailTitle = stayDetailTable.findViewById(R.id.textview_title);
                                TextView stayDetailValue = stayDetailTable.findViewById(R.id.textview_price);
                                stayDetailTitle.setText(stayDetail.title);
                                stayDetailValue.setText(stayDetail.price);

                                detailInflate.addView(stayDetailTable);
                            }
                        }

                        if(mainDetail.moreView == null) {
                            more.setVisibility(View.GONE);
                        } else {
                            more.setVisibility(View.VISIBLE);
                            moreText.setText(mainDetail.moreView.label);
                            // The row is captured by the lambda so the dialog shows that row's
                            // moreView.
                            moreText.setOnClickListener((view) -> showMoreDialog(mainDetail, view));
                        }

                        // The underline belongs to the whole table, so each row overwrites it and
                        // the last row processed decides its visibility.
                        if (detailIdx == detailList.size() - 1) {
                            underline.setVisibility(View.GONE);
                        } else {
                            underline.setVisibility(View.VISIBLE);
                        }

                        detailIdx++;
                    }

                    // The additional info views are single activity-level views, so the last price
                    // detail processed decides what they show. Only the first entry is used.
                    if(ListUtils.isEmpty(detailPrice.additionalInfos)) {
                        additionalInfoLayout.setVisibility(View.GONE);
                    } else {
                        additionalInfoLayout.setVisibility(View.VISIBLE);
                        additionalInfoTitle.setText(detailPrice.additionalInfos.get(0).title);
                        additionalInfoValue.setText(detailPrice.additionalInfos.get(0).value);
                        // Tapping the value opens it as a web page through openVendorWeb.
                        additionalInfoValue.setOnClickListener((view) -> openVendorWeb(detailPrice, view));
                    }

                    priceDetailLayout.addView(detailPriceTable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMoreDialog(TourPriceMainDetail priceDetailMain, View view) {
        // Both dialog type keys are 2, and the row's moreView travels as a parcel with its title
        // under "title".
        TourCommonDialog tourCommonDialog = new TourCommonDialog();
        tourCommonDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.TourDialog);
        Bundle dialogBundle = new Bundle();
        dialogBundle.putInt("extra_tour_dialog_type", 2);
        dialogBundle.putInt("extra_tour_dialog_data_type", 2);
        dialogBundle.putString("title", priceDetailMain.moreView.title);
        dialogBundle.putParcelable("extra_tour_parcel_item", priceDetailMain.moreView);
        tourCommonDialog.setArguments(dialogBundle);

        tourCommonDialog.show(getSupportFragmentManager(), "dialog");
    }

    private void openVendorWeb(TourPriceDetail priceDetail, View view) {
        Map<String, Object> params = new HashMap<>();
        // The web view opens without a login check, with history on and not as a modal.
        params.put("com.veltevik.LOGIN_REQUIRED", false);
        params.put("com.veltevik.EXTRA_IS_HISTORY", true);
        params.put("com.veltevik.EXTRA_IS_MODAL", false);
        try {
            // The launch id is the first additional info value, the same text shown on screen. A
            // MoverException is only printed.
            new Mover.Builder(this)
                    .setLaunchType(LaunchType.CONTROL_WEB_VIEW)
                    .setLaunchId(priceDetail.additionalInfos.get(0).value)
                    .setLaunchTitle(getString(R.string.tour_vendor_eantnc))
                    .setParams(params)
                    .build()
                    .move();
        } catch (Mover.MoverException e) {
            e.printStackTrace();
        }
    }

    public final void bindRefundable() {
        // 0 always shows black text, with the refundable date or a fixed no-refund string. 1 uses
        // blue and hides the view when no date is given. Any other value hides it.
        switch (roomData.refundable) {
            case 0:
                refundView.setVisibility(View.VISIBLE);
                refundView.setTextColor(ContextCompat.getColor(this, R.color.ux_std_tmon_sub_black_01));
                if(TextUtils.isEmpty(roomData.refundable_date)) {
                    refundView.setText(getString(R.string.tour_cview_room_refund_disable));
                } else {
                    refundView.setText(roomData.refundable_date);
                }
                break;
            case 1:
                refundView.setTextColor(ContextCompat.getColor(this, R.color.ux_std_tmon_point_blue_01));
                if(TextUtils.isEmpty(roomData.refundable_date)) {
                    refundView.setVisibility(View.GONE);
                } else {
                    refundView.setVisibility(View.VISIBLE);
                    refundView.setTextColor(ContextCompat.getColor(this, R.color.ux_std_tmon_point_blue_01));
                    refundView.setText(roomData.refundable_date);
                }
                break;
            default:
                refundView.setVisibility(View.GONE);
        }
    }

    public final void bindPrecaution() {
        if(TextUtils.isEmpty(roomData.precautionsStr)) {
            precautionLayout.setVisibility(View.GONE);
        } else {
            precautionLayout.setVisibility(View.VISIBLE);
            // Rendered as HTML, like the check-in notice.
            precautionView.setText(Html.fromHtml(roomData.precautionsStr));
        }
    }

    public final void bindBuyButton() {
        findViewById(R.id.btn_buy).setOnClickListener(clickListener);
    }

    /**
     * Reached through performBuyNow only after requestOptionIds has set mainDealSrl, optionDealSrl
     * and optionIdList.
     */
    public final void buy() {
        if(deal == null || TextUtils.isEmpty(mainDealSrl)) {
            TmonApp.toastText(getString(R.string.toast_msg_error_deal_fragment), Toast.LENGTH_LONG);
        }

        if(!TourDealUtil.isPurchasable(deal, this)) {
            return;
        }

        // Date check uses the check-in and check-out saved in optionMeta at the buy tap.
        if(!TourDealUtil.checkDate(this, deal.prod_tp, optionMeta.checkin, optionMeta.checkout)) {
            return;
        }

        // Hands the parsed main serial, the option serial string, the list of 1s and the referrer
        // to TourDealUtil.buy.
        TourDealUtil.buy(deal, Long.parseLong(mainDealSrl), TourCustomDealCheckBookActivity.this, optionDealSrl, optionIdList, referrerInfo);
    }

    public final void requestOptionIds(String dealId) {
        // Both callbacks close the progress, so it never stays up after a reply or an error.
        loadingProgress.show();
        TourDealUtil.getTourOptionIdMetaApi(dealId, optionMeta, TourCustomDealCheckBookActivity.this, new OnResponseListener<TourCustomOptionResult>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingProgress.close();
                TmonApp.toastText(getString(R.string.toast_msg_error_deal_fragment), Toast.LENGTH_LONG);
            }

            @Override
            public void onResponse(TourCustomOptionResult response) {
                loadingProgress.close();
                // A reply without a main serial or without option ids counts as a failure. Nothing
                // is stored and no purchase starts.
                if(response == null
                        || TextUtils.isEmpty(response.mainDealSrl)
                        || response.optionIds == null
                        || response.optionIds.isEmpty()) {
                    TmonApp.toastText(getString(R.string.toast_msg_error_cview_default_msg), Toast.LENGTH_LONG);
                    return;
                }

                // getOptionIds turns the returned id list into the option serial string used by
                // buy and by analytics.
                optionDealSrl = TourDealUtil.getOptionIds(response.optionIds);
                optionIdList = new ArrayList();
                for(int i = 0; i < response.optionIds.size(); i++) {
                    optionIdList.add(1);
                }
                mainDealSrl = response.mainDealSrl;

                // The purchase starts before the analytics event below is built and sent.
                setActivityOption();
                // Builds the search dimension from deal title plus room name, then "_" and per
                // room the fixed room, adult and child labels, with "|" between rooms, then
                // checkinDay_checkoutDay. Two rooms of 2+0 and 1+1 give
                // "..._객실1_성인2_소아0|객실2_성인1_소아1" followed directly by the dates. Each occupancy's
                // children list must be non-null.
                StringBuilder schStringBuilder = new StringBuilder();
                schStringBuilder.append(deal.title).append(roomData.name);
                if(hotelBody != null
                    && hotelBody.searchMeta != null
                    && !ListUtils.isEmpty(hotelBody.searchMeta.occupancies)) {
                    int roomIdx = 0;

                    schStringBuilder.append("_");
                    for(TourOccupanciesData occupanciesData : hotelBody.searchMeta.occupancies) {
                        schStringBuilder.append("객실")
                                .append(++roomIdx)
                                .append("_")
                                .append("성인")
                                .append(occupanciesData.adult)
                                .append("_")
                                .append("소아")
                                .append(occupanciesData.children.size());
                        if(roomIdx < hotelBody.searchMeta.occupancies.size()) {
                            schStringBuilder.append("|");
                        }
                    }
                }
                schStringBuilder.append(checkinDay).append("_").append(checkoutDay);

                // Logged only after a valid reply, with both serials as dimensions.
                TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("buy")
                        .setArea("예약하기")
                        .addEventDimension("sch", schStringBuilder.toString())
                        .addEventDimension("main_deal_srl", mainDealSrl)
                        .addEventDimension("opt_deal_srl", optionDealSrl)
                );
            }
        });

    }

    public void setActivityOption() {
        // Only forwards to performBuyNow.
        performBuyNow();
    }

    public void performBuyNow() {
        // Resets the stored pay type to the ordinal of NONE before each purchase.
        Preferences.setPayTypeNow(PayType.NONE.ordinal());
        // An adult-rated deal goes to AdultDealHelper with its level and 1, and this method does
        // not call buy() in that case. Otherwise buy() runs directly.
        if (deal.getAdultLevel() > 0) AdultDealHelper.checkAdultDealForBuy(this, deal.getAdultLevel(), 1);
        else {
            buy();
        }
    }
}
