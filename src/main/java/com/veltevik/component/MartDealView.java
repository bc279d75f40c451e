/*
 * Binds one mart deal's MartDealData to an existing row view: title, discount label,
 * struck-through and current prices, unit text, lowest-price comparison, sticker, purchase-count
 * badge, tooltips and sold-out or restock state. setData must run first, since the click handlers,
 * setBuyCount, hasOptionDeals and updateCountLabel all read the stored dealData. Single-option
 * deals show a quantity on the option button and add to the cart through PostAddCartApi. That call
 * uses the ids written into cartInfo at the end of setData and the quantity kept on dealData.
 * Multi-depth deals open the deal screen instead. As an option-list response listener, the view
 * restores the more-header arrow, collapses and shows a network toast when loading fails.
 */
package com.veltevik.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.api.PostAddCartApi;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.data.DealStickerData;
import com.veltevik.data.PriceData;
import com.veltevik.data.mart.CartInformation;
import com.veltevik.data.mart.MartBuyCountData;
import com.veltevik.data.mart.MartDealData;
import com.veltevik.data.mart.MartOption;
import com.veltevik.data.mart.MartPriceCompare;
import com.veltevik.interfaces.Refreshable;
import com.veltevik.mart.view.ActionView;
import com.veltevik.movement.LaunchSubType;
import com.veltevik.movement.MoverUtil;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.AddCartResponse;
import com.veltevik.type.DealLaunchType;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.GAManager;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;
import com.veltevik.util.StringEscapeUtils;
import com.veltevik.util.StringFormatters;
import com.veltevik.view.AsyncImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;

/**
 * 마트 상품을 리스팅 하기 위해 사용 되는 View
 */
public class MartDealView implements OnResponseListener<List<MartOption>>, AccessibilityHelper.AccessibilitySupport {
	public static final int MAX_COUNT = 1000;
	/**
	 * Set to true by expandOption and to false by collapseOption, together with the arrow state
	 * and the bottom divider of the more header.
	 */
	private boolean expanded;



	/**
	 * The handler receives the option button itself so it can write the chosen count, and maxCount
	 * is the deal's buy limit taken from data.getBuyLimit().
	 */
	public interface OnOptionCountClickListener {
		public void onOptionCountClick(TextView countView, int maxCount);
	}

	/**
	 * Holds the ids and count for an add-to-cart request; count starts at 1 and changes only
	 * through setBuyCount, and getBuyCount reads it back.
	 */
	class CartInfo implements CartInformation {
		int dealId;
		int optionId;
		int count = 1;

		public void setDealId(int dealId) {
			this.dealId = dealId;
		}

		public void setOptionId(int optionId) {
			this.optionId = optionId;
		}

		public void setCount(int count) {
			this.count = count;
		}

		@Override
		public int getDealId() {
			return dealId;
		}

		@Override
		public int getOptionId() {
			return optionId;
		}

		@Override
		public int getCount() {
			return count;
		}
	}

	/**
	 * One instance per view, kept across setData calls; setData overwrites only the two ids, not
	 * the count.
	 */
	private CartInfo cartInfo;

	private Refreshable refreshable;

	/**
	 * Chooses the "CM" or "HM" prefix of the screen path in openDeal and is passed to every GA
	 * event this view sends.
	 */
	private boolean activityStarted = false;
	/**
	 * When false, setData hides the unit-price line with GONE instead of filling it.
	 */
	private boolean showUnitText = true;
	private TabBarController tabBarController;
	private String gaScreenName;

	private View rootView;

	private Context context;

	/**
	 * Resolved once from resources and used only to colour the remaining-option number in the more
	 * description.
	 */
	private final int descColor;

	private TextView titleView;
	private TextView descView;

	private TextView originalPriceView;
	private TextView priceView;

	private TextView optionPriceView;

	private TextView optionButton;
	private OnOptionCountClickListener optionCountClickListener;

	private AsyncImageView thumbView;
	private ImageButton cartButton;

	private View stickerLayout;
	private TextView stickerFirstLine;
	private TextView stickerSecondLine;

	private View moreHeaderView;
	private TextView moreTitleView;
	private TextView moreDescView;

