/*
 * Shows a rental-car deal screen and starts its booking flow. onCreateView inflates the rent-car
 * layout into the base fragment's display view and binds every widget field. refreshView then
 * fills each section from the view model's CViewDeal, and onChanged runs it again whenever a
 * non-loading resource with data arrives. startBuy posts the option request;
 * optionResponseListener stores the returned deal and option ids in the view model and slides
 * TourCViewRentCarOptionFragment in as a child fragment. Several sections read visibility set by
 * earlier ones, so the order of the setup calls in refreshView matters.
 */
package com.veltevik.tour;

import android.graphics.Color;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.veltevik.R;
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
import com.veltevik.tmoncommon.util.TmonStringUtils;
import com.veltevik.tour.type.CViewDeal;
import com.veltevik.tour.type.TourCViewFcsc;
import com.veltevik.tour.type.TourCViewPartner;
import com.veltevik.tour.type.TourCustomDuty;
import com.veltevik.tour.type.TourCustomDutyNoti;
import com.veltevik.tour.type.TourCustomOptionResult;
import com.veltevik.type.Branch;
import com.veltevik.view.AsyncImageView;
import com.veltevik.util.AspectRatioTool;

import java.io.IOException;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * C-View - 렌트카 딜 화면
 */
public class TourCViewRentCarFragment extends TourCViewBaseFragment
{
	public View stickerArea; // 렌트카 태그 영역
	public AsyncImageView stickerImage; // 렌트카 태그 이미지

	public View infoLayout; // 기타 상품 정보 영역
	public TextView etcInfoText; // 기타정보 설명 영역
	public View infoMoreButton;
	public TextView infoMoreText;
	public ImageView infoMoreArrow;

	public View carInfoLayout; // 예약안내 영역
	public LinearLayout carInfoContainer;

	public View returnInfoLayout; // 예약안내 영역
	public TextView returnInfoText;

	public View googleMapButton;
	public TextView mapTitleText;
	public TextView vendorAddrText;

	public View vendorInfoLayout; // 사업자 정보 영역
	public View vendorNameLayout;
	public TextView vendorNameText2;
	public View vendorPhoneLayout;
	public TextView vendorPhoneText;
	public View businessHourLayout;
	public TextView businessHourText;

	public ImageView productNotiArrow;
	public View noticeExpandLayout;
	public LinearLayout noticeLayout;

	public ImageView tradeInfoArrow;
	public View tradeExpandLayout;
	public LinearLayout tradeLayout;

	/**
	 * Tracks whether the description shows its full text; the more button flips it, and
	 * initAndRefresh resets it to false so a reload starts collapsed.
	 */
	public boolean infoExpanded = false;

