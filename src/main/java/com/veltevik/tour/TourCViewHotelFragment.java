/*
 * Shows the detail screen for a hotel or resort deal. It builds on the base deal fragment,
 * inflates a hotel layout into the display view and routes every click through one shared
 * listener. onCreateView binds the views, and onActivityCreated requests the deal and then draws
 * it. onChanged redraws whenever a loaded resource arrives, or closes the activity when it carries
 * no data. refreshView fills the banner, sticker, review, room, address and description sections
 * from the view model's deal, then asks for partner and fcsc info, which comes back through
 * setPartnerInfo and setFcscInfo. Two boolean fields hold the expand state of the room list and
 * the description, and the click handler toggles them before redrawing.
 */
package com.veltevik.tour;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.common.api.rxjava.ReactiveApi;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.mytmon.data.Resource;
import com.veltevik.mytmon.data.Status;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.StringFormatters;
import com.veltevik.tmoncommon.util.TmonStringUtils;
import com.veltevik.tour.type.CViewDeal;
import com.veltevik.tour.type.TourCViewDiscountPrice;
import com.veltevik.tour.type.TourCViewFcsc;
import com.veltevik.tour.type.TourCViewPartner;
import com.veltevik.tour.type.TourCustomOption;
import com.veltevik.tour.type.TourCustomOptionImage;
import com.veltevik.tour.type.TourCustomReviewScoreResult;
import com.veltevik.tour.utils.TourDealUtil;
import com.veltevik.type.Branch;
import com.veltevik.util.AspectRatioTool;
import com.veltevik.view.AsyncImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Base-class hooks are overridden here to lay out hotel sections: refreshView, startBuy, onChanged
 * and the partner and fcsc setters. The public fields below are set once in onCreateView and read
 * by the update methods, so none of those methods may run before the view is created.
 */
public class TourCViewHotelFragment extends TourCViewBaseFragment {

    /**
     * 호텔/리조트 전용 !
     */
    public View stickerArea;
    /**
     * Clicking this image opens the sticker detail popup; its height is set from the screen width
     * in updateStickerArea.
     */
    public AsyncImageView stickerImage;
    public View roomLayout;
    public LinearLayout roomContainer;
    /**
     * True while every room is listed rather than the first five. The room-more button toggles it,
     * initAndRefresh resets it, and updateRoomList receives it as its isExpanded argument.
     */
    public boolean roomExpanded = false;
    public View roomMoreButton;
    public TextView roomMoreText;
    public ImageView roomMoreArrow;
    public View mapButton;
    public TextView vendorAddressText;
    public View reviewLayout2;
    public TextView reviewAverageText;
    public TextView reviewDescText;
    public LinearLayout reviewContainer;
    public View reviewMoreButton;
    public TextView reviewMoreText;

    public View infoLayout;
    public TextView infoText;
    /**
     * True while the full description is shown instead of the short one. It follows the same
     * toggle and reset rules as roomExpanded, and updateTourInfo reads it.
     */
    public boolean infoExpanded = false;
    public View infoMoreButton;
    public TextView infoMoreText;
    public ImageView infoMoreArrow;

    public ImageView vendorArrow;
    public View vendorExpandLayout;
    public LinearLayout vendorLayout;

    public ImageView fcscArrow;
    public View fcscExpandLayout;
    public LinearLayout fcscLayout;


    /**
     * Every clickable view shares this one instance, so onViewClicked must tell sources apart by
     * view id. Room rows are the exception: they get their own lambda in updateRoomList.
     */
    public View.OnClickListener clickListener = this::onViewClicked;

    /**
     * The option comes from the view tag set in updateRoomList, and an untagged view does nothing.
     * The click is logged with ord one above the stored index, so the first row logs 1.
     */
    private void showRoomDetail(View v) {
        TourCustomOption option = (TourCustomOption) v.getTag();
        if (option == null) return;
        showDealDetailFragment(6002, option);

        String roomName = option.title;

        TmonAnalystHelper.tracking(
                new TmonAnalystEventObject()
                        .setEvent("click")         // event
                        .setEventType("button")    // event_type
                        .setArea("객실정보")        // event_area
                        .setOrd(option.index+1)
                        .addEventDimension("sch", roomName)
        );
    }

