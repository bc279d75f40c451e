/*
 * Binds a Deal to a recycled list row. initChildViews looks up the optional child views once, then
 * setData resets every bound view to its hidden state and shows only what the current deal calls
 * for: image, rank, sold-out stickers, title, discount, price, tags and the free-deal layout. The
 * deal is held through a weak reference, so onItemClick and accessibility read it back and may
 * find it gone. Any child view may be absent from a layout, and each step checks for null and
 * skips it. initChildViews must run before setData; otherwise every view field is null and binding
 * shows nothing.
 */
package com.veltevik.adapter.common.holderset;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.util.Pair;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.DealImageType;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.data.LeanplumVars;
import com.veltevik.fragment.SohoDealListFragment;
import com.veltevik.fragment.home.HomeSubTabCommonFragment;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Deal;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.GAManager;
import com.veltevik.util.delayedtask.DelayedTaskClient;
import com.veltevik.util.tracking.SalesLog;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;

public class DealItemCommonHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {
	protected final int TYPE_IMAGE = 0;
	private TextView buyCountText;
	private TextView dcPriceText;
	/**
	 * Weak reference, so this holder does not keep the Deal alive; getDeal returns null when no
	 * deal was set or it has been collected.
	 */
	protected WeakReference<Deal> mDealRef;
	private View freeDescLayout;
	private View defaultDescLayout;
	private View soldOutView;
	private View soldOutSticker;
	private View restockSticker;
	private ImageView pcOnlyIcon;
	private ImageView adultIcon;
	private TextView categoryText;
	private TextView titleText;
	private TextView detailAreaText;
	private TextView descText;
	private TextView dcRateText;
	private TextView customDcRateText;
	private TextView originalPriceText;
	private TextView firstTagText;
	private AsyncImageView imageView;
	/**
	 * Copied from bdcTypeVisible in initChildViews; it gates the category label and is passed on
	 * to the accessibility description.
	 */
	private boolean showCategory = false;
	private TextView stickerText;
	private RelativeLayout bestLabelLayout;
	private TextView bestRankText;
	private LinearLayout keywordLayer;
	private TextView keywordNameText;
	private TextView stickerTypeAText;
	private TextView stickerTypeBText;
	private TextView stickerTypeCText;
	/**
	 * Chooses which image URL bindImage prefers; it stays MAIN unless a subclass passes another
	 * type to initChildViews.
	 */
	private DealImageType imageType = DealImageType.MAIN;

	public DealItemCommonHolder(View itemView) {
		super(itemView);
	}

	public Deal getDeal() {
		return mDealRef == null ? null : mDealRef.get();
	}

