/*
 * Adds a rank badge to the common deal holder for the general deal layout. The constructor runs
 * the shared child lookup with MAIN images and the buy count kept, and setData binds the shared
 * views first and then styles the rank view. Creator inflates list_deal_item_general and passes
 * its showCategory flag into each new holder.
 */
package com.veltevik.adapter.common.holderset;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.DealImageType;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.type.Deal;

public class DealItemGeneralHolder extends DealItemCommonHolder {
	private TextView rankText;

	public DealItemGeneralHolder(View itemView, boolean showCategory) {
		super(itemView);
		initChildViews(false, showCategory, DealImageType.MAIN);
		rankText = (TextView) itemView.findViewById(R.id.rank);
	}

	@Override
	public void setData(Item item) {
		super.setData(item);
		Deal deal = getDeal();
		// Ranks 1 to 10 are bold, on rankColor when given and otherwise on the 1_10 colour
		// resource. Rank 15 uses the 11_100 colour with a normal typeface, and rank 0 hides the
		// badge.
		if (deal.rank > 0) {
			rankText.setVisibility(View.VISIBLE);
			rankText.setText(Integer.toString(deal.rank));
			if (deal.rank <= 10) {
				int color = itemView.getResources().getColor(R.color.best_rank_background_1_10);
				if (!TextUtils.isEmpty(deal.rankColor)) {
					color = Color.parseColor(deal.rankColor);
				}
				rankText.setBackgroundColor(color);

				rankText.setTypeface(Typeface.DEFAULT_BOLD);
			} else {
				rankText.setBackgroundColor(itemView.getResources().getColor(R.color.best_rank_background_11_100));
				rankText.setTypeface(Typeface.DEFAULT);
			}
		} else {
			rankText.setVisibility(View.GONE);
		}
	}

	public static class Creator implements HolderCreator {
		private boolean showCategory = false;

		/**
		 * Returns this so calls can be chained; the flag is read at each newInstance call.
		 */
		public Creator setShowCategory(boolean showCategory) {
			this.showCategory = showCategory;
			return this;
		}

		@Override
		public ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
			View v = layoutInflater.inflate(R.layout.list_deal_item_general, parent, false);
			return new DealItemGeneralHolder(v, showCategory);
		}
	}
}
