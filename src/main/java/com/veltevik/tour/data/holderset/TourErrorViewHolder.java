/*
 * Shows a single error message in the tour list. setData takes the description from the Parameters
 * payload and puts it into the text view.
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
 * tour Error View Holder
 */
public class TourErrorViewHolder extends ItemViewHolder {

	public TextView descView;

	public TourErrorViewHolder(View itemView) {
		super(itemView);
		descView = (TextView) itemView.findViewById(R.id.desc);
	}

	public static class Parameters {

		/**
		 * Message text shown as-is.
		 */
		public String desc;

		public Parameters(String desc) {
			this.desc = desc;
		}
	}

	public static class Creator implements HolderCreator {

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup viewGroup) {
			View view = inflater.inflate(R.layout.tour_errorview_layout, viewGroup, false);
			return new TourErrorViewHolder(view);
		}
	}

	@Override
	public void setData(Item item) {
		// Expects a non-null item whose data is a Parameters; there is no guard before the cast.
		Parameters data = (Parameters) item.data;
		descView.setText(data.desc);
	}
}
