/*
 * Binds one price-range filter option as a checkable row. The Creator inflates the price layout,
 * and setData shows the option's value and wires a click that flips isChecked on the shared
 * TourDealFilterSpec. The checkable root mirrors the flag. Unlike the grid holders, it applies no
 * index-based padding.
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
import com.veltevik.tour.type.TourDealFilterSpec;
import com.veltevik.tour.widget.CheckableRelativeLayout;
import com.veltevik.util.AccessibilityHelper;

/**
 * 투어 전용 딜목록 Price 필터 view
 */
public class TourDeallistFilterPriceHolder extends ItemViewHolder {

	public TextView titleView;

	public TourDeallistFilterPriceHolder(View itemView) {
		super(itemView);
		titleView = (TextView) itemView.findViewById(R.id.textview_title);
	}

	/**
	 * Payload for setData; only data is read during binding, while specNo and specId travel with
	 * it.
	 */
	public static class Parameters {

		public final int specNo;

		public final TourDealFilterSpec data;

		public String specId;

		public Parameters(int specNo, TourDealFilterSpec data) {
			this.specNo = specNo;
			this.data = data;
		}

		public Parameters(int specNo, TourDealFilterSpec data, String specId) {
			this.specNo = specNo;
			this.specId = specId;
			this.data = data;
		}
	}

	public static class Creator implements HolderCreator {

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup viewGroup) {
			View view = inflater.inflate(R.layout.tour_deallist_filter_price_layout,
					viewGroup, false);
			return new TourDeallistFilterPriceHolder(view);
		}
	}

	@Override
	public void setData(Item item) {
		final Parameters params = (Parameters) item.data;
		// A missing payload or spec returns early, leaving the previous binding on screen.
		if (params == null || params.data == null) {
			return;
		}

		titleView.setText(params.data.value);

		// Exposes the spec to code that holds only the view.
		itemView.setTag(params.data);

		// Replaced on every bind so the click always targets the spec bound now.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A root that is not checkable ignores the click.
				if (view instanceof CheckableRelativeLayout) {
					params.data.isChecked = !params.data.isChecked;
					CheckableRelativeLayout checkableRelativeLayout = (CheckableRelativeLayout) view;
					checkableRelativeLayout.setChecked(params.data.isChecked);
				}
			}
		});

		((CheckableRelativeLayout) itemView).setChecked(params.data.isChecked);
		// The state is restored on each bind because recycled rows may still show another option's
		// selection; accessibility text follows from the spec.
		AccessibilityHelper.update(TourDeallistFilterPriceHolder.this, params.data);
	}

}