	@Override
	public void setData(Item item) {
		// The cast assumes item.data holds a Deal; the value is read straight back through getDeal
		// so that one null check covers a missing deal.
		mDealRef = new WeakReference<Deal>((Deal) item.data);
		Deal deal = getDeal();
		// The holder is reused across deals, so every optional view first returns to its default
		// hidden state; without this, labels shown for a previous deal would remain on the next
		// one. The discount views use INVISIBLE, which keeps their layout space, rather than GONE.
		if (deal != null) {
			if (pcOnlyIcon != null)
				pcOnlyIcon.setVisibility(View.GONE);
			if (soldOutView != null)
				soldOutView.setVisibility(View.GONE);
			if (adultIcon != null)
				adultIcon.setVisibility(View.GONE);
			if (categoryText != null)
				categoryText.setVisibility(View.GONE);
			if (descText != null)
				descText.setVisibility(View.GONE);
			if (detailAreaText != null)
				detailAreaText.setVisibility(View.GONE);
			if (customDcRateText != null)
				customDcRateText.setVisibility(View.INVISIBLE);
			if (dcRateText != null)
				dcRateText.setVisibility(View.INVISIBLE);
			if (originalPriceText != null)
				originalPriceText.setVisibility(View.GONE);
			if (stickerText != null)
				stickerText.setVisibility(View.GONE);
			if (firstTagText != null)
				firstTagText.setVisibility(View.GONE);
			if (stickerTypeAText != null)
				stickerTypeAText.setVisibility(View.GONE);
			if (stickerTypeBText != null)
				stickerTypeBText.setVisibility(View.GONE);
			if (stickerTypeCText != null)
				stickerTypeCText.setVisibility(View.GONE);
			if (bestLabelLayout != null)
				bestLabelLayout.setVisibility(View.GONE);
			if (keywordLayer != null)
				keywordLayer.setVisibility(View.GONE);

			// An adult deal gets its image only when Preferences reports the user as both adult
			// and certificated; otherwise the image URL is cleared and the adult icon is shown
			// instead. A non-adult deal always takes the image path.
			boolean isNormalAdultDeal = (!deal.is_adult) || (Preferences.isAdult() && Preferences.isAdultCertificated());
			if (!isNormalAdultDeal) {
				if (imageView != null)
					imageView.setUrl(null);
				if (adultIcon != null) {
					adultIcon.setVisibility(View.VISIBLE);
				}
			} else {
				bindImage(deal);
			}

			// The best label appears only for a positive rank, so rank 3 shows "3", while rank 0
			// leaves it hidden from the reset above.
			if (deal.rank > 0 && bestLabelLayout != null && bestRankText != null) {
				bestLabelLayout.setVisibility(View.VISIBLE);
				bestRankText.setText(Integer.toString(deal.rank));
			}

			if (keywordNameText != null && keywordLayer != null && !TextUtils.isEmpty(deal.getkeywordName())) {
				keywordLayer.setVisibility(View.VISIBLE);
				// The keyword is shortened by getStringcut with a length argument of 6 before
				// display.
				String subkeyword = deal.getStringcut(deal.getkeywordName(), 6);
				keywordNameText.setText(subkeyword);
			}

			// A sold-out mart deal that is always on sale shows the restock sticker in place of
			// the sold-out sticker, and other sold-out deals show the sold-out sticker. Both
			// sticker views must exist for either one to change.
			if (soldOutView != null && deal.isSoldOut()) {
				soldOutView.setVisibility(View.VISIBLE);
				if (deal.isMart() && deal.isAlwaysSale() && restockSticker != null && soldOutSticker != null) {
					restockSticker.setVisibility(View.VISIBLE);
					soldOutSticker.setVisibility(View.INVISIBLE);
				} else if (restockSticker != null && soldOutSticker != null) {
					restockSticker.setVisibility(View.INVISIBLE);
					soldOutSticker.setVisibility(View.VISIBLE);
				}
			}

			if ((pcOnlyIcon != null) && deal.isPcOnly()) {
				pcOnlyIcon.setVisibility(View.VISIBLE);
				// When a PC-only deal would also show the restock sticker, that sticker is hidden
				// again, so only the PC-only icon remains over the sold-out overlay.
				if (soldOutView != null && deal.isMart() && deal.isAlwaysSale() && deal.isSoldOut() && restockSticker != null) {
					restockSticker.setVisibility(View.INVISIBLE);
				}
			}

			if (titleText != null) {
				// When parent_name equals this literal, the title is the bare name and detail_area
				// goes to its own view; all other deals use getNameWithArea. If detailAreaText is
				// missing, the else branch is taken even for such deals.
				if (detailAreaText != null && "지역".equals(deal.parent_name)) {
					titleText.setText(deal.name);
					if (!TextUtils.isEmpty(deal.detail_area)) {
						detailAreaText.setText(deal.detail_area);
						detailAreaText.setVisibility(View.VISIBLE);
					}
				} else {
					titleText.setText(deal.getNameWithArea());
				}
			}

			if (categoryText != null) {
				if (showCategory) {
					// The category shows only when enabled, no detail area is visible or present,
					// and parent_name is non-empty and differs from the literal used in the title
					// split. This relies on the title step having already set the visibility of
					// detailAreaText.
					if (!(detailAreaText != null && detailAreaText.getVisibility() == View.VISIBLE)
							&& TextUtils.isEmpty(deal.detail_area)
							&& !TextUtils.isEmpty(deal.parent_name) && !"지역".equals(deal.parent_name)) {
						categoryText.setText(deal.parent_name);
						categoryText.setVisibility(View.VISIBLE);
					}
				} else {
					categoryText.setVisibility(View.GONE);
				}

			}

			if (descText != null) {
				if (!TextUtils.isEmpty(deal.desc)) {
					descText.setText(deal.desc);
					descText.setVisibility(View.VISIBLE);
				}
			}
			// Runs before price binding; it may add a RIGHT_OF rule that places the price after
			// whichever discount view it shows.
			bindDiscount(deal);
			// The original price, already struck through by initChildViews, is shown only when
			// original_price_view is exactly "Y".
			if (originalPriceText != null && "Y".equals(deal.original_price_view)) {
				String price = deal.getOriginalPrice();
				originalPriceText.setText(price);
				originalPriceText.setVisibility(View.VISIBLE);
			}

			if (dcPriceText != null) {
				dcPriceText.setText(deal.getPriceDisplay());
			}

			if (buyCountText != null) {
				// When unit sales are not flagged for display, the text is emptied rather than
				// hidden, so the view keeps its space.
				if (deal.isViewFlagUnitSales()) {
					buyCountText.setText(deal.getBuyCountString() + "개 구매");
				} else {
					buyCountText.setText("");
				}
			}

			if (stickerText != null && deal.hasSticker()) {
				stickerText.setVisibility(View.VISIBLE);
				stickerText.setText(deal.sticker_info.title);
			}

			// At most one of the three sticker variants is shown, chosen by the type
			// LeanplumVars.ThumbnailSticker reports. If the matching view is missing in this
			// layout, none is shown, because the other branches compare against different
			// variants.
			if (deal.hasSticker()) {
				LeanplumVars.ThumbnailSticker.ThumbnailStickerType thumbnailStickerType = LeanplumVars.ThumbnailSticker.getThumbnailStickerType();
				if (stickerTypeAText != null && LeanplumVars.ThumbnailSticker.ThumbnailStickerType.Sticker_A.equals(thumbnailStickerType)) {
					stickerTypeAText.setVisibility(View.VISIBLE);
					stickerTypeAText.setText(deal.sticker_info.title);
				} else if (stickerTypeBText != null && LeanplumVars.ThumbnailSticker.ThumbnailStickerType.Sticker_B.equals(thumbnailStickerType)) {
					stickerTypeBText.setVisibility(View.VISIBLE);
					stickerTypeBText.setText(deal.sticker_info.title);
				} else if (stickerTypeCText != null && LeanplumVars.ThumbnailSticker.ThumbnailStickerType.Sticker_C.equals(thumbnailStickerType)) {
					stickerTypeCText.setVisibility(View.VISIBLE);
					stickerTypeCText.setText(deal.sticker_info.title);
				}
			}

			// The first tag is shown when non-empty, except that this one literal also needs
			// isViewTodayOut to be true. Two specific tag literals get a fixed colour, and every
			// other tag uses the today_deal_tag colour resource.
			if (firstTagText != null 
                && !TextUtils.isEmpty(deal.first_tag) 
                && (!"오늘마감".equals(deal.first_tag) || ("오늘마감".equals(deal.first_tag) && deal.isViewTodayOut()))) {
				firstTagText.setText(deal.first_tag);
				if ("슈퍼마트 묶음배송".equals(deal.first_tag) || "티몬마트 묶음배송".equals(deal.first_tag)) {
					firstTagText.setTextColor(Color.parseColor("#ff5d35"));
				} else {
					firstTagText.setTextColor(firstTagText.getContext().getResources().getColor(R.color.today_deal_tag));
				}
				firstTagText.setVisibility(View.VISIBLE);
			}

			// Swaps between the free and default description layouts; the accessibility update
			// then receives the bound deal.
			bindFreeMark(deal);
			AccessibilityHelper.update(this, deal);

		}
	}

