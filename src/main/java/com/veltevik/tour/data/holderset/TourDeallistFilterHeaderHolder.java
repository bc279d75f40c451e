/*
 * Shows the title row above a group of filter options. The Creator inflates the header layout, and
 * setData copies the Parameters title into both the text view and the accessibility description.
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
 * 필터링 헤더 홀더
 */
public class TourDeallistFilterHeaderHolder extends ItemViewHolder {

	public TextView titleView;

	public TourDeallistFilterHeaderHolder(View itemView) {
		super(itemView);
		titleView = (TextView) itemView.findViewById(R.id.header_title);
	}

	public static class Parameters {

		public final String title;

		public Parameters(String title) {
			this.title = title;
		}
	}

	public static class Creator implements HolderCreator {

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup viewGroup) {
			View view = inflater.inflate(R.layout.tour_deallist_filter_header,
					viewGroup, false);
			return new TourDeallistFilterHeaderHolder(view);
		}
	}

	@Override
	public void setData(Item item) {
		// Unlike the option holders, this one checks the item and the payload type before casting.
		// A null item, null data or a foreign payload returns early and leaves the previous title
		// shown.
		if (item == null || item.data == null || item.data instanceof Parameters == false) {
			return;
		}

		Parameters params = (Parameters) item.data;
		titleView.setText(params.title);
		// Uses the same title string for the accessibility text.
		AccessibilityHelper.update(this, params.title);
	}
}
