/*
 * Shows a room-booking deal screen: a sticker, a banner, intro and outro images, a list of room
 * options, the vendor address with a map button, duty and trade notices, and a collapsible
 * description. onCreateView inflates the deal layout and wires its views to fields and to one
 * shared click listener. onActivityCreated calls requestApi and then refreshView. onChanged calls
 * refreshView again when a non-loading resource with data arrives. refreshView reads the deal from
 * getViewModel() and runs every bind method. The two expand flags are flipped by clicks and reset
 * by initAndRefresh, and each toggle rebinds only its own section.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.common.api.rxjava.ReactiveApi;
import com.veltevik.mytmon.data.Resource;
import com.veltevik.mytmon.data.Status;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.StringFormatters;
import com.veltevik.tmoncommon.util.TmonStringUtils;
import com.veltevik.tour.type.CViewDeal;
import com.veltevik.tour.type.CViewSticker;
import com.veltevik.tour.type.TourCViewDiscountPrice;
import com.veltevik.tour.type.TourCViewFcsc;
import com.veltevik.tour.type.TourCViewPartner;
import com.veltevik.tour.type.TourCustomDuty;
import com.veltevik.tour.type.TourCustomDutyNoti;
import com.veltevik.tour.type.TourCustomOption;
import com.veltevik.tour.utils.TourDealUtil;
import com.veltevik.type.Branch;
import com.veltevik.util.AspectRatioTool;
import com.veltevik.view.AsyncImageView;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class TourCViewRyokanFragment extends TourCViewBaseFragment {
    /**
     * These view fields are assigned in onCreateView, and every bind method dereferences them, so
     * binding must not run before the view has been created.
     */
    public View stickerArea;
    public AsyncImageView stickerImage;
    public View roomLayout;
    public LinearLayout roomContainer;
    public View roomMoreButton;
    public TextView roomMoreText;
    public ImageView roomMoreArrow;
    public View introImageLayout;
    public AsyncImageView introImage2;
    public View outroImageLayout;
    public AsyncImageView outroImage2;

    public View googleMapButton;

    public TextView vendorAddrText;

    public View infoLayout;
    public TextView etcInfoText;
    public View infoMoreButton;
    public TextView infoMoreText;
    public ImageView infoMoreArrow;

    public ImageView noticeArrow;
    public View noticeExpandLayout;
    public LinearLayout noticeContainer;

    // 거래안내
    public ImageView tradeArrow;
    public View tradeExpandLayout;
    public LinearLayout tradeContainer;

    /**
     * Expand state of the room list; handleClick flips it and initAndRefresh sets it back to
     * false.
     */
    public boolean roomExpanded = false;
    /**
     * Expand state of the description text, kept the same way as roomExpanded.
     */
    public boolean infoExpanded = false;

    /**
     * One listener shared by every clickable view set up in onCreateView; handleClick routes the
     * click by view id.
     */
    public View.OnClickListener clickListener = v -> handleClick(v);

    public static TourCViewRyokanFragment newInstance() {
        return new TourCViewRyokanFragment();
    }

    /**
     * Override with an empty body, so partner data passed in is not shown by this fragment.
     */
    @Override
    public void setPartnerInfo(@org.jetbrains.annotations.Nullable TourCViewPartner partnerInfo) {

    }

    /**
     * Override with an empty body, so fcsc data passed in is not shown by this fragment.
     */
    @Override
    public void setFcscInfo(@org.jetbrains.annotations.Nullable TourCViewFcsc fcscInfo) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The request comes first. The refreshView that follows draws whatever deal the view model
        // already holds, and returns false if the base refreshView refuses.
        requestApi();
        refreshView();
    }

    private void handleClick(View v) {
        switch (v.getId()) {

            // Each case uses break after its block. The two expand cases return early when no deal
            // is loaded, leaving their flag unchanged.
            case R.id.imageview_sticker: {
                showEventBrowser(CviewPopupType.STICKER_DETAIL);
            }
            break;

            case R.id.btn_room_more: {
                if (getViewModel().getDeal() == null) {
                    return;
                }
                // setPreScrollY runs before the longer list is bound and moveToPreScrollY runs
                // after the shorter list is bound, pairing each expand with the collapse that
                // follows it.
                roomExpanded = !roomExpanded;
                if (roomExpanded) {
                    setPreScrollY();
                }
                bindRoomOptions(getViewModel().getDeal(), roomExpanded);
                if (!roomExpanded) {
                    moveToPreScrollY();
                }
            }
            break;

            case R.id.btn_googlemap: {
                showGoogleMap();
            }
            break;

            case R.id.textview_info: {
                showRecyclerPopupView(v.getId());
            }
            break;

            case R.id.layout_noti_product: {
                // Visibility of the expand layout is the only open/closed state for this section.
                // The arrow turns 180 degrees when open, and detailInfoClicked fires only on
                // opening, never on closing.
                if (noticeExpandLayout.getVisibility() == View.VISIBLE) {
                    noticeArrow.setRotation(0);
                    noticeExpandLayout.setVisibility(View.GONE);
                } else {
                    noticeArrow.setRotation(180);
                    noticeExpandLayout.setVisibility(View.VISIBLE);

                    detailInfoClicked(CviewInfoType.INFO_DETAIL);
                }
            }
            break;

            case R.id.layout_trade_info: {
                // Same open/close toggle as the product notice section, but reporting INFO_TRADE.
                if (tradeExpandLayout.getVisibility() == View.VISIBLE) {
                    tradeArrow.setRotation(0);
                    tradeExpandLayout.setVisibility(View.GONE);
                } else {
                    tradeArrow.setRotation(180);
                    tradeExpandLayout.setVisibility(View.VISIBLE);

                    detailInfoClicked(CviewInfoType.INFO_TRADE);
                }
            }
            break;

            case R.id.btn_info_more: {
                if (getViewModel().getDeal() == null) {
                    return;
                }
                // Same save-before-expand, restore-after-collapse order as the room list, applied
                // to the description text.
                infoExpanded = !infoExpanded;
                if (infoExpanded) {
                    setPreScrollY();
                }
                bindEtcInfo(getViewModel().getDeal(), infoExpanded);
                if (!infoExpanded) {
                    moveToPreScrollY();
                }
            }
            break;
        }
    }


    @Override
    public boolean refreshView() {
        // Only draws when the base class agrees, which also protects the getDeal() reads below.
        if (!super.refreshView()) {
            return false;
        }

        CViewDeal deal = getViewModel().getDeal();

        setupTitleArea(deal);
        bindBannerArea(deal);
        bindStickerArea(deal);
        bindIntroImage(deal);
        bindOutroImage(deal);

        // The info text view may be absent from the base layout, so each branch checks it before
        // showing or hiding the saving description.
        if (!TextUtils.isEmpty(deal.tourSavingDesc)) {
            if (getInfoTextView() != null) {
                getInfoTextView().setVisibility(View.VISIBLE);
                getInfoTextView().setOnClickListener(clickListener);
                getInfoTextView().setText(deal.tourSavingDesc);
                getInfoTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tour_cview_icon_question_orange, 0);
            }
        } else {
            if (getInfoTextView() != null) {
                getInfoTextView().setVisibility(View.GONE);
            }
        }
        // Both the room list and the description are bound collapsed here, whatever the expand
        // flags currently hold.
        bindRoomOptions(deal, false);

        bindVendorAddress(deal);
        bindDutyNotices(deal);

        bindTradeNotices();

        bindEtcInfo(deal, false);

        setupLayoutBonbon(deal.tourBonBon);
        return true;
    }

    @Override
    public void onChanged(@org.jetbrains.annotations.Nullable Resource<?> resource) {
        if (resource == null) {
            return;
        }
        // LOADING resources are ignored. Any other status without data logs the deal serial, shows
        // a toast and finishes the activity, so the screen never renders without a deal.
        if (resource.getStatus() != Status.LOADING) {
            if (resource.getData() == null) {
                TmonCrashlytics.logException(new Throwable("MBIZ deal null " + getViewModel().dealSrl));
                TmonApp.toastText(getString(R.string.toast_msg_deal_info_undefined), Toast.LENGTH_LONG);
                mActivity.finish();
            } else {
                // The base class handles the resource first, then the whole view is redrawn from
                // the view model.
                super.onChanged(resource);

                refreshView();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v;
        View dealInfoView;
        // Any exception while inflating the base or the deal layout shows a toast, finishes the
        // activity and returns null, so none of the fields below get assigned.
        try {
            v = super.onCreateView(inflater, container, savedInstanceState);
            // getMainContentView() is passed only to supply layout params and attachToRoot is
            // false; the view is attached to getDisplayView() further down, and only if that
            // exists.
            dealInfoView = inflater.inflate(R.layout.fragment_tour_deal_ryokan, getMainContentView(), false);
        } catch (Exception e) {
            Toast.makeText(mActivity.getApplicationContext(), R.string.toast_msg_error_deal_fragment, Toast.LENGTH_LONG).show();
            mActivity.finish();
            return null;
        }

        this.dealInfoView = dealInfoView;
        stickerArea = dealInfoView.findViewById(R.id.layout_sticker_area);
        stickerImage = (AsyncImageView) dealInfoView.findViewById(R.id.imageview_sticker);
        stickerImage.setOnClickListener(clickListener);

        roomLayout = dealInfoView.findViewById(R.id.layout_room);
        roomContainer = (LinearLayout) dealInfoView.findViewById(R.id.layout_room_inflate);
        roomMoreButton = dealInfoView.findViewById(R.id.btn_room_more);
        roomMoreButton.setOnClickListener(clickListener);
        roomMoreText = (TextView) dealInfoView.findViewById(R.id.textview_room_more);
        roomMoreArrow = (ImageView) dealInfoView.findViewById(R.id.arrow_room_more);

        introImageLayout = dealInfoView.findViewById(R.id.layout_intro_img);
        introImage2 = (AsyncImageView) dealInfoView.findViewById(R.id.intro_img);

        outroImageLayout = dealInfoView.findViewById(R.id.layout_outro_img);
        outroImage2 = (AsyncImageView) dealInfoView.findViewById(R.id.outro_img);

        googleMapButton = dealInfoView.findViewById(R.id.btn_googlemap);
        googleMapButton.setOnClickListener(clickListener);
        vendorAddrText = (TextView) dealInfoView.findViewById(R.id.textview_vendor_addr);
        View noticeLayout = dealInfoView.findViewById(R.id.layout_noti_product);
        noticeLayout.setOnClickListener(clickListener);
        noticeArrow = (ImageView) dealInfoView.findViewById(R.id.arrow_noti_product);
        noticeExpandLayout = dealInfoView.findViewById(R.id.layout_expand_notice);
        noticeContainer = (LinearLayout) dealInfoView.findViewById(R.id.layout_notice);

        // 거래안내
        View tradeLayout = dealInfoView.findViewById(R.id.layout_trade_info);
        tradeLayout.setOnClickListener(clickListener);
        tradeArrow = (ImageView) dealInfoView.findViewById(R.id.arrow_trade_info);
        tradeExpandLayout = dealInfoView.findViewById(R.id.layout_expand_trade);
        tradeContainer = (LinearLayout) dealInfoView.findViewById(R.id.layout_trade);

        infoLayout = dealInfoView.findViewById(R.id.layout_info);
        etcInfoText = (TextView) dealInfoView.findViewById(R.id.textview_etc_info);
        infoMoreButton = dealInfoView.findViewById(R.id.btn_info_more);
        infoMoreButton.setOnClickListener(clickListener);
        infoMoreText = (TextView) dealInfoView.findViewById(R.id.textview_info_more);
        infoMoreArrow = (ImageView) dealInfoView.findViewById(R.id.arrow_info_more);

        // 50 dp is converted to pixels for the current screen before it is passed as the move-top
        // margin.
        setMoveTopMargin(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 50));
        if (getDisplayView() != null) {
            getDisplayView().addView(dealInfoView);
        }

        return v;
    }

    @Override
    public boolean startBuy() {
        // The option picker is added only when the base check passes. It goes on the back stack,
        // so Back pops it. commitAllowingStateLoss lets the commit run even after state has been
        // saved, at the risk of losing it on restore.
        if (!super.startBuy()) {
            return false;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right);
        ft.add(R.id.layout_option_fragment, TourCViewRyokanOptionFragment.newInstance(), "optionFragment");
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();

        return true;
    }

    private void showRoomDetail(View v) {
        // The view's tag is the TourCustomOption that bindRoomOptions stored on the row header.
        showDealDetailFragment(6002, (TourCustomOption) v.getTag());
    }

    @Override
    public void initAndRefresh() {
        // Both sections will draw collapsed on the next bind. Options are reset before the deal is
        // requested again with SendType.FIRST.
        roomExpanded = false;
        infoExpanded = false;
        getViewModel().initOption();
        getViewModel().requestCViewDealData(String.valueOf(getViewModel().dealSrl), getViewModel().refInfo, ReactiveApi.SendType.FIRST);
    }

    public final void bindDutyNotices(CViewDeal deal) {
        // The container is cleared first, so rebinding never duplicates rows. A null tourKtInfo
        // leaves the section empty.
        noticeContainer.removeAllViews();
        if (deal.tourKtInfo == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        int pos = 0;
        for (TourCustomDutyNoti duty : deal.tourKtInfo) {
            View v = inflater.inflate(R.layout.tour_cview_duty_notice, noticeContainer, false);

            View divider = v.findViewById(R.id.divider);
            TextView title = (TextView) v.findViewById(R.id.title);
            TextView desc = (TextView) v.findViewById(R.id.desc);

            title.setText(duty.title);
            desc.setText(duty.desc);

            // A divider goes under every row but the last. For example, with 3 notices, rows 0 and
            // 1 show a divider and row 2 hides it.
            if (pos < deal.tourKtInfo.size() - 1) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }

            noticeContainer.addView(v);
            pos++;
        }
    }


    public final void bindTradeNotices() {
        // The rows come from the fixed JSON text below and not from the deal. The container is
        // cleared before parsing, so a parse error, which is only printed, leaves it empty.
        tradeContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());

        try {
            // The text parses into a TourCustomDuty whose notice list has five title and
            // description pairs. Escaped \n sequences become line breaks inside the descriptions.
            TourCustomDuty dutyList = Tour.fromJson("{\"notice\":[{\"title\":\"재화 등의 공급방법 및 공급시기\",\"desc\":\"배송상품 : 컨텐츠에 기재된 상세설명 참조\\n그 외 상품 : 구매내역 및 예약번호 등을 문자메세지로 전송\"},{\"title\":\"청약철회 및 계약의 해제에 관한 사항\",\"desc\":\"컨텐츠에 기재된 배송/환불 정보 및 상세설명 참조\"},{\"title\":\"재화 등의 교환 반품 보증과 그 대금 환불 및 환불의 지연에 따른 배상금 지급의 조건 절차\",\"desc\":\"주문 취소 및 결제대금 환급 신청 방법\\n- 배송상품 : 주문취소 및 결제대금의 환급 신청은 로그인 후 '마이페이지'에서 확인\\n- 그 외 상품 : 예시몰 고객센터 (0000-0000)로 문의\\n지연배상금 신청에 관한 자세한 문의\\n- 예시몰 고객센터 (0000-0000)로 문의\\n대금 환불 및 환불의 지연에 따른 배상금 지급의 조건 절차\\n- 전자상거래 등에서의 소비자 보호에 관한 법률의 규정에 따름\"},{\"title\":\"소비자피해보상의 처리, 재화 등에 대한 불만 처리 및 \\n소비자와 사업자 사이의 분쟁처리에 관한 사항\",\"desc\":\"모바일앱 예시몰 상담톡 또는\\n예시몰 고객센터(0000-0000)로 문의\"},{\"title\":\"거래에 관한 약관의 내용 또는 확인할 수 있는 방법\",\"desc\":\"웹 페이지 하단 이용약관 참조\"}]}", TourCustomDuty.class);
            if (dutyList != null && dutyList.notice != null) {
                int pos = 0;
                for (TourCustomDutyNoti duty : dutyList.notice) {
                    View v = inflater.inflate(R.layout.tour_cview_duty_notice, tradeContainer, false);

                    View divider = v.findViewById(R.id.divider);
                    TextView title = (TextView) v.findViewById(R.id.title);
                    TextView desc = (TextView) v.findViewById(R.id.desc);

                    title.setText(duty.title);
                    desc.setText(duty.desc);

                    // The divider rule is the same as in bindDutyNotices: hidden only on the last
                    // notice.
                    if (pos < dutyList.notice.size() - 1) {
                        divider.setVisibility(View.VISIBLE);
                    } else {
                        divider.setVisibility(View.GONE);
                    }

                    tradeContainer.addView(v);
                    pos++;
                }
            }
        } catch (JsonGenerationException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void bindRoomOptions(CViewDeal deal, boolean isExpand) {
        roomContainer.removeAllViews();
        TourCViewDiscountPrice discountPrice = deal.discountPrice;

        // A null or empty option list hides the whole room section. Because the container was
        // cleared above, no stale rows remain.
        if (deal.tourCustomOptions == null || deal.tourCustomOptions.isEmpty()) {
            roomLayout.setVisibility(View.GONE);
            return;
        }

        roomLayout.setVisibility(View.VISIBLE);

        int pos = 0;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (TourCustomOption option : deal.tourCustomOptions) {
            // When collapsed, the loop stops once five rows exist, since pos counts rows already
            // added. With 8 options, rows 0 to 4 are added and pos ends at 5.
            if (!isExpand && pos > 4) {
                break;
            }
            View v = inflater.inflate(R.layout.tour_cview_deal_ryokan, roomContainer, false);

            View roomImageFrame = v.findViewById(R.id.room_image_frame);
            AsyncImageView roomImage = (AsyncImageView) v.findViewById(R.id.room_image);
            TextView roomName = (TextView) v.findViewById(R.id.room_name);
            TextView roomDesc = (TextView) v.findViewById(R.id.room_desc);
            TextView checkInOut = (TextView) v.findViewById(R.id.room_check_inout);
            TextView price = (TextView) v.findViewById(R.id.room_price);
            TextView priceBracket = (TextView) v.findViewById(R.id.room_price_label);

            // The image frame is shown only when an image with a non-empty url exists; otherwise
            // it is hidden so no blank frame takes space.
            if (option.image_display != null && !TextUtils.isEmpty(option.image_display.url)) {
                roomImage.setUrl(option.image_display.url);
                roomImageFrame.setVisibility(View.VISIBLE);
            } else {
                roomImageFrame.setVisibility(View.GONE);
            }

            if (option.title != null) {
                roomName.setText(option.title);
            }

            String capacityStr = "";
            if (option.capacity != null) {
                // The capacity text is filled from the format string using standard and then max.
                capacityStr = String.format(getString(R.string.tour_cview_people_min_max_format), option.capacity.standard, option.capacity.max);
            }

            String mealStr = "";

            // The check-in text is set on every path, to either the value or an empty string, so
            // each row's text view is always assigned.
            if (option.info != null && option.info.details != null) {

                if (!TextUtils.isEmpty(option.info.details.meal)) {
                    mealStr = option.info.details.meal;
                }

                if (!TextUtils.isEmpty(option.info.details.checkin)) {
                    checkInOut.setText(option.info.details.checkin);
                } else {
                    checkInOut.setText("");
                }

            } else {
                checkInOut.setText("");
            }

            // The description joins capacity and meal with " / " when both exist, shows whichever
            // one exists alone, and is empty when neither does.
            if (!TextUtils.isEmpty(capacityStr)) {
                if (!TextUtils.isEmpty(mealStr)) {
                    roomDesc.setText(capacityStr + " / " + mealStr);
                } else {
                    roomDesc.setText(capacityStr);
                }
            } else if (!TextUtils.isEmpty(mealStr)) {
                roomDesc.setText(mealStr);
            } else {
                roomDesc.setText("");
            }

            int discountedPrice;
            // The price label is shown and the price goes through TourDealUtil.getDiscountedPrice
            // with the policy rate only when the deal has a discount. Otherwise the option price
            // is used as it is.
            if (discountPrice != null && discountPrice.isDiscountPrice()) {
                priceBracket.setVisibility(View.VISIBLE);
                priceBracket.setText(R.string.tour_discount_price_now_bracket);
                discountedPrice = TourDealUtil.getDiscountedPrice(option.price, discountPrice.policyDiscountRate);
            } else {
                priceBracket.setVisibility(View.GONE);
                discountedPrice = option.price;
            }

            // A price of zero or less leaves the price view with its inflated text. Positive
            // values are formatted with thousands commas, for example 125000 becomes 125,000.
            if (discountedPrice > 0) {
                price.setText(String.format(getString(R.string.tour_cview_room_price_format), StringFormatters.numberComma(discountedPrice)));
            }

            // The option is stored as the tag so showRoomDetail can read it back when the header
            // is clicked.
            v.findViewById(R.id.detail_header).setTag(option);
            v.findViewById(R.id.detail_header).setOnClickListener(view -> showRoomDetail(view));

            roomContainer.addView(v);
            pos++;
        }

        // The more/hide button is shown only when pos passed 4. Collapsed with 8 options gives pos
        // 5, and 8 minus 5 gives "3 more". Collapsed with exactly 5 options leaves 0 remaining, so
        // the button is hidden. Expanded with 8 shows the hide text with the arrow turned.
        if (pos > 4) {
            roomMoreButton.setVisibility(View.VISIBLE);
            if (isExpand) {
                roomMoreArrow.setRotation(180);
                roomMoreText.setText(getString(R.string.tour_cview_romm_hide));
            } else if (deal.tourCustomOptions.size() - pos > 0) {
                roomMoreArrow.setRotation(0);
                roomMoreText.setText(getString(R.string.tour_cview_romm_more, deal.tourCustomOptions.size() - pos));
            } else {
                roomMoreButton.setVisibility(View.GONE);
            }
        } else {
            roomMoreButton.setVisibility(View.GONE);
        }
    }

    public final void bindStickerArea(CViewDeal deal) {
        CViewSticker item = deal.sticker_info;

        // The sticker is hidden when sticker info is missing or its detail image is empty.
        if (item == null || !TmonStringUtils.isNotEmpty(item.detail_img)) {
            stickerArea.setVisibility(View.GONE);
            return;
        }

        stickerArea.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = stickerArea.getLayoutParams();
        // The height is computed by AspectRatioTool against the screen width from a 320 by 63 dp
        // reference size, both converted to pixels.
        lp.height = AspectRatioTool.getCalculatedHeightAgainstScreenWidth(getContext(), DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 320.0f), DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 63.0f));
        stickerImage.setUrl(deal.sticker_info.detail_img);
    }

    public final void bindBannerArea(CViewDeal deal) {

        // If the base layout lacks the banner views, nothing is changed, including visibility.
        if (getTourBannerAreaView() == null || getTourBannerImageView() == null) {
            return;
        }

        if (deal.tourBannerNotice == null || !TmonStringUtils.isNotEmpty(deal.tourBannerNotice)) {
            getTourBannerAreaView().setVisibility(View.GONE);
            return;
        }

        getTourBannerAreaView().setVisibility(View.VISIBLE);

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        ViewGroup.LayoutParams stickerArealLp = getTourBannerAreaView().getLayoutParams();

        // The banner keeps a 330:124 ratio on the screen width minus 30 dp, and the multiplication
        // runs before the integer division. At density 3 on a 1080 px screen: (1080 - 90) * 372 /
        // 990 = 372 px.
        stickerArealLp.height = (metrics.widthPixels - DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 30)) * DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 124) / DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 330);
        getTourBannerImageView().setUrl(deal.tourBannerNotice);
    }

    public final void bindIntroImage(CViewDeal deal) {

        // The image needs a url and a size array of at least two entries, otherwise the section is
        // hidden.
        if (deal.tourIntroImage == null || TextUtils.isEmpty(deal.tourIntroImage.url) || deal.tourIntroImage.size == null || deal.tourIntroImage.size.length < 2) {
            introImageLayout.setVisibility(View.GONE);
            return;
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int imageWidth = metrics.widthPixels - DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 30);
        // size[0] is treated as the width and size[1] as the height. On a 1080 px screen at
        // density 3 the width is 990, and size {600, 400} gives 990 * 400 / 600 = 660 px.
        int imageHeight = imageWidth * deal.tourIntroImage.size[1] / deal.tourIntroImage.size[0];
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)introImageLayout.getLayoutParams();

        lp.height = imageHeight;
        introImageLayout.setLayoutParams(lp);
        introImageLayout.requestLayout();

        introImageLayout.setVisibility(View.VISIBLE);
        introImage2.setUrl(deal.tourIntroImage.url);
    }

    public final void bindOutroImage(CViewDeal deal) {

        if (deal.tourOutroImage == null || TextUtils.isEmpty(deal.tourOutroImage.url) || deal.tourOutroImage.size == null || deal.tourOutroImage.size.length < 2) {
            outroImageLayout.setVisibility(View.GONE);
            return;
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int imageWidth = metrics.widthPixels - DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 30);
        // The outro height uses the same width-to-height scaling as bindIntroImage: 990 px wide
        // with size {600, 400} gives 660 px.
        int imageHeight = imageWidth * deal.tourOutroImage.size[1] / deal.tourOutroImage.size[0];
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)outroImageLayout.getLayoutParams();

        lp.height = imageHeight;
        outroImageLayout.setLayoutParams(lp);
        outroImageLayout.requestLayout();

        outroImageLayout.setVisibility(View.VISIBLE);
        outroImage2.setUrl(deal.tourOutroImage.url);
    }

    public final void bindVendorAddress(CViewDeal deal) {
        // With no vendor, no branches, or a null first branch, the method returns without touching
        // the address text or the map button's visibility.
        if (deal.vendor == null || deal.vendor.branches == null || deal.vendor.branches.isEmpty()) {
            return;
        }

        // Only the first branch is shown, even when the vendor has more than one.
        Branch branch = deal.vendor.branches.get(0);
        if (branch == null) {
            return;
        }
        // An empty address hides only the map button. The address text keeps whatever it held
        // before.
        if (branch.addr == null || branch.addr.isEmpty()) {
            googleMapButton.setVisibility(View.GONE);
            return;
        }

        vendorAddrText.setText(branch.addr);
        googleMapButton.setVisibility(View.VISIBLE);
    }

    public final void bindEtcInfo(CViewDeal deal, boolean isExpand) {
        // A missing or empty full description hides the whole info section.
        if (deal.tourDescriptions == null || TextUtils.isEmpty(deal.tourDescriptions.detail)) {
            infoLayout.setVisibility(View.GONE);
            return;
        }

        infoLayout.setVisibility(View.VISIBLE);
        etcInfoText.setVisibility(View.VISIBLE);
        String text = deal.tourDescriptions.detail;

        // The toggle exists only when a short version exists. Collapsed shows detailShort,
        // expanded shows detail. Without a short version the full text always shows and the button
        // is hidden.
        if (!TextUtils.isEmpty(deal.tourDescriptions.detailShort)) {
            if (isExpand) {
                infoMoreArrow.setRotation(180);
                infoMoreText.setText(getString(R.string.tour_cview_info_less));
            } else {
                text = deal.tourDescriptions.detailShort;
                infoMoreArrow.setRotation(0);
                infoMoreText.setText(getString(R.string.tour_cview_info_more));
            }

            infoMoreButton.setVisibility(View.VISIBLE);
        } else {
            infoMoreButton.setVisibility(View.GONE);
        }

        // The chosen text is passed through Tour.fromHtml before display, so markup in the
        // description is rendered rather than shown raw.
        etcInfoText.setText(Tour.fromHtml(text));
    }
}
