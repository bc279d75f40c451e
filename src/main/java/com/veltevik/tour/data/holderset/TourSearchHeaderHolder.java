/*
 * Binds a section header row in a recycled list. The Creator inflates the header layout and the
 * constructor caches the title and divider views. setData writes the title from the Parameters
 * carried in the item and refreshes the accessibility description with the same text.
 */
package com.veltevik.tour.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.util.AccessibilityHelper;

/**
 * 여행상품 list header viewholder
 */
public class TourSearchHeaderHolder extends ItemViewHolder {
	public static class Parameters {
		public final String title;

		public Parameters(String title) {
			this.title = title;
		}
	}

	public static class Creator implements HolderCreator {
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(R.layout.tour_search_list_header, parent, false);
			return new TourSearchHeaderHolder(view);
		}
	}

	public TextView titleView;
	public View dividerView;

	public TourSearchHeaderHolder(View itemView) {
		super(itemView);

		titleView = (TextView) itemView.findViewById(R.id.header_title);
		dividerView = itemView.findViewById(R.id.divider);
	}

	@Override
	public void setData(Item item) {
		// The cast expects the adapter to have stored a Parameters in this item. A null payload
		// returns early, so a recycled holder keeps its previous title.
		Parameters p = (Parameters) item.data;
		if (p == null) {
			return;
		}

		titleView.setText(p.title);
		AccessibilityHelper.update(this, p.title);

	}
}
