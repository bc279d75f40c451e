/*
 * Shows a brand's latest deals as a horizontal strip inside a detail list row. The constructor
 * attaches one NewArrivalAdapter for the holder's lifetime. Each setData stores the brand in
 * brandInfo, hands the deal list to that adapter and redraws it. The inner adapter and view holder
 * are non-static, so they use the outer context, and every deal click goes through bindDealClick.
 * That method reads brandInfo only when the click happens, so the brand id it sends is the one
 * bound last.
 */
package com.veltevik.home.brandmall.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.DealItemBaseHolder;
import com.veltevik.adapter.common.holderset.DecorateDealItemView;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.common.data.DealItem;
import com.veltevik.home.brandmall.data.BrandMallDetailData;
import com.veltevik.movement.Mover;
import com.veltevik.util.DIPManager;
import com.veltevik.util.ListUtils;
import com.veltevik.util.imagefilter.ImageFilterHelper;
import com.veltevik.view.AsyncImageView;

import java.util.List;

public class BrandMallDetailNewArrivalHolder extends ItemViewHolder {
	public RecyclerView recyclerView;
	public Context context;
	/**
	 * Set on each setData and read later by click listeners; it stays null until the first bind.
	 */
	public BrandMallDetailData.BrandDetailInfo brandInfo;

	public BrandMallDetailNewArrivalHolder(View itemView) {
		super(itemView);
		context = itemView.getContext();

		recyclerView = (RecyclerView)itemView.findViewById(R.id.recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
		recyclerView.setAdapter(new NewArrivalAdapter());
	}

	@Override
	public void setData(Item item) {
		brandInfo = (BrandMallDetailData.BrandDetailInfo)item.data;
		// A null or empty deal list hides the whole strip.
		recyclerView.setVisibility(ListUtils.isEmpty(brandInfo.latestDealList) ? View.GONE : View.VISIBLE);

		// The instanceof check keeps this step from running if some other adapter has been put on
		// the RecyclerView.
		if (recyclerView.getAdapter() instanceof NewArrivalAdapter) {
			NewArrivalAdapter adapter = (NewArrivalAdapter)recyclerView.getAdapter();
			adapter.setItems(brandInfo.latestDealList);
			adapter.notifyDataSetChanged();
		}
	}

	public static class Creator implements HolderCreator {
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(R.layout.brand_mall_new_arrival, parent, false);
			return new BrandMallDetailNewArrivalHolder(view);
		}
	}

	public class NewArrivalAdapter extends RecyclerView.Adapter<NewArrivalViewHolder> {
		public List<DealItem> items;

		public void setItems(List<DealItem> items) {
			this.items = items;
		}
		@Override
		public int getItemCount() {
			// A null list counts as zero items, so an adapter that was never fed binds nothing.
			return ListUtils.isEmpty(items) ? 0 : items.size();
		}

		@Override
		public void onBindViewHolder(NewArrivalViewHolder holder, final int position) {
			final DealItem item = items.get(position);
			// The zero-based position is written into the deal itself, and the click listener
			// later sends this list_index as the link order.
			item.list_index = position;

			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)holder.frame.getLayoutParams();
			int margin = DIPManager.dp2px(5);
			int edgeMargin = DIPManager.dp2px(10);
			// Margins are reassigned on every bind because views are recycled. Edges get 10 dp and
			// inner sides 5 dp. With three items the margins run 10/5, 5/5, 5/10, and a single
			// item gets 10 on both sides.
			params.leftMargin = (position == 0) ? edgeMargin : margin;
			params.rightMargin = (position == items.size() - 1) ? edgeMargin : margin;
			holder.setData(new Item<DealItem>(null, item));
			// The spoken label is the deal title plus its price display, or 0 when the deal has no
			// price info.
			holder.frame.setContentDescription(item.getDealTitle() + " " + (item.getPriceInfo() == null ? 0 : item.getPriceInfo().getPriceDisplay()));
			bindDealClick(holder.frame, item, position + 1);
		}

		@Override
		public NewArrivalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(context).inflate(R.layout.item_deal_vertical_w120_framed, parent, false);
			return new NewArrivalViewHolder(view);
		}
	}

	/**
	 * Wraps the framed 120-wide deal card. The constructor binds the base holder's image, title
	 * and price views and clears the restock and rest-time filter checkers, when present, on the
	 * decorator's image filter helper.
	 */
	public class NewArrivalViewHolder extends DealItemBaseHolder {
		public View frame;

		public NewArrivalViewHolder(View itemView) {
			super(itemView);
			frame = itemView.findViewById(R.id.frame);
			mImage = (AsyncImageView) itemView.findViewById(R.id.image);
			mTitle = (TextView) itemView.findViewById(R.id.title);
			mDcPrice = (TextView) itemView.findViewById(R.id.dc_price);
			if(mDecorateDealItemView != null && mDecorateDealItemView.getImageFilterHelper() != null) {
				ImageFilterHelper imageFilterHelper = mDecorateDealItemView.getImageFilterHelper();
				if(imageFilterHelper.getRestockFilter() != null)
					imageFilterHelper.getRestockFilter().setPcOnlyWithOutRestockingChecker(null);
				if(imageFilterHelper.getRestTimeFilter() != null)
					imageFilterHelper.getRestTimeFilter().setFilterChecker(null);
			}
		}

		@Override
		public void decorateOverlayImage() {
			DecorateDealItemView decorateDealItemView = mDecorateDealItemView;
			if(decorateDealItemView != null) {
				decorateDealItemView.decorateOverlayImage(mIDealData, mFilterDeal, mImage, getUsedImageType(),
	                    mPcOnlyImage, mStickerImage, mUpperStickerImage, mUpperStickerImage2, mUpperStickerImage3);
			}
		}
	}

	/**
	 * The click builds a Mover with the brand mall id, area "new", the deal's list_index as link
	 * order and the deal itself, then calls move(1). A MoverException is printed and the click has
	 * no other effect.
	 */
	public final void bindDealClick(View view, final DealItem dealItem, final int order) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Mover.Builder builder = new Mover.Builder(view.getContext())
						.setDealPan(brandInfo.brandMallId)
						.setDealArea("new")
						.setLinkOrder(dealItem.list_index)
						.setDailyDeal(dealItem);
				try {
					builder.build().move(1);
				}
				catch (Mover.MoverException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
