/*
 * Builds the detail screen for a tour activity deal by filling views from the CViewDeal held by
 * the view model. onCreateView inflates the deal layout and binds its widgets to public fields,
 * and every click goes through clickListener to onViewClick. refreshView then runs the setup
 * methods in a fixed order once the base class agrees to refresh. Partner and FCSC data are
 * requested separately and come back through setPartnerInfo and setFcscInfo. infoExpanded holds
 * the state of the "more info" toggle across refreshes, and initAndRefresh resets it.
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
import androidx.core.widget.TextViewCompat;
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
import com.veltevik.tour.type.TourCViewOptionTag;
import com.veltevik.tour.type.TourCViewPartner;
import com.veltevik.tour.type.TourCustomDuty;
import com.veltevik.tour.type.TourCustomDutyNoti;
import com.veltevik.tour.type.TourCustomOption;
import com.veltevik.tour.utils.TourDealUtil;
import com.veltevik.type.Branch;
import com.veltevik.view.AsyncImageView;
import com.veltevik.util.AspectRatioTool;

import java.io.IOException;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Every view field below stays null until onCreateView binds it, so the setup methods and click
 * handling depend on onCreateView having run first.
 */
public class TourCViewActivityFragment extends TourCViewBaseFragment {

    public LinearLayout tagContainer;
    public LinearLayout optionContainer;
    public View optionArea;
    public View googleMapButton;
    public TextView vendorAddress;

    public View infoLayout;
    public TextView etcInfoText;

    public View infoMoreButton;
    public TextView infoMoreText;
    public ImageView infoMoreArrow;
    public View stickerArea;
    public View tagArea;
    public AsyncImageView stickerImage;

    public ImageView notiArrow;
    public View expandNotice;
    public LinearLayout noticeContainer;
    public ImageView tradeArrow;
    public View expandTrade;
    public LinearLayout tradeContainer;
    public ImageView vendorArrow;
    public View expandVendor;
    public LinearLayout vendorContainer;
    public ImageView fcscArrow;
    public View expandFcsc;
    public LinearLayout fcscContainer;

    /**
     * Whether the extra-info text shows its full detail; it is flipped by btn_info_more and reset
     * to false by initAndRefresh.
     */
    public boolean infoExpanded = false;

    public static TourCViewActivityFragment newInstance() {
        return new TourCViewActivityFragment();
    }

    public TourCViewActivityFragment() {
    }

    private void openOptionGoogleMap(View view) {
        // Unboxes the option index that setupOptions stored as this button's tag, so p is the
        // position of the option in dl.tourCustomOptions.
        int p = (int) view.getTag();
        showGoogleMap(p);
    }