    /**
     * Dispatches on view id only. Ids with no matching case are ignored.
     */
    private void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.imageview_sticker:

                showEventBrowser(CviewPopupType.STICKER_DETAIL);

                break;

            // A missing deal returns before the flag flips, so the button state cannot drift from
            // the drawn list.
            case R.id.btn_room_more:
                CViewDeal deal = getViewModel().getDeal();
                if (deal == null) return;

                // The flag flips first so the scroll position is saved while the list is still
                // short. Collapsing later returns to that spot rather than leaving the user far
                // down a shortened page.
                roomExpanded = !roomExpanded;
                if (roomExpanded) {
                    // 화면 줄이기전에 현재 스크롤 위치를 보관.
                    setPreScrollY();
                    TmonAnalystHelper.tracking(
                            new TmonAnalystEventObject()
                                    .setEvent("click")         // event
                                    .setEventType("button")    // event_type
                                    .setArea("객실 더보기")        // event_area
                    );
                }
                // Rebuilds every row from scratch, so the list always matches the new flag.
                updateRoomList(deal, roomExpanded);
                if (!roomExpanded) {
                    // 화면이 접혔으므로 보관한 스크롤 위치로 이동
                    moveToPreScrollY();
                }
                break;
            case R.id.btn_googlemap:
                showGoogleMap();
                break;
            case R.id.textview_info:
                showRecyclerPopupView(v.getId());
                break;
            case R.id.btn_review_more:
                showActivityWebView();
                break;

            case R.id.layout_policy:
                showPolicy();
                break;
            case R.id.layout_important_info:
                showImportantInfo();
                break;
            case R.id.layout_vendor_info:
                // The current visibility of the expand layout serves as the open or closed state,
                // with no field of its own. The arrow turns 180 degrees when open, and
                // detailInfoClicked runs only when the section opens, not when it closes.
                if (vendorExpandLayout.getVisibility() == View.VISIBLE) {
                    vendorArrow.setRotation(0);
                    vendorExpandLayout.setVisibility(View.GONE);
                } else {
                    vendorArrow.setRotation(180);
                    vendorExpandLayout.setVisibility(View.VISIBLE);
                    detailInfoClicked(CviewInfoType.INFO_VENDOR);
                }
                break;
            case R.id.layout_fcsc_info:
                if (fcscExpandLayout.getVisibility() == View.VISIBLE) {
                    fcscArrow.setRotation(0);
                    fcscExpandLayout.setVisibility(View.GONE);
                } else {
                    fcscArrow.setRotation(180);
                    fcscExpandLayout.setVisibility(View.VISIBLE);
                    detailInfoClicked(CviewInfoType.INFO_FCSC);
                }
                break;
            case R.id.btn_info_more:
                // This reuses the deal variable declared in the room-more case, because all cases
                // of a switch share one scope.
                deal = getViewModel().getDeal();
                if (deal == null) return;
                infoExpanded = !infoExpanded;

