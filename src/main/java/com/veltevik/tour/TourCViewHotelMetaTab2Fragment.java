/*
 * Shows the second tab of a hotel deal detail screen: a room option list that starts at five rows,
 * a list of deal info rows, and four expandable sections for product notices, fixed trade notices,
 * vendor details and fcsc details. refreshView runs from onActivityCreated, after onCreateView has
 * bound every view. It reads the deal from the view model and rebuilds each list by clearing its
 * container and inflating one row per entry. Clicks on section headers flip visibility and arrow
 * rotation, and tell a TourCViewBaseFragment parent, when there is one, which section was opened.
 * That parent also receives the vendor and fcsc containers to fill and the room option picked for
 * detail.
 */
package com.veltevik.tour;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.veltevik.R;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tour.type.CViewDeal;
import com.veltevik.tour.type.CViewMetaDealInfo;
import com.veltevik.tour.type.TourCViewFcsc;
import com.veltevik.tour.type.TourCViewPartner;
import com.veltevik.tour.type.TourCustomDuty;
import com.veltevik.tour.type.TourCustomDutyNoti;
import com.veltevik.tour.type.TourCustomOption;
import com.veltevik.tour.type.TourCustomOptionImage;
import com.veltevik.view.AsyncImageView;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class TourCViewHotelMetaTab2Fragment extends TourCViewDealFragment {

    /**
     * Views bound in onCreateView; every show method and handleClick assumes that method has
     * already run, since these fields stay null until then.
     */
    public View roomLayout;
    public LinearLayout roomContainer;
    public View roomMoreButton;
    public TextView roomMoreText;
    public ImageView roomMoreArrow;
    public View infoLayout;
    public LinearLayout infoContainer;
    /**
     * Each expandable section is a triple: an arrow rotated to match its state, an expand layout
     * whose visibility is the open or closed state itself, and a container of rows (fcscLayout for
     * the fcsc section).
     */
    public ImageView notiArrow;
    public View noticeExpandLayout;
    public LinearLayout noticeContainer;
    public ImageView tradeArrow;
    public View tradeExpandLayout;
    public LinearLayout tradeContainer;
    public ImageView vendorArrow;
    public View vendorExpandLayout;
    public LinearLayout vendorContainer;
    public ImageView fcscArrow;
    public View fcscExpandLayout;
    public LinearLayout fcscLayout;

    /**
     * True while the room list shows every option; the room more button flips it and refreshView
     * sets it back to false.
     */
    public boolean roomExpanded = false;

    /**
     * Takes no arguments because the deal is read from the view model, not from a Bundle.
     */
    public static TourCViewHotelMetaTab2Fragment newInstance() {
        return new TourCViewHotelMetaTab2Fragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views from onCreateView exist by this point, so the first fill of every section
        // happens here.
        refreshView();
    }

    @Override
    public @Nullable View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tour_hotel_meta_detail_tab2, container, false);

        roomLayout = view.findViewById(R.id.layout_room);
        roomContainer = view.findViewById(R.id.layout_room_inflate);
        roomMoreButton = view.findViewById(R.id.btn_room_more);
        // clickListener is a field set at construction, so it is already non-null when
        // onCreateView attaches it.
        roomMoreButton.setOnClickListener(clickListener);
        roomMoreText = view.findViewById(R.id.textview_room_more);
        roomMoreArrow = view.findViewById(R.id.arrow_room_more);

        infoLayout = view.findViewById(R.id.layout_info);
        infoContainer = view.findViewById(R.id.layout_info_inflate);

        view.findViewById(R.id.layout_noti_product).setOnClickListener(clickListener);
        notiArrow = view.findViewById(R.id.arrow_noti_product);
        noticeExpandLayout = view.findViewById(R.id.layout_expand_notice);
        noticeContainer = view.findViewById(R.id.layout_notice);

        view.findViewById(R.id.layout_trade_info).setOnClickListener(clickListener);
        tradeArrow = view.findViewById(R.id.arrow_trade_info);
        tradeExpandLayout = view.findViewById(R.id.layout_expand_trade);
        tradeContainer = view.findViewById(R.id.layout_trade);

        view.findViewById(R.id.layout_vendor_info).setOnClickListener(clickListener);
        vendorArrow = view.findViewById(R.id.arrow_vendor_info);
        vendorExpandLayout = view.findViewById(R.id.layout_expand_vendor);
        vendorContainer = view.findViewById(R.id.layout_vendor);

        view.findViewById(R.id.layout_fcsc_info).setOnClickListener(clickListener);
        fcscArrow = view.findViewById(R.id.arrow_fcsc_info);
        fcscExpandLayout = view.findViewById(R.id.layout_expand_fcsc);
        fcscLayout = view.findViewById(R.id.layout_fcsc);
        return view;
    }

    public final void showDutyNotices(CViewDeal deal) {
        // Clearing first makes repeat calls replace rows instead of adding to them; with a null
        // notice list the section is simply left empty.
        noticeContainer.removeAllViews();

        if (deal.tourKtInfo == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        int index = 0;
        for (TourCustomDutyNoti notice : deal.tourKtInfo) {
            View view = inflater.inflate(R.layout.tour_cview_duty_notice, noticeContainer, false);
            View divider = view.findViewById(R.id.divider);
            TextView title = view.findViewById(R.id.title);
            TextView desc = view.findViewById(R.id.desc);

            title.setText(notice.title);
            desc.setText(notice.desc);

            // Divider on every row but the last: with three notices, rows 0 and 1 show it and row
            // 2 hides it.
            if (index < deal.tourKtInfo.size() - 1) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
            noticeContainer.addView(view);
            index++;
        }
    }

    public final void showDutyNoticeFromJson() {
        tradeContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());

        try {
            // Fixed trade notice entries shown in the trade info section
            String json = "{\"notice\":[{\"title\":\"재화 등의 공급방법 및 공급시기\",\"desc\":\"배송상품 : 컨텐츠에 기재된 상세설명 참조\\n그 외 상품 : 구매내역 및 예약번호 등을 문자메세지로 전송\"},{\"title\":\"청약철회 및 계약의 해제에 관한 사항\",\"desc\":\"컨텐츠에 기재된 배송/환불 정보 및 상세설명 참조\"},{\"title\":\"재화 등의 교환 반품 보증과 그 대금 환불 및 환불의 지연에 따른 배상금 지급의 조건 절차\",\"desc\":\"주문 취소 및 결제대금 환급 신청 방법\\n- 배송상품 : 주문취소 및 결제대금의 환급 신청은 로그인 후 '마이페이지'에서 확인\\n- 그 외 상품 : 예시몰 고객센터 (0000-0000)로 문의\\n지연배상금 신청에 관한 자세한 문의\\n- 예시몰 고객센터 (0000-0000)로 문의\\n대금 환불 및 환불의 지연에 따른 배상금 지급의 조건 절차\\n- 전자상거래 등에서의 소비자 보호에 관한 법률의 규정에 따름\"},{\"title\":\"소비자피해보상의 처리, 재화 등에 대한 불만 처리 및 \\n소비자와 사업자 사이의 분쟁처리에 관한 사항\",\"desc\":\"모바일앱 예시몰 상담톡 또는\\n예시몰 고객센터(0000-0000)로 문의\"},{\"title\":\"거래에 관한 약관의 내용 또는 확인할 수 있는 방법\",\"desc\":\"웹 페이지 하단 이용약관 참조\"}]}";

            // The IOException caught below can only come from this parse; on failure the trade
            // container stays empty because it was cleared above.
            TourCustomDuty duty = Tour.fromJson(json, TourCustomDuty.class);

            if (duty == null || duty.notice == null) {
                return;
            }

            int index = 0;
            for (TourCustomDutyNoti notice : duty.notice) {
                View view = inflater.inflate(R.layout.tour_cview_duty_notice, tradeContainer, false);
                View divider = view.findViewById(R.id.divider);
                TextView title = view.findViewById(R.id.title);
                TextView desc = view.findViewById(R.id.desc);

                title.setText(notice.title);
                desc.setText(notice.desc);

                // Same divider rule as the product notices: of the five parsed entries, only index
                // 4 hides its divider.
                if (index < duty.notice.size() - 1) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                }
                tradeContainer.addView(view);
                index++;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the four section headers and the room more button; handleClick tells them apart by
     * view id.
     */
    public View.OnClickListener clickListener = v -> handleClick(v);

    private void handleClick(View v) {
        switch (v.getId()) {
            case R.id.layout_noti_product:
                if (noticeExpandLayout.getVisibility() == View.VISIBLE) {
                    notiArrow.setRotation(0);
                    noticeExpandLayout.setVisibility(View.GONE);
                } else {
                    notiArrow.setRotation(180);
                    noticeExpandLayout.setVisibility(View.VISIBLE);
                    // The parent is told only when a section opens, with that section's info type;
                    // closing a section reports nothing.
                    if (getParentFragment() instanceof TourCViewBaseFragment) {
                        ((TourCViewBaseFragment) getParentFragment()).detailInfoClicked(TourCViewBaseFragment.CviewInfoType.INFO_DETAIL);
                    }
                }
                break;
            case R.id.layout_trade_info:
                if (tradeExpandLayout.getVisibility() == View.VISIBLE) {
                    tradeArrow.setRotation(0);
                    tradeExpandLayout.setVisibility(View.GONE);
                } else {
                    tradeArrow.setRotation(180);
                    tradeExpandLayout.setVisibility(View.VISIBLE);
                    if (getParentFragment() instanceof TourCViewBaseFragment) {
                        ((TourCViewBaseFragment) getParentFragment()).detailInfoClicked(TourCViewBaseFragment.CviewInfoType.INFO_TRADE);
                    }
                }

                break;
            case R.id.layout_vendor_info:
                if (vendorExpandLayout.getVisibility() == View.VISIBLE) {
                    vendorArrow.setRotation(0);
                    vendorExpandLayout.setVisibility(View.GONE);
                } else {
                    vendorArrow.setRotation(180);
                    vendorExpandLayout.setVisibility(View.VISIBLE);
                    if (getParentFragment() instanceof TourCViewBaseFragment) {
                        ((TourCViewBaseFragment) getParentFragment()).detailInfoClicked(TourCViewBaseFragment.CviewInfoType.INFO_VENDOR);
                    }
                }

                break;
            case R.id.layout_fcsc_info:
                if (fcscExpandLayout.getVisibility() == View.VISIBLE) {
                    fcscArrow.setRotation(0);
                    fcscExpandLayout.setVisibility(View.GONE);
                } else {
                    fcscArrow.setRotation(180);
                    fcscExpandLayout.setVisibility(View.VISIBLE);
                    if (getParentFragment() instanceof TourCViewBaseFragment) {
                        ((TourCViewBaseFragment) getParentFragment()).detailInfoClicked(TourCViewBaseFragment.CviewInfoType.INFO_FCSC);
                    }
                }

                break;
            case R.id.btn_room_more:
                // The flag and the list are kept in step here. refreshView always redraws
                // collapsed and resets this flag.
                roomExpanded = !roomExpanded;
                // Redraws from scratch with the new flag, so expanding goes from five rows to all
                // of them and collapsing goes back to five.
                showRoomOptions(getViewModel().getDeal(), roomExpanded);

                // Only expansion is tracked; collapsing the list sends no analytics event.
                if (roomExpanded) {
                    TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                            .setEvent("click")
                            .setEventType("button")
                            .setArea("객실리스트_더보기"));
                }
                break;
        }
    }

    public void refreshView() {
        // Skips work while detached, since the show methods need getContext and getString from an
        // attached fragment.
        if (!isAdded()) {
            return;
        }

        CViewDeal deal = getViewModel().getDeal();
        if (deal == null) {
            return;
        }

        // A refresh always starts collapsed, so the flag is reset to match the list drawn next.
        roomExpanded = false;
        showRoomOptions(deal, false);
        showDealInfos(deal);
        showDutyNotices(deal);
        showDutyNoticeFromJson();

        // The vendor and fcsc sections are not built here; the parent is asked to load them, and
        // setPartnerInfo and setFcscInfo hand it this fragment's containers to draw into.
        if (getParentFragment() instanceof TourCViewBaseFragment) {
            ((TourCViewBaseFragment) getParentFragment()).requestPartnerInfoApi();
            ((TourCViewBaseFragment) getParentFragment()).requestFcscInfoApi();
        }
    }

    /**
     * Draws one row per room option, all of them when all is true and otherwise the first five,
     * then sets up the more button from how many rows were drawn.
     */
    public final void showRoomOptions(CViewDeal deal, boolean all) {

        try {
            roomContainer.removeAllViews();

            // A null or empty option list hides the whole room section and the more button with
            // it.
            if (deal.tourCustomOptions == null || deal.tourCustomOptions.isEmpty()) {
                roomLayout.setVisibility(View.GONE);
                return;
            }
            roomLayout.setVisibility(View.VISIBLE);

            LayoutInflater inflater = LayoutInflater.from(getContext());

            int index = 0;
            for (TourCustomOption option : deal.tourCustomOptions) {
                // The index is stored before the limit check, so when collapsed the sixth option
                // also gets index 5 even though it is not drawn; showOptionDetail uses this index
                // for the click ordinal.
                option.index = index;

                // Collapsed mode draws indexes 0 to 4, five rows, and stops at the sixth.
                if (all == false && index > 4) {
                    break;
                }

                View view = inflater.inflate(R.layout.tour_cview_deal_room_meta, roomContainer, false);
                AsyncImageView room_image = view.findViewById(R.id.imageview_room);
                TextView name = view.findViewById(R.id.textview_room_name);
                TextView bed = view.findViewById(R.id.textview_bed_type);
                View underline = view.findViewById(R.id.view_underline);

                TourCustomOptionImage op_image = option.image_display;
                // The default drawable is used when there is no image or its url is empty.
                if (op_image == null || TextUtils.isEmpty(op_image.url)) {
                    room_image.setImageResource(R.drawable.tour_img_meta_room_default);
                } else {
                    room_image.setUrl(option.image_display.url);
                }

                // An empty title leaves whatever text the row layout already holds.
                if (!TextUtils.isEmpty(option.title)) {
                    name.setText(option.title);
                }

                if (TextUtils.isEmpty(option.bed_type)) {
                    bed.setVisibility(View.GONE);
                } else {
                    bed.setVisibility(View.VISIBLE);
                    bed.setText(option.bed_type);
                }

                if (all) {
                    if (deal.tourCustomOptions.size() < 4) {
                        if (index < 4) {
                            underline.setVisibility(View.VISIBLE);
                        } else {
                            underline.setVisibility(View.GONE);
                        }
                    } else {
                        // Expanded with four or more options, only the final row drops its
                        // underline, so eight options give underlines on rows 0 to 6.
                        if (index == deal.tourCustomOptions.size() - 1) {
                            underline.setVisibility(View.GONE);
                        } else {
                            underline.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Collapsed with fewer than five options every option is drawn, so only the
                    // last row drops the underline; with three options rows 0 and 1 keep it.
                    if (deal.tourCustomOptions.size() < 5) {
                        if (index == deal.tourCustomOptions.size() - 1) {
                            underline.setVisibility(View.GONE);
                        } else {
                            underline.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Collapsed with five or more options, rows 0 to 3 keep the underline and
                        // the fifth row, the last one shown, drops it.
                        if (index < 4) {
                            underline.setVisibility(View.VISIBLE);
                        } else {
                            underline.setVisibility(View.GONE);
                        }
                    }
                }

                View header = view.findViewById(R.id.detail_header);
                // The option rides on the header's tag so showOptionDetail can read it back on
                // click.
                header.setTag(option);
                header.setOnClickListener(v -> showOptionDetail(v));
                roomContainer.addView(view);

                index++;
            }

            // index now equals the number of rows drawn, so the button appears only when more than
            // four rows were drawn.
            if (index > 4) {
                roomMoreButton.setVisibility(View.VISIBLE);

                if (all) {
                    roomMoreArrow.setRotation(180);
                    roomMoreText.setText(getString(R.string.tour_cview_romm_hide));
                } else {

                    // Example: eight options collapsed leave index at 5 and the text shows 3 more;
                    // exactly five options leave 0, so the button is hidden.
                    if (deal.tourCustomOptions.size() - index > 0) {
                        roomMoreArrow.setRotation(0);
                        roomMoreText.setText(getString(R.string.tour_cview_romm_more, deal.tourCustomOptions.size() - index));
                    } else {
                        roomMoreButton.setVisibility(View.GONE);
                    }
                }

            } else {
                roomMoreButton.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any exception ends the build early, leaving the rows added so far in the container.
            e.printStackTrace();
        }
    }

    /**
     * Fills the info section with one title and description row per deal info entry, hiding the
     * section when there are none.
     */
    public final void showDealInfos(CViewDeal deal) {
        try {
            infoContainer.removeAllViews();

            if (deal.infos == null || deal.infos.isEmpty()) {
                infoLayout.setVisibility(View.GONE);
                return;
            }
            infoLayout.setVisibility(View.VISIBLE);

            LayoutInflater inflater = LayoutInflater.from(getContext());

            int index = 0;
            for (CViewMetaDealInfo info : deal.infos) {
                View view = inflater.inflate(R.layout.tour_cview_deal_room_info, infoContainer, false);
                TextView name = view.findViewById(R.id.textview_title);
                TextView desc = view.findViewById(R.id.textview_desc);
                View underline = view.findViewById(R.id.view_underline);

                if (index == 0) {
                    // The first info row's description is drawn at size 20 and every later row at
                    // 13, through the DIPManager helper.
                    DIPManager.INSTANCE.setTextSize2dp(desc, 20);
                } else {
                    DIPManager.INSTANCE.setTextSize2dp(desc, 13);
                }
                name.setText(info.title);
                // The description is parsed as HTML, so markup in it is rendered rather than shown
                // as text.
                desc.setText(Html.fromHtml(info.desc));

                // Underline on every row but the last, as in the other lists.
                if (index == deal.infos.size() - 1) {
                    underline.setVisibility(View.GONE);
                } else {
                    underline.setVisibility(View.VISIBLE);
                }

                infoContainer.addView(view);
                index++;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showOptionDetail(View v) {

        // The tag was set on the header in showRoomOptions; a view without one is ignored.
        TourCustomOption option = (TourCustomOption) v.getTag();
        if (option == null) {
            return;
        }

        // Both the detail screen and the tracking event depend on the parent being a
        // TourCViewBaseFragment; with any other parent the click does nothing.
        if (getParentFragment() instanceof TourCViewBaseFragment) {
            ((TourCViewBaseFragment) getParentFragment()).showDealDetailMetaFragment(option);

            // The ordinal is one-based, so the option with index 0 is sent as 1, and its title
            // goes in the sch dimension.
            TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("button")
                    .setArea("객실정보")
                    .setOrd(option.index + 1)
                    .addEventDimension("sch", option.title));
        }
    }

    /**
     * partner may be null; it is passed along with vendorContainer, so the parent draws the vendor
     * section inside this fragment.
     */
    public void setPartnerInfo(@Nullable TourCViewPartner partner) {
        if (getParentFragment() instanceof TourCViewBaseFragment) {
            ((TourCViewBaseFragment) getParentFragment()).setPartnerUI(partner, vendorContainer);
        }
    }

    /**
     * Same hand-off for the fcsc section: the parent receives info, possibly null, together with
     * fcscLayout to fill.
     */
    public void setFcscInfo(@Nullable TourCViewFcsc info) {
        if (getParentFragment() instanceof TourCViewBaseFragment) {
            ((TourCViewBaseFragment) getParentFragment()).setFcscUI(info, fcscLayout);
        }
    }
}