    /**
     * One shared listener instance is attached to every clickable view bound in onCreateView and
     * hands them all to onViewClick.
     */
    public View.OnClickListener clickListener = view -> onViewClick(view);
    // View Click
    private void onViewClick(View view) {
        // Each collapsible section uses the same toggle: open means the arrow is turned 180
        // degrees and the body is VISIBLE. detailInfoClicked fires only when a section opens,
        // never when it closes.
        switch (view.getId()) {
            case R.id.btn_googlemap:
                showGoogleMap();
                break;
            case R.id.layout_fcsc_info:
                // FCSC Info
                if (expandFcsc.getVisibility() == View.VISIBLE) {
                    fcscArrow.setRotation(0);
                    expandFcsc.setVisibility(View.GONE);
                } else {
                    fcscArrow.setRotation(180);
                    expandFcsc.setVisibility(View.VISIBLE);
                    detailInfoClicked(CviewInfoType.INFO_FCSC);
                }
                break;
            case R.id.layout_noti_product:
                // 상품고시정보
                if (expandNotice.getVisibility() == View.VISIBLE) {
                    notiArrow.setRotation(0);
                    expandNotice.setVisibility(View.GONE);
                } else {
                    notiArrow.setRotation(180);
                    expandNotice.setVisibility(View.VISIBLE);
                    detailInfoClicked(CviewInfoType.INFO_DETAIL);
                }
                break;
            case R.id.layout_refund_area:
                showDescPopupView();
                break;
            case R.id.layout_trade_info:
                // 거래정보
                if (expandTrade.getVisibility() == View.VISIBLE) {
                    tradeArrow.setRotation(0);
                    expandTrade.setVisibility(View.GONE);
                } else {
                    tradeArrow.setRotation(180);
                    expandTrade.setVisibility(View.VISIBLE);
                    detailInfoClicked(CviewInfoType.INFO_TRADE);
                }
                break;
            case R.id.layout_vendor_info:
                // 업체정보
                if (expandVendor.getVisibility() == View.VISIBLE) {
                    vendorArrow.setRotation(0);
                    expandVendor.setVisibility(View.GONE);
                } else {
                    vendorArrow.setRotation(180);
                    expandVendor.setVisibility(View.VISIBLE);
                    detailInfoClicked(CviewInfoType.INFO_VENDOR);
                }
                break;
            // The deal is read again at click time because it can be replaced by a later refresh.
            case R.id.btn_info_more:
                final CViewDeal dl = getViewModel().getDeal();
                if (dl == null) {
                    return;
                }

                // Order matters here: setPreScrollY runs before the text grows, and
                // moveToPreScrollY runs only after setupInfoDescription has put the shorter text
                // back, so the restore acts on the collapsed layout.
                infoExpanded = !infoExpanded;
                if (infoExpanded) {
                    setPreScrollY();
                }
                setupInfoDescription(dl, infoExpanded);

                if (!infoExpanded) {
                    moveToPreScrollY();
                }

                break;
            case R.id.imageview_sticker:
                showEventBrowser(CviewPopupType.STICKER_DETAIL);
                break;
        }
    }

    // 스티커 이미지
    public final void setupStickerArea(CViewDeal dl) {

        // The sticker area shows only when the deal has sticker info with a non-empty detail
        // image. Its height comes from AspectRatioTool, which is given 320dp and 63dp converted to
        // pixels; the width is not changed.
        CViewSticker sticker = dl.sticker_info;
        if (sticker != null && TmonStringUtils.isNotEmpty(sticker.detail_img)) {
            stickerArea.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = stickerArea.getLayoutParams();
            final int widthDp = 320;
            final int heightDp = 63;
            lp.height = AspectRatioTool.getCalculatedHeightAgainstScreenWidth(getContext(), DIPManager.INSTANCE.dp2px(TmonApp.getApp(), widthDp), DIPManager.INSTANCE.dp2px(TmonApp.getApp(), heightDp));
            stickerImage.setUrl(dl.sticker_info.detail_img);
        } else {
            stickerArea.setVisibility(View.GONE);
        }
    }

    // 상품 태그
    public final void setupTags(CViewDeal dl) {
        // Clearing first keeps repeated refreshes from stacking duplicate tags. Each tag row hides
        // its icon or text on its own when that field is null, so a tag with neither still adds an
        // empty row.
        tagContainer.removeAllViews();
        ArrayList<TourCViewOptionTag> productTags = dl.tourTags;

        if (productTags != null && !productTags.isEmpty()) {
            tagArea.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (TourCViewOptionTag tag : productTags) {
                View tagItem = inflater.inflate(R.layout.tour_cview_deal_activity_tag, tagContainer, false);
                AsyncImageView imgIcon = tagItem.findViewById(R.id.icon_tag);
                TextView tvText = tagItem.findViewById(R.id.title_tag);
                // Only these deal-level tags get the tour_cview_activity_tag text style; the
                // per-option tags in setupOptions keep the style from their layout.
                TextViewCompat.setTextAppearance(tvText, R.style.tour_cview_activity_tag);

                if (tag.icon_url != null) {
                    imgIcon.setVisibility(View.VISIBLE);
                    imgIcon.setUrl(tag.icon_url);
                } else {
                    imgIcon.setVisibility(View.GONE);
                }
                if (tag.text != null) {
                    tvText.setVisibility(View.VISIBLE);
                    tvText.setText(tag.text);
                } else {
                    tvText.setVisibility(View.GONE);
                }
                tagContainer.addView(tagItem);
            }
        } else {
            tagArea.setVisibility(View.GONE);
        }
    }