	/**
	 * Handles the reply to postTourOptionId, which startBuy sends after it has shown the loading
	 * view, so both branches hide that view first.
	 */
	public OnResponseListener optionResponseListener = new OnResponseListener<TourCustomOptionResult>()
	{

		@Override
		public void onResponse(TourCustomOptionResult response) {
			// 로딩 화면 제거
			loadingViewHide.invoke(mActivity);

			// A reply without a main deal id or option id, or a view model that has lost its deal,
			// cannot open the option screen, so it ends with a generic error toast.
			if (response == null || TextUtils.isEmpty(response.mainDealSrl) || TextUtils.isEmpty(response.optionId) || getViewModel().getDeal() == null)
			{
				TmonApp.toastText(getString(R.string.toast_msg_error_cview_default_msg), Toast.LENGTH_LONG);
				return;
			}

			AppCompatActivity activity = mActivity;
			if (activity.isFinishing()){
				return;
			}

			// Long.parseLong throws on a mainDealSrl that is not numeric, so the id must come back
			// as digits.
			setViewModelRentcarDealId(Long.parseLong(response.mainDealSrl));
			setViewModelOptionIds(response.optionId);

			// The option count list holds exactly one entry of 1, which pairs with the option id
			// stored just above.
			ArrayList<Integer> optionCount = new ArrayList<Integer>();
			optionCount.add(1);
			setViewModelOptionCount(optionCount);

			// The option screen is a child fragment placed in layout_option_fragment and added to
			// the back stack, so Back removes it and returns to the deal screen.
			FragmentTransaction ft = getChildFragmentManager().beginTransaction();

			ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right);
			ft.add(R.id.layout_option_fragment, TourCViewRentCarOptionFragment.newInstance(), "optionFragment");
			ft.addToBackStack(null);
			// Allowing state loss lets the commit go through even if the fragment state was
			// already saved while the request was in flight.
			ft.commitAllowingStateLoss();

			// analytics
			StringBuilder schedule = new StringBuilder();
			// The sch dimension has the form start_end_protection: with startDate A, endDate B and
			// a null damageProtection it becomes "A_B_선택안함". It stays an empty string when
			// rentCarBody is null.
			if (getViewModel().rentCarBody != null){
				schedule.append(getViewModel().rentCarBody.startDate).append("_").append(getViewModel().rentCarBody.endDate).append("_").append(
						getViewModel().rentCarBody.damageProtection != null ? getViewModel().rentCarBody.damageProtection : "선택안함");
			}
			TmonAnalystHelper.tracking(new TmonAnalystEventObject().setEvent("click")
					.setEventType("button")
					.setArea("예약하기")
					.addEventDimension("sch", schedule.toString())
					.addEventDimension("main_deal_srl", response.mainDealSrl));
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// 로딩 화면 제거
			loadingViewHide.invoke(mActivity);
			TmonApp.toastText(getString(R.string.toast_msg_error_deal_fragment), Toast.LENGTH_LONG);
		}


	};

	/**
	 * Routes taps from the views bound in onCreateView by view id; ids that are not listed fall
	 * through and do nothing.
	 */
	public View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			switch(v.getId())
			{
			case R.id.imageview_sticker:
				showEventBrowser(CviewPopupType.STICKER_DETAIL);
				break;

			case R.id.btn_googlemap:
				showNMap();
				break;

			// Each tap toggles the notice body and turns its arrow 180 degrees; detailInfoClicked
			// is called only when the body opens, not when it closes.
			case R.id.layout_noti_product:
				if(noticeExpandLayout.getVisibility() == View.VISIBLE) {
					productNotiArrow.setRotation(0);
					noticeExpandLayout.setVisibility(View.GONE);
				} else {
					productNotiArrow.setRotation(180);
					noticeExpandLayout.setVisibility(View.VISIBLE);
					detailInfoClicked(CviewInfoType.INFO_DETAIL);
				}
				break;

			case R.id.layout_trade_info:
				if(tradeExpandLayout.getVisibility() == View.VISIBLE) {
					tradeInfoArrow.setRotation(0);
					tradeExpandLayout.setVisibility(View.GONE);
				} else {
					tradeInfoArrow.setRotation(180);
					tradeExpandLayout.setVisibility(View.VISIBLE);
					detailInfoClicked(CviewInfoType.INFO_TRADE);
				}
				break;

			case R.id.btn_info_more:
				// Without a deal there is no text to rebuild, so the tap is ignored and
				// infoExpanded is left unchanged.
				if(getViewModel().getDeal() == null){
					return;
				}

				infoExpanded = !infoExpanded;

				// setPreScrollY runs before the text grows and moveToPreScrollY only after it has
				// shrunk back, so the matching calls wrap an expand and collapse.
				if(infoExpanded)
				{
					setPreScrollY();
				}

				setupDescription(getViewModel().getDeal(), infoExpanded);

				if(!infoExpanded)
				{
					moveToPreScrollY();
				}
				break;

			case R.id.btn_call_phone:
				callVendorPhone();
				break;
			}
		}
	};

	public static TourCViewRentCarFragment newInstance()
	{
		return new TourCViewRentCarFragment();
	}


	/**
	 * Left empty so partner results do not change this screen.
	 */
	@Override
	public void setPartnerInfo(@Nullable TourCViewPartner result) {
		// Do nothing
	}

	@Override
	public void setFcscInfo(@Nullable TourCViewFcsc result) {
	// Do nothing...
	}

	/**
	 * Rebuilds the pre-booking checklist from tourInfoList, clearing the container first so a
	 * repeated refresh does not stack copies; a null or empty list hides the whole section.
	 */
	public final void setupTourInfo(CViewDeal deal)
	{
		if(!ListUtils.isEmpty(deal.tourInfoList))
		{
			carInfoLayout.setVisibility(View.VISIBLE);
			carInfoContainer.removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			int i=0;
			for(TourCustomDutyNoti countryDuty : deal.tourInfoList)
			{
				View view = inflater.inflate(R.layout.tour_cview_info_list_layout, carInfoContainer, false);
				View divider = view.findViewById(R.id.divider);
				TextView title = view.findViewById(R.id.title);
				TextView desc = view.findViewById(R.id.desc);
				TextView desc_long = view.findViewById(R.id.desc_long);

				title.setText(countryDuty.title);
				// Entries flagged isNewline put their text in desc_long under the title; the
				// others put it in desc and hide desc_long.
				if(countryDuty.isNewline){
					desc_long.setVisibility(View.VISIBLE);
					desc_long.setText(countryDuty.desc);
				}
				else{
					desc_long.setVisibility(View.GONE);
					desc.setText(countryDuty.desc);
				}


				// Every row but the last shows a divider: with three entries, rows 0 and 1 get one
				// and row 2 does not.
				if(i < deal.tourInfoList.size()-1)
					divider.setVisibility(View.VISIBLE);
				else
					divider.setVisibility(View.GONE);

				carInfoContainer.addView(view);
				i++;
			}
		}
		else
		{
			carInfoLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the extra product info text. A missing tourDescriptions or an empty detail hides the
	 * section and leaves the more button untouched.
	 */
	public final void setupDescription(CViewDeal deal, boolean expand)
	{
		if(deal.tourDescriptions == null || TextUtils.isEmpty(deal.tourDescriptions.detail)){
			infoLayout.setVisibility(View.GONE);
			return;
		}
		else{
			infoLayout.setVisibility(View.VISIBLE);
			etcInfoText.setVisibility(View.VISIBLE);
		}
		String detail = deal.tourDescriptions.detail;

		// The toggle exists only when a short version is present; when it is, collapsed mode shows
		// detailShort and expanded mode the full detail. Without it the full detail is always
		// shown and the button is hidden.
		if(!TextUtils.isEmpty(deal.tourDescriptions.detailShort))
		{
			if(expand) {
				infoMoreArrow.setRotation(180);
				infoMoreText.setText(getString(R.string.tour_cview_info_less));
			}
			else {
				detail = deal.tourDescriptions.detailShort;
				infoMoreArrow.setRotation(0);
				infoMoreText.setText(getString(R.string.tour_cview_info_more));
			}
			infoMoreButton.setVisibility(View.VISIBLE);
		}
		else
			infoMoreButton.setVisibility(View.GONE);

		etcInfoText.setText(Tour.fromHtml(detail));
	}

	/**
	 * Clears the notice list before anything else, so a null tourKtInfo leaves it empty rather
	 * than showing the previous deal's rows.
	 */
	public final void setupKtNotice(CViewDeal deal)
	{
		noticeLayout.removeAllViews();
		if(deal.tourKtInfo == null)
		{
			return;
		}

		LayoutInflater inflater = LayoutInflater.from(getContext());
		int i=0;

		for (TourCustomDutyNoti dutyNotice : deal.tourKtInfo)
		{
			View view = inflater.inflate(R.layout.tour_cview_duty_notice, noticeLayout, false);
			View divider = view.findViewById(R.id.divider);
			TextView title = view.findViewById(R.id.title);
			TextView desc = view.findViewById(R.id.desc);

			title.setText(dutyNotice.title);
			desc.setText(dutyNotice.desc);

			if (i < deal.tourKtInfo.size() - 1)
			{
				divider.setVisibility(View.VISIBLE);
			} else
			{
				divider.setVisibility(View.GONE);
			}

			noticeLayout.addView(view);
			i++;
		}
	}

	/**
	 * Fills the return info section from rentInfo. With no text, the section stays visible only
	 * while the map button is shown, which setupVendorInfo decides, so it has to run after that
	 * method.
	 */
	public final void setupRentInfo(CViewDeal deal)
	{
		if(deal.tourDescriptions == null || TextUtils.isEmpty(deal.tourDescriptions.rentInfo)){
			if (googleMapButton.getVisibility() == View.GONE){
				returnInfoLayout.setVisibility(View.GONE);
			}
			else{
				returnInfoLayout.setVisibility(View.VISIBLE);
			}
			return;
		}
		else{
			returnInfoLayout.setVisibility(View.VISIBLE);
			returnInfoText.setVisibility(View.VISIBLE);
		}

		returnInfoText.setText(Tour.fromHtml(deal.tourDescriptions.rentInfo));
	}

	/**
	 * The sticker area is hidden unless sticker_info has a non-empty detail_img.
	 */
	public final void setupStickerImage(CViewDeal deal)
	{
		if(deal.sticker_info == null || !TmonStringUtils.isNotEmpty(deal.sticker_info.detail_img))
		{
			stickerArea.setVisibility(View.GONE);
			return;
		}

		stickerArea.setVisibility(View.VISIBLE);

		// The area height comes from AspectRatioTool, given the context and a 320 by 63 dp
		// reference size, both converted to pixels.
		stickerArea.getLayoutParams().height = AspectRatioTool.getCalculatedHeightAgainstScreenWidth(
				getContext(),
				DIPManager.INSTANCE.dp2px(TmonApp.getApp(),320),
				DIPManager.INSTANCE.dp2px(TmonApp.getApp(),63));

		stickerImage.setUrl(deal.sticker_info.detail_img);
	}

	/**
	 * Shows name_sub as a label next to the title and tints its background by matching the text,
	 * ignoring case, against four fuel-type strings from resources; any other text gets the plain
	 * bordered background and dark text.
	 */
	public final void setupTitleSticker(CViewDeal deal) {
		if(getTitleStickerView() == null || getTitleStickerTextView() == null){
			return;
		}

		if(TextUtils.isEmpty(deal.name_sub)){
			getTitleStickerView().setVisibility(View.GONE);
			return;
		}

		// Always true here, because an empty name_sub has already returned above.
		if(!TextUtils.isEmpty(deal.name_sub)) {
			getTitleStickerView().setVisibility(View.VISIBLE);
			getTitleStickerTextView().setText(deal.name_sub);

			// 연료 타입에 따라 배경색 변경
			String lpg = getResources().getString(R.string.tour_fuel_lpg);
			String gasolin = getResources().getString(R.string.tour_fuel_gasolin);
			String diesel = getResources().getString(R.string.tour_fuel_diesel);
			String electric = getResources().getString(R.string.tour_fuel_elect);
			if (lpg.equalsIgnoreCase(deal.name_sub)){
				getTitleStickerView().setBackgroundResource(R.drawable.tour_border_fill_cc12aec3_radius2);
			}else if(gasolin.equalsIgnoreCase(deal.name_sub)){
				getTitleStickerView().setBackgroundResource(R.drawable.tour_border_fill_ccf1c40f_radius2);
			}else if(diesel.equalsIgnoreCase(deal.name_sub)){
				getTitleStickerView().setBackgroundResource(R.drawable.tour_border_fill_cc9b59b6_radius2);
			}else if(electric.equalsIgnoreCase(deal.name_sub)){
				getTitleStickerView().setBackgroundResource(R.drawable.tour_border_fill_cc6cc312_radius2);
			}else{
				getTitleStickerView().setBackgroundResource(R.drawable.tour_border_radius2);
				getTitleStickerTextView().setTextColor(Color.parseColor("#16181a"));
			}
		}
	}

	/**
	 * Shows the banner image from tourBannerNotice; the method does nothing if the base layout has
	 * no banner views.
	 */
	public final void setupBannerArea(CViewDeal deal) {
		if(getTourBannerAreaView() == null || getTourBannerImageView() == null){
			return;
		}

		if(deal.tourBannerNotice == null || !TmonStringUtils.isNotEmpty(deal.tourBannerNotice)){
			getTourBannerAreaView().setVisibility(View.GONE);
			return;
		}

		getTourBannerAreaView().setVisibility(View.VISIBLE);

		// Example: on a 1080 px wide screen at density 3, (1080 - 90) * 372 / 990 gives a 372 px
		// height. Multiplying before dividing keeps integer division from losing precision.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// 화면 너비에서 30dp를 뺀 폭에 330:124 비율을 적용한 높이
		getTourBannerAreaView().getLayoutParams().height = (metrics.widthPixels-DIPManager.INSTANCE.dp2px(TmonApp.getApp(),30))
				* DIPManager.INSTANCE.dp2px(TmonApp.getApp(),124) / DIPManager.INSTANCE.dp2px(TmonApp.getApp(),330);
		getTourBannerImageView().setUrl(deal.tourBannerNotice);
	}

	/**
	 * Builds the trade-terms rows from a fixed JSON literal of five title/desc entries. The layout
	 * is cleared first, so if parsing fails the section stays empty.
	 */
	public final void setupDutyNotice() {
		tradeLayout.removeAllViews();

		String dutyNotice = "{\"notice\":"
				+ "["
				+ "{\"title\":\"재화 등의 공급방법 및 공급시기\","
				+ "\"desc\":\"배송상품 : 컨텐츠에 기재된 상세설명 참조\\n"
				+ "그 외 상품 : 구매내역 및 예약번호 등을 문자메세지로 전송\"},"
				+ "{\"title\":\"청약철회 및 계약의 해제에 관한 사항\","
				+ "\"desc\":\"컨텐츠에 기재된 배송/환불 정보 및 상세설명 참조\"},"
				+ "{\"title\":\"재화 등의 교환 반품 보증과 그 대금 환불 및 환불의 지연에 따른 배상금 지급의 조건 절차\","
				+ "\"desc\":\"주문 취소 및 결제대금 환급 신청 방법"
				+ "\\n- 배송상품 : 주문취소 및 결제대금의 환급 신청은 로그인 후 '마이페이지'에서 확인"
				+ "\\n- 그 외 상품 : 예시몰 고객센터 (0000-0000)로 문의"
				+ "\\n지연배상금 신청에 관한 자세한 문의"
				+ "\\n- 예시몰 고객센터 (0000-0000)로 문의"
				+ "\\n대금 환불 및 환불의 지연에 따른 배상금 지급의 조건 절차"
				+ "\\n- 전자상거래 등에서의 소비자 보호에 관한 법률의 규정에 따름\"},"
				+ "{\"title\":\"소비자피해보상의 처리, 재화 등에 대한 불만 처리 및 \\n소비자와 사업자 사이의 분쟁처리에 관한 사항\","
				+ "\"desc\":\"모바일앱 예시몰 상담톡 또는\\n예시몰 고객센터(0000-0000)로 문의\"},"
				+ "{\"title\":\"거래에 관한 약관의 내용 또는 확인할 수 있는 방법\","
				+ "\"desc\":\"웹 페이지 하단 이용약관 참조\"}"
				+ "]"
				+ "}";

		LayoutInflater inflater = LayoutInflater.from(getContext());

		try {
			// The literal uses \n escapes, so after parsing the desc and title texts break over
			// lines as written.
			TourCustomDuty cdutyNotice = Tour.fromJson(dutyNotice, TourCustomDuty.class);

			if(cdutyNotice == null || cdutyNotice.notice == null){
				return;
			}

			int i=0;
			for(TourCustomDutyNoti countryDuty : cdutyNotice.notice)
			{
				View view = inflater.inflate(R.layout.tour_cview_duty_notice, tradeLayout, false);
				View divider = view.findViewById(R.id.divider);
				TextView title = view.findViewById(R.id.title);
				TextView desc = view.findViewById(R.id.desc);

				title.setText(countryDuty.title);
				desc.setText(countryDuty.desc);

				if(i < cdutyNotice.notice.size()-1)
					divider.setVisibility(View.VISIBLE);
				else
					divider.setVisibility(View.GONE);

				tradeLayout.addView(view);
				i++;
			}
		} catch (JsonGenerationException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses only the first branch of the vendor. A missing vendor, an empty branch list or a null
	 * first branch hides the whole block.
	 */
	public final void setupVendorInfo(CViewDeal deal)
	{
		if(deal.vendor == null || deal.vendor.branches == null || deal.vendor.branches.isEmpty()){
			vendorInfoLayout.setVisibility(View.GONE);
			return;
		}

		Branch vendor = deal.vendor.branches.get(0); // 첫번째 지점 데이터 사용
		if(vendor == null) {
			vendorInfoLayout.setVisibility(View.GONE);
			return;
		}

		vendorInfoLayout.setVisibility(View.VISIBLE);
		// The name, phone and business hour rows each appear only when their own value is
		// non-empty, independent of one another.
		if(!TextUtils.isEmpty(deal.vendor.name)) {
			vendorNameLayout.setVisibility(View.VISIBLE);
			vendorNameText2.setText(deal.vendor.name);
		} else {
			vendorNameLayout.setVisibility(View.GONE);
		}

		if(!TextUtils.isEmpty(vendor.tel)) {
			vendorPhoneLayout.setVisibility(View.VISIBLE);
			vendorPhoneText.setText(vendor.tel);
		} else {
			vendorPhoneLayout.setVisibility(View.GONE);
		}

		if(!TextUtils.isEmpty(vendor.business_hour)) {
			businessHourLayout.setVisibility(View.VISIBLE);
			businessHourText.setText(vendor.business_hour);
		} else {
			businessHourLayout.setVisibility(View.GONE);
		}

		// The address also decides whether the map button and its title are shown, and
		// setupRentInfo later reads the button's visibility.
		if(!TextUtils.isEmpty(vendor.addr)) {
			vendorAddrText.setText(vendor.addr);
			googleMapButton.setVisibility(View.VISIBLE);
			mapTitleText.setVisibility(View.VISIBLE);
		}
		else {
			googleMapButton.setVisibility(View.GONE);
			mapTitleText.setVisibility(View.GONE);
		}
	}

	/**
	 * Needs rentCarBody; without it nothing is requested. Otherwise it reloads the deal with the
	 * stored body and refInfo as a FIRST send.
	 */
	@Override
	public void initAndRefresh()
	{
		if(getViewModel().rentCarBody == null){
			return;
		}

		infoExpanded = false;

		// 딜 메인 정보 새로 고침
		getViewModel().requestCViewRentcarDealData(getViewModel().rentCarBody, getViewModel().refInfo, ReactiveApi.SendType.FIRST);
	}

	/**
	 * Starts the data request and renders whatever deal the view model already holds; later data
	 * arrives through onChanged.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		requestApi();
		refreshView();
	}

	@Nullable
	@Override
	public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = null;
		try {
			view = super.onCreateView(inflater, container, savedInstanceState);
			dealInfoView = inflater.inflate(R.layout.fragment_tour_deal_rentcar, getMainContentView(), false);
		} catch (Exception e) {
			Toast.makeText(mActivity.getApplicationContext(), R.string.toast_msg_error_deal_fragment, Toast.LENGTH_LONG).show();
			mActivity.finish();
			return null;
		}

		stickerArea = dealInfoView.findViewById(R.id.layout_sticker_area);

		stickerImage = dealInfoView.findViewById(R.id.imageview_sticker);
		stickerImage.setOnClickListener(clickListener);

		googleMapButton = dealInfoView.findViewById(R.id.btn_googlemap);
		googleMapButton.setOnClickListener(clickListener);
		mapTitleText = dealInfoView.findViewById(R.id.textview_map_title);
		vendorAddrText = dealInfoView.findViewById(R.id.textview_vendor_addr);

		dealInfoView.findViewById(R.id.layout_noti_product).setOnClickListener(clickListener);
		productNotiArrow = dealInfoView.findViewById(R.id.arrow_noti_product);
		noticeExpandLayout = dealInfoView.findViewById(R.id.layout_expand_notice);
		noticeLayout = dealInfoView.findViewById(R.id.layout_notice);


		dealInfoView.findViewById(R.id.layout_trade_info).setOnClickListener(clickListener);
		tradeInfoArrow = dealInfoView.findViewById(R.id.arrow_trade_info);
		tradeExpandLayout = dealInfoView.findViewById(R.id.layout_expand_trade);
		tradeLayout = dealInfoView.findViewById(R.id.layout_trade);

		infoLayout = dealInfoView.findViewById(R.id.layout_info);
		etcInfoText = dealInfoView.findViewById(R.id.textview_etc_info);
		infoMoreButton = dealInfoView.findViewById(R.id.btn_info_more);
		infoMoreButton.setOnClickListener(clickListener);
		infoMoreText = dealInfoView.findViewById(R.id.textview_info_more);
		infoMoreArrow = dealInfoView.findViewById(R.id.arrow_info_more);

		carInfoLayout = dealInfoView.findViewById(R.id.layout_car_info);
		carInfoContainer = dealInfoView.findViewById(R.id.layout_car_inflate);

		returnInfoLayout = dealInfoView.findViewById(R.id.layout_return_info);
		returnInfoText = dealInfoView.findViewById(R.id.textview_return_info);

		vendorInfoLayout = dealInfoView.findViewById(R.id.layout_vendor_info);
		vendorNameLayout = dealInfoView.findViewById(R.id.layout_vendor_name);
		vendorNameText2 = dealInfoView.findViewById(R.id.textview_vendor_name_desc);
		vendorPhoneLayout = dealInfoView.findViewById(R.id.layout_vendor_phone);
		vendorPhoneText = dealInfoView.findViewById(R.id.textview_vendor_phone_desc);
		dealInfoView.findViewById(R.id.btn_call_phone).setOnClickListener(clickListener);
		businessHourLayout = dealInfoView.findViewById(R.id.layout_vendor_business_hour);
		businessHourText = dealInfoView.findViewById(R.id.textview_vendor_business_hour_desc);

		// Sets the base fragment's move-top margin to 50 dp, converted to pixels.
		setMoveTopMargin(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 50));

		// The inflated layout is attached only if the base fragment supplies a display view; the
		// field bindings above do not depend on it.
		if(getDisplayView() != null)
		{
			getDisplayView().addView(dealInfoView);
		}

		return view;
	}

	@Override
	public boolean refreshView() {
		if(!super.refreshView()){
			return false;
		}

		CViewDeal deal = getViewModel().getDeal();

		// 1. 타이틀 영역
		setupTitleArea(deal);
		setupTitleSticker(deal);
		setupBannerArea(deal);
		setupStickerImage(deal);

		// 2. 사업자 정보 영역
		setupVendorInfo(deal);

		// 3. 구매자 확인 및 이용절차 안내
		setupKtNotice(deal);

		setupDutyNotice();

		// 4. 기타 상품 정보
		setupDescription(deal, false);

		// 5. 예약 전 확인 안내
		setupTourInfo(deal);

		// 6. 예약 안내
		setupRentInfo(deal);

		// 7. Tmon bonbon
		setupLayoutBonbon(deal.tourBonBon);

		return true;
	}

	/**
	 * Shows the loading view only when postTourOptionId reports that the request went out;
	 * optionResponseListener hides it again on reply or error.
	 */
	@Override
	public boolean startBuy(){
		if(!super.startBuy()){
			return false;
		}

		if (postTourOptionId(optionResponseListener)) {
			loadingViewShow.invoke(mActivity);
		}
		return true;
	}

	/**
	 * Ignores null resources and loading states. A finished resource without data is logged with
	 * the deal serial, shown as a toast and closes the activity; otherwise the base class handles
	 * it before the screen is redrawn.
	 */
	@Override
	public void onChanged(@Nullable Resource<?> resource) {
		if(resource == null || resource.getStatus() == Status.LOADING){
			return;
		}

		if(resource.getData() == null){
			TmonCrashlytics.logException(new Throwable("MBIZ deal null " + getViewModel().dealSrl));
			TmonApp.toastText(getString(R.string.toast_msg_deal_info_undefined), Toast.LENGTH_LONG);
			mActivity.finish();
			return;
		}

		super.onChanged(resource);
		refreshView();
	}
}
