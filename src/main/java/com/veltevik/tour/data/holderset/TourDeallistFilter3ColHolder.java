/*
 * Binds one filter option into a cell of a three-column grid, in the same way as the two-column
 * holder. The Creator inflates the cell, and setData reads the Parameters payload. It shows the
 * option's value, pads the cell according to its column (list index mod 3) and installs a click
 * handler that toggles isChecked on the shared TourDealFilterSpec and mirrors it on the checkable
 * root. Selections therefore live in the spec objects, not in the views.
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
 * 투어 전용 딜목록 3-column spec view
 */
public class TourDeallistFilter3ColHolder extends ItemViewHolder {

	public TextView titleView;

	/**
	 * 10dp in pixels, computed once per holder; used as top spacing on every cell and as right
	 * spacing on cells with index mod 3 equal to 1 or 2.
	 */
	public final int paddingSmall;

	public TourDeallistFilter3ColHolder(View itemView) {
		super(itemView);
		titleView = (TextView) itemView.findViewById(R.id.textview_title);
		paddingSmall = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 10);
	}

	/**
	 * Payload for setData, which uses only data; specNo and specId are carried for the list's
	 * builder.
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
			View view = inflater.inflate(R.layout.tour_deallist_filter_2col_layout,
					viewGroup, false);
			return new TourDeallistFilter3ColHolder(view);
		}
	}

	@Override
	public void setData(Item item) {
		final Parameters params = (Parameters) item.data;
		// Without a payload or spec the view is left as it was last bound.
		if (params == null || params.data == null) {
			return;
		}

		// 줄 간격 설정
		if (params.data.list_index % 3 == 1) {
			// Index mod 3 picks the padding. Index 4 (4 % 3 = 1) and index 5 (5 % 3 = 2) get right
			// padding as well as top padding, while index 6 (6 % 3 = 0) gets top padding only, as
			// does any negative index with a nonzero remainder.
			itemView.setPadding(0, paddingSmall, paddingSmall, 0);
		} else if (params.data.list_index % 3 == 2)  {
			itemView.setPadding(0, paddingSmall, paddingSmall, 0);
		} else {
			itemView.setPadding(0, paddingSmall, 0, 0);
		}

		titleView.setText(params.data.value);

		// The tag gives view-only code access to the bound spec.
		itemView.setTag(params.data);

		// Re-registered on each bind so a recycled cell toggles only its current spec.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only a checkable root flips the flag; other roots ignore the click.
				if (view instanceof CheckableRelativeLayout) {
					params.data.isChecked = !params.data.isChecked;
					CheckableRelativeLayout checkableRelativeLayout = (CheckableRelativeLayout) view;
					checkableRelativeLayout.setChecked(params.data.isChecked);
				}
			}
		});

		((CheckableRelativeLayout) itemView).setChecked(params.data.isChecked);
		// The checked state is restored on each bind before the accessibility text is refreshed
		// from the spec, so a recycled cell never shows a stale selection.
		AccessibilityHelper.update(TourDeallistFilter3ColHolder.this, params.data);
	}

}