    // 구매옵션들
    public final void setupOptions(CViewDeal dl) {
        // Builds one row per purchase option in list order. The optionArea section is hidden when
        // the list is null or empty.
        optionContainer.removeAllViews();

        // The deal-wide discount is read once and applied to every option row below.
        final TourCViewDiscountPrice tourDiscountPrice = dl.discountPrice;

        //구매옵션
        ArrayList<TourCustomOption> options = dl.tourCustomOptions;

        if (options == null || options.isEmpty()) {
            optionArea.setVisibility(View.GONE);
        } else {
            optionArea.setVisibility(View.VISIBLE);
            int position = 0;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (TourCustomOption option : options) {
                View optionItem = inflater.inflate(R.layout.tour_cview_deal_activity_option, optionContainer, false);
                TextView title = (TextView) optionItem.findViewById(R.id.option_title);
                TextView titleEng = (TextView) optionItem.findViewById(R.id.option_title_eng);
                TextView price = (TextView) optionItem.findViewById(R.id.option_price);
                TextView priceLabel = (TextView) optionItem.findViewById(R.id.option_price_label);
                TextView detail = (TextView) optionItem.findViewById(R.id.option_info);
                LinearLayout tagLayout = optionItem.findViewById(R.id.layout_tag_inflate);

                if (option.title != null) {
                    title.setText(option.title);
                }
                if (option.title_en != null && !option.title_en.isEmpty()) {
                    titleEng.setVisibility(View.VISIBLE);
                    titleEng.setText(option.title_en);
                } else {
                    titleEng.setVisibility(View.GONE);
                }

                // The discount applies only when discountPrice reports isDiscountPrice.
                // TourDealUtil.getDiscountedPrice then works out the price from
                // policyDiscountRate, and the bracketed "now" label is shown next to it.
                int optionPrice = option.price;
                if (tourDiscountPrice != null && tourDiscountPrice.isDiscountPrice()) {
                    optionPrice = TourDealUtil.getDiscountedPrice(optionPrice, tourDiscountPrice.policyDiscountRate);
                    priceLabel.setVisibility(View.VISIBLE);
                    priceLabel.setText(R.string.tour_discount_price_now_bracket);
                } else {
                    priceLabel.setVisibility(View.GONE);
                }
                // A price of zero or below, before or after the discount, hides the price text
                // instead of printing 0.
                if (optionPrice > 0) {
                    price.setVisibility(View.VISIBLE);
                    price.setText(String.format(getString(R.string.tour_cview_room_price_format), StringFormatters.numberComma(optionPrice)));
                } else {
                    price.setVisibility(View.GONE);
                }

                if (option.description != null && !option.description.isEmpty()) {
                    detail.setVisibility(View.VISIBLE);
                    detail.setText(option.description);
                } else {
                    detail.setVisibility(View.GONE);
                }

                // 현재 옵션에 대한 만날장소 아이템 매핑
                optionItem.findViewById(R.id.btn_meating).setTag(position);
                // The index tagged here is the same position counter that is incremented after the
                // row is added. For three options, their buttons carry tags 0, 1 and 2.
                optionItem.findViewById(R.id.btn_meating).setOnClickListener(view -> openOptionGoogleMap(view));

                // activity_info holds per-option tags, built like the deal tags but inside this
                // option row's own tag layout.
                ArrayList<TourCViewOptionTag> options_tags = option.activity_info;

                if (options_tags == null || options_tags.isEmpty()) {
                    tagLayout.setVisibility(View.GONE);
                } else {
                    LayoutInflater inflaterTag = LayoutInflater.from(getContext());
                    tagLayout.setVisibility(View.VISIBLE);
                    for (TourCViewOptionTag tag : options_tags) {
                        View tagItem = inflaterTag.inflate(R.layout.tour_cview_deal_activity_tag, tagLayout, false);
                        AsyncImageView imgIcon = tagItem.findViewById(R.id.icon_tag);
                        TextView tvText = tagItem.findViewById(R.id.title_tag);

                        if (tag.icon_url != null) {
                            imgIcon.setVisibility(View.VISIBLE);
                            imgIcon.setUrl(tag.icon_url);
                        } else {
                            imgIcon.setVisibility(View.GONE);
                        }
                        if (tag.text != null) {
                            tvText.setVisibility(View.VISIBLE);
                            tvText.setText(tag.text);
                        } else {
                            tvText.setVisibility(View.GONE);
                        }
                        tagLayout.addView(tagItem);
                    }
                }
                optionContainer.addView(optionItem);
                position++;
            }
        }
    }