	private View soldOutLayer;

	private View dealToolTip;
	private View optionToolTip;
	private View cartToolTip;

	private RelativeLayout buyCountArea;
	private LinearLayout buyCountLowArea;
	private LinearLayout buyCountMidArea;
	private TextView buyCountLowStart;
	private TextView buyCountLowEnd;
	private TextView buyCountMidStart;
	private TextView buyCountMidEnd;
	private ImageView buyCountHigh;

	private TextView restockSticker;

	private TextView priceComparePrefix;
	private TextView priceCompareView;

	/**
	 * Caches every child view by id once, so each later setData reuses the same references instead
	 * of searching the tree again.
	 */
	public MartDealView(View root) {
		rootView = root;
		cartInfo = new CartInfo();

		context = root.getContext();

		final Resources resources = root.getResources();
		descColor = resources.getColor(R.color.mart_deal_dc_desc_color);

		titleView = (TextView) root.findViewById(R.id.expand_deal_viwe_title);
		descView = (TextView) root.findViewById(R.id.expand_deal_viwe_desc);

		originalPriceView = (TextView) root.findViewById(R.id.expand_deal_view_original_price);
		priceView = (TextView) root.findViewById(R.id.expand_deal_view_price);

		optionPriceView = (TextView) root.findViewById(R.id.expand_deal_view_option_price);

		// option
		optionButton = (TextView) root.findViewById(R.id.expand_view_option_btn);

		thumbView = (AsyncImageView) root.findViewById(R.id.expand_view_thumb);
		cartButton = (ImageButton) root.findViewById(R.id.expand_view_cart_btn);

		// sticker
		stickerLayout = root.findViewById(R.id.mart_sticker_layout);
		stickerFirstLine = (TextView) root.findViewById(R.id.mart_sticker_firstline);
		stickerSecondLine = (TextView) root.findViewById(R.id.mart_sticker_secondline);

		// option more
		moreHeaderView = root.findViewById(R.id.mart_option_more_header);
		moreTitleView = (TextView) root.findViewById(R.id.mart_option_more_title);
		moreDescView = (TextView) root.findViewById(R.id.mart_option_more_desc);

		// sold out
		soldOutLayer = root.findViewById(R.id.soldout_layer);

		dealToolTip = root.findViewById(R.id.mart_deal_tool_tip);
		optionToolTip = root.findViewById(R.id.mart_option_tool_tip);
		cartToolTip = root.findViewById(R.id.mart_cart_tool_tip);

		buyCountArea = (RelativeLayout) root.findViewById(R.id.buy_count_area);
		buyCountLowArea = (LinearLayout) root.findViewById(R.id.buy_count_low_area);
		buyCountMidArea = (LinearLayout) root.findViewById(R.id.buy_count_mid_area);
		buyCountLowStart = (TextView) root.findViewById(R.id.buy_count_low_start);
		buyCountLowEnd = (TextView) root.findViewById(R.id.buy_count_low_end);
		buyCountMidStart = (TextView) root.findViewById(R.id.buy_count_mid_start);
		buyCountMidEnd = (TextView) root.findViewById(R.id.buy_count_mid_end);
		buyCountHigh = (ImageView) root.findViewById(R.id.buy_count_high);

		restockSticker = (TextView) root.findViewById(R.id.restock_sticker);

		priceComparePrefix = (TextView) root.findViewById(R.id.price_compare_prefix);
		priceCompareView = (TextView) root.findViewById(R.id.price_compare_price);
	}

	/**
	 * Same as the single-argument constructor, except that passing false hides the unit text on
	 * every later setData.
	 */
	public MartDealView(View root, boolean showUnitText) {
		this(root);
		this.showUnitText = showUnitText;
	}

	public View getView() {
		return rootView;
	}

	protected Context getContext() {
		return context;
	}

	public View getMoreHeaderView() {
		return moreHeaderView;
	}

	/**
	 * Checked means the option list is open; AccessibilityHelper.update calls back into
	 * updateAccessibility with the header and this flag, so the content description changes with
	 * the arrow.
	 */
	public void setUpDownArrow(boolean up) {
		if (moreHeaderView != null) {
			CheckBox moreCheckBoxView = (CheckBox) moreHeaderView.findViewById(R.id.mart_option_more_arrow);
			moreCheckBoxView.setVisibility(View.VISIBLE);
			moreCheckBoxView.setChecked(up);

			AccessibilityHelper.update(this, moreHeaderView, up);
		}
	}

