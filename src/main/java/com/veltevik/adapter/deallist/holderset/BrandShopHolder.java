/*
 * Binds a Deal to a brand-shop list row and opens that deal when the row is tapped. The nested
 * Creator inflates the row layout and builds the holder, and the constructor looks up its five
 * child views once. setData fills those views from the item's Deal and keeps the Deal in a field.
 * onItemClick and updateAccessibility both read that field, so they rely on setData having run
 * first.
 */
package com.veltevik.adapter.deallist.holderset;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.fragment.CategoryMenuViewFragment;
import com.veltevik.movement.Mover;
import com.veltevik.type.Deal;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

public class BrandShopHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {
	private Deal deal;

	private AsyncImageView brandLogoImage;
	private AsyncImageView brandViewImage;
	private TextView brandNameText;
	private TextView titleText;
	private TextView priceText;

	public BrandShopHolder(View view) {
		super(view);

		brandLogoImage = (AsyncImageView)view.findViewById(R.id.brand_logoimg);
		brandViewImage = (AsyncImageView)view.findViewById(R.id.brand_viewimg);
		brandNameText = (TextView)view.findViewById(R.id.brand_name);
		titleText = (TextView)view.findViewById(R.id.title);
		priceText = (TextView)view.findViewById(R.id.price);
	}

	@Override
	public void setData(Item item) {
		// Kept for onItemClick and updateAccessibility; the item's data must be a Deal or this
		// cast throws.
		deal = (Deal)item.data;

		// The logo wins over the text name: with a logo URL the name stays hidden even if it is
		// present, and with neither both are gone.
		if ( deal.brand_logoimg != null ) {
			brandLogoImage.setUrl(deal.brand_logoimg);
			brandLogoImage.setVisibility(View.VISIBLE);
			brandNameText.setVisibility(View.GONE);
		} else if ( deal.brand_name != null ) {
			brandNameText.setText(deal.brand_name);
			brandNameText.setVisibility(View.VISIBLE);
			brandLogoImage.setVisibility(View.GONE);
		} else {
			brandLogoImage.setVisibility(View.GONE);
			brandNameText.setVisibility(View.GONE);
		}
		if ( deal.brand_viewimg != null ) {
			brandViewImage.setUrl(deal.brand_viewimg);
			brandViewImage.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE, so a row without a view image still keeps that image's
			// space in the layout.
			brandViewImage.setVisibility(View.INVISIBLE);
		}

		if ( deal.brand_phrase != null ) {
			titleText.setText(deal.brand_phrase);
		} else {
			// Cleared on purpose, because a reused holder would otherwise keep showing the
			// previous deal's phrase.
			titleText.setText(null);
		}

		priceText.setText(deal.getPriceDisplay());


		AccessibilityHelper.update(this);
	}

	@Override
	public void updateAccessibility(AccessibilityHelper helper, Object... args) {
		helper.setCollectionContentDesc(itemView, deal.brand_name, 0);
	}

	public static class Creator implements HolderCreator {
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View itemView = inflater.inflate(R.layout.list_deal_item_brandshop, parent, false);
			return new BrandShopHolder(itemView);
		}
	}

	@Override
	public boolean onItemClick(HeteroItemTouchListener.TouchContext context) {
		boolean isConsumed = false;
		Activity containingActivity = context.containingActivity;
		CategoryMenuViewFragment containingFragment = (CategoryMenuViewFragment)context.containingFragment;

		// A tap is consumed only when a deal is bound and both the activity and the fragment are
		// present. A MoverException is only printed, so the tap still counts as consumed.
		if(deal != null && containingActivity != null && containingFragment != null)
		{
			try {
				new Mover.Builder(containingActivity)
						.setDailyDeal(deal)
						.build()
						.move(1);
			} catch (Mover.MoverException e) {
				e.printStackTrace();
			}
			isConsumed = true;
		}
		return isConsumed;
	}
}
