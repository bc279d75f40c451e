/*
 * Shows a single line of text whose look can change per item. setData applies the text appearance
 * style from Parameters when it is a positive resource id, then sets the title.
 */
package com.veltevik.tour.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;

/**
 * 여행상품 text만 있는 Viewholder
 */
public class TourTextOnlyHolder extends ItemViewHolder {
	public static class Parameters {
		public int resStyle;
		public String title;

		public Parameters(int resStyle, String title) {
			this.resStyle = resStyle;
			this.title = title;
		}
	}

	public static class Creator implements HolderCreator {
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(R.layout.tour_text_only_layout, parent, false);
			return new TourTextOnlyHolder(view);
		}
	}

	public TextView titleView;

	public TourTextOnlyHolder(View itemView) {
		super(itemView);

		titleView = (TextView) itemView.findViewById(R.id.textview_title);
	}

	@Override
	public void setData(Item item) {
		Parameters p = (Parameters) item.data;

		// Zero or a negative value means no style, so the appearance from the previous bind or the
		// layout stays.
		if (p.resStyle > 0) {
			TextViewCompat.setTextAppearance(titleView, p.resStyle);
		}

		// A null title clears the text, so a recycled row does not keep its old text.
		if (p.title != null) {
			titleView.setText(p.title);
		} else {
			titleView.setText("");
		}
	}
}