	@Override
	public void updateAccessibility(AccessibilityHelper helper, Object... args) {
		View view = (View)args[0];
		if(view == moreHeaderView ) {
			View moreArrowContainer = moreHeaderView.findViewById(R.id.mart_option_more_arrow_container);
			if(moreArrowContainer != null) {
				boolean check = (Boolean)args[1];
				moreArrowContainer.setContentDescription(check ? context.getString(R.string.acces_close) : context.getString(R.string.acces_see));
			}
		} else if(view == optionButton) {
			String buyCount = (String)args[1];
			String description = String.format(Locale.KOREA, getContext().getString(R.string.acces_option_select_s_count), buyCount);
			optionButton.setContentDescription(description);
		}
	}

	public void setRefreshable(Refreshable refreshable) {
		this.refreshable = refreshable;
	}

	public void setIsActivityStart(boolean activityStarted) {
		this.activityStarted = activityStarted;
	}

	/**
	 * tabBarController may be null, in which case openDeal uses an empty menu name in the screen
	 * path.
	 */
	public void setGaBaseInfo(TabBarController tabBarController, String gaScreenName, boolean activityStarted) {
		this.tabBarController = tabBarController;
		this.gaScreenName = gaScreenName;
		this.activityStarted = activityStarted;
	}

	private MartDealData dealData;

