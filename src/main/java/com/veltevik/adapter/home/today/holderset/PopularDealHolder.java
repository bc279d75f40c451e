/*
 * Binds one ranked deal card in a two-column list and opens the deal when the card is tapped. The
 * constructor looks up and caches the child views once. setData fills them from a MartDealData on
 * each bind, and onItemClick reads the same deal back through a weak reference to build the
 * navigation. Because holders are reused, setData sets the visibility of each optional part on
 * every path, so nothing from an earlier deal stays on screen. The rank parity saved in setData
 * later tells the layout which column the card sits in.
 */
package com.veltevik.adapter.home.today.holderset;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.fragment.app.Fragment;
import androidx.core.util.Pair;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.data.PriceData;
import com.veltevik.data.mart.MartDealData;
import com.veltevik.fragment.home.HomeSubTabCommonFragment;
import com.veltevik.movement.Mover;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.StringFormatters;
import com.veltevik.util.UIUtils;
import com.veltevik.util.tracking.SalesLog;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;

public class PopularDealHolder extends ItemViewHolder implements ItemViewHolder.TwoColumnViewHolder, HeteroItemTouchListener.OnItemTapListener
{
	/**
	 * Ranks up to and including this value use the highlighted rank badge; higher ranks use the
	 * plain one.
	 */
	public static final int ALLOWED_BEST_DEAL_COUNT = 10;
	/**
	 * Weak, so the holder does not keep a deal alive after the list drops it; onItemClick treats a
	 * cleared reference as an unhandled tap.
	 */
	private WeakReference<MartDealData> dealRef;

	private AsyncImageView image;
	private View soldOutLayer;
	private View soldOutSticker;
	private View restockSticker;
	private TextView title;
	private TextView dcRate;
	private TextView customDcRate;
	private TextView dcPrice;
	private RelativeLayout.LayoutParams dcPriceParams;
	private TextView orgPrice;
	private TextView buyCount;


	private TextView sticker;

	private final int tagColor;
	/**
	 * Accent color, used here only for the sticker tag when the sticker name is one of the two
	 * names matched in setData.
	 */
	private static final int bestRankColor = Color.parseColor("#ff5d35");
	private StringFormatters.CurrencyMarker currencyMarker = new StringFormatters.CurrencyMarker();

	private TextView firstTag;

	//best 상품에 대하여.
	private RelativeLayout bestLabel;
	private TextView bestRank;
	private TextView normalRank;

	private LinearLayout arrowLayer;
	private TextView arrowUpText;
	private TextView arrowDownText;
	private TextView arrowText;
	/**
	 * arrowText's own text and colors, captured in the constructor before any bind changes them,
	 * so the NEW case can restore them after a dash has been shown.
	 */
	private CharSequence arrowNewText;
	private ColorStateList arrowNewColor;
	/**
	 * Set from the rank parity in setData and returned by isOnLeftSide.
	 */
	private boolean oddRank;

	private View freeDescLayout;
	private View defaultDescLayout;

	@Override
	public boolean onItemClick(HeteroItemTouchListener.TouchContext context)
	{
		// Returns false, leaving the tap unhandled, when there is no containing fragment, no deal
		// reference or the deal has been collected.
		Fragment containingFragment = context.containingFragment;
		if (containingFragment == null)
		{
			return false;
		}

		if (dealRef == null)
		{
			return false;
		}

		MartDealData data = dealRef.get();
		if (data == null)
		{
			return false;
		}

		// Navigation failures are swallowed and printed only in debug builds; the method still
		// reports the tap as handled and still sends tracking.
		try
		{
			Mover.Builder builder = new Mover.Builder(context.containingActivity).setDailyDeal(data);

			// Only home sub-tab fragments add referrer, deal-pan and deal-area data; the area is
			// derived from the tab alias, the deal's list area and the tab serial.
			if (containingFragment instanceof HomeSubTabCommonFragment)
			{
				String alias = ((HomeSubTabCommonFragment) containingFragment).getAlias();
				int tabSerial = ((HomeSubTabCommonFragment) containingFragment).getTabSerial();
				builder.setRefMessage(new Pair<String, String>("tmon_home", ""));
				builder.setDealPan(alias);
				builder.setDealArea(SalesLog.getDealArea(alias, data.list_area, tabSerial));
			}

			// The deal's index in its list is passed as the link order.
			builder.setLinkOrder(data.list_index);
			Mover mover = builder.build();
			mover.move(1);
		}
		catch (Exception e)
		{
			if (Log.DEBUG)
				e.printStackTrace();
		}


		// Tracking runs after the navigation attempt, and only when a manager instance is
		// available.
		GAManager gm = GAManager.getInstance();
		if (gm != null)
			gm.setEventTrackingForHolder(this, data);

		return true;
	}