                if (infoExpanded) {
                    // 화면 줄이기전에 현재 스크롤 위치를 보관.
                    setPreScrollY();
                }
                updateTourInfo(deal, infoExpanded);
                if (!infoExpanded) {
                    // 화면이 접혔으므로 보관한 스크롤 위치로 이동
                    moveToPreScrollY();
                }
                break;
        }
    }

    /**
     * Only the first branch is used. If the vendor, its branch list or that branch is missing,
     * neither the text nor the map button is touched. An empty address hides the button but keeps
     * whatever text was already set.
     */
    public final void updateVendorAddress(CViewDeal deal) {
        if (deal.vendor != null && deal.vendor.branches != null && !deal.vendor.branches.isEmpty()) {

            Branch branch = deal.vendor.branches.get(0);
            if ( branch != null ) {
                if ( !TextUtils.isEmpty(branch.addr ) ) {
                    vendorAddressText.setText(branch.addr);
                    mapButton.setVisibility(View.VISIBLE);
                } else {
                    mapButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The section hides when there is no full description. If a short form exists, the collapsed
     * view shows it and the expanded view shows the full text, and the more button appears only
     * then. Without a short form, the full text is always shown and the button stays hidden. Text
     * goes through Tour.fromHtml either way.
     */
    public final void updateTourInfo(CViewDeal deal, boolean isExpanded) {
        if (deal.tourDescriptions == null || TextUtils.isEmpty(deal.tourDescriptions.detail)) {
            infoLayout.setVisibility(View.GONE);
            return;
        }
        infoLayout.setVisibility(View.VISIBLE);
        infoText.setVisibility(View.VISIBLE);
        String info = deal.tourDescriptions.detail;
        if ( !TextUtils.isEmpty(deal.tourDescriptions.detailShort) ) {
            if ( isExpanded ) {
                infoMoreArrow.setRotation(180);
                infoMoreText.setText(getString(R.string.tour_cview_info_less));
            } else {
                info = deal.tourDescriptions.detailShort;
                infoMoreArrow.setRotation(0);
                infoMoreText.setText(getString(R.string.tour_cview_info_more));
            }
            infoMoreButton.setVisibility(View.VISIBLE);
        } else {
            infoMoreButton.setVisibility(View.GONE);
        }
        infoText.setText(Tour.fromHtml(info));
    }

    public final void updateReviewSection(CViewDeal deal) {
        if (deal.tourDescriptions == null || deal.tourDescriptions.review == null) {
            reviewLayout2.setVisibility(View.GONE);
            return;
        }

        reviewLayout2.setVisibility(View.VISIBLE);

        // For avg "8.7" the text becomes "8.7/10", and createFontSizeSpan is handed "/10" with
        // size 13 to style that suffix.
        if (deal.tourDescriptions.review.avg != null && !deal.tourDescriptions.review.avg.isEmpty()) {
            reviewAverageText.setVisibility(View.VISIBLE);
            String total = deal.tourDescriptions.review.avg + "/10";
            reviewAverageText.setText(Tour.createFontSizeSpan(total, "/10", 13));
        } else {
            reviewAverageText.setVisibility(View.GONE);
        }

        // When the word is null the previous text remains, because nothing clears it.
        if (deal.tourDescriptions.review.total_score_word != null) {
            reviewDescText.setText(deal.tourDescriptions.review.total_score_word);
        }

        // The review count is passed through StringFormatters.numberComma and placed into the
        // button format string.
        reviewMoreText.setText(String.format(getString(R.string.tour_cview_review_btn_format), StringFormatters.numberComma(deal.tourDescriptions.review.count)));

        // The click listener is attached only here, and only when a review url exists, because
        // onCreateView does not attach one to this button.
        if ( deal.tourDescriptions.review.url != null ) {
            reviewMoreButton.setVisibility(View.VISIBLE);
            reviewMoreButton.setOnClickListener(clickListener);
        } else {
            reviewMoreButton.setVisibility(View.GONE);
        }

        // Rows are cleared on every call, even when scores are null, so repeated refreshes never
        // stack duplicate rows.
        reviewContainer.removeAllViews();

        if (deal.tourDescriptions.review.reviewScores == null) {
            reviewContainer.setVisibility(View.GONE);
            return;
        }
        reviewContainer.setVisibility(View.VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // One inflated row per score, added in list order. Each row shows the question, the raw
        // score text and a progress bar.
        for (TourCustomReviewScoreResult reviewScore : deal.tourDescriptions.review.reviewScores) {
            View v = inflater.inflate(R.layout.tour_cview_review_score, reviewContainer, false);
            TextView tv = v.findViewById(R.id.title);
            TextView score = v.findViewById(R.id.score);
            ProgressBar pr = v.findViewById(R.id.progressBar);
            tv.setText(reviewScore.question);
            score.setText(reviewScore.score);
            // "8.7" gives 87. A score that is not a number makes parseFloat throw
            // NumberFormatException.
            pr.setProgress((int)(Float.parseFloat(reviewScore.score) * 10));

            reviewContainer.addView(v);
        }
    }
    /**
     * Collapsed, at most five rows are drawn. Eight options give five rows and a more button with
     * 3. Exactly five give a count of 5 with 0 remaining, so the button hides. Four or fewer hide
     * it in either state. Expanded, all rows are drawn and the button reads as hide when there are
     * more than four. The container is cleared before the empty check, so an empty list also
     * removes old rows.
     */
    public final void updateRoomList (CViewDeal deal, boolean isExpanded) {
        roomContainer.removeAllViews();

        TourCViewDiscountPrice discountPrice = deal.discountPrice;
        ArrayList<TourCustomOption> customOptions = deal.tourCustomOptions;
        if (customOptions == null || customOptions.isEmpty()) {
            roomLayout.setVisibility(View.GONE);
            return;
        }
        roomLayout.setVisibility(View.VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        int count = 0;

        for (TourCustomOption option : deal.tourCustomOptions) {
            // 접힌 상태에서는 5개까지만 표시
            if (!isExpanded && count > 4) {
                break;
            }
            View v = inflater.inflate(R.layout.tour_cview_deal_room, roomContainer, false);
            View imageLayout = v.findViewById(R.id.room_image_frame);
            View noImageIcon = v.findViewById(R.id.icon_no_image);
            AsyncImageView image = v.findViewById(R.id.room_image);

            TextView name = v.findViewById(R.id.room_name);
            TextView size = v.findViewById(R.id.room_size);
            TextView price = v.findViewById(R.id.room_price);
            TextView priceTitle = v.findViewById(R.id.room_price_label);

            TourCustomOptionImage optionImage = option.image_display;
            // No image, or one without a url, shows the no-image icon instead.
            if ( optionImage == null || TextUtils.isEmpty(optionImage.url) ) {
                // 이미지를 안보여줌.
                imageLayout.setVisibility(View.GONE);
                noImageIcon.setVisibility(View.VISIBLE);
            } else {

                image.setUrl(option.image_display.url);
                imageLayout.setVisibility(View.VISIBLE);
                noImageIcon.setVisibility(View.GONE);
            }

            if (option.title != null) {
                name.setText(option.title);
            }
            // With a bed type the text reads as the maximum guests followed by the bed type.
            // Otherwise the format string takes the standard and maximum capacity. With no
            // capacity at all, the inflated default is left as is.
            if (option.capacity != null) {
                if (option.info != null && option.info.bedtype_str != null && !option.info.bedtype_str.isEmpty()) {
                    String text = "최대 "+option.capacity.max+"인 / "+ option.info.bedtype_str;
                    size.setText(text);
                } else {
                    String sizeText = String.format(getString(R.string.tour_cview_room_detail_people_format), option.capacity.standard, option.capacity.max);
                    size.setText(sizeText);
                }

            }
            int _price;

            // When the deal has an instant discount, each room price is recalculated with
            // policyDiscountRate and the discount label is shown. Otherwise the option price is
            // used as is.
            if ( discountPrice != null && discountPrice.isDiscountPrice() ) {
                // 즉시할인
                priceTitle.setVisibility(View.VISIBLE);
                priceTitle.setText(R.string.tour_discount_price_now_bracket);
                _price = TourDealUtil.getDiscountedPrice(option.price, discountPrice.policyDiscountRate);

            } else {
                priceTitle.setVisibility(View.GONE);
                _price = option.price;
            }
            // A zero or negative price leaves the price view untouched.
            if ( _price > 0 ) {
                String priceText = String.format(getString(R.string.tour_cview_room_price_format), StringFormatters.numberComma(_price));
                price.setText(priceText);
            }

            // 이벤트 로깅용 position 정보
            option.index = count;
            // The option rides on the header view's tag so the click handler can recover it
            // without a lookup.
            v.findViewById(R.id.detail_header).setTag(option);
            v.findViewById(R.id.detail_header).setOnClickListener(v1 -> showRoomDetail(v1));
            roomContainer.addView(v);
            count++;
        }

        // The more button logic checks the number of rows drawn, not the list size, which is why
        // five collapsed rows can still hide the button.
        if (count > 4) {
            roomMoreButton.setVisibility(View.VISIBLE);
            if (isExpanded) {
                roomMoreArrow.setRotation(180);
                roomMoreText.setText(getString(R.string.tour_cview_romm_hide));
            } else {
                // Options not drawn yet. The string resource receives the same difference as its
                // argument.
                int remain = deal.tourCustomOptions.size() - count;
                if ( remain > 0 ) {
                    roomMoreArrow.setRotation(0);
                    roomMoreText.setText(getString(R.string.tour_cview_romm_more, deal.tourCustomOptions.size() - count));
                } else {
                    roomMoreButton.setVisibility(View.GONE);
                }
            }
        } else {
            roomMoreButton.setVisibility(View.GONE);
        }

    }

    /**
     * The sticker shows only when a detail image exists. Its height comes from AspectRatioTool,
     * given the screen width context and 320 dp and 63 dp converted to pixels. The layout params
     * object is changed in place.
     */
    public final void updateStickerArea(CViewDeal deal) {
        if ( deal.sticker_info != null && TmonStringUtils.isNotEmpty(deal.sticker_info.detail_img)) {
            stickerArea.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams lp = stickerArea.getLayoutParams();
            lp.height = AspectRatioTool.getCalculatedHeightAgainstScreenWidth(getContext(), DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 320), DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 63));
            stickerImage.setUrl(deal.sticker_info.detail_img);
        } else {
            stickerArea.setVisibility(View.GONE);
        }
    }

    // bannerNotice
    public final void updateBannerArea(CViewDeal deal) {

        // The base class may provide no banner views, and in that case the method does nothing.
        if ( getTourBannerAreaView() == null || getTourBannerImageView() == null ) return;

        // tourBannerNotice holds the image url loaded into the banner.
        if ( deal.tourBannerNotice != null && TmonStringUtils.isNotEmpty(deal.tourBannerNotice) ) {
            getTourBannerAreaView().setVisibility(View.VISIBLE);

            DisplayMetrics metrics = getResources().getDisplayMetrics();

            ViewGroup.LayoutParams lp = getTourBannerAreaView().getLayoutParams();
            // Integer math, multiplying before dividing. If dp2px turns 30, 124 and 330 into 90,
            // 372 and 990 on a 1080 px wide screen, then (1080 − 90) × 372 / 990 = 372 px tall.
            lp.height = (metrics.widthPixels - DIPManager.INSTANCE.dp2px(TmonApp.getApp(),30)) * DIPManager.INSTANCE.dp2px(TmonApp.getApp(),124) / DIPManager.INSTANCE.dp2px(TmonApp.getApp(),330);
            getTourBannerImageView().setUrl(deal.tourBannerNotice);
        } else {
            getTourBannerAreaView().setVisibility(View.GONE);
        }
    }


    /**
     * Both expand flags reset before the deal is requested again, so the next draw starts
     * collapsed.
     */
    @Override
    public void initAndRefresh() {
        roomExpanded = false;
        infoExpanded = false;
        getViewModel().requestCViewDealData(String.valueOf(getViewModel().dealSrl), getViewModel().refInfo, ReactiveApi.SendType.FIRST);
    }

    /**
     * The request is sent before refreshView is called. refreshView returns early when the base
     * check fails, so it is safe to call before data arrives.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        requestApi();           // 딜 정보 요청.
        refreshView();          // 딜 정보을 fragment에 표시

    }

    /**
     * If the base view or the hotel layout fails to inflate, the user sees a toast, the activity
     * closes and null is returned. The hotel layout is inflated against the main content view for
     * its layout params but not attached to it. It is added to the display view only when that
     * view exists.
     */
    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v;
        View hotelView;
        try {
            v = super.onCreateView(inflater, container, savedInstanceState);
            hotelView = inflater.inflate(R.layout.fragment_tour_deal_hotel, getMainContentView(), false);
        } catch (Exception e) {
            Toast.makeText(mActivity.getApplicationContext(), R.string.toast_msg_error_deal_fragment, Toast.LENGTH_LONG).show();
            mActivity.finish();
            return null;
        }
        // dealInfoView is the base-class field used below for every lookup.
        dealInfoView = hotelView;
        stickerArea = dealInfoView.findViewById(R.id.layout_sticker_area);
        stickerImage = dealInfoView.findViewById(R.id.imageview_sticker);
        stickerImage.setOnClickListener(clickListener);

        roomLayout = dealInfoView.findViewById(R.id.layout_room);
        roomContainer = dealInfoView.findViewById(R.id.layout_room_inflate);

        roomMoreButton = dealInfoView.findViewById(R.id.btn_room_more);
        roomMoreButton.setOnClickListener(clickListener);
        roomMoreText = dealInfoView.findViewById(R.id.textview_room_more);
        roomMoreArrow = dealInfoView.findViewById(R.id.arrow_room_more);

        mapButton = dealInfoView.findViewById(R.id.btn_googlemap);
        mapButton.setOnClickListener(clickListener);

        vendorAddressText = dealInfoView.findViewById(R.id.textview_vendor_addr);

        reviewLayout2 = dealInfoView.findViewById(R.id.layout_review);

        reviewAverageText = dealInfoView.findViewById(R.id.textview_review_avr);
        reviewDescText = dealInfoView.findViewById(R.id.textview_review_desc);
        reviewContainer = dealInfoView.findViewById(R.id.layout_review_inflate);

        reviewMoreButton = dealInfoView.findViewById(R.id.btn_review_more);
        reviewMoreText = dealInfoView.findViewById(R.id.textview_review_more);

        dealInfoView.findViewById(R.id.layout_policy).setOnClickListener(clickListener);
        dealInfoView.findViewById(R.id.layout_important_info).setOnClickListener(clickListener);

        dealInfoView.findViewById(R.id.layout_vendor_info).setOnClickListener(clickListener);
        vendorArrow = dealInfoView.findViewById(R.id.arrow_vendor_info);
        vendorExpandLayout = dealInfoView.findViewById(R.id.layout_expand_vendor);
        vendorLayout = dealInfoView.findViewById(R.id.layout_vendor);

        dealInfoView.findViewById(R.id.layout_fcsc_info).setOnClickListener(clickListener);
        fcscArrow = dealInfoView.findViewById(R.id.arrow_fcsc_info);
        fcscExpandLayout = dealInfoView.findViewById(R.id.layout_expand_fcsc);
        fcscLayout = dealInfoView.findViewById(R.id.layout_fcsc);

        infoLayout = dealInfoView.findViewById(R.id.layout_info);
        infoText = dealInfoView.findViewById(R.id.textview_etc_info);
        infoMoreButton = dealInfoView.findViewById(R.id.btn_info_more);
        infoMoreButton.setOnClickListener(clickListener);
        infoMoreText = dealInfoView.findViewById(R.id.textview_info_more);
        infoMoreArrow = dealInfoView.findViewById(R.id.arrow_info_more);

        // Passes a 50 dp margin converted to pixels to setMoveTopMargin.
        setMoveTopMargin(DIPManager.INSTANCE.dp2px(TmonApp.getApp(),50));
        if ( getDisplayView() != null ) {
            getDisplayView().addView(hotelView);
        }
        return v;
    }

    /**
     * Runs only after the base refresh succeeds, then redraws every section from the current deal.
     * Rooms and description are always drawn collapsed here, and the partner and fcsc requests go
     * out again on each refresh.
     */
    @Override
    public boolean refreshView() {
        if ( !super.refreshView() ) return false;

        CViewDeal deal = getViewModel().getDeal();

        setupTitleArea(deal);
        updateBannerArea(deal);
        updateStickerArea(deal);

        // The savings description turns the base info text view into a clickable line with a
        // question icon on its right. An empty description hides it.
        if (deal.tourSavingDesc != null && !deal.tourSavingDesc.isEmpty()) {
            if ( getInfoTextView() != null ) {
                getInfoTextView().setVisibility(View.VISIBLE);
                 getInfoTextView().setOnClickListener(clickListener);
                 getInfoTextView().setText(deal.tourSavingDesc);
                 getInfoTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tour_cview_icon_question_orange, 0);
            }
        } else {
            if ( getInfoTextView() != null ) {
                getInfoTextView().setVisibility(View.GONE);
            }
        }

        updateReviewSection(deal);
        updateRoomList(deal, false);
        updateVendorAddress(deal);
        updateTourInfo(deal, false);

        setupLayoutBonbon(deal.tourBonBon);

        requestPartnerInfoApi();
        requestFcscInfoApi();

        return true;
    }

    /**
     * After the base check and a deal check, the click is logged. The deal's tourMoveWeb url then
     * opens in a web view that requires login and is kept in history, not modal. A navigation
     * failure is only printed, and the method still returns true.
     */
    @Override
    public boolean startBuy() {
        if ( !super.startBuy() ) return false;

        CViewDeal deal = getViewModel().getDeal();
        if ( deal == null ) return false;

        String web = getViewModel().getDeal().tourMoveWeb;

        TmonAnalystHelper.tracking(
                new TmonAnalystEventObject()
                        .setEvent("click")         // event
                        .setEventType("buy")             // event_type
                        .setArea("바로예약")
        );

        Map<String, Object> params = new HashMap<>();
        params.put("com.veltevik.LOGIN_REQUIRED", true);
        params.put("com.veltevik.EXTRA_IS_HISTORY", true);
        params.put("com.veltevik.EXTRA_IS_MODAL", false);

        try {
            new Mover.Builder(mActivity).setLaunchType(LaunchType.CONTROL_WEB_VIEW).setLaunchId(web).setLaunchTitle("호텔예약").setParams(params).build().move();
        } catch (Mover.MoverException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Loading states and null resources are ignored. Loaded data that is null is logged with the
     * deal serial, shown as a toast, and the activity closes. Otherwise the base handles the
     * resource first, then the view redraws.
     */
    @Override
    public void onChanged(@Nullable Resource<?> resource) {

        if ( resource == null || resource.getStatus() == Status.LOADING ) return;

        if ( resource.getData() == null ) {
            TmonCrashlytics.logException(new Throwable("MBIZ deal null " + getViewModel().dealSrl));
            TmonApp.toastText(getString(R.string.toast_msg_deal_info_undefined),Toast.LENGTH_LONG);
            mActivity.finish();
            return;
        }

        super.onChanged(resource);
        refreshView();
    }


    /**
     * Creates the fragment with no arguments. The deal to show is read from the view model.
     */
    public static TourCViewHotelFragment newInstance() {
        return new TourCViewHotelFragment();
    }

    /**
     * Draws fcsc data into the container bound in onCreateView, passing null through to setFcscUI
     * as received.
     */
    @Override
    public void setFcscInfo(@Nullable TourCViewFcsc fcsc) {
        setFcscUI(fcsc, fcscLayout);
    }

    /**
     * Draws partner data into the vendor container the same way, leaving null handling to
     * setPartnerUI.
     */
    @Override
    public void setPartnerInfo(@Nullable TourCViewPartner partner) {
        setPartnerUI(partner, vendorLayout);
    }
}
