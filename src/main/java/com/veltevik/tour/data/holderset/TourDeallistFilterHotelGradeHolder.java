/*
 * Binds one hotel-grade option into a three-column row of checkable cells. The Creator inflates
 * the grade layout, and setData shows the option's value, sets per-column spacing and wires a
 * click that toggles isChecked on the shared TourDealFilterSpec. The view's checked state is
 * re-applied from that spec on each bind, so the spec, not the view, holds the selection.
 */
package com.veltevik.tour.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tour.type.TourDealFilterSpec;
import com.veltevik.tour.widget.CheckableRelativeLayout;
import com.veltevik.util.AccessibilityHelper;

/**
 * 투어 전용 딜목록 filter hotel grade(호텔 등급) view
 */
public class TourDeallistFilterHotelGradeHolder extends ItemViewHolder {

	public TextView titleView;

	/**
	 * 10dp in pixels, computed once; used only as right-side spacing between grade cells.
	 */
	public final int paddingSmall;

	public TourDeallistFilterHotelGradeHolder(View itemView) {
		super(itemView);
		titleView = (TextView) itemView.findViewById(R.id.textview_title);
		paddingSmall = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 10);
	}

	/**
	 * Payload read by setData; only data drives binding, while specNo and specId are kept for the
	 * list's builder.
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
			View view = inflater.inflate(R.layout.tour_deallist_filter_hotel_grade_layout,
					viewGroup, false);
			return new TourDeallistFilterHotelGradeHolder(view);
		}
	}

	@Override
	public void setData(Item item) {
		final Parameters params = (Parameters) item.data;
		// Returns early on a missing payload or spec, leaving the recycled view unchanged.
		if (params == null || params.data == null) {
			return;
		}

		// 줄 간격 설정
		if (params.data.list_index % 3 == 1) {
			// Unlike the plain grid cells, there is no top padding here. Index 1 or 2 mod 3 (for
			// example 7 % 3 = 1) adds right spacing.
			itemView.setPadding(0, 0, paddingSmall, 0);
		} else if (params.data.list_index % 3 == 2)  {
			itemView.setPadding(0, 0, paddingSmall, 0);
		} else {
			// Padding is set explicitly to zero so that a recycled view drops right padding left
			// over from a previous bind.
			itemView.setPadding(0, 0, 0, 0);
		}

		titleView.setText(params.data.value);

		// The tag carries the bound spec for code that reaches only the view.
		itemView.setTag(params.data);

		// A fresh listener on each bind ties the click to the current spec only.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The toggle runs only for a checkable root view.
				if (view instanceof CheckableRelativeLayout) {
					params.data.isChecked = !params.data.isChecked;
					CheckableRelativeLayout checkableRelativeLayout = (CheckableRelativeLayout) view;
					checkableRelativeLayout.setChecked(params.data.isChecked);
				}
			}
		});

		((CheckableRelativeLayout) itemView).setChecked(params.data.isChecked);
		// The checked state is re-applied on each bind, then accessibility text is set from the
		// spec.
		AccessibilityHelper.update(TourDeallistFilterHotelGradeHolder.this, params.data);
	}

}
