/*
 * Binds one cell of a two-column hotel city grid. The constructor caches the container and title
 * views and converts 4 dp and 16 dp to pixels once per holder. setData shows the city name and
 * pads the cell by the parity of its list_index. It then tags the row with the city data, so the
 * shared click listener from Parameters can read which city was tapped.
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
import com.veltevik.tour.type.TourSearchHotelCityData;
import com.veltevik.util.AccessibilityHelper;

public class TourSearchHotel2ColHolder extends ItemViewHolder {
	public static class Parameters {
		public final TourSearchHotelCityData data;
		public final View.OnClickListener itemClickListener;

		public Parameters(TourSearchHotelCityData data, View.OnClickListener itemClickListener) {
			this.data = data;
			this.itemClickListener = itemClickListener;
		}
	}

	public static class Creator implements HolderCreator {
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(R.layout.tour_search_hotel_list_2col, parent, false);
			return new TourSearchHotel2ColHolder(view);
		}
	}

	public View itemContainer;
	public TextView titleView;
	public TourSearchHotelCityData cityData;
	public final int smallPadding;
	public final int largePadding;

	public TourSearchHotel2ColHolder(View itemView) {
		super(itemView);

		itemContainer = itemView.findViewById(R.id.item_container);
		titleView = (TextView) itemView.findViewById(R.id.title);

		smallPadding = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 4.0F);
		largePadding = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 16.0F);
	}

	@Override
	public void setData(Item item) {
		// A null payload or a payload without city data leaves the cell as it was last bound.
		Parameters p = (Parameters) item.data;
		if (p == null) {
			return;
		}

		if (p.data == null) {
			return;
		}

		cityData = p.data;
		titleView.setText(cityData.name);

		// An odd list_index puts the wide gap on the left and the narrow one on the right, and an
		// even one does the reverse. For example, index 3 pads 16 dp left and 4 dp right, and
		// index 4 pads 4 dp left and 16 dp right.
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