    // 주소, 지도보기
    public final void setupVendorAddress(CViewDeal dl) {
        // Only the first branch is used. When that branch has an address, the address text is set
        // and the map button is shown; an empty address hides the button. The button is not
        // changed when there are no branches or the first one is null.
        if (dl.vendor != null && dl.vendor.branches != null && !dl.vendor.branches.isEmpty()) {
            Branch branch = dl.vendor.branches.get(0);

            if (branch != null) {
                if (branch.addr != null && !branch.addr.isEmpty()) {
                    vendorAddress.setText(branch.addr);
                    googleMapButton.setVisibility(View.VISIBLE);
                } else {
                    googleMapButton.setVisibility(View.GONE);
                }
            }
        }
    }

    // 이용안내
    public final void setupKtInfo(CViewDeal dl) {
        // Clearing runs before the null check, so a deal without tourKtInfo leaves the notice list
        // empty instead of keeping the previous deal's entries.
        noticeContainer.removeAllViews();

        if (dl.tourKtInfo == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int position = 0;
        for (TourCustomDutyNoti notice : dl.tourKtInfo) {
            View noticeItem = inflater.inflate(R.layout.tour_cview_duty_notice, noticeContainer, false);
            final View divider = noticeItem.findViewById(R.id.divider);
            TextView title = (TextView) noticeItem.findViewById(R.id.title);
            TextView desc = (TextView) noticeItem.findViewById(R.id.desc);
            title.setText(notice.title);
            desc.setText(notice.desc);

            // A divider follows every entry except the last. With three notices, positions 0 and 1
            // show it and position 2 hides it.
            if(position < dl.tourKtInfo.size() - 1) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }

            noticeContainer.addView(noticeItem);
            position++;
        }
    }

    // 기타 안내사항
    public final void setupInfoDescription(CViewDeal dl, boolean setExpand) {
        // The whole info block is hidden when there is no full detail text, even if detailShort is
        // set.
        if (dl.tourDescriptions == null || TextUtils.isEmpty(dl.tourDescriptions.detail)) {
            infoLayout.setVisibility(View.GONE);
            return;
        }
        infoLayout.setVisibility(View.VISIBLE);
        etcInfoText.setVisibility(View.VISIBLE);

        String info = dl.tourDescriptions.detail;
        // The more/less button exists only when a short version is present. Without one, the full
        // detail is always shown and setExpand is ignored.
        final boolean isMoreInfo = !TextUtils.isEmpty(dl.tourDescriptions.detailShort);

        if (isMoreInfo) {
            // Expanded shows detail with the "less" label and the arrow at 180 degrees. Collapsed
            // swaps in detailShort with the "more" label and the arrow at 0.
            if (setExpand) {
                infoMoreArrow.setRotation(180);
                infoMoreText.setText(getString(R.string.tour_cview_info_less));
            } else {
                info = dl.tourDescriptions.detailShort;
                infoMoreArrow.setRotation(0);
                infoMoreText.setText(getString(R.string.tour_cview_info_more));
            }

            infoMoreButton.setVisibility(View.VISIBLE);
        } else {
            infoMoreButton.setVisibility(View.GONE);
        }

        // The chosen text is rendered as HTML through Tour.fromHtml, not as plain text.
        etcInfoText.setText(Tour.fromHtml(info));
    }

