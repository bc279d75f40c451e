/*
 * Shows a rent-car option screen with confirmation notices, a price and a buy button. onCreateView
 * inflates the layout, stores the view fields and points the close icon and buy button at one
 * shared listener. onViewCreated then calls init, which fills those views from the view model's
 * deal, so init must run after onCreateView. A buy tap calls performBuyNow and then sends a click
 * tracking event with the rental schedule, main deal id and option ids. onDestroyView cancels
 * pending API requests for this fragment before the base teardown.
 */
package com.veltevik.tour;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.veltevik.R;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.common.api.base.ApiManager;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.StringFormatters;
import com.veltevik.tour.type.TourCViewDiscountPrice;
import com.veltevik.tour.type.TourCustomDutyNoti;
import com.veltevik.tour.utils.TourDealUtil;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class TourCViewRentCarOptionFragment extends TourCViewDealFragment {

	public TextView priceText, originPriceText, priceLabel;
	public View buyNowButton;
	public LinearLayout confirmListLayout;
	public View confirmInfoLayout;

	/**
	 * One listener serves both the close icon and the buy button; handleClick tells them apart by
	 * view id.
	 */
	public View.OnClickListener clickListener = v -> handleClick(v);

	private void handleClick(final View v) {
		switch (v.getId()) {
			case R.id.icon_close:
				if (mActivity != null) {
					mActivity.onBackPressed();
				}
				break;
			case R.id.btn_buy_now:
				performBuyNow();
				// If rentCarBody is null, sch stays empty, and the tracking event still goes out
				// with an empty "sch" dimension.
				StringBuilder sch = new StringBuilder();
				if (getViewModel().rentCarBody != null) {
					// Builds "start_end_protection". For example, start "A", end "B" and a null
					// damageProtection give "A_B_" followed by the fixed fallback label.
					sch.append(getViewModel().rentCarBody.startDate).append("_").append(getViewModel().rentCarBody.endDate)
							.append("_")
							.append(getViewModel().rentCarBody.damageProtection != null ? getViewModel().rentCarBody.damageProtection : "선택안함");
				}

				TmonAnalystHelper.tracking(new TmonAnalystEventObject()
						.setEvent("click")
						.setEventType("buy")
						.setArea("결제하기")
						.addEventDimension("sch", sch.toString())
						.addEventDimension("main_deal_srl", String.valueOf(getViewModel().rentCarDealId))
						.addEventDimension("opt_deal_srl", getViewModel().optionIds));
				break;
		}
	}

	/**
	 * Returns before touching any view when the deal is null, so the views keep the hidden state
	 * set in onCreateView. The view fields must already be assigned.
	 */
	public final void init() {
		if (getViewModel().getDeal() == null) {
			return;
		}

		originPriceText.setVisibility(View.GONE);
		priceLabel.setVisibility(View.GONE);
		priceText.setTextColor(Color.parseColor("#f27935"));
		buyNowButton.setEnabled(true);

		ArrayList<TourCustomDutyNoti> confirmList = getViewModel().getDeal().tourInfoConfirmList;
		if (!ListUtils.isEmpty(confirmList)) {
			confirmInfoLayout.setVisibility(View.VISIBLE);
			// Clears rows left by an earlier init call so the notices are not added twice.
			confirmListLayout.removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			int pos = 0;
			for (TourCustomDutyNoti confirmLayout : confirmList) {
				View v = inflater.inflate(R.layout.tour_cview_confirm_list_layout, confirmListLayout, false);
				View divider = v.findViewById(R.id.divider);
				TextView title = v.findViewById(R.id.title);
				TextView desc = v.findViewById(R.id.desc);

				title.setText(confirmLayout.title);
				desc.setText(confirmLayout.desc);

				// Every row except the last gets a divider. For example, three notices show
				// dividers on rows 0 and 1 but not on row 2.
				if (pos < confirmList.size() - 1) divider.setVisibility(View.VISIBLE);
				else divider.setVisibility(View.GONE);

				confirmListLayout.addView(v);
				pos++;
			}
		} else {
			confirmInfoLayout.setVisibility(View.GONE);
		}

		// Strike-through is set every time, but it only shows when the discount branch makes the
		// origin price visible.
		originPriceText.setPaintFlags(originPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		final TourCViewDiscountPrice discountPrice = getViewModel().getDeal().discountPrice;

		// With a discount, the struck-through origin text shows tmonPrice, and the main price
		// shows that amount reduced by policyDiscountRate through TourDealUtil. Otherwise only
		// dc_price is shown.
		if (discountPrice != null && discountPrice.isDiscountPrice()) {
			originPriceText.setVisibility(View.VISIBLE);
			priceLabel.setVisibility(View.VISIBLE);
			int salePrice = discountPrice.tmonPrice;
			originPriceText.setText(String.format(getString(R.string.tour_cview_price_format), StringFormatters.numberComma(salePrice)));

			int dcPrice = TourDealUtil.getDiscountedPrice(salePrice, discountPrice.policyDiscountRate);
			priceText.setText(String.format(getString(R.string.tour_cview_price_format), StringFormatters.numberComma(dcPrice)));
		} else {
			originPriceText.setVisibility(View.GONE);
			priceLabel.setVisibility(View.GONE);
			priceText.setText(String.format(getString(R.string.tour_cview_price_format), StringFormatters.numberComma(getViewModel().getDeal().dc_price)));
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View contentView = null;
		try {
			contentView = inflater.inflate(R.layout.fragment_tour_cview_rentcar_option, container, false);
		} catch (Exception e) {
			// On an inflation failure, shows an error toast and returns null. With no view,
			// onViewCreated and so init never run.
			Toast.makeText(mActivity.getApplicationContext(), R.string.toast_msg_error_deal_fragment, Toast.LENGTH_LONG).show();
			return null;
		}

		contentView.findViewById(R.id.icon_close).setOnClickListener(clickListener);

		confirmInfoLayout = contentView.findViewById(R.id.layout_confirm_info);
		confirmListLayout = contentView.findViewById(R.id.layout_confirm_inflate);

		priceText = contentView.findViewById(R.id.textview_price);
		originPriceText = contentView.findViewById(R.id.textview_origin_price);
		priceLabel = contentView.findViewById(R.id.textview_price_label);
		// The origin price and label start hidden until init checks for a discount.
		originPriceText.setVisibility(View.GONE);
		priceLabel.setVisibility(View.GONE);

		buyNowButton = contentView.findViewById(R.id.btn_buy_now);
		buyNowButton.setOnClickListener(clickListener);

		return contentView;
	}

	@Override
	public void onDestroyView() {
		// Uses this fragment as the key for cancelling its pending API requests.
		ApiManager.getInstance().cancelPendingRequests(this);
		super.onDestroyView();
	}


	@Override
	public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// init runs here because the view fields it reads were assigned in onCreateView.
		init();
	}

	/**
	 * Takes no arguments, because the data comes from the view model.
	 */
	public static TourCViewRentCarOptionFragment newInstance() {
		return new TourCViewRentCarOptionFragment();
	}
}
