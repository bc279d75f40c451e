/*
 * Renders the toggle row under a landmark filter list. The label reads close when the list is
 * expanded and show all when it is not. The click listener comes from the caller, and the
 * expansion flag is exposed as the view's tag; the holder itself never changes isExpand.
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

/**
 * 투어 랜드마크 필터링 footer view
 */
public class TourDeallistFilterLandFooterHolder extends ItemViewHolder {

	public TextView titleView;

	public TourDeallistFilterLandFooterHolder(View itemView) {
		super(itemView);
		titleView = (TextView) itemView.findViewById(R.id.textview_title);
	}

	public static class Parameters {

		/**
		 * Chooses the label; read once per bind.
		 */
		public boolean isExpand;

		/**
		 * Supplied by the caller and attached as-is to the row.
		 */
		public View.OnClickListener itemClickListener;

		public Parameters(boolean isExpand, View.OnClickListener itemClickListener) {
			this.isExpand = isExpand;
			this.itemClickListener = itemClickListener;
		}
	}

	public static class Creator implements HolderCreator {

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup viewGroup) {
			View view = inflater.inflate(R.layout.tour_deallist_filter_land_footer_layout,
					viewGroup, false);
			return new TourDeallistFilterLandFooterHolder(view);
		}
	}

	@Override
	public void setData(Item item) {
		if (item == null || item.data == null) {
			return;
		}
		if (!(item.data instanceof Parameters)) {
			return;
		}

		final Parameters params = (Parameters) item.data;
		// The strings come from the view's context, so binding stops if there is none.
		if (itemView == null || itemView.getContext() == null) {
			return;
		}
		titleView.setText(params.isExpand ?
				itemView.getContext().getString(R.string.tour_filter_landmark_close)
				: itemView.getContext().getString(R.string.tour_filter_landmark_show_all));

		// The tag lets the shared click listener read whether the list is currently expanded and
		// decide which way to toggle.
		itemView.setTag(params.isExpand);
		itemView.setOnClickListener(params.itemClickListener);
	}

}
