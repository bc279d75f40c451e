/*
 * Draws a spacer row with an optional underline. setData overrides the row height, the row
 * background and the underline color from Parameters, each only when its value is set.
 */
package com.veltevik.tour.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.R;

/**
 * 여행상품 underline Holder
 */
public class TourUnderlineHolder extends ItemViewHolder {
	public static class Parameters {
		public int colorCode; // 배경색
		public int height; // height
		public int underline_colorCode; // under line code


		public Parameters(int colorCode, int height, int underline_colorCode) {
			this.colorCode = colorCode;
			this.height = height;
			this.underline_colorCode = underline_colorCode;
		}
	}

	public static class Creator implements HolderCreator {
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(R.layout.tour_underline_layout, parent, false);
			return new TourUnderlineHolder(view);
		}
	}

	public View underlineView;

	public TourUnderlineHolder(View itemView) {
		super(itemView);

		underlineView = itemView.findViewById(R.id.underline);
	}

	@Override
	public void setData(Item item) {
		Parameters p = (Parameters) item.data;

		// The height goes straight into the existing layout params in pixels. Zero or less keeps
		// the height from the layout or from an earlier bind.
		if (p.height > 0) {
			itemView.getLayoutParams().height = p.height;
		}

		// Colors are ARGB ints, and 0 means unset. For example, 0xFFEEEEEE paints a light grey
		// background, while 0 leaves the current background.
		if (p.colorCode != 0) {
			itemView.setBackgroundColor(p.colorCode);
		}

		if (p.underline_colorCode != 0) {
			underlineView.setBackgroundColor(p.underline_colorCode);
		}
	}
}
