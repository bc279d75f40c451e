/*
 * Shows the option selected in the shared view model, either as a list of images or as a
 * description row followed by images, and lets the user reserve it from a bottom sheet.
 * onCreateView binds the views first; onActivityCreated then reads the arguments, computes the
 * image height and calls createDataSet, which fills the adapter's data set and decides whether the
 * buy bar and sheet appear. The first buy press calls getTourOptionIds with responseListener,
 * whose success path stores ids and counts, fills the product box, expands the sheet and sets
 * optionRequesting. A later press with the sheet expanded calls performBuyNow and sends a tracking
 * event.
 */
package com.veltevik.tour;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.StringFormatters;
import com.veltevik.tour.data.dataset.TourDealDetailDataSet;
import com.veltevik.tour.type.TourCViewDiscountPrice;
import com.veltevik.tour.type.TourCustomOption;
import com.veltevik.tour.type.TourCustomOptionImage;
import com.veltevik.tour.type.TourCustomOptionResult;
import com.veltevik.tour.utils.TourDealUtil;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public class TourCustomDealDetailFragment extends TourCViewDealFragment {
	/**
	 * Value of dealDetailType that builds an image-only list; readArguments also falls back to it
	 * when the type argument is missing.
	 */
	public static final int ACTIVITY_IMAGE_LIST = 6001;	// 전체 상세 이미지
	/**
	 * Value of dealDetailType that puts a description row before the images.
	 */
	public static final int ACTIVITY_DEAL_DETAIL = 6002;

	private String title;
	private int dealDetailType;
	private TourCViewDiscountPrice discountPrice;
	/**
	 * Pixel height passed to every image row; computed in onActivityCreated before createDataSet
	 * runs.
	 */
	private int imageHeight;
	private TourDealDetailDataSet dataSet;
	private HeteroItemListAdapter adapter;
	private HeteroRecyclerView recyclerView;
	private TextView toolbarTitle;

	/**
	 * Set only by a successful option response. It decides whether a buy press asks for option ids
	 * or goes on to the purchase step. Cleared on delete, on a network error and in createDataSet.
	 */
	private boolean optionRequesting;
	private TmonLoadingProgress loadingProgress;
	private View optionBackground;
	private View bottomSheet;
	private BottomSheetBehavior bottomSheetBehavior;
	private View productBox;
	private TextView productTitle;
	private TextView productDate;
	private TextView productPrice;
	private TextView originPrice;
	private View buyButton;
	private ImageView buyIcon;
	private ImageView buyImage;

	public static TourCustomDealDetailFragment newInstance(String title, int detailType){
		TourCustomDealDetailFragment fragment = new TourCustomDealDetailFragment();
		fragment.setArguments(title, detailType);
		return fragment;
	}

	public static TourCustomDealDetailFragment newInstance(String title, int detailType, TourCViewDiscountPrice discountPrice){
		TourCustomDealDetailFragment fragment = new TourCustomDealDetailFragment();
		fragment.setArguments(title, detailType, discountPrice);
		return fragment;
	}

	/**
	 * Replaces the whole argument bundle; the keys must match those read in readArguments.
	 */
	public void setArguments(String title, int detailType) {
		Bundle args = new Bundle();
		args.putString("extra_tour_deal_detail_title", title);
		args.putInt("extra_tour_deal_detail_type", detailType);
		this.setArguments(args);
	}

	/**
	 * Also stores the discount price; without it discountPrice stays null and updateProductInfo
	 * shows only the plain price.
	 */
	public void setArguments(String title, int detailType, TourCViewDiscountPrice discountPrice) {
		Bundle args = new Bundle();
		args.putString("extra_tour_deal_detail_title", title);
		args.putInt("extra_tour_deal_detail_type", detailType);
		args.putParcelable("extra_tour_parcel_item", discountPrice);
		this.setArguments(args);
	}

	private void goBack(View view) {
		if(mActivity != null)
			mActivity.onBackPressed();
	}

	/**
	 * With a null bundle all fields keep their current values.
	 */
	private void readArguments(Bundle arguments) {
		if(arguments != null) {
			title = arguments.getString("extra_tour_deal_detail_title");
			discountPrice = arguments.getParcelable("extra_tour_parcel_item");
			dealDetailType = arguments.getInt("extra_tour_deal_detail_type", ACTIVITY_IMAGE_LIST);
		}
	}

	/**
	 * Needs the views from bindViews, so it must run after onCreateView. It returns at once when
	 * the view model holds no selected option.
	 */
	public void createDataSet() {
		if(getViewModel().selectedOptionData == null)
			return;

		TourCustomOption option = getViewModel().selectedOptionData;
		// needShow controls whether the buy bar and sheet exist at all; available switches the
		// button between reserve and sold-out images and sets its enabled state.
		if(option.needShow) {
			buyButton.setVisibility(View.VISIBLE);
			buyButton.setEnabled(option.available);
			if(option.available) {
				buyIcon.setVisibility(View.VISIBLE);
				buyImage.setBackgroundResource(R.drawable.tour_img_text_reservenow_white);
			} else {
				buyIcon.setVisibility(View.GONE);
				buyImage.setBackgroundResource(R.drawable.tour_img_text_soldout_detail_white);
			}

			bottomSheet.setVisibility(View.VISIBLE);
			bottomSheetBehavior.setHideable(true);
			// A sheet that is already expanded stays open when this runs again; any other state is
			// reset to hidden.
			if(bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
				bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
			}
			bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);

			// Bottom padding of 50dp with clipping off lets the last rows scroll above the buy bar
			// while still drawing under it.
			recyclerView.setClipToPadding(false);
			recyclerView.setPadding(0, 0, 0, DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 50));
		} else {
			buyButton.setVisibility(View.GONE);
			bottomSheet.setVisibility(View.GONE);
			bottomSheetBehavior.setHideable(true);
			bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
			bottomSheetBehavior.setBottomSheetCallback(null);

			recyclerView.setClipToPadding(true);
			recyclerView.setPadding(0, 0, 0, 0);
		}

		optionRequesting = false;
		int imageSize = 0;

		// When images is null this branch returns without adding any rows.
		if (dealDetailType == ACTIVITY_IMAGE_LIST) {
			if(option.images == null)
				return;

			Iterator<TourCustomOptionImage> iterator = option.images.iterator();
			while (iterator.hasNext()) {
				TourCustomOptionImage imageData = iterator.next();
				dataSet.addDealDetailImage(imageData, imageHeight);
				// Adds 10dp of padding between images but not after the last one: with 3 images,
				// imageSize 0 and 1 are below 2, so 2 padding rows are added.
				if(imageSize < option.images.size() - 1)
					dataSet.addPaddingItem(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 10));
				imageSize++;
			}
		} else if (dealDetailType == ACTIVITY_DEAL_DETAIL) {
			// The description row is built from the option, the discount argument, the date range
			// and discountMax held in the view model.
			dataSet.addDealDetailDesc(option, discountPrice, getViewModel().startDate, getViewModel().endDate, getViewModel().discountMax);

			if(option.images == null) {
				// Refreshes here so the description row still appears when the option has no
				// images.
				recyclerView.updateForDataChanges();
				return;
			}

			Iterator<TourCustomOptionImage> iterator = option.images.iterator();
			while (iterator.hasNext()) {
				TourCustomOptionImage imageData = iterator.next();
				dataSet.addDealDetailImage(imageData, imageHeight);
				if(imageSize < option.images.size() - 1)
					dataSet.addPaddingItem(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 10));
				imageSize++;
			}
		}

		recyclerView.updateForDataChanges();
	}

	private TourDealDetailDataSet newDataSet() {
		return new TourDealDetailDataSet();
	}

	/* Fragment Life Cycle */

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		readArguments(getArguments());

		int defaultImageHeight = getResources().getDimensionPixelOffset(R.dimen.tour_cview_detail_image_default_height);

		//Disp Width - 360(360 단위로 됨)  * 200 / 360
		DIPManager dipManager = DIPManager.INSTANCE;
		// Multiplying before dividing keeps integer precision. For example, a 1080px width at
		// density 3 gives 1080 * 600 / 1080 = 600px.
		int calImgHeight = ((getResources().getDisplayMetrics().widthPixels * dipManager.dp2px(TmonApp.getApp(), 200)) / dipManager.dp2px(TmonApp.getApp(), 360));
		// A result below 1, such as from a zero width, falls back to the dimension resource.
		imageHeight = calImgHeight < 1 ? defaultImageHeight : calImgHeight;

		toolbarTitle.setText(title);
		createDataSet();
	}

	@Nullable
	@Override
	public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tour_custom_deal_detail, container, false);
		bindViews(view);
		return view;
	}

	@Override
	public void onDestroyView() {
		// Clears the selection, ids and counts in the shared view model before the view is
		// destroyed.
		setViewModelSelectedOption(null);
		setViewModelOptionIds(null);
		setViewModelOptionCount(null);
		super.onDestroyView();
	}

	private void bindViews(View view) {
		view.findViewById(R.id.btn_back).setOnClickListener(v -> goBack(v));

		recyclerView = view.findViewById(R.id.recycler_view);
		recyclerView.setItemAnimator(null);

		// The data set and adapter are created once per fragment instance and reused when the view
		// is recreated; only the new RecyclerView gets the existing adapter attached.
		if(dataSet == null) {
			dataSet = newDataSet();
			adapter = new HeteroItemListAdapter(dataSet);
		}
		recyclerView.setAdapter(adapter);

		toolbarTitle = view.findViewById(R.id.toolbar_title);

		//option BottomSheet
		optionBackground = view.findViewById(R.id.layout_option_background);
		// Starts transparent and gone; onSlide fades it in while the sheet opens.
		optionBackground.setAlpha(0f);
		optionBackground.setVisibility(View.GONE);
		optionBackground.setOnClickListener(clickListener);

		bottomSheet = view.findViewById(R.id.layout_bottomsheet);
		bottomSheet.setVisibility(View.GONE);
		bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
		view.findViewById(R.id.top_bottomsheet).setOnClickListener(clickListener);
		productBox = view.findViewById(R.id.layout_option_product);
		productTitle = view.findViewById(R.id.textview_product_title);
		productDate = view.findViewById(R.id.textview_product_date);
		productPrice = view.findViewById(R.id.textview_product_price);
		originPrice = view.findViewById(R.id.textview_product_origin_price);
		// Strikes through the original price shown next to the discounted one.
		originPrice.setPaintFlags(originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		view.findViewById(R.id.btn_product_delete).setOnClickListener(clickListener);

		buyButton = view.findViewById(R.id.btn_buy);
		buyButton.setOnClickListener(clickListener);
		buyIcon = view.findViewById(R.id.icon_buy);
		buyImage = view.findViewById(R.id.image_buy);
		loadingProgress = view.findViewById(R.id.refresh);
	}

	public void showProductBox(boolean show) {
		if(show) {
			productBox.setVisibility(View.VISIBLE);
		} else {
			productBox.setVisibility(View.GONE);
		}
	}

	/**
	 * Acts only when the sheet exists, is visible and is expanded. Moving to HIDDEN triggers
	 * bottomSheetCallback, which hides the dim background.
	 */
	private void hideBottomSheet() {
		if(bottomSheet == null || bottomSheetBehavior == null) {
			return;
		}

		if(bottomSheet.getVisibility() != View.VISIBLE) {
			return;
		}

		if(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
			bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
		}
	}

	private void updateProductInfo() {
		if(getViewModel().selectedOptionData == null) return;

		final TourCustomOption selectedOption = getViewModel().selectedOptionData;
		final int maxDiscountPrice = getViewModel().discountMax;
		final String titleStr = selectedOption.title;
		productTitle.setText(titleStr);

		// Parses the view model's yyyy-MM-dd strings, then reformats them with the weekday for
		// display.
		Date startDate = Tour.getSimpleDateFormat("yyyy-MM-dd", getViewModel().startDate);
		Date endDate = Tour.getSimpleDateFormat("yyyy-MM-dd", getViewModel().endDate);
		String startDateStr = Tour.getSimpleDateFormat("yyyy.MM.dd (E)", startDate);
		String endDateStr = Tour.getSimpleDateFormat("yyyy.MM.dd (E)", endDate);
		productDate.setText(startDateStr+" - "+endDateStr);

		if(discountPrice != null && discountPrice.isDiscountPrice()) {
			originPrice.setVisibility(View.VISIBLE);
			originPrice.setText(String.format(getString(R.string.tour_cview_price_format), StringFormatters.numberComma(selectedOption.price_sum)));
			// Takes the larger of the rate-based price and price_sum minus discountMax, which caps
			// the discount. For example, price_sum 100000 with a rate price of 90000 and
			// discountMax 5000 gives max 95000, so 95000 is shown.
			int price = TourDealUtil.getDiscountedPrice(selectedOption.price_sum, discountPrice.policyDiscountRate);
			int max = selectedOption.price_sum - maxDiscountPrice;
			price = Math.max(price, max);
			productPrice.setText(String.format(getString(R.string.tour_cview_price_format), StringFormatters.numberComma(price)));
		} else {
			// INVISIBLE rather than GONE keeps the row's space, so the layout does not shift.
			originPrice.setVisibility(View.INVISIBLE);
			productPrice.setText(String.format(getString(R.string.tour_cview_price_format), StringFormatters.numberComma(selectedOption.price_sum)));
		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.layout_option_background:
				// Tapping the dim background or the top of the sheet only closes the sheet and
				// keeps the fetched option.
				case R.id.top_bottomsheet: {
					hideBottomSheet();
					break;
				}
				case R.id.btn_product_delete: {
					// Clears the fetched option so the next buy press sends a new request instead
					// of buying.
					optionRequesting = false;
					setViewModelOptionIds(null);
					setViewModelOptionCount(null);
					hideBottomSheet();
					showProductBox(false);
					break;
				}
				case R.id.btn_buy: {
					if(!optionRequesting) {
						if (getTourOptionIds(responseListener)) {
							// The progress indicator appears only when getTourOptionIds reports
							// that it sent a request.
							loadingProgress.show();
						}
						break;
					}

					// The purchase runs only when the ids are already fetched and the sheet is
					// open; otherwise the press just reopens the sheet.
					if(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
						performBuyNow();

						StringBuilder schBuilder = new StringBuilder();
						// sch is startDate_endDate, with _title appended when the option has a
						// non-empty title.
						schBuilder.append(getViewModel().startDate).append("_").append(getViewModel().endDate);
						if (getViewModel().selectedOptionData != null && !TextUtils.isEmpty(getViewModel().selectedOptionData.title)) {
							schBuilder.append("_").append(getViewModel().selectedOptionData.title);
						}

						TmonAnalystHelper.tracking(new TmonAnalystEventObject()
								.setEvent("click")
								.setEventType("buy")
								.setArea("객실정보_바로예약")
								.addEventDimension("sch", schBuilder.toString())
								.addEventDimension("main_deal_srl", String.valueOf(getViewModel().dealSrl))
								.addEventDimension("opt_deal_srl", getViewModel().optionIds != null ? getViewModel().optionIds : ""));
					} else {
						// Reopens the sheet with the option already fetched, without sending a new
						// request.
						optionBackground.setVisibility(View.VISIBLE);
						bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
					}
					break;
				}
			}
		}
	};

	/* BottomSheet callback 처리 */
	private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
		@Override
		public void onStateChanged(@NonNull View bottomSheet, int newState) {
			switch (newState) {
				case BottomSheetBehavior.STATE_HIDDEN: {
					optionBackground.setVisibility(View.GONE);
					break;
				}
				case BottomSheetBehavior.STATE_COLLAPSED: {
					//COLLAPSED 상태로 두지 않고 바로 숨김
					bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
					optionBackground.setVisibility(View.GONE);
					break;
				}
				case BottomSheetBehavior.STATE_EXPANDED:
					break;
			}
		}

		@Override
		public void onSlide(@NonNull View bottomSheet, float slideOffset) {
			// Dims the background up to half opacity; for example, a slideOffset of 0.6 gives an
			// alpha of 0.3.
			optionBackground.setAlpha(slideOffset * 0.5f);
		}
	};

	private OnResponseListener responseListener = new OnResponseListener<TourCustomOptionResult>() {
		@Override
		public void onResponse(TourCustomOptionResult response) {
			// The progress indicator closes on every response before the result is examined.
			loadingProgress.close();

			//에러 표시
			if(response != null && !response.success && !TextUtils.isEmpty(response.message)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage(response.message);
				builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
					dialog.dismiss();
				});
				AlertDialog alert = builder.create();
				alert.show();
			} else if (response != null && !TextUtils.isEmpty(response.mainDealSrl) && !ListUtils.isEmpty(response.optionIds)) {
				setViewModelOptionIds(TourDealUtil.getOptionIds(response.optionIds));
				// Builds one count of 1 per option id; for example, 3 ids give [1, 1, 1].
				ArrayList<Integer> optionCount = new ArrayList<>();
				for(int i = 0; i < response.optionIds.size(); i++) {
					optionCount.add(1);
				}
				setViewModelOptionCount(optionCount);
				updateProductInfo();
				showProductBox(true);
				//bottomsheet show
				optionBackground.setVisibility(View.VISIBLE);
				bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				// Set last, after the sheet is expanded, so the next buy press performs the
				// purchase.
				optionRequesting = true;
			} else {
				// Any other response, including null, shows a generic error toast.
				TmonApp.toastText(getString(R.string.toast_msg_error_cview_default_msg), Toast.LENGTH_LONG);
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			loadingProgress.close();
			TmonApp.toastText(getString(R.string.toast_msg_error_deal_fragment), Toast.LENGTH_LONG);
			// A network error clears the flag so the next buy press sends the request again.
			optionRequesting = false;
		}
	};
}
