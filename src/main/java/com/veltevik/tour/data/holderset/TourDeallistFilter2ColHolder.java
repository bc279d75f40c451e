/*
 * Binds one filter option into a cell of a two-column grid. The Creator inflates the cell and
 * wraps it in this holder, and setData then reads a Parameters from the item. It shows the
 * option's value, sets spacing from the option's list index and wires a click that flips the
 * option's checked flag. The TourDealFilterSpec is shared state: the click writes isChecked
 * straight into it, so the code that built the list reads selections back from those same objects.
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
 * 투어 전용 딜목록 2-column spec view
 */
public class TourDeallistFilter2ColHolder extends ItemViewHolder {

	public TextView titleView;

	/**
	 * 10dp in pixels, computed once per holder so rebinding does no conversion; used as top
	 * padding on every cell and as right padding on odd-indexed cells.
	 */
	public final int paddingSmall;

	public final int paddingLarge;

	public TourDeallistFilter2ColHolder(View itemView) {
		super(itemView);
		titleView = (TextView) itemView.findViewById(R.id.textview_title);
		DIPManager manager = DIPManager.INSTANCE;
		paddingSmall = manager.dp2px(TmonApp.getApp(), 10.0F);
		paddingLarge = manager.dp2px(TmonApp.getApp(), 15.0F);
	}

	/**
	 * Item payload; setData reads only data, while specNo and specId travel with it for whoever
	 * assembled the list.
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
			return new TourDeallistFilter2ColHolder(view);
		}
	}

	@Override
	public void setData(Item item) {
		final Parameters params = (Parameters) item.data;
		// A missing payload or spec returns early, so a recycled view keeps whatever it was last
		// bound to.
		if (params == null || params.data == null) {
			return;
		}

		// 줄 간격 설정
		if (params.data.list_index % 2 == 1) {
			// An odd index such as 3 (3 % 2 = 1) also gets right padding, opening a gap between
			// the columns. Even indices get top padding only, and so do negative ones, because
			// Java's % keeps the sign.
			itemView.setPadding(0, paddingSmall, paddingSmall, 0);
		} else {
			itemView.setPadding(0, paddingSmall, 0, 0);
		}

		titleView.setText(params.data.value);

		// The tag exposes the bound spec to code that holds only the view.
		itemView.setTag(params.data);

		// Each bind replaces the previous listener, so clicking a recycled view toggles only the
		// spec bound now.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The flag is flipped only when the root view is checkable; any other root ignores
				// the click.
				if (view instanceof CheckableRelativeLayout) {
					params.data.isChecked = !params.data.isChecked;
					CheckableRelativeLayout checkableRelativeLayout = (CheckableRelativeLayout) view;
					checkableRelativeLayout.setChecked(params.data.isChecked);
				}
			}
		});

		((CheckableRelativeLayout) itemView).setChecked(params.data.isChecked);
		// The checked state is pushed to the view on every bind, because a recycled view may still
		// show the previous option's state; the accessibility text is then built from the spec.
		AccessibilityHelper.update(TourDeallistFilter2ColHolder.this, params.data);
	}

}
