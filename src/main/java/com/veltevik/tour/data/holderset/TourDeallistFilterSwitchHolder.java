/*
 * Binds a boolean filter option to a Switch. setData installs a change listener that writes the
 * switch state into the shared TourDealFilterSpec, then sets the switch from that spec. The spec
 * therefore always holds the user's latest choice.
 */
package com.veltevik.tour.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.tour.type.TourDealFilterSpec;
import com.veltevik.util.AccessibilityHelper;

/**
 * switch Spec View
 */
public class TourDeallistFilterSwitchHolder extends ItemViewHolder {

	public Switch switchView;

	public TourDeallistFilterSwitchHolder(View itemView) {
		super(itemView);
		switchView = (Switch) itemView.findViewById(R.id.btn_switch);
	}

	public static class Parameters {

		/**
		 * Carried with the spec; setData does not read it.
		 */
		public final int specNo;

		public final TourDealFilterSpec data;

		public Parameters(int specNo, TourDealFilterSpec data) {
			this.specNo = specNo;
			this.data = data;
		}
	}

	public static class Creator implements HolderCreator {

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup viewGroup) {
			View view = inflater.inflate(R.layout.tour_deallist_filter_switch_layout,
					viewGroup, false);
			return new TourDeallistFilterSwitchHolder(view);
		}
	}

	@Override
	public void setData(Item item) {
		final Parameters params = (Parameters) item.data;
		if (params == null || params.data == null) {
			return;
		}

		// The listener must be replaced before setChecked below. setChecked fires the current
		// listener when the state changes, so if the order were reversed, a recycled switch's old
		// listener would write this option's state into the previously bound spec.
		switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				params.data.isChecked = isChecked;
			}
		});

		// With the new listener in place, this call at most writes the same value back into
		// params.data.
		switchView.setChecked(params.data.isChecked);
		AccessibilityHelper.update(this, params.data);
	}

}
