/*
 * Drives the detail screen of a room-booking deal: it binds the deal layout, fills the sticker,
 * banner, room list, date button, description, vendor and notice sections, and hosts a bottom
 * sheet where options are picked. Deal data arrives from the view model through onChanged, which
 * hands it to refreshView and its setup methods. Choosing check-in/out dates in selectDate
 * requests room options; optionListListener merges them into the deal and re-renders the room list
 * with stay prices. Picking an option in the sheet requests option ids; optionIdsListener stores
 * them with counts of one and enables buying. onCreateView must run first, because every later
 * step writes into the views it binds.
 */
package com.veltevik.tour;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.common.api.rxjava.ReactiveApi;
import com.veltevik.mytmon.data.Resource;
import com.veltevik.mytmon.data.Status;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.StringFormatters;
import com.veltevik.tmoncommon.util.TmonStringUtils;
import com.veltevik.tour.listener.TourBottomsheetOptionListener;
import com.veltevik.tour.listener.TourDealListener;
import com.veltevik.tour.type.CViewCardDiscountInfo;
import com.veltevik.tour.type.CViewCardMonthlyFreeInfo;
import com.veltevik.tour.type.CViewDeal;
import com.veltevik.tour.type.TourCViewDiscountPrice;
import com.veltevik.tour.type.TourCViewFcsc;
import com.veltevik.tour.type.TourCViewPartner;
import com.veltevik.tour.type.TourCustomDuty;
import com.veltevik.tour.type.TourCustomDutyNoti;
import com.veltevik.tour.type.TourCustomOption;
import com.veltevik.tour.type.TourCustomOptionResult;
import com.veltevik.tour.utils.TourDealUtil;
import com.veltevik.type.Branch;
import com.veltevik.util.AspectRatioTool;
import com.veltevik.view.AsyncImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class TourCViewPensionFragment extends TourCViewBaseFragment implements TourBottomsheetOptionListener, TourDealListener {

    /**
     * Bound in onCreateView; tapping the sticker opens the sticker detail through
     * showEventBrowser.
     */
    public AsyncImageView stickerImage;
    public View stickerAreaView;

    /**
     * Child fragment created in onCreateView and placed in layout_bottom; most callbacks
     * null-check it because the option listeners may fire outside that window.
     */
    public TourCViewBottomSheetFragment bottomSheetFragment;

    public View roomLayout;
    public LinearLayout roomContainer;
    public View roomMoreButton;
    public TextView roomMoreText;
    public ImageView roomMoreArrow;

    public View dateButton;
    public TextView dateText;
    /**
     * True while every room is listed; false caps the list at five rows. Toggled by the room-more
     * button and reset only in initAndRefresh.
     */
    public boolean roomsExpanded = false;
    /**
     * Set from deal.updateCustomOption after options for chosen dates arrive. While true, rows
     * show price_sum, skip options whose needShow is false and grey out unavailable ones.
     * refreshView resets it to false.
     */
    public boolean optionsUpdated = false;

    public View infoLayout;
    public TextView infoMoreText;
    public TextView etcInfoText;
    public View infoMoreButton;
    public ImageView infoMoreArrow;
    /**
     * Whether the description shows the full detail text instead of detailShort. Toggled by the
     * info-more button.
     */
    public boolean infoExpanded = false;

    public View vendorInfoLayout;
    public View vendorAddrLayout;
    public TextView vendorAddrText;
    public View vendorPhoneLayout;
    public TextView vendorPhoneText;
    public View noticeExpandView;
    public LinearLayout noticeContainer;
    public View tradeExpandView;
    public LinearLayout tradeContainer;
    public View vendorExpandView;
    public LinearLayout vendorContainer;

    public View fcscExpandView;
    public LinearLayout fcscContainer;
    public ImageView notiProductArrow;
    public ImageView tradeArrow;
    public ImageView vendorArrow;
    public ImageView fcscArrow;

    /**
     * Handles the date-based option list requested in selectDate through getTourOption. On success
     * it sorts, enriches and stores the options on the deal, then redraws rooms. On failure or
     * unusable data it clears the bottom sheet.
     */
    public OnResponseListener optionListListener = new OnResponseListener<TourCustomOptionResult>() {
        @Override
        public void onResponse(TourCustomOptionResult customOption) {
            // Hides the loading view shown in selectDate when the request was sent, whether or not
            // the result turns out usable.
            loadingViewHide.invoke(mActivity);
            // Without a main deal serial or a loaded deal there is nothing to merge into, so the
            // user sees a generic error and the sheet is cleared.
            if (customOption == null || TextUtils.isEmpty(customOption.mainDealSrl) || getViewModel().getDeal() == null) {
                TmonApp.toastText(getString(R.string.toast_msg_error_cview_default_msg), Toast.LENGTH_LONG);
                if (bottomSheetFragment != null) {
                    bottomSheetFragment.bottomSheetClear();
                }
                return;
            }

            if (!ListUtils.isEmpty(customOption.options)) {
                // Collections.sort is stable, so available options move ahead and keep their
                // relative order; for example [A off, B on, C off, D on] becomes [B, D, A, C].
                Collections.sort(customOption.options, (opt1, opt2) -> {
                    int f1 =  opt1.available ? 1 : 0;
                    int f2 =  opt2.available ? 1 : 0;
                    return f2 - f1;
                });
            }

            CViewDeal deal = getViewModel().getDeal();
            if (bottomSheetFragment != null) {
                // The sheet receives the sorted options together with the deal's discount data and
                // the chosen dates. This happens before the detail copy below.
                bottomSheetFragment.optionListAdd(deal.discountPrice, customOption.options, getViewModel().startDate, getViewModel().endDate, deal.discountMax);
            }

            // Copy the detail fields of the deal's matching options onto the received options
            for(TourCustomOption option : customOption.options != null ? customOption.options : new ArrayList<TourCustomOption>()) {
                // Matching uses contains, so a received serial that merely includes a deal
                // option's serial counts as a match. The first matching deal option wins because
                // of the break.
                if(!TextUtils.isEmpty(option.p_option_srl) && !ListUtils.isEmpty(deal.tourCustomOptions)) {
                    for(TourCustomOption dealOption : deal.tourCustomOptions) {
                        if(option.p_option_srl.contains(dealOption.p_option_srl)) {
                            option.image_display = dealOption.image_display;
                            option.images = dealOption.images;
                            option.info = dealOption.info;
                            option.description = dealOption.description;
                            option.size_m = dealOption.size_m;
                            option.size_p = dealOption.size_p;
                            break;
                        }
                    }
                }
            }

            // The received list replaces the deal's options, so later renders and the next merge
            // see the enriched entries.
            deal.tourCustomOptions = customOption.options;
            applyUpdatedOptions(deal.tourCustomOptions);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Any network error is handled the same way: hide loading, show a toast and clear the
            // sheet.
            loadingViewHide.invoke(mActivity);
            TmonApp.toastText(getString(R.string.toast_msg_error_deal_fragment), Toast.LENGTH_LONG);
            if (bottomSheetFragment != null) {
                bottomSheetFragment.bottomSheetClear();
            }
        }
    };

    /**
     * Handles the option-id lookup started by getTourOptionIds from bottomOptionClicked or
     * startBuy. A server-side refusal with a message shows a dialog; a valid result fills the view
     * model's option ids and counts and adds the product to the sheet.
     */
    public OnResponseListener optionIdsListener = new OnResponseListener<TourCustomOptionResult>() {
        @Override
        public void onResponse(TourCustomOptionResult customOption) {
            loadingViewHide.invoke(mActivity);
            // Clears the sheet's checking state before any branch, so neither an error nor a
            // dialog leaves it waiting.
            if (bottomSheetFragment != null) {
                bottomSheetFragment.setOptionChecking(false);
            }
            // A result with success false and a message is shown as a dialog with only an OK
            // button. Nothing is stored, and buying is not enabled.
            if (customOption != null && !customOption.success && !TextUtils.isEmpty(customOption.message)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(customOption.message);
                builder.setPositiveButton(android.R.string.ok, (dialogInterface, i) -> dialogInterface.dismiss());
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                return;
            }

            // A missing result, main serial or id list, or no loaded deal, ends with a toast and
            // leaves the previous selection in the view model.
            if (customOption == null || TextUtils.isEmpty(customOption.mainDealSrl) ||
                    ListUtils.isEmpty(customOption.optionIds) || getViewModel().getDeal() == null) {
                TmonApp.toastText(getString(R.string.toast_msg_error_cview_default_msg), Toast.LENGTH_LONG);
                return;
            }

            // The ids list is converted by TourDealUtil.getOptionIds before being stored. The
            // count list that follows has one entry per id.
            setViewModelOptionIds(TourDealUtil.getOptionIds(customOption.optionIds));
            // Every option is bought in quantity one: three returned ids give counts [1, 1, 1].
            ArrayList<Integer> optionCnt = new ArrayList<>();
            for (int i = 0; i < customOption.optionIds.size(); i++) {
                optionCnt.add(1);
            }
            setViewModelOptionCount(optionCnt);

            // The option remembered by bottomOptionClicked is passed so the sheet can show its
            // product box alongside the dates and the discount data.
            TourCustomOption selectedCustomOption = getViewModel().selectedOptionData;
            if (bottomSheetFragment != null) {
                bottomSheetFragment.productItemAdd(getViewModel().getDeal().discountPrice, getViewModel().startDate, getViewModel().endDate, selectedCustomOption, getViewModel().getDeal().discountMax);
                bottomSheetFragment.showProductBox(true);
            }
            // Buy now is enabled only here, after ids and counts are both set.
            setBtnBuyNowEnable(true);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // On error the checking flag is still cleared, but ids and counts are left unchanged.
            loadingViewHide.invoke(mActivity);
            if (bottomSheetFragment != null) {
                bottomSheetFragment.setOptionChecking(false);
            }
            TmonApp.toastText(getString(R.string.toast_msg_error_deal_fragment), Toast.LENGTH_LONG);
        }
    };

    /**
     * View Click Callback
     */
    public View.OnClickListener clickListener = view -> {
        // All clicks bound in onCreateView land here and are routed by view id. The four info
        // sections share one pattern: the arrow turns 180 degrees when opened and back to 0 when
        // closed.
        switch (view.getId()) {
            case R.id.imageview_sticker : {
                showEventBrowser(CviewPopupType.STICKER_DETAIL);
                break;
            }
            case R.id.btn_call_phone: {
                callVendorPhone();
                break;
            }
            case R.id.layout_noti_product: {
                // Expanded state is read from the view's visibility, so no separate flag is kept
                // for these sections.
                if (noticeExpandView.getVisibility() == View.VISIBLE) {
                    notiProductArrow.setRotation(0f);
                    noticeExpandView.setVisibility(View.GONE);
                }
                else {
                    notiProductArrow.setRotation(180f);
                    noticeExpandView.setVisibility(View.VISIBLE);
                    // detailInfoClicked is called only on opening, not on closing.
                    detailInfoClicked(TourCViewBaseFragment.CviewInfoType.INFO_DETAIL);
                }
                break;
            }
            case R.id.layout_trade_info: {
                if (tradeExpandView.getVisibility() == View.VISIBLE) {
                    tradeArrow.setRotation(0f);
                    tradeExpandView.setVisibility(View.GONE);
                }
                else {
                    tradeArrow.setRotation(180f);
                    tradeExpandView.setVisibility(View.VISIBLE);
                    detailInfoClicked(TourCViewBaseFragment.CviewInfoType.INFO_TRADE);
                }
                break;
            }
            case R.id.layout_vendor_info: {
                if (vendorExpandView.getVisibility() == View.VISIBLE) {
                    vendorArrow.setRotation(0f);
                    vendorExpandView.setVisibility(View.GONE);
                }
                else {
                    vendorArrow.setRotation(180f);
                    vendorExpandView.setVisibility(View.VISIBLE);
                    detailInfoClicked(TourCViewBaseFragment.CviewInfoType.INFO_VENDOR);
                }
                break;
            }
            case R.id.layout_fcsc_info: {
                if (fcscExpandView.getVisibility() == View.VISIBLE) {
                    fcscArrow.setRotation(0f);
                    fcscExpandView.setVisibility(View.GONE);
                }
                else {
                    fcscArrow.setRotation(180f);
                    fcscExpandView.setVisibility(View.VISIBLE);
                    detailInfoClicked(TourCViewBaseFragment.CviewInfoType.INFO_FCSC);
                }
                break;
            }
            case R.id.btn_room_more: {
                // Before the deal loads there are no rooms, so the tap is ignored and
                // roomsExpanded is not flipped.
                if (getViewModel().getDeal() == null) {
                    return;
                }

                // setPreScrollY runs only when expanding, and moveToPreScrollY runs only after the
                // collapsed list is drawn. The pair brackets one expand and collapse cycle. Only
                // expanding sends an analytics event.
                roomsExpanded = !roomsExpanded;
                if (roomsExpanded) {
                    setPreScrollY();

                    TmonAnalystEventObject event = new TmonAnalystEventObject();
                    event.setEvent("click")
                            .setEventType("button")
                            .setArea("객실 더보기");
                    TmonAnalystHelper.tracking(event);
                }
                // The list is rebuilt from scratch with the current optionsUpdated flag, so
                // date-based prices survive the toggle.
                setupRoomList(getViewModel().getDeal(), roomsExpanded, optionsUpdated);
                if (!roomsExpanded) {
                    moveToPreScrollY();
                }
                break;
            }
            case R.id.layout_room_date: {
                // Opens the calendar in check-in/out mode for this deal type. The result comes
                // back with request code Tour.REQ_CALENDAR.
                Intent intent = new Intent(mActivity, TourCalendarActivity.class);
                intent.putExtra("extra_tour_search_type", Tour.CalendarViewType.PENSION);
                intent.putExtra("extra_tour_calendar_type", Tour.CalendarSelectType.CHECKINOUT);
                intent.putExtra("extra_tour_calendar_month", 4);
                intent.putExtra("extra_calendar_enter_type", Tour.CalendarEnterType.CUSTOMVIEW);
                // Days after today plus 90 are passed as disabled, formatted yyyy-MM-dd to match
                // the other dates this class stores.
                Calendar disableDayCal = Calendar.getInstance();
                disableDayCal.add(Calendar.DAY_OF_YEAR, 90);
                String disabledDate = Tour.getSimpleDateFormat("yyyy-MM-dd", disableDayCal.getTime());
                intent.putExtra("calendar_disable_after", disabledDate);

                // Sold-out dates are added only when the deal has some, so the extra is absent
                // rather than empty.
                if (getDeal() != null && !ListUtils.isEmpty(getDeal().tourSoldoutDates)) {
                    intent.putExtra("calendar_soldout", getDeal().tourSoldoutDates);
                }

                startActivityForResult(intent, Tour.REQ_CALENDAR);
                TmonAnalystEventObject event = new TmonAnalystEventObject();
                event.setEvent("click")
                        .setEventType("button")
                        .setArea("날짜 선택 팝업");
                TmonAnalystHelper.tracking(event);
                break;
            }
            case R.id.btn_info_more: {
                // Same guard as the room button: the description lives on the deal.
                if (getViewModel().getDeal() == null) {
                    return;
                }

                infoExpanded = !infoExpanded;
                if (infoExpanded) {
                    setPreScrollY();
                }
                setupDescription(getViewModel().getDeal(), infoExpanded);
                if (!infoExpanded) {
                    moveToPreScrollY();
                }
                break;
            }
            case R.id.btn_nmap: {
                showNMap();
                break;
            }
        }
    };

    /**
     * The fragment takes no arguments; its dates come from the launch intent in
     * applySearchDateFromLaunchParam.
     */
    public static TourCViewPensionFragment newInstance() {
        return new TourCViewPensionFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters here: the launch dates are applied first, since selectDate writes dateText
        // and requests options. Then the deal is requested and the view is drawn with whatever the
        // view model already holds.
        super.onActivityCreated(savedInstanceState);
        applySearchDateFromLaunchParam();
        requestApi();
        refreshView();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        try {
            // If the base inflation or this layout throws, the user gets a toast and the hosting
            // activity finishes, returning null so no half-built view is shown.
            view = super.onCreateView(inflater, container, savedInstanceState);

            dealInfoView = inflater.inflate(R.layout.fragment_tour_deal_pension, getMainContentView(), false);
        } catch (Exception e) {
            Toast.makeText(mActivity.getApplicationContext(), R.string.toast_msg_error_deal_fragment, Toast.LENGTH_LONG).show();
            mActivity.finish();
            return null;
        }

        // Each clickable region gets the shared clickListener, and the arrows and containers are
        // kept for the toggles and setup methods.
        stickerAreaView = dealInfoView.findViewById(R.id.layout_sticker_area);
        stickerImage = dealInfoView.findViewById(R.id.imageview_sticker);
        stickerImage.setOnClickListener(clickListener);

        roomLayout = dealInfoView.findViewById(R.id.layout_pension_room);
        roomContainer = dealInfoView.findViewById(R.id.layout_pension_room_inflate);
        roomMoreButton = dealInfoView.findViewById(R.id.btn_room_more);
        roomMoreButton.setOnClickListener(clickListener);
        roomMoreText = dealInfoView.findViewById(R.id.textview_room_more);
        roomMoreArrow = dealInfoView.findViewById(R.id.arrow_room_more);

        dateButton = dealInfoView.findViewById(R.id.layout_room_date);
        dateButton.setOnClickListener(clickListener);
        dateText = dealInfoView.findViewById(R.id.textview_room_date);

        vendorInfoLayout = dealInfoView.findViewById(R.id.layout_pension_vendor_info);
        vendorAddrLayout = dealInfoView.findViewById(R.id.layout_peinsion_vendor_addr);
        vendorAddrText = dealInfoView.findViewById(R.id.textview_pension_vendor_addr);
        dealInfoView.findViewById(R.id.btn_nmap).setOnClickListener(clickListener);
        vendorPhoneLayout = dealInfoView.findViewById(R.id.layout_pension_vendor_phone);
        vendorPhoneText = dealInfoView.findViewById(R.id.textview_pension_vendor_phone);
        dealInfoView.findViewById(R.id.btn_call_phone).setOnClickListener(clickListener);

        dealInfoView.findViewById(R.id.layout_noti_product).setOnClickListener(clickListener);
        notiProductArrow = dealInfoView.findViewById(R.id.arrow_noti_product);
        noticeExpandView = dealInfoView.findViewById(R.id.layout_expand_notice);
        noticeContainer = dealInfoView.findViewById(R.id.layout_notice);
        dealInfoView.findViewById(R.id.layout_trade_info).setOnClickListener(clickListener);
        tradeArrow = dealInfoView.findViewById(R.id.arrow_trade_info);
        tradeExpandView = dealInfoView.findViewById(R.id.layout_expand_trade);
        tradeContainer = dealInfoView.findViewById(R.id.layout_trade);
        dealInfoView.findViewById(R.id.layout_vendor_info).setOnClickListener(clickListener);
        vendorArrow = dealInfoView.findViewById(R.id.arrow_vendor_info);
        vendorExpandView = dealInfoView.findViewById(R.id.layout_expand_vendor);
        vendorContainer = dealInfoView.findViewById(R.id.layout_vendor);

        dealInfoView.findViewById(R.id.layout_fcsc_info).setOnClickListener(clickListener);
        fcscArrow = dealInfoView.findViewById(R.id.arrow_fcsc_info);
        fcscExpandView = dealInfoView.findViewById(R.id.layout_expand_fcsc);
        fcscContainer = dealInfoView.findViewById(R.id.layout_fcsc);

        infoLayout = dealInfoView.findViewById(R.id.layout_info);
        etcInfoText = dealInfoView.findViewById(R.id.textview_etc_info);
        infoMoreButton = dealInfoView.findViewById(R.id.btn_info_more);
        infoMoreButton.setOnClickListener(clickListener);
        infoMoreText = dealInfoView.findViewById(R.id.textview_info_more);
        infoMoreArrow = dealInfoView.findViewById(R.id.arrow_info_more);

        // A new bottom sheet fragment replaces anything in layout_bottom each time the view is
        // created. commitAllowingStateLoss lets the transaction commit even after the activity
        // saved its state.
        bottomSheetFragment = TourCViewBottomSheetFragment.newInstance();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.layout_bottom, bottomSheetFragment, "bottomFragment")
                .commitAllowingStateLoss();

        // The move-top margin is 50 dp, converted to pixels for the current display.
        setMoveTopMargin(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 50));

        // The deal layout was inflated without attaching, so it is added to the display view here,
        // when one exists.
        if (getDisplayView() != null) {
            getDisplayView().addView(dealInfoView);
        }
        return view;
    }


    /**
     * Reads optional check-in and check-out dates from the launch parameters and applies them as
     * if the user had picked them.
     */
    public final void applySearchDateFromLaunchParam() {
        // The bundle and the map inside it are both stored under the same key.
        Bundle bundle = mActivity.getIntent().getBundleExtra("com.veltevik.EXTRA_LAUNCH_PARAM");
        if (bundle != null) {
            Map launchParam = (Map) bundle.getSerializable("com.veltevik.EXTRA_LAUNCH_PARAM");
            if (launchParam != null) {
                String start = (String) launchParam.get("search_date_start");
                String end = (String) launchParam.get("search_date_end");
                // Both dates are required; with only one present nothing is applied and no option
                // request is made.
                if (start != null && end != null) {
                    selectDate(start, end);
                }
            }
        }
    }

    /**
     * Posted with a 200 ms delay from startBuy so the sheet opens after selectDate's work has been
     * issued.
     */
    private void expandBottomSheet() {
        bottomSheetFragment.setBehaviorState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Merges the date-based option list into the deal and redraws rooms. An empty list or missing
     * deal instead calls activityInit.
     */
    public final void applyUpdatedOptions (ArrayList<TourCustomOption> options) {
        if (getViewModel().getDeal() == null || ListUtils.isEmpty(options)) {
            activityInit.invoke(mActivity);
            return;
        }
        CViewDeal deal = getViewModel().getDeal();
        // The boolean returned by the deal decides whether rows use stay totals (price_sum) and
        // the needShow and available rules.
        optionsUpdated = deal.updateCustomOption(options);
        setupRoomList(deal, roomsExpanded, optionsUpdated);
    }

    /**
     * Shows the full detail HTML or its short form. The toggle button appears only when a short
     * form exists.
     */
    public final void setupDescription(CViewDeal deal, boolean expanded) {
        // Without detail text the whole info block is hidden, even if detailShort is present.
        if (deal.tourDescriptions == null || TextUtils.isEmpty(deal.tourDescriptions.detail)) {
            infoLayout.setVisibility(View.GONE);
            return;
        }
        infoLayout.setVisibility(View.VISIBLE);
        etcInfoText.setVisibility(View.VISIBLE);
        String desc = deal.tourDescriptions.detail;
        // When detailShort is empty the full text is always shown and the button is hidden,
        // whatever expanded says.
        if (!TextUtils.isEmpty(deal.tourDescriptions.detailShort)) {
            if (expanded) {
                infoMoreArrow.setRotation(180);
                infoMoreText.setText(getString(R.string.tour_cview_info_less));

            } else {
                desc = deal.tourDescriptions.detailShort;
                infoMoreArrow.setRotation(0);
                infoMoreText.setText(getString(R.string.tour_cview_info_more));
            }
            infoMoreButton.setVisibility(View.VISIBLE);
        } else {
            infoMoreButton.setVisibility(View.GONE);
        }
        // Both forms are parsed as HTML through Tour.fromHtml.
        etcInfoText.setText(Tour.fromHtml(desc));
    }

    /**
     * Rebuilds the product notice rows from deal.tourKtInfo. Old rows are removed first, so
     * repeated refreshes do not stack duplicates.
     */
    public final void setupNoticeList(CViewDeal deal) {
        noticeContainer.removeAllViews();
        if (deal.tourKtInfo == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int i = 0;
        for (TourCustomDutyNoti info : deal.tourKtInfo) {
            View item = inflater.inflate(R.layout.tour_cview_duty_notice, noticeContainer, false);
            View divider = item.findViewById(R.id.divider);
            TextView title = item.findViewById(R.id.title);
            TextView desc = item.findViewById(R.id.desc);

            title.setText(info.title);
            desc.setText(info.desc);

            // Every row but the last gets a divider; with three notices, rows 0 and 1 show one and
            // row 2 does not.
            if (i < deal.tourKtInfo.size() - 1) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }

            noticeContainer.addView(item);
            i++;
        }
    }

    /**
     * Builds the trade notice rows from a fixed JSON string embedded below rather than from deal
     * data. The rows are the same for every deal, and the divider rule matches setupNoticeList.
     */
    public final void setupTradeNotice() {
        tradeContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        try {
            String sample = "{\"notice\":[{\"title\":\"재화 등의 공급방법 및 공급시기\",\"desc\":\"배송상품 : 컨텐츠에 기재된 상세설명 참조\\n그 외 상품 : 구매내역 및 예약번호 등을 문자메세지로 전송\"},{\"title\":\"청약철회 및 계약의 해제에 관한 사항\",\"desc\":\"컨텐츠에 기재된 배송/환불 정보 및 상세설명 참조\"},{\"title\":\"재화 등의 교환 반품 보증과 그 대금 환불 및 환불의 지연에 따른 배상금 지급의 조건 절차\",\"desc\":\"주문 취소 및 결제대금 환급 신청 방법\\n- 배송상품 : 주문취소 및 결제대금의 환급 신청은 로그인 후 '마이페이지'에서 확인\\n- 그 외 상품 : 샘플몰 고객센터 (0000-0000)로 문의\\n지연배상금 신청에 관한 자세한 문의\\n- 샘플몰 고객센터 (0000-0000)로 문의\\n대금 환불 및 환불의 지연에 따른 배상금 지급의 조건 절차\\n- 전자상거래 등에서의 소비자 보호에 관한 법률의 규정에 따름\"},{\"title\":\"소비자피해보상의 처리, 재화 등에 대한 불만 처리 및 \\n소비자와 사업자 사이의 분쟁처리에 관한 사항\",\"desc\":\"모바일앱 샘플몰 상담톡 또는\\n샘플몰 고객센터(0000-0000)로 문의\"},{\"title\":\"거래에 관한 약관의 내용 또는 확인할 수 있는 방법\",\"desc\":\"웹 페이지 하단 이용약관 참조\"}]}";

            // Tour.fromJson can throw IOException, caught at the end. A null result or missing
            // notice list leaves the container empty.
            TourCustomDuty info = Tour.fromJson(sample, TourCustomDuty.class);
            if (info == null || info.notice == null) {
                return;
            }
            int i = 0;
            for (TourCustomDutyNoti notice : info.notice) {
                View item = inflater.inflate(R.layout.tour_cview_duty_notice, tradeContainer, false);
                View divider = item.findViewById(R.id.divider);
                TextView title = item.findViewById(R.id.title);
                TextView desc = item.findViewById(R.id.desc);

                title.setText(notice.title);
                desc.setText(notice.desc);

                if (i < info.notice.size() - 1) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                }

                tradeContainer.addView(item);
                i++;
            }

        } catch (IOException e) {
            // A parse failure is only printed; the section stays empty and the screen continues.
            e.printStackTrace();
        }
    }

    /**
     * Draws the date label and the room rows. Rows use either list prices or date-based totals
     * depending on isOptionsUpdated, with the deal's discount applied when it has one.
     */
    public final void setupRoomList(CViewDeal deal, boolean expanded, boolean isOptionsUpdated) {
        // Without both dates the button shows its default title. Otherwise each yyyy-MM-dd date is
        // reformatted with its weekday and joined with " - ".
        if (TextUtils.isEmpty(getViewModel().startDate) || TextUtils.isEmpty(getViewModel().endDate)) {
            dateText.setText(R.string.tour_cview_btn_date_title);
        } else {
            Date startDate = Tour.getSimpleDateFormat("yyyy-MM-dd", getViewModel().startDate);
            Date endDate = Tour.getSimpleDateFormat("yyyy-MM-dd", getViewModel().endDate);
            String startDateStr = Tour.getSimpleDateFormat("yyyy.MM.dd (E)", startDate);
            String endDateStr = Tour.getSimpleDateFormat("yyyy.MM.dd (E)", endDate);
            dateText.setText(startDateStr + " - " + endDateStr);
        }
        // Rows are removed before the empty check, so a deal that loses its options also loses
        // stale rows.
        roomContainer.removeAllViews();
        TourCViewDiscountPrice discountPrice = deal.discountPrice;
        int discountMax = deal.discountMax;

        if (deal.tourCustomOptions == null || deal.tourCustomOptions.isEmpty()) {
            roomLayout.setVisibility(View.GONE);
            return;
        }
        // Sorts the deal's list in place with the same stable available-first rule as
        // optionListListener, so the row order and option.index follow the sorted list.
        Collections.sort(deal.tourCustomOptions, (opt1, opt2) -> {
            int f1 =  opt1.available ? 1 : 0;
            int f2 =  opt2.available ? 1 : 0;
            return f2 - f1;
        });
        roomLayout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int i = 0;
        for (TourCustomOption option : deal.tourCustomOptions) {
            // i counts rows actually added. Collapsed, the loop stops once five rows exist (i
            // reaches 5), so at most five are shown.
            if (i > 4 && !expanded) {
                break;
            }
            // Hidden options are skipped without counting, so they take no index and do not count
            // toward the five-row cap.
            if (isOptionsUpdated && !option.needShow) {
                continue;
            }
            View room = inflater.inflate(R.layout.tour_cview_deal_room_pension, roomContainer, false);
            View roomFrame = room.findViewById(R.id.room_image_frame);
            View noImage = room.findViewById(R.id.icon_no_image);
            AsyncImageView roomImage = room.findViewById(R.id.imageview_room);
            TextView name = room.findViewById(R.id.room_name);
            TextView capacity = room.findViewById(R.id.room_size);
            TextView price = room.findViewById(R.id.room_price);
            TextView remain_price = room.findViewById(R.id.room_org_price);
            TextView bedtype = room.findViewById(R.id.bed_type);

            // A missing image or URL swaps the image frame for the no-image icon.
            if (option.image_display == null || TextUtils.isEmpty(option.image_display.url)) {
                roomFrame.setVisibility(View.GONE);
                noImage.setVisibility(View.VISIBLE);
            } else {
                roomImage.setUrl(option.image_display.url);
                roomFrame.setVisibility(View.VISIBLE);
                noImage.setVisibility(View.GONE);
            }
            if (option.title != null) {
                name.setText(option.title);
            }
            if (option.capacity != null) {
                String capacityStr = String.format(getString(R.string.tour_cview_room_detail_people_format), option.capacity.standard, option.capacity.max);
                capacity.setText(capacityStr);
            }
            // The base amount is the stay total after dates are chosen, otherwise the option's
            // list price.
            int discountedPrice = isOptionsUpdated ? option.price_sum : option.price;
            if (discountPrice != null && discountPrice.isDiscountPrice()) {
                remain_price.setVisibility(View.VISIBLE);
                // With a discount, the base amount is shown struck through, and the sale price is
                // the higher of the rate-discounted price and the base minus discountMax. For
                // example, base 100000, rate result 85000 and discountMax 10000 give max(85000,
                // 90000) = 90000.
                remain_price.setPaintFlags(remain_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                String remainPriceStr = String.format(getString(R.string.tour_cview_price_format), StringFormatters.numberComma((long) (isOptionsUpdated ? option.price_sum : option.price)));
                remain_price.setText(remainPriceStr);
                int calculatedPrice = Math.max(TourDealUtil.getDiscountedPrice(isOptionsUpdated ? option.price_sum : option.price, discountPrice.policyDiscountRate),
                        ((isOptionsUpdated ? option.price_sum : option.price) - discountMax));
                discountedPrice = calculatedPrice;
            } else {
                remain_price.setVisibility(View.GONE);
            }
            // A zero or negative price leaves the inflated price text untouched. Stay totals and
            // list prices use different format strings.
            if (discountedPrice > 0) {
                if (isOptionsUpdated) {
                    String priceStr = String.format(getString(R.string.tour_cview_price_format), StringFormatters.numberComma(discountedPrice));
                    price.setText(priceStr);
                } else {
                    String priceStr = String.format(getString(R.string.tour_cview_room_price_format), StringFormatters.numberComma(discountedPrice));
                    price.setText(priceStr);
                }
            }

            if (option.info == null || TextUtils.isEmpty(option.info.bedtype_str)) {
                bedtype.setVisibility(View.GONE);
            } else {
                bedtype.setVisibility(View.VISIBLE);
                bedtype.setText(option.info.bedtype_str);
            }
            // Unavailable options appear only after a date-based update; their texts turn grey and
            // the price is replaced by the sold-out label.
            if (isOptionsUpdated && !option.available) {
                name.setTextColor(ContextCompat.getColor(getContext(), R.color.ux_std_tmon_sub_gray_02));
                capacity.setTextColor(ContextCompat.getColor(getContext(), R.color.ux_std_tmon_sub_gray_02));
                price.setTextColor(ContextCompat.getColor(getContext(), R.color.ux_std_tmon_sub_gray_02));
                bedtype.setTextColor(ContextCompat.getColor(getContext(), R.color.ux_std_tmon_sub_gray_02));
                price.setText(R.string.tour_cview_room_soldtout);
            }
            // index is the row's position among shown rows, and onRoomDetailClicked reads it for
            // analytics; the option itself is the tag the click handler reads back.
            option.index = i;
            room.findViewById(R.id.detail_header).setTag(option);
            room.findViewById(R.id.detail_header).setOnClickListener(this::onRoomDetailClicked);
            roomContainer.addView(room);
            i++;
        }

        // The more button needs more than four shown rows. Collapsed with eight options, i is 5
        // and the label offers 3 more; with exactly five, the difference is 0 and the button is
        // hidden.
        if (i > 4) {
            roomMoreButton.setVisibility(View.VISIBLE);
            if (expanded) {
                roomMoreArrow.setRotation(180);
                roomMoreText.setText(getString(R.string.tour_cview_romm_hide));
            } else {
                if (deal.tourCustomOptions.size() - i > 0) {
                    roomMoreArrow.setRotation(0);
                    roomMoreText.setText(getString(R.string.tour_cview_romm_more, deal.tourCustomOptions.size() - i));
                } else {
                    roomMoreButton.setVisibility(View.GONE);
                }
            }
        } else {
            roomMoreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the detail view for the tapped room and records the tap with a one-based order: index
     * 0 is sent as 1, together with the room title.
     */
    private void onRoomDetailClicked(View view) {
        TourCustomOption option = (TourCustomOption) view.getTag();
        if (option == null) {
            return;
        }
        showDealDetailFragment(6002, option);

        TmonAnalystEventObject event = new TmonAnalystEventObject();
        event.setEvent("click")
                .setEventType("button")
                .setArea("객실정보")
                .setOrd(Integer.valueOf(option.index+1))
                .addEventDimension("sch", option.title);
        TmonAnalystHelper.tracking(event);
    }

    /**
     * The date button is disabled for sold-out or expired deals, so no option request can be
     * started from it.
     */
    public final void updateDateButtonEnabled(CViewDeal deal) {
        if (deal.isSoldout || deal.isExpired()) {
            dateButton.setEnabled(false);
        } else {
            dateButton.setEnabled(true);
        }
    }

    /**
     * Shows the sticker only when the deal has a detail image. The height comes from the screen
     * width and the 320 by 63 dp reference passed to AspectRatioTool.
     */
    public final void setupStickerArea(CViewDeal deal) {

        if(deal.sticker_info != null && TmonStringUtils.isNotEmpty(deal.sticker_info.detail_img)) {
            stickerAreaView.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams lp = stickerAreaView.getLayoutParams();

            lp.height = AspectRatioTool.getCalculatedHeightAgainstScreenWidth(getContext()
                , DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 320)
                , DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 63)
            );

            stickerImage.setUrl(deal.sticker_info.detail_img);
        } else {
            stickerAreaView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the base fragment's banner views, skipping quietly when either view is absent.
     */
    public final void setupBannerArea(CViewDeal deal) {
        if (getTourBannerAreaView() != null
                && getTourBannerImageView() != null) {
            if (deal.tourBannerNotice == null || !TmonStringUtils.isNotEmpty(deal.tourBannerNotice)) {
                getTourBannerAreaView().setVisibility(View.GONE);
            } else {
                getTourBannerAreaView().setVisibility(View.VISIBLE);
                DisplayMetrics dm = getResources().getDisplayMetrics();
                ViewGroup.LayoutParams lp = getTourBannerAreaView().getLayoutParams();
                // Height keeps a 330:68 ratio against the width minus 30 dp of margins.
                // Multiplying before dividing limits integer truncation; for example, 1080 px at
                // density 3 gives (1080 - 90) * 204 / 990 = 204 px.
                lp.height =  (dm.widthPixels - DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 30))
                        * DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 68)
                        / DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 330);
                getTourBannerImageView().setUrl(deal.tourBannerNotice);
            }
        }
    }

    /**
     * Remembers the picked option, then asks for its option ids. Loading is shown only when
     * getTourOptionIds reports that a request went out.
     */
    @Override
    public void bottomOptionClicked(@NotNull TourCustomOption option) {
        setViewModelSelectedOption(option);
        if (getTourOptionIds(optionIdsListener)) {
            loadingViewShow.invoke(mActivity);
        }
    }

    /**
     * Clears dates, the selected option, the ids and the counts together, so no part of an old
     * selection stays behind.
     */
    @Override
    public void bottomOptionRemove() {
        setViewModelDate(null, null);
        setViewModelSelectedOption(null);
        setViewModelOptionIds(null);
        setViewModelOptionCount(null);
    }

    @Override
    public void refreshBottomSheet() {
        refreshView();
    }

    /**
     * While the sheet is expanded the cart button replaces the buy button; collapsed and hidden
     * restore the buy button.
     */
    @Override
    public void expanded() {
        setBuyBtnVisible(View.GONE);
        setCartBtnVisible(View.VISIBLE);
    }

    @Override
    public void collapsed() {
        setBuyBtnVisible(View.VISIBLE);
        setCartBtnVisible(View.GONE);
    }

    @Override
    public void hidden() {
        setBuyBtnVisible(View.VISIBLE);
        setCartBtnVisible(View.GONE);
    }

    /**
     * True when the deal is null or has neither card discount main text nor monthly-free text;
     * either one alone makes it false.
     */
    @Override
    public boolean hasEmptyBenefit(CViewDeal deal) {
        if (deal == null) {
            return true;
        }
        CViewCardDiscountInfo cardDiscountInfo = deal.card_discount_info;
        if (cardDiscountInfo == null || TextUtils.isEmpty(cardDiscountInfo.getMainText())) {
            CViewCardMonthlyFreeInfo cardMonthlyFreeInfo = deal.card_monthlyfree_info;
            if (cardMonthlyFreeInfo == null || TextUtils.isEmpty(cardMonthlyFreeInfo.max_monthlyfree_text)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    @Override
    public CViewDeal getDeal() {
        return getViewModel().getDeal();
    }

    /**
     * Partner and customer-service data are drawn by base class helpers into this layout's
     * containers.
     */
    @Override
    public void setPartnerInfo(@Nullable TourCViewPartner partner) {
        setPartnerUI(partner, vendorContainer);
    }

    @Override
    public void setFcscInfo(@Nullable TourCViewFcsc fcsc) {
        setFcscUI(fcsc, fcscContainer);
    }

    /**
     * Back first hides an open bottom sheet and reports the press as handled; only a hidden or
     * absent sheet lets it through.
     */
    @Override
    public boolean backPressed() {
        if (bottomSheetFragment != null &&
                bottomSheetFragment.getBehaviorState() != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetFragment.setBehaviorState(BottomSheetBehavior.STATE_HIDDEN);
            return true;
        }
        return false;
    }

    @Override
    public void performBuyNow() {
        super.performBuyNow();
        trackBuyClick();
    }

    /**
     * Handles the buy button. When the sheet is visible it either opens an external link or walks
     * the user through option selection. Otherwise it buys directly. It returns false only when
     * the base check fails or the sheet or deal is missing.
     */
    @Override
    public boolean startBuy() {
        if (!super.startBuy() || bottomSheetFragment == null || getViewModel().getDeal() == null) {
            return false;
        }
        CViewDeal deal = getViewModel().getDeal();
        if (bottomSheetFragment.getVisible()) {
            // An external-buy deal with an external target skips the sheet and leaves through
            // TourDealUtil.goOutLink.
            if (deal.buy_outlink && deal.getBuyExternalDeal() != null) {
                TourDealUtil.goOutLink(deal, mActivity, getViewModel().refInfo);
            } else if (deal.options != null && !deal.options.isEmpty() && bottomSheetFragment.getBehaviorState() == BottomSheetBehavior.STATE_HIDDEN) {
                // If an ids request can be made for the current selection, loading is shown and
                // the sheet opens at once.
                if (getTourOptionIds(optionIdsListener)) {
                    loadingViewShow.invoke(mActivity);
                    bottomSheetFragment.setBehaviorState(BottomSheetBehavior.STATE_EXPANDED);
                } else if (!TextUtils.isEmpty(getViewModel().startDate) && !TextUtils.isEmpty(getViewModel().endDate)) {
                    if (getViewModel().selectedOptionData == null) {
                        bottomSheetFragment.init();
                        selectDate(getViewModel().startDate, getViewModel().endDate);
                        new Handler().postDelayed(this::expandBottomSheet, 200L);
                    }
                } else {
                    // With no dates the sheet is reset and opened empty so the user can start from
                    // date selection.
                    bottomSheetFragment.init();
                    bottomSheetFragment.setBehaviorState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            // This tracking runs for every visible-sheet tap, including the external link case.
            TmonAnalystEventObject event = new TmonAnalystEventObject();
            event.setEvent("click")
                    .setEventType("buy")
                    .setArea("바로예약");
            TmonAnalystHelper.tracking(event);

        } else {
            // With the sheet not visible, buy is called directly and tracked with the buy
            // parameters.
            buy();
            trackBuyClick();
        }
        return true;
    }


    /**
     * Sends the buy event with the schedule as "start_end", plus "_title" when a selected option
     * has a title, along with the main deal serial and the option ids or an empty string.
     */
    public final void trackBuyClick() {
        StringBuilder param = new StringBuilder();
        param.append(getViewModel().startDate);
        param.append("_");
        param.append(getViewModel().endDate);

        if (getViewModel().selectedOptionData != null && !TextUtils.isEmpty(getViewModel().selectedOptionData.title)) {
            param.append("_");
            param.append(getViewModel().selectedOptionData.title);
        }
        TmonAnalystEventObject event = new TmonAnalystEventObject();
        event.setEvent("click")
                .setEventType("buy")
                .setArea("바로예약_구매")
                .addEventDimension("sch", param.toString())
                .addEventDimension("main_deal_srl", String.valueOf(getViewModel().dealSrl))
                .addEventDimension("opt_deal_srl", getViewModel().optionIds != null ? getViewModel().optionIds : "");
        TmonAnalystHelper.tracking(event);
    }

    /**
     * Applies a check-in and check-out date pair and fetches the matching option list. Empty input
     * returns before any state changes.
     */
    @Override
    public void selectDate(String start, String end) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return;
        }
        // Dates are stored in the view model in their yyyy-MM-dd form; only the labels use the
        // weekday format.
        setViewModelDate(start, end);
        Date startDate = Tour.getSimpleDateFormat("yyyy-MM-dd", start);
        Date endDate = Tour.getSimpleDateFormat("yyyy-MM-dd", end);
        String startDateStr = Tour.getSimpleDateFormat("yyyy.MM.dd (E)", startDate);
        String endDateStr = Tour.getSimpleDateFormat("yyyy.MM.dd (E)", endDate);
        dateText.setText(startDateStr + " - " + endDateStr);
        if (bottomSheetFragment != null) {
            bottomSheetFragment.setDate(startDateStr, endDateStr);
        }

        // The option list reply goes to optionListListener, which hides this loading view.
        if (getTourOption(optionListListener)) {
            loadingViewShow.invoke(mActivity);
        }
    }

    /**
     * Resets all three UI flags, clears the option selection and requests the deal again with
     * SendType.FIRST; the reply comes back through onChanged.
     */
    @Override
    public void initAndRefresh() {
        roomsExpanded = false;
        optionsUpdated = false;
        infoExpanded = false;

        getViewModel().initOption();
        getViewModel().requestCViewDealData(String.valueOf(getViewModel().dealSrl), getViewModel().refInfo, ReactiveApi.SendType.FIRST);
    }

    /**
     * Redraws every section from the loaded deal and returns false without touching views when the
     * base refresh declines.
     */
    @Override
    public boolean refreshView() {
        if (!super.refreshView()) {
            return false;
        }
        CViewDeal deal = getViewModel().getDeal();
        // A full refresh drops date-based pricing, so rooms return to list prices until a new
        // option list arrives.
        optionsUpdated = false;
        setupTitleArea(deal);
        setupBannerArea(deal);
        setupStickerArea(deal);
        setupRoomList(deal, roomsExpanded, optionsUpdated);
        setupVendorInfo(deal);
        setupNoticeList(deal);
        setupTradeNotice();
        setupDescription(deal, false);
        setupLayoutBonbon(deal.tourBonBon);

        if (bottomSheetFragment != null) {
            // Expired, sold-out or option-less deals reset the sheet. Otherwise it is made visible
            // but kept hidden unless already expanded, so a refresh never collapses an open sheet.
            if (deal.isExpired() || deal.isSoldOut() ||
                    deal.options == null || deal.options.isEmpty()) {
                bottomSheetFragment.init();
            } else {
                bottomSheetFragment.setVisible(View.VISIBLE);
                if (bottomSheetFragment.getBehaviorState() != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetFragment.setBehaviorState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }
        }
        // Partner and customer-service info are requested on every successful refresh, after the
        // deal sections are drawn.
        updateDateButtonEnabled(deal);
        requestPartnerInfoApi();
        requestFcscInfoApi();
        return true;
    }

    /**
     * Observer for the deal resource: null and loading states are ignored. Missing data is logged,
     * shown as a toast and ends the screen. Anything else is passed to the base class and then
     * redrawn.
     */
    @Override
    public void onChanged(@org.jetbrains.annotations.Nullable Resource<?> resource) {
        if(resource == null) {
            return;
        }

        if(resource.getStatus() == Status.LOADING) {
            return;
        }

        if (resource.getData() == null) {
            TmonCrashlytics.logException(new Throwable("MBIZ deal null " + getViewModel().dealSrl));
            TmonApp.toastText(getString(R.string.toast_msg_deal_info_undefined), Toast.LENGTH_LONG);
            mActivity.finish();
            return;
        }

        // The base class handles the resource first so refreshView reads the updated deal.
        super.onChanged(resource);
        refreshView();
    }

    /**
     * Shows address and phone from the vendor's first branch only. The whole block is hidden when
     * neither value is present.
     */
    public final void setupVendorInfo(CViewDeal deal) {

        boolean existItem = false;
        // An empty branch list or a null first branch leaves existItem false, which hides the
        // section.
        if (deal.vendor != null && !ListUtils.isEmpty(deal.vendor.branches)
                && deal.vendor.branches.get(0) != null) {
            Branch branch = deal.vendor.branches.get(0);

            if (branch.addr != null && !branch.addr.isEmpty()) {
                existItem = true;
                vendorAddrText.setText(branch.addr);
                vendorAddrLayout.setVisibility(View.VISIBLE);
            } else {
                vendorAddrLayout.setVisibility(View.GONE);
            }

            if (branch.tel != null && !branch.tel.isEmpty()) {
                existItem = true;
                vendorPhoneText.setText(branch.tel);
                vendorPhoneLayout.setVisibility(View.VISIBLE);
            } else {
                vendorPhoneLayout.setVisibility(View.GONE);
            }
        }

        if (existItem) {
            vendorInfoLayout.setVisibility(View.VISIBLE);
        } else {
            vendorInfoLayout.setVisibility(View.GONE);
        }
    }
}
