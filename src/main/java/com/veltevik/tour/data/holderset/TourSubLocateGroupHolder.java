/*
 * Binds one cell of a two-column region-search grid, reusing the 2-column layout of the hotel city
 * grid. The constructor caches the container and title views and converts 4 dp and 16 dp to pixels
 * once. setData shows the city's viewWord and pads the cell by the parity of its list_index. It
 * then tags the row with the city data, so the shared click listener from Parameters can tell
 * which city was tapped.
 */
package com.veltevik.tour.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tour.type.TourSearchCityData;
import com.veltevik.util.AccessibilityHelper;

/**
 * 지역찾기 2col
 */
public class TourSubLocateGroupHolder extends ItemViewHolder {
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
			View view = inflater.inflate(R.layout.tour_search_hotel_list_2col, parent, false);
			return new TourSubLocateGroupHolder(view);
		}
	}

	public View itemContainer;
	public TextView titleView;
	public TourSearchCityData cityData;
	public final int smallPadding;
	public final int largePadding;

	public TourSubLocateGroupHolder(View itemView) {
		super(itemView);

		itemContainer = itemView.findViewById(R.id.item_container);
		titleView = (TextView) itemView.findViewById(R.id.title);

		smallPadding = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 4.0F);
		largePadding = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 16.0F);
	}

	@Override
	public void setData(Item item) {
		// A null payload or a payload without city data returns early and leaves the cell as last
		// bound.
		Parameters p = (Parameters) item.data;
		if (p == null) {
			return;
		}

		if (p.data == null) {
			return;
		}

		cityData = p.data;
		titleView.setText(cityData.viewWord);

		// Parity picks the padding: list_index 1 gives 16 dp left and 4 dp right, and list_index 2
		// gives 4 dp left and 16 dp right.
		if (cityData.list_index % 2 == 1) {
			itemContainer.setPadding(largePadding, 0, smallPadding, 0);
		} else {
			itemContainer.setPadding(smallPadding, 0, largePadding, 0);
		}


		itemView.setTag(cityData);
		itemView.setOnClickListener(p.itemClickListener);

		AccessibilityHelper.update(this, cityData);
	}
}