	@Override
	public void updateAccessibility(AccessibilityHelper accessibilityHelper, Object... object) {
		// Expects the Deal as the first argument, which is what setData passes to
		// AccessibilityHelper.update. Whether a buy count is described depends on buyCountText,
		// which initChildViews nulls when sold-out visibility was requested.
		final Deal deal = (Deal) object[0];
		accessibilityHelper.setDealContentDesc(itemView, deal, showCategory, buyCountText != null);
	}

	@Override
	public boolean onItemClick(final HeteroItemTouchListener.TouchContext touchContext) {
		// Returns false when no deal was ever bound, the deal has been collected, or the activity
		// or fragment is null. Otherwise it returns true, even if building or running the move
		// threw, because that exception is caught and printed.
		Activity activity = touchContext.containingActivity;
		Fragment fragment = touchContext.containingFragment;
		if (mDealRef != null) {
			Deal deal = mDealRef.get();
			if (deal != null && activity != null && fragment != null) {
				try {
					Mover.Builder builder = new Mover.Builder(activity).setDailyDeal(deal);
					// Home sub-tab fragments add a fixed ref message, their alias as the deal pan,
					// and a deal area that SalesLog derives from the alias, the deal's list area
					// and the tab serial. Other fragments pass the deal's list area directly.
					if (fragment instanceof HomeSubTabCommonFragment) {
						String alias = ((HomeSubTabCommonFragment) fragment).getAlias();
						int tabSerial = ((HomeSubTabCommonFragment) fragment).getTabSerial();
						builder.setRefMessage(new Pair<>("tmon_home", ""));
						builder.setDealPan(alias);
						builder.setDealArea(SalesLog.getDealArea(alias, deal.list_area, tabSerial));
					} else {
						builder.setDealArea(deal.list_area);
					}
					builder.setLinkOrder(deal.list_index);

					// SohoDealListFragment arguments supply the partner serial; Bundle.getInt
					// returns 0 when the key is absent.
					if (fragment instanceof SohoDealListFragment && fragment.getArguments() != null) {
						Bundle args = fragment.getArguments();
						int partnerSrl = args.getInt("com.veltevik.PARTNER_SRL");
						builder.setPartnerSrl(partnerSrl);
					}

					builder.build().move(1);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Tracking runs after navigation whether or not it succeeded. The sticker click
				// report is queued through DelayedTaskClient only when the deal has a sticker and
				// this layout has at least one sticker variant view.
				GAManager.getInstance().setEventTrackingForDealItemCommonHolder(fragment, deal);
				if (deal.hasSticker() && (stickerTypeAText != null || stickerTypeBText != null || stickerTypeCText != null)) {
					DelayedTaskClient.getInstance().submitLeanPlumTask(new Runnable() {
						@Override
						public void run() {
							LeanplumVars.ThumbnailSticker.sendThumbnailStickerTypeClickInfo();
						}
					});
				}
			} else {
				return false;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Convenience overload that uses the MAIN image type.
	 */
	public void initChildViews(boolean bSoldOutVisible, boolean bdcTypeVisible) {
		initChildViews(bSoldOutVisible, bdcTypeVisible, DealImageType.MAIN);
	}

	/**
	 * Looks up each optional child by id; views absent from the inflated layout stay null and are
	 * skipped during binding. soldOutView is dereferenced directly, so any layout using this
	 * holder must contain the soldout view.
	 */
	protected void initChildViews(boolean bSoldOutVisible, boolean bdcTypeVisible, DealImageType dealImageType) {
		imageType = dealImageType;

		imageView = (AsyncImageView) itemView.findViewById(R.id.image);
		pcOnlyIcon = (ImageView) itemView.findViewById(R.id.pc_only);
		soldOutView = itemView.findViewById(R.id.soldout);
		soldOutSticker = soldOutView.findViewById(R.id.soldout_sticker);
		restockSticker = soldOutView.findViewById(R.id.restock_sticker);
		adultIcon = (ImageView) itemView.findViewById(R.id.adult);
		categoryText = (TextView) itemView.findViewById(R.id.category);

		titleText = (TextView) itemView.findViewById(R.id.title);
		detailAreaText = (TextView) itemView.findViewById(R.id.detail_area);
		descText = (TextView) itemView.findViewById(R.id.desc);
		dcRateText = (TextView) itemView.findViewById(R.id.dc_rate);
		customDcRateText = (TextView) itemView.findViewById(R.id.custom_dc_rate);
		dcPriceText = (TextView) itemView.findViewById(R.id.dc_price);
		originalPriceText = (TextView) itemView.findViewById(R.id.org_price);
		// Strikes through the original price once here, so setData only has to set text and
		// visibility.
		if (originalPriceText != null)
			originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		buyCountText = (TextView) itemView.findViewById(R.id.buy_count);
		stickerText = (TextView) itemView.findViewById(R.id.sticker);
		firstTagText = (TextView) itemView.findViewById(R.id.first_tag);
		bestLabelLayout = (RelativeLayout) itemView.findViewById(R.id.best_label);
		bestRankText = (TextView) itemView.findViewById(R.id.best_rank);
		keywordLayer = (LinearLayout) itemView.findViewById(R.id.keyword_layer);
		keywordNameText = (TextView) itemView.findViewById(R.id.keyword_name);
		stickerTypeAText = (TextView) itemView.findViewById(R.id.sticker_type_a);
		stickerTypeBText = (TextView) itemView.findViewById(R.id.sticker_type_b);
		stickerTypeCText = (TextView) itemView.findViewById(R.id.sticker_type_c);

		showCategory = bdcTypeVisible;

		// Passing bSoldOutVisible hides the buy-count view and drops the reference, so setData
		// never writes a count and accessibility is told there is none.
		if (bSoldOutVisible && buyCountText != null) {
			buyCountText.setVisibility(View.INVISIBLE);
			buyCountText = null;
		}

		freeDescLayout = itemView.findViewById(R.id.deal_desc_layout_free);
		defaultDescLayout = itemView.findViewById(R.id.deal_desc_layout_default);
	}

	private void bindImage(Deal deal) {
		// Starts from getImage. MOBILE and COL_3 switch to their own URL only when it is
		// non-empty, and any other type keeps the default.
		String url = deal.getImage();
		switch (imageType) {
			case MOBILE:
				if (!TextUtils.isEmpty(deal.img_mobile)) {
					url = deal.img_mobile;
				}
				break;
			case COL_3:
				if (!TextUtils.isEmpty(deal.img_3col)) {
					url = deal.img_3col;
				}
		}

		if (imageView != null) {
			imageView.setUrl(url);
		}
	}

	/**
	 * Fixed at 0, so bindFreeMark takes the icon-and-content branch.
	 */
	private int getFreeDealStyle() {
		return 0;
	}

	private void bindFreeMark(Deal deal) {
		// Free-mark deals hide the default description layout and show the free one, and other
		// deals do the reverse. The three children inside the free layout are used without null
		// checks, so that layout must contain all of them.
		if (deal.isFreeMark()) {
			if (defaultDescLayout != null) {
				defaultDescLayout.setVisibility(View.GONE);
			}
			if (freeDescLayout != null) {
				freeDescLayout.setVisibility(View.VISIBLE);
				View freeDescImg = freeDescLayout.findViewById(R.id.freedeal_txt);
				View freeDealIcon = freeDescLayout.findViewById(R.id.freedeal_img);
				View freeDealContentView = freeDescLayout.findViewById(R.id.freedeal_content);

				if (getFreeDealStyle() == 0) {
					freeDescImg.setVisibility(View.GONE);
					freeDealIcon.setVisibility(View.VISIBLE);
					TextView freeDealContent = (TextView) freeDealContentView;
					freeDealContent.setVisibility(View.VISIBLE);

					// The content view is cast to TextView and shows the deal description.
					freeDealContent.setText(deal.desc);
				} else {
					freeDescImg.setVisibility(View.VISIBLE);
					freeDealIcon.setVisibility(View.GONE);
					freeDealContentView.setVisibility(View.GONE);
				}
			}
		} else {
			if (freeDescLayout != null) {
				freeDescLayout.setVisibility(View.GONE);
			}

			if (defaultDescLayout != null) {
				defaultDescLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	private void bindDiscount(Deal deal) {
		// An empty dc_type leaves both discount views invisible from the reset in setData.
		if (!TextUtils.isEmpty(deal.dc_type)) {
			// Rate-type discounts show dc_desc with its last character at 60% size, so "35%" keeps
			// "35" at full size and shrinks "%". The price is then placed to the right of the rate
			// view.
			if ("할인률".equals(deal.dc_type)) {
				if (dcRateText != null) {
					dcRateText.setText(deal.dc_desc);
					((Spannable) dcRateText.getText()).setSpan(new RelativeSizeSpan(0.6f), deal.dc_desc.length() - 1, deal.dc_desc.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					dcRateText.setVisibility(View.VISIBLE);
					if (dcPriceText != null) {
						((RelativeLayout.LayoutParams) dcPriceText.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, dcRateText.getId());
					}
				}
			} else {
				// Any other non-empty type shows the text from getSpecialPrice with an empty
				// argument in the custom view and places the price to its right.
				if (customDcRateText != null) {
					customDcRateText.setText(deal.getSpecialPrice(""));
					customDcRateText.setVisibility(View.VISIBLE);
				}
				if (dcPriceText != null && customDcRateText != null) {
					((RelativeLayout.LayoutParams) dcPriceText.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, customDcRateText.getId());
				}
			}
		}
	}
}