	public PopularDealHolder(View itemView)
	{
		super(itemView);
		itemView.setBackgroundColor(Color.WHITE);
		// Resolved once per holder and used as the default sticker tag color.
		tagColor = itemView.getContext().getResources().getColor(R.color.today_deal_tag);
		image = (AsyncImageView) itemView.findViewById(R.id.image);
		soldOutLayer = itemView.findViewById(R.id.soldout);
		soldOutSticker = soldOutLayer.findViewById(R.id.soldout_sticker);
		restockSticker = soldOutLayer.findViewById(R.id.restock_sticker);
		title = (TextView) itemView.findViewById(R.id.title);
		dcRate = (TextView) itemView.findViewById(R.id.dc_rate);
		customDcRate = (TextView) itemView.findViewById(R.id.custom_dc_rate);
		dcPrice = (TextView) itemView.findViewById(R.id.dc_price);
		dcPriceParams = (RelativeLayout.LayoutParams) dcPrice.getLayoutParams();
		orgPrice = (TextView) itemView.findViewById(R.id.org_price);
		// The strike-through flag is set here and applied again in setData before the original
		// price is shown.
		orgPrice.setPaintFlags(orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		buyCount = (TextView) itemView.findViewById(R.id.buy_count);


		sticker = (TextView) itemView.findViewById(R.id.sticker);

		firstTag = (TextView) itemView.findViewById(R.id.first_tag);
		bestLabel = (RelativeLayout) itemView.findViewById(R.id.best_label);
		bestRank = (TextView) itemView.findViewById(R.id.best_rank);
		normalRank = (TextView) itemView.findViewById(R.id.normal_rank);

		arrowLayer = (LinearLayout) itemView.findViewById(R.id.arrow_layer);
		arrowUpText = (TextView) itemView.findViewById(R.id.arrow_up_text);
		arrowDownText = (TextView) itemView.findViewById(R.id.arrow_down_text);
		arrowText = (TextView) itemView.findViewById(R.id.arrow_text);
		arrowNewText = arrowText.getText();
		arrowNewColor = arrowText.getTextColors();
		freeDescLayout = itemView.findViewById(R.id.deal_desc_layout_free);
		defaultDescLayout = itemView.findViewById(R.id.deal_desc_layout_default);

		RelativeLayout imageArea = (RelativeLayout) itemView.findViewById(R.id.image_area);
		ViewGroup.LayoutParams params = imageArea.getLayoutParams();
		// The image area height comes from the aspect-ratio helper, using the screen width, the
		// values 322 and 330, two columns and the shared side and center margins.
		params.height = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(itemView.getContext(), 322, 330, 2, TwoColumnViewHolder.SIDE_MARGIN, TwoColumnViewHolder.CENTER_MARGIN);
	}

	/**
	 * Groups the digits of price with the currency marker and appends suffix; setData uses it for
	 * both prices and for the buy count.
	 */
	private String formatPrice(String suffix, int price)
	{
		return currencyMarker.markDecimalMarkedPrice(price) + suffix;
	}

	@Override
	public boolean isOnLeftSide()
	{
		return oddRank;
	}

	/**
	 * Shows either the percentage badge or a custom text badge and places the sale price to the
	 * right of the visible one. The other badge is made INVISIBLE, not GONE, so it still takes up
	 * its space.
	 */
	private void bindDiscount(PriceData priceData)
	{
		if ("할인률".equals(priceData.getType().toStrigType()))
		{
			// The description is shown with a percent sign, and the span shrinks only that last
			// character to 60% size.
			final String discountRate = priceData.getDescription() + "%";

			dcRate.setText(discountRate);
			Spannable spanText = (Spannable) dcRate.getText();
			spanText.setSpan(new RelativeSizeSpan(0.6f), discountRate.length() - 1, discountRate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			dcRate.setVisibility(View.VISIBLE);
			dcPriceParams.addRule(RelativeLayout.RIGHT_OF, dcRate.getId());
			customDcRate.setVisibility(View.INVISIBLE);
		}
		else
		{
			String discountType = priceData.getType().toStrigType();
			// Types longer than three characters are split after the second character. For
			// example, "ABCD" becomes "AB\nCD", which is five characters, so the next check sizes
			// it at 12dip; a three-character type stays on one line at 16dip.
			if (discountType.length() > 3)
			{
				discountType = discountType.substring(0, 2) + "\n" + discountType.substring(2, discountType.length());
			}
			customDcRate.setText(discountType);
			customDcRate.setVisibility(View.VISIBLE);
			if (discountType.length() > 3) {
				customDcRate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
			} else {
				customDcRate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
			}

			dcPriceParams.addRule(RelativeLayout.RIGHT_OF, customDcRate.getId());

			dcRate.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void setData(Item item)
	{
		// The deal is read back right away, while the item still holds it strongly.
		dealRef = new WeakReference<MartDealData>((MartDealData) item.data);
		MartDealData data = dealRef.get();

		image.setUrl(data.getImageUrl());
		title.setText(data.getDealTitle());


		if(Log.DEBUG) {
			Log.d("Deal title : " + data.getDealTitle() + "// alwaysSale : " + data.isAlwaysSale() + "// sold out : " + data.isSoldOut() + "// salesStatus : " + data.getSalesStatus());
		}
		// A non-null sales status decides the overlay, and the sold-out flag is checked only when
		// the status is null. SOLD_OUT shows the sold-out sticker, RESTOCKING shows the restock
		// sticker, and any other status hides the whole layer.
		if (data.getSalesStatus() != null) {
			if (data.getSalesStatus().equals("SOLD_OUT")) {
				soldOutLayer.setVisibility(View.VISIBLE);
				soldOutSticker.setVisibility(View.VISIBLE);
				restockSticker.setVisibility(View.INVISIBLE);
			} else if (data.getSalesStatus().equals("RESTOCKING")) {
				soldOutLayer.setVisibility(View.VISIBLE);
				soldOutSticker.setVisibility(View.INVISIBLE);
				restockSticker.setVisibility(View.VISIBLE);
			} else {
				soldOutLayer.setVisibility(View.INVISIBLE);
			}
		} else {
			if (data.isSoldOut()) {
				soldOutLayer.setVisibility(View.VISIBLE);
				soldOutSticker.setVisibility(View.VISIBLE);
				restockSticker.setVisibility(View.INVISIBLE);
			} else {
				soldOutLayer.setVisibility(View.INVISIBLE);
			}
		}


		// For example, rank 7 shows in the best badge and rank 11 in the normal one.
		if (data.getRank() <= ALLOWED_BEST_DEAL_COUNT)
		{
			bestRank.setVisibility(View.VISIBLE);
			bestRank.setText(String.valueOf(data.getRank()));
			normalRank.setVisibility(View.INVISIBLE);
		}
		else
		{
			normalRank.setVisibility(View.VISIBLE);
			normalRank.setText(String.valueOf(data.getRank()));
			bestRank.setVisibility(View.INVISIBLE);
		}

		// All three indicators are hidden first, so exactly one of them is made visible by the
		// branches below.
		arrowUpText.setVisibility(View.GONE);
		arrowDownText.setVisibility(View.GONE);
		arrowText.setVisibility(View.GONE);

		if ("UP".equals(data.getRankChangeType()))
		{
			arrowUpText.setVisibility(View.VISIBLE);
			arrowUpText.setText(String.valueOf(data.getDelta()));
		}
		else if ("NEW".equals(data.getRankChangeType()))
		{
			// Restores the text and color saved in the constructor, because the fallback branch
			// may have replaced them on an earlier bind.
			arrowText.setVisibility(View.VISIBLE);
			arrowText.setText(arrowNewText);
			arrowText.setTextColor(arrowNewColor);
		}
		else if ("DOWN".equals(data.getRankChangeType()))
		{
			arrowDownText.setVisibility(View.VISIBLE);
			arrowDownText.setText(String.valueOf(data.getDelta()));
		}
		else
		{
			// show a dash instead of an empty rank change status
			arrowText.setVisibility(View.VISIBLE);
			arrowText.setText("-");
			arrowText.setTextColor(Color.parseColor("#959da6"));
		}

		// A count of zero or less hides the label but keeps its space.
		if (data.getBuyCount() > 0)
		{
			buyCount.setVisibility(View.VISIBLE);
			buyCount.setText(formatPrice("개 구매", data.getBuyCount()));
		}
		else
		{
			buyCount.setVisibility(View.INVISIBLE);
		}


		bindDiscount(data.getPrice());
		// The struck-through original price appears only for the two price types listed; for any
		// other type it is GONE.
		if ("할인률".equals(data.getPrice().getType().toStrigType()) ||
				"즉시할인가".equals(data.getPrice().getType().toStrigType()))
		{
			orgPrice.setPaintFlags(orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			orgPrice.setText(formatPrice("원", data.getPrice().getOriginalPrice()));
			orgPrice.setVisibility(View.VISIBLE);
		}
		else
		{
			orgPrice.setVisibility(View.GONE);
		}

		dcPrice.setText(formatPrice("원", data.getPrice().getPrice()));


		// The label uses the sticker's image text and is removed from the layout when that text is
		// empty.
		if (!TextUtils.isEmpty(data.getSticker().getimageText()))
		{
			sticker.setVisibility(View.VISIBLE);
			sticker.setText(data.getSticker().getimageText());
		}
		else
		{
			sticker.setVisibility(View.GONE);
		}

		// A sticker name becomes the tag unless it is empty or equals the excluded name. The two
		// names matched next get the accent color, and all other names get the default tag color.
		if (!TextUtils.isEmpty(data.getSticker().getStickerName()) &&
				!"오늘마감".equals(data.getSticker().getStickerName())) {
			if(Log.DEBUG) {
				Log.d("{setData} Sticker name: " + data.getSticker().getStickerName());
			}

			firstTag.setText(data.getSticker().getStickerName());
			if ("슈퍼마트 묶음배송".equals(data.getSticker().getStickerName()) ||
					"티몬마트 묶음배송".equals(data.getSticker().getStickerName())) {
				firstTag.setTextColor(bestRankColor);
			} else {
				firstTag.setTextColor(tagColor);
			}
			firstTag.setVisibility(View.VISIBLE);
		}
		else
		{
			firstTag.setVisibility(View.INVISIBLE);
		}

		// For example, rank 3 gives true (left column) and rank 4 gives false.
		oddRank = data.getRank() % 2 == 1;
	}

	public static class Creator implements HolderCreator
	{
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup viewGroup)
		{
			// The view is inflated without being attached, because the RecyclerView attaches it
			// itself.
			View view = inflater.inflate(R.layout.list_deal_item_popular, viewGroup, false);
			return new PopularDealHolder(view);
		}
	}
}
