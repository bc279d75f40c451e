/*
 * Binds one row of the region-search list. setData shows the city's viewWord and hides the
 * underline on the row flagged last_index. It tags the row with the city data, so the click
 * listener from Parameters can read which city was tapped.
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
import com.veltevik.tour.type.TourSearchCityData;
import com.veltevik.util.AccessibilityHelper;

/**
 * 지역찾기 list
 */
public class TourSubLocateSearchHolder extends ItemViewHolder {
	public static class Parameters {
		public final TourSearchCityData data;
		public final View.OnClickListener itemClickListener;

		public Parameters(TourSearchCityData data, View.OnClickListener itemClickListener) {
			this.data = data;
			this.itemClickListener = itemClickListener;
		}
	}

	public static class Creator implements HolderCreator {
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(R.layout.tour_sub_locate_search_layout, parent, false);
			return new TourSubLocateSearchHolder(view);
		}
	}

	public TextView titleView;
	public TourSearchCityData cityData;
	public View underlineView;

	public TourSubLocateSearchHolder(View itemView) {
		super(itemView);

		titleView = (TextView) itemView.findViewById(R.id.title);
		underlineView = itemView.findViewById(R.id.underline);
	}

	@Override
	public void setData(Item item) {
		// A null payload or missing city data returns before any view is touched, so the row keeps
		// its previous contents.
		Parameters p = (Parameters) item.data;
		if (p == null) {
			return;
		}

		if (p.data == null) {
			return;
		}

		cityData = p.data;
		titleView.setText(cityData.viewWord);

		// Both branches set visibility because holders are recycled. Without this, a row that was
		// last before would stay without its underline after being rebound to a middle item.
		if (cityData.last_index) {
			underlineView.setVisibility(View.GONE);
		} else {
			underlineView.setVisibility(View.VISIBLE);
		}

		itemView.setTag(cityData);
		itemView.setOnClickListener(p.itemClickListener);

		AccessibilityHelper.update(this, cityData);
	}
}