    // 배너 공지
    public final void setupTourBanner(CViewDeal dl) {
        // The base class may provide no banner views, in which case there is nothing to lay out.
        if (getTourBannerAreaView() == null || getTourBannerImageView() == null) {
            return;
        }

        final String bannerImage = dl.tourBannerNotice;
        if(bannerImage != null && TmonStringUtils.isNotEmpty(bannerImage)) {
            getTourBannerAreaView().setVisibility(View.VISIBLE);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            ViewGroup.LayoutParams lp = getTourBannerAreaView().getLayoutParams();
            // The height keeps a 330:124 ratio against the screen width minus 30dp, and it
            // multiplies before dividing so integer division loses as little as possible. If 30dp,
            // 124dp and 330dp come to 90, 372 and 990 pixels on a 1080-pixel-wide screen, the
            // result is (1080 - 90) * 372 / 990 = 372.
            lp.height = ((metrics.widthPixels - DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 30)) * DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 124)) / DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 330);
            getTourBannerImageView().setUrl(dl.tourBannerNotice);

        } else {
            getTourBannerAreaView().setVisibility(View.GONE);
        }
    }

    /**
     * Fills the trade-info section from a fixed JSON literal instead of deal data, so the result
     * is the same for every deal.
     */
    public final void setupDutyNotice() {
        tradeContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The literal holds a "notice" array of objects with title and desc fields, which map onto
        // TourCustomDuty and TourCustomDutyNoti.
        String response = "{\"notice\":[{\"title\":\"재화 등의 공급방법 및 공급시기\",\"desc\":\"배송상품 : 컨텐츠에 기재된 상세설명 참조\\n그 외 상품 : 구매내역 및 예약번호 등을 문자메세지로 전송\"},{\"title\":\"청약철회 및 계약의 해제에 관한 사항\",\"desc\":\"컨텐츠에 기재된 배송/환불 정보 및 상세설명 참조\"},{\"title\":\"재화 등의 교환 반품 보증과 그 대금 환불 및 환불의 지연에 따른 배상금 지급의 조건 절차\",\"desc\":\"주문 취소 및 결제대금 환급 신청 방법\\n- 배송상품 : 주문취소 및 결제대금의 환급 신청은 로그인 후 '마이페이지'에서 확인\\n- 그 외 상품 : 예시몰 고객센터 (0000-0000)로 문의\\n지연배상금 신청에 관한 자세한 문의\\n- 예시몰 고객센터 (0000-0000)로 문의\\n대금 환불 및 환불의 지연에 따른 배상금 지급의 조건 절차\\n- 전자상거래 등에서의 소비자 보호에 관한 법률의 규정에 따름\"},{\"title\":\"소비자피해보상의 처리, 재화 등에 대한 불만 처리 및 \\n소비자와 사업자 사이의 분쟁처리에 관한 사항\",\"desc\":\"모바일앱 예시몰 상담톡 또는\\n예시몰 고객센터(0000-0000)로 문의\"},{\"title\":\"거래에 관한 약관의 내용 또는 확인할 수 있는 방법\",\"desc\":\"웹 페이지 하단 이용약관 참조\"}]}";

        // If parsing fails, the exception is only printed and the trade section is left empty,
        // because it was cleared above.
        try {
            TourCustomDuty notices = Tour.fromJson(response, TourCustomDuty.class);
            if (notices == null || notices.notice == null) {
                return;
            }

            int position = 0;
            for (TourCustomDutyNoti notice : notices.notice) {
                View noticeItem = inflater.inflate(R.layout.tour_cview_duty_notice, tradeContainer, false);
                final View divider = noticeItem.findViewById(R.id.divider);
                TextView title = (TextView) noticeItem.findViewById(R.id.title);
                TextView desc = (TextView) noticeItem.findViewById(R.id.desc);
                title.setText(notice.title);
                desc.setText(notice.desc);

                // Uses the same divider rule as setupKtInfo: a divider after every entry except
                // the last.
                if(position < notices.notice.size() - 1) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                }

                tradeContainer.addView(noticeItem);
                position++;
            }

        } catch (JsonGenerationException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean hasEmptyBenefit(CViewDeal dl) {
        // A null deal counts as having no benefit. Otherwise a benefit exists when the card
        // discount main text or the monthly-free text is non-empty; the card discount is checked
        // first.
        if (dl == null) {
            return true;
        }
        boolean isEmpty = true;

        if (dl.card_discount_info != null && !TextUtils.isEmpty(dl.card_discount_info.getMainText())) {
            isEmpty = false;
        } else if (dl.card_monthlyfree_info != null && !TextUtils.isEmpty(dl.card_monthlyfree_info.max_monthlyfree_text)) {
            isEmpty = false;
        }
        return isEmpty;
    }

    @Override
    public void initAndRefresh() {
        // Collapsing here matches refreshView, which always redraws the info block collapsed, so
        // the toggle state and the screen stay in step for the reloaded deal.
        infoExpanded = false;
        getViewModel().initOption();
        // Requests the deal again with the stored deal number and referrer info, using send type
        // FIRST.
        getViewModel().requestCViewDealData(String.valueOf(getViewModel().dealSrl), getViewModel().refInfo, ReactiveApi.SendType.FIRST);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The request is issued first and the view is then drawn from whatever deal the view model
        // already holds. refreshView returns early if the base class refuses.
        super.onActivityCreated(savedInstanceState);

        requestApi();
        refreshView();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If the base view or this layout cannot be inflated, a toast is shown, the activity is
        // finished and null is returned, so none of the fields are bound.
        View rootView;
        View view;
        try {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            view = inflater.inflate(R.layout.fragment_tour_deal_activity, getMainContentView(), false);
        } catch (Exception e) {
            Toast.makeText(mActivity.getApplicationContext(), R.string.toast_msg_error_deal_fragment, Toast.LENGTH_LONG).show();
            mActivity.finish();
            return null;
        }

        // The inflated deal layout is handed to the base class as dealInfoView, but the method
        // returns the base root view. The deal layout reaches the screen only by being added to
        // getDisplayView below.
        dealInfoView = view;

        stickerArea = view.findViewById(R.id.layout_sticker_area);
        stickerImage = view.findViewById(R.id.imageview_sticker);
        stickerImage.setOnClickListener(clickListener);

        tagArea = view.findViewById(R.id.layout_tag);
        tagContainer = view.findViewById(R.id.layout_tag_inflate);

        optionArea = view.findViewById(R.id.layout_option);
        optionContainer = view.findViewById(R.id.layout_option_inflate);
        googleMapButton = view.findViewById(R.id.btn_googlemap);
        googleMapButton.setOnClickListener(clickListener);
        vendorAddress = (TextView) view.findViewById(R.id.textview_vendor_addr);

        // 상품 고지 정보
        view.findViewById(R.id.layout_noti_product).setOnClickListener(clickListener);
        notiArrow = (ImageView) view.findViewById(R.id.arrow_noti_product);
        expandNotice = view.findViewById(R.id.layout_expand_notice);
        noticeContainer = (LinearLayout) view.findViewById(R.id.layout_notice);

        // 거래정보
        view.findViewById(R.id.layout_trade_info).setOnClickListener(clickListener);
        tradeArrow = (ImageView) view.findViewById(R.id.arrow_trade_info);
        expandTrade = view.findViewById(R.id.layout_expand_trade);
        tradeContainer = (LinearLayout) view.findViewById(R.id.layout_trade);

        // 업체정보
        view.findViewById(R.id.layout_vendor_info).setOnClickListener(clickListener);
        vendorArrow = (ImageView) view.findViewById(R.id.arrow_vendor_info);
        expandVendor = view.findViewById(R.id.layout_expand_vendor);
        vendorContainer = (LinearLayout) view.findViewById(R.id.layout_vendor);

        // FCSC 정보
        view.findViewById(R.id.layout_fcsc_info).setOnClickListener(clickListener);
        fcscArrow = (ImageView) view.findViewById(R.id.arrow_fcsc_info);
        expandFcsc = view.findViewById(R.id.layout_expand_fcsc);
        fcscContainer = (LinearLayout) view.findViewById(R.id.layout_fcsc);

        infoLayout = view.findViewById(R.id.layout_info);
        etcInfoText = view.findViewById(R.id.textview_etc_info);

        infoMoreButton = view.findViewById(R.id.btn_info_more);
        infoMoreButton.setOnClickListener(clickListener);
        infoMoreText = view.findViewById(R.id.textview_info_more);
        infoMoreArrow = view.findViewById(R.id.arrow_info_more);

        // Sets the base class's move-top margin to 50dp converted to pixels.
        setMoveTopMargin(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 50));

        if (getDisplayView() != null) {
            getDisplayView().addView(view);
        }
        return rootView;
    }


    @Override
    public boolean refreshView() {

        // The base class decides whether there is anything to draw. Past that check, dl is
        // dereferenced by every setup call, and setupLayoutBonbon reads dl.tourBonBon directly.
        if (!super.refreshView()) {
            return false;
        }
        final CViewDeal dl = getViewModel().getDeal();
        // The banner, sticker, tags, options, address, usage info, trade notice and extra info are
        // drawn in that order. The extra info always starts collapsed because false is passed.
        setupTitleArea(dl);
        setupTourBanner(dl);
        setupStickerArea(dl);
        setupTags(dl);
        setupOptions(dl);
        setupVendorAddress(dl);
        setupKtInfo(dl);
        setupDutyNotice();
        setupInfoDescription(dl, false);
        setupLayoutBonbon(dl.tourBonBon);
        // Partner and FCSC data are requested on every successful refresh. Their results are drawn
        // through setPartnerInfo and setFcscInfo into vendorContainer and fcscContainer.
        requestPartnerInfoApi();
        requestFcscInfoApi();

        return true;
    }

    @Override
    public boolean startBuy() {
        // The option picker opens only when the base class allows buying.
        if (!super.startBuy()) {
            return false;
        }

        // The option fragment is added on this fragment's child manager into
        // layout_option_fragment under the tag "optionFragment". Adding it to the back stack means
        // Back removes it with the pop animations. commitAllowingStateLoss lets the commit go
        // through even after state has been saved, at the cost of the transaction possibly not
        // being restored.
        final FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.add(R.id.layout_option_fragment, TourCViewActivityOptionFragment.newInstance(), "optionFragment");
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();

        return true;
    }

    @Override
    public void onChanged(@Nullable Resource<?> resource) {
        // Null resources and LOADING updates are ignored. A finished update without data is logged
        // with the deal number, shown as a toast and closes the activity. Any other update goes to
        // the base class first and is then redrawn.
        if (resource != null && resource.getStatus() != Status.LOADING) {
            if (resource.getData() == null) {
                TmonCrashlytics.logException(new Throwable("MBIZ deal null " + getViewModel().dealSrl));
                final String msg = getString(R.string.toast_msg_deal_info_undefined);
                TmonApp.toastText(msg, Toast.LENGTH_LONG);
                mActivity.finish();
                return;
            }

            super.onChanged(resource);
            refreshView();
        }
    }

    @Override
    public void setFcscInfo(@Nullable TourCViewFcsc tourCViewFcsc) {
        // Draws the FCSC result through the base class's setFcscUI into this fragment's
        // fcscContainer; a null value is passed on unchanged.
        setFcscUI(tourCViewFcsc,fcscContainer);
    }

    @Override
    public void setPartnerInfo(@Nullable TourCViewPartner tourCViewPartner) {
        // Draws the partner result through setPartnerUI into vendorContainer, the body of the
        // vendor section toggled in onViewClick.
        setPartnerUI(tourCViewPartner,vendorContainer);
    }
}