	/**
	 * dealData is stored before anything else because the listeners and updateCountLabel read the
	 * field, and the cartInfo ids are written last so a cart click always uses the current deal.
	 */
	public void setData(final MartDealData data) {
		dealData = data;
		setImageUrl(data.getImageUrl());
		setContentText(titleView, data.getDealTitle());
		setPriceText(descView, data.getPrice());
		data.setupToolTip();
		// TMON prices hide the original price with INVISIBLE, which keeps its layout space; every
		// other type shows it struck through with convertWON's suffix.
		switch (data.getPrice().getType()) {
			case TMON:
				originalPriceView.setVisibility(View.INVISIBLE);
				break;
			default:
				setContentStrikethroughText(originalPriceView, convertWON(data.getPrice().getOriginalPrice()));
				originalPriceView.setVisibility(View.VISIBLE);
				break;
		}
		setContentText(priceView, convertWON(data.getPrice().getPrice()));
		if (showUnitText) {
			setContentText(optionPriceView, data.getUnitText());
		} else {
			optionPriceView.setVisibility(View.GONE);
		}

		// 최저가 비교
		List<MartPriceCompare> priceCompare = this.dealData.getPriceCompare();
		// Only the first comparison entry is shown, and its price type supplies the prefix colour.
		if (!ListUtils.isEmpty(priceCompare)) {
			priceComparePrefix.setVisibility(View.VISIBLE);
			priceCompareView.setVisibility(View.VISIBLE);
			MartPriceCompare priceCompareData = priceCompare.get(0);
			setPriceCompareText(priceCompareData.getPriceType().getColor(), priceCompareData.getPrice(), priceCompareData.getPriceDesc());
		} else {
			priceComparePrefix.setVisibility(View.GONE);
			priceCompareView.setVisibility(View.GONE);
		}

		updateSticker(data.getSticker());

		// Sold-out rows make this root unclickable further down, so this handler then has no
		// effect.
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDeal(data);
				GAManager.getInstance().setEventTrackingMartDealView(activityStarted, data.getMainDealNo());
			}
		});

		optionButton.setClickable(true);
		// Tooltips are hidden first on every tap; multi-depth deals open the deal screen, and
		// single-option deals ask the listener for a count capped at the buy limit.
		optionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideToolTips(dealData);
				if (data.isMultiDepth()) {
					openDeal(data);
					GAManager.getInstance().setEventTrackingMartDealView(activityStarted, data.getMainDealNo());
				} else {
					if (optionCountClickListener != null) {
						optionCountClickListener.onOptionCountClick(optionButton, data.getBuyLimit());
					}
				}
			}
		});

		// 단일 상품인 경우, 수량버튼 텍스트가 갯수로 변경됨
		if (!data.isMultiDepth()) {
			// The header is shown here, but updateOptionCount hides it again when the deal has one
			// option or fewer.
			moreHeaderView.setVisibility(View.VISIBLE);

			updateOptionCount(data.getOptionCount());
			int optionButtonWidth = (int) getContext().getResources().getDimension(R.dimen.mart_view_option_width_nodepth);
			int optionButtonHeight = (int) getContext().getResources().getDimension(R.dimen.mart_view_option_height);

			Drawable arrowSmall = getContext().getResources().getDrawable(R.drawable.mart_list_icon_arrow_optionbtn_v36);
			optionButton.setLayoutParams(new RelativeLayout.LayoutParams(optionButtonWidth, optionButtonHeight));
			optionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowSmall, null);
			// The cart listener is attached only in the single-option branch, where the cart
			// button is made visible.
			cartButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideToolTips(dealData);
					// The quantity sent comes from dealData.getQuantity(), which setBuyCount also
					// sets. The deal and option ids are read at click
					// time, so they are the ones assigned at the end of setData.
					PostAddCartApi api = new PostAddCartApi(cartInfo.getDealId(), cartInfo.getOptionId(), dealData.getQuantity());
					// A stored cart key is sent only when it is non-empty, so requests without one
					// leave it unset.
					if (!TextUtils.isEmpty(Preferences.getCartKey())) {
						api.setCartKey(Preferences.getCartKey());
					}

					api.setOnResponseListener(new OnResponseListener<AddCartResponse>() {
						@Override
						public void onResponse(AddCartResponse response) {
							if (Log.DEBUG) {
								Log.w("=======================================");
								Log.w("[AddCartApi.Response] " + response.toString());
								Log.w("=======================================");
							}

							// On success the result toast is shown and the host, if one is set,
							// reloads.
							MartToast.showResultForMessage(getContext(), response);
							if (refreshable != null) {
								refreshable.refresh();
							}
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							if (Log.DEBUG) {
								Log.e("=======================================");
								Log.e("[AddCartApi.onErrorResponse] " + error.toString());
								Log.e("=======================================");
							}

							// Failures only show the error toast; the host is not refreshed.
							MartToast.showExceptionForMessage(getContext(), error);
						}
					});
					api.send();
					GAManager.getInstance().setEventTrackingMartDealView(activityStarted, data.getMainDealNo(), "카트담기");
				}
			});
		} else /* 멀티 옵션인 경우 */ {
			// Multi-depth deals hide the more header and its tooltip and get the wider depth width
			// with the larger arrow icon.
			moreHeaderView.setVisibility(View.GONE);
			dealToolTip.setVisibility(View.GONE);


			int optionButtonWidth = (int) getContext().getResources().getDimension(R.dimen.mart_view_option_width_depth);
			int optionButtonHeight = (int) getContext().getResources().getDimension(R.dimen.mart_view_option_height);

			Drawable arrowBig = getContext().getResources().getDrawable(R.drawable.mart_list_icon_arrow2_optionbtn_v36);
			optionButton.setLayoutParams(new RelativeLayout.LayoutParams(optionButtonWidth, optionButtonHeight));
			optionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowBig, null);
		}

		if (Log.DEBUG)
			Log.d(" // Deal title : " + data.getDealTitle() + "// alwaysSale : " + data.isAlwaysSale() + "// sold out : " + data.isSoldOut());

		// Sold-out rows are disabled; alwaysSale deals show the restock sticker with the option
		// and cart buttons hidden, other deals show the sold-out overlay with the cart button
		// visible.
		if (data.isSoldOut()) {
			rootView.setEnabled(false);
			rootView.setClickable(false);

			if (data.isAlwaysSale()) {
				// "재입고 알림 신청" 으로 노출되는 경우
				restockSticker.setVisibility(View.VISIBLE);
				restockSticker.setClickable(false);

				optionButton.setVisibility(View.INVISIBLE);
				cartButton.setVisibility(View.INVISIBLE);
			} else {
				// 품절 상품으로 노출되는 경우
				soldOutLayer.setVisibility(View.VISIBLE);
				cartButton.setVisibility(View.VISIBLE);
			}
		} else {
			// 구매가능 상품
			rootView.setEnabled(true);
			rootView.setClickable(true);

			restockSticker.setVisibility(View.INVISIBLE);
			soldOutLayer.setVisibility(View.INVISIBLE);

			optionButton.setVisibility(View.VISIBLE);

			if (!data.isMultiDepth()) {
				cartButton.setVisibility(View.VISIBLE);
			} else {
				cartButton.setVisibility(View.INVISIBLE);
			}
		}

		// The label is set after the button's size and icon so its text fits the width chosen
		// above.
		updateCountLabel(data);
		updateToolTips(data);
		updateBuyCount(data.getBuyCntSummary());

		// The deal id is the main deal number and the option id is this deal's own number.
		cartInfo.setDealId(data.getMainDealNo());
		cartInfo.setOptionId(data.getDealNo());
	}

	/**
	 * When the launch type has a URL and its type equals DAILY_DEAL_MW's, launchId is parsed as a
	 * URL and opened directly. This branch also sends the view event itself. If parsing fails, the
	 * stack trace is printed and nothing opens. Otherwise the deal opens by main deal number. The
	 * path is e.g. "CM.menu" when activityStarted is true and "HM." when no tab controller is set.
	 */
	private void openDeal(MartDealData data) {
		DealLaunchType type = data.getLaunchType();
		if (type != null && !TextUtils.isEmpty(type.getUrl()) && LaunchSubType.DAILY_DEAL_MW.getType().equals(type.getType())) {
			try {
				URL launchIdURL = new URL(data.getLaunchId());
				MoverUtil._showMartInfoToast(TmonApp.getApp().getApplicationContext(), true, data.getLaunchSubType(), data.getLaunchId());
				ActionView.actionDealActivity(getContext(), launchIdURL, "tmon_mart", "", (activityStarted ? "CM" : "HM") + "." + (tabBarController != null ? tabBarController.getGaCurrentCheckedMenu() : ""), gaScreenName);
				GAManager.getInstance().setEventTrackingMartDealView(activityStarted, data.getMainDealNo());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		} else {
			MoverUtil._showMartInfoToast(TmonApp.getApp().getApplicationContext(), true, data.getLaunchSubType(), data.getLaunchId());
			ActionView.actionDealActivity(getContext(), String.valueOf(data.getMainDealNo()), "tmon_mart", "", (activityStarted ? "CM" : "HM") + "." + (tabBarController != null ? tabBarController.getGaCurrentCheckedMenu() : ""), gaScreenName);
		}
	}


	/**
	 * Every badge part is hidden first, so a reused row shows nothing unless the data asks for it;
	 * NONE or empty text keeps them hidden.
	 */
	private void updateBuyCount(MartBuyCountData buyCnt) {
		buyCountArea.setVisibility(View.GONE);
		buyCountLowArea.setVisibility(View.GONE);
		buyCountMidArea.setVisibility(View.GONE);
		buyCountHigh.setVisibility(View.GONE);
		if (buyCnt != null) {

			// String concatenation joins the count and unit, e.g. 120 and "개" give "120개".
			final String descriptionText = buyCnt.getDescCnt() + buyCnt.getDescUnit();
			if (!TextUtils.isEmpty(descriptionText) && buyCnt.getType() != MartBuyCountData.BuyCount.NONE) {

				switch (buyCnt.getType()) {

					// The text is split at the first 개: "120개" shows "120" and "개" in two styles.
					// If 개 is missing or is the first character, ind is at most 0 and the badge
					// stays hidden.
					case LOW:
						int ind = descriptionText.indexOf("개");
						if (ind > 0) {

							buyCountLowStart.setText(descriptionText.substring(0, ind));
							buyCountLowEnd.setText(descriptionText.substring(ind));
							buyCountLowArea.setVisibility(View.VISIBLE);
							buyCountArea.setVisibility(View.VISIBLE);
						}
						break;
					// Same split at the first exclamation mark, again requiring at least one
					// character before it.
					case MID:
						ind = descriptionText.indexOf("!");
						if (ind > 0) {

							buyCountMidStart.setText(descriptionText.substring(0, ind));
							buyCountMidEnd.setText(descriptionText.substring(ind));
							buyCountMidArea.setVisibility(View.VISIBLE);
							buyCountArea.setVisibility(View.VISIBLE);
						}
						break;
					// HIGH shows only the fixed image and ignores the text.
					case HIGH:
						buyCountHigh.setVisibility(View.VISIBLE);
						buyCountArea.setVisibility(View.VISIBLE);
						break;

				}
			}
		}
	}

	/**
	 * Each tooltip's visibility follows its flag on the data, and tapping any visible one hides
	 * all three through hideToolTips.
	 */
	private void updateToolTips(final MartDealData data) {
		cartToolTip.setVisibility((data.isShowCartToolTip() ? View.VISIBLE : View.GONE));//마트 cartToolTip 노출 여부
		if (data.isShowCartToolTip()) {
			cartToolTip.setClickable(true);
			cartToolTip.setFocusable(true);
			cartToolTip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					hideToolTips(data);
				}
			});
		}
		optionToolTip.setVisibility((data.isShowMultiDepthToolTip() ? View.VISIBLE : View.GONE));//멀티뎁스 옵션 선택툴팁 노출 여부
		if (data.isShowMultiDepthToolTip()) {
			optionToolTip.setClickable(true);
			optionToolTip.setFocusable(true);
			optionToolTip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					hideToolTips(data);
				}
			});
		}

		dealToolTip.setVisibility((data.isShowMoreToolTip() ? View.VISIBLE : View.GONE));//옵션더보기 툴팁 노출 여부
		if (data.isShowMoreToolTip()) {
			dealToolTip.setClickable(true);
			dealToolTip.setFocusable(true);
			dealToolTip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					hideToolTips(data);
				}
			});
		}
	}

	/**
	 * Clearing the flags on the data object, not just the views, keeps the tooltips hidden when
	 * the same data is bound again.
	 */
	private void hideToolTips(MartDealData data) {
		cartToolTip.setVisibility(View.GONE);
		data.setShowCartToolTip(false);

		dealToolTip.setVisibility(View.GONE);
		data.setShowMoreToolTip(false);

		optionToolTip.setVisibility(View.GONE);
		data.setShowMultiDepthToolTip(false);

	}

	/**
	 * Multi-depth deals show a fixed label at 0.8 scale; single-option deals show dealData's
	 * quantity at full size. The plain text is also passed to accessibility as the count.
	 */
	private void updateCountLabel(MartDealData data) {
		final String text = ((data.isMultiDepth()) ? "옵션상세선택" : String.valueOf(dealData.getQuantity()));
		final float textSizeScale = (data.isMultiDepth()) ? 0.8f : 1.0f;
		RelativeSizeSpan sizeSpan = new RelativeSizeSpan(textSizeScale);
		SpannableString spannableText = new SpannableString(text);
		spannableText.setSpan(sizeSpan, 0, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		optionButton.setText(spannableText);

		AccessibilityHelper.update(this, optionButton, spannableText.toString());
	}

	/**
	 * Both lines are cleared first. The layout appears only if at least one line has text, and a
	 * null or NONE sticker leaves everything hidden.
	 */
	private void updateSticker(DealStickerData sticker) {
		stickerLayout.setVisibility(View.GONE);

		// reset text for reuse
		stickerFirstLine.setText("");
		stickerFirstLine.setVisibility(View.GONE);

		stickerSecondLine.setText("");
		stickerSecondLine.setVisibility(View.GONE);

		if (sticker != null && sticker.getType() != DealStickerData.Sticker.NONE) {

			if (!TextUtils.isEmpty(sticker.getFirstLineDesc())) {
				stickerFirstLine.setText(sticker.getFirstLineDesc());
				stickerFirstLine.setVisibility(View.VISIBLE);
				stickerLayout.setVisibility(View.VISIBLE);
			}
			if (!TextUtils.isEmpty(sticker.getSecondLineDesc())) {
				stickerSecondLine.setText(sticker.getSecondLineDesc());
				stickerSecondLine.setVisibility(View.VISIBLE);
				stickerLayout.setVisibility(View.VISIBLE);
			}
		}
	}


	/**
	 * TMON shows the type's description and SALE the sale name, both at unchanged size. RATE
	 * appends "%", so "30%" draws "30" at 1.2x and "%" at 0.8x. Any other type clears the text.
	 */
	private void setPriceText(TextView rate, PriceData price) {
		switch (price.getType()) {
			case TMON:
				RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.0f);
				SpannableString spannableText = new SpannableString(price.getType().getDescription());
				spannableText.setSpan(sizeSpan, 0, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				rate.setText(spannableText);
				break;
			case SALE:
				sizeSpan = new RelativeSizeSpan(1.0f);
				spannableText = new SpannableString(price.getSalePriceName());
				spannableText.setSpan(sizeSpan, 0, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				rate.setText(spannableText);
				break;
			case RATE:
				spannableText = new SpannableString(price.getDescription() + "%");
				spannableText.setSpan(new RelativeSizeSpan(0.8f), spannableText.length() - 1, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableText.setSpan(new RelativeSizeSpan(1.2f), 0, spannableText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				rate.setText(spannableText);
				break;
			default:
				rate.setText("");
				break;
		}
	}

	@Override
	public void onResponse(List<MartOption> response) {
	}

	/**
	 * The arrow is restored unchecked and the progress wheel hidden before collapsing. The toast
	 * joins the two network-error strings on separate lines.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		hideMoreHeaderInProgress(false);
		collapseOption();

		String errMessage = (
			getContext().getResources().getString(R.string.network_error_message_firstline)
				+ "\n"
				+ getContext().getResources().getString(R.string.network_error_message_secondline));
		Toast.makeText(getContext(), errMessage, Toast.LENGTH_SHORT).show();

	}

	/**
	 * Reads dealData, so setData must have been called first.
	 */
	public boolean hasOptionDeals() {
		return !(ListUtils.isEmpty(dealData.getOptions()));
	}

	/**
	 * Opens the header: arrow checked and the bottom divider shown; collapseOption reverses both.
	 */
	public void expandOption() {
		expanded = true;
		setUpDownArrow(true);

		View dividerBottom = moreHeaderView.findViewById(R.id.divider_bottom);
		dividerBottom.setVisibility(View.VISIBLE);
	}

	public void collapseOption() {
		expanded = false;
		setUpDownArrow(false);

		View dividerBottom = moreHeaderView.findViewById(R.id.divider_bottom);
		dividerBottom.setVisibility(View.GONE);
	}

	/**
	 * Swaps the arrow for the progress wheel while options load; hideMoreHeaderInProgress swaps
	 * them back and is also called on errors.
	 */
	public void showMoreHeaderInProgress(boolean up) {
		if (moreHeaderView != null) {
			CheckBox moreCheckBoxView = (CheckBox) moreHeaderView.findViewById(R.id.mart_option_more_arrow);
			moreCheckBoxView.setVisibility(View.GONE);
			moreCheckBoxView.setChecked(up);

			ProgressWheel pw = (ProgressWheel) moreHeaderView.findViewById(R.id.progress_wheel);
			pw.setVisibility(View.VISIBLE);

		}
	}

	public void hideMoreHeaderInProgress(boolean up) {
		if (moreHeaderView != null) {
			CheckBox moreCheckBoxView = (CheckBox) moreHeaderView.findViewById(R.id.mart_option_more_arrow);
			moreCheckBoxView.setVisibility(View.VISIBLE);
			moreCheckBoxView.setChecked(up);

			ProgressWheel pw = (ProgressWheel) moreHeaderView.findViewById(R.id.progress_wheel);
			pw.setVisibility(View.GONE);

		}
	}

	protected void setImageUrl(final String url) {
		thumbView.setUrl(url);
	}

	/**
	 * Ignored for multi-depth deals; otherwise the count is shown on the option button, stored in
	 * cartInfo and the deal's quantity and announced for accessibility.
	 */
	public void setBuyCount(int count) {
		// Multi-depth deals ignore the count, since their button shows the fixed option label.
		if (!dealData.isMultiDepth()) {
			setContentText(optionButton, String.valueOf(count));
			cartInfo.setCount(count);
			dealData.setQuantity(count);

			AccessibilityHelper.update(this, optionButton, String.valueOf(count));
		}
	}

	/**
	 * The value stays at the last count set, because setData does not reset it; it starts at 1.
	 */
	public int getBuyCount() {
		return cartInfo.getCount();
	}

	/**
	 * Integer.parseInt throws NumberFormatException for text that is not a plain integer.
	 */
	public void setBuyCount(String countText) {
		setBuyCount(Integer.parseInt(countText));
	}

	/**
	 * A deal with count options advertises count - 1 more. With 4, moreCount is 3, the formatted
	 * string is searched for "3", and that first occurrence is coloured. The resource text must
	 * contain the number for the span range to be valid.
	 */
	private void updateOptionCount(int count) {
		if (count > 1) {
			int moreCount = count - 1;
			setContentText(moreTitleView, dealData.getDealTitle());
			String moreDescContent = getContext().getResources().getString(R.string.option_more, moreCount);
			String moreCountString = String.valueOf(moreCount);
			int start = moreDescContent.indexOf(moreCountString);
			setContextTextColor(moreDescView, moreDescContent, start, start + moreCountString.length(), descColor);
			moreHeaderView.setVisibility(View.VISIBLE);
		} else {
			moreHeaderView.setVisibility(View.GONE);
		}
	}

	/**
	 * Formats the value with StringFormatters.intcomma and appends the 원 suffix.
	 */
	protected String convertWON(int value) {
		return StringFormatters.intcomma(value) + "원";
	}

	/**
	 * Null or empty text hides the view with INVISIBLE, keeping its space. Other text is unescaped
	 * from HTML entities first, so "&amp;" shows as "&".
	 */
	protected void setContentText(final TextView textView, final String text) {
		if (textView != null) {
			if (TextUtils.isEmpty(text)) {
				textView.setVisibility(View.INVISIBLE);
			} else {
				textView.setVisibility(View.VISIBLE);
				textView.setText(StringEscapeUtils.unescapeHtml4(text));
			}
		}
	}

	/**
	 * The formatted price is inserted into the string resource and parsed as HTML, so markup in
	 * the resource becomes styling. Tapping the view shows priceDesc in a toast.
	 */
	protected void setPriceCompareText(final int color, final int price, final String priceDesc) {
		// 앞에 접두어의 해당 color를 적용
		priceComparePrefix.setTextColor(color);

		Spanned spanned = Html.fromHtml(getContext().getString(R.string.mart_super_price_text,
				StringFormatters.intcomma(price)));
		SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);

		priceCompareView.setText(ssb);
		priceCompareView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MartToast.showPriceCompareDesc(getContext(), priceDesc);
			}
		});
	}

	/**
	 * startLength and endLength are character indices into text, not lengths; empty text hides the
	 * view with INVISIBLE.
	 */
	protected void setContextTextColor(final TextView textView, final String text, int startLength, int endLength, int color) {
		if (textView != null) {
			if (TextUtils.isEmpty(text)) {
				textView.setVisibility(View.INVISIBLE);
			} else {
				textView.setVisibility(View.VISIBLE);
				SpannableString wordtoSpan = new SpannableString(text);
				wordtoSpan.setSpan(new ForegroundColorSpan(color), startLength, endLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				textView.setText(wordtoSpan, TextView.BufferType.SPANNABLE);
			}
		}
	}

	protected void setContentStrikethroughText(final TextView textView, final String text) {
		if (textView != null) {
			textView.setText(convertStrikethroughSpan(text), TextView.BufferType.SPANNABLE);
		}
	}

	/**
	 * The strike spans the whole string, with flags 0.
	 */
	protected CharSequence convertStrikethroughSpan(String text) {
		SpannableString spannableString = new SpannableString(text);
		spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), 0);
		return spannableString;
	}

	/**
	 * Without a listener, taps on a single-option deal's option button do nothing beyond hiding
	 * tooltips.
	 */
	public void setOnOptionClickListener(final OnOptionCountClickListener listener) {
		optionCountClickListener = listener;
	}

	public ImageView getImageView() {
		return thumbView;
	}
}
