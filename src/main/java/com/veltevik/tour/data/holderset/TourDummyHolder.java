/*
 * Supplies a blank spacer row at the top of the deal list whose height comes from the item. The
 * Creator inflates the padding layout, and setData applies the requested height through one
 * LayoutParams object that the holder reuses.
 */
package com.veltevik.tour.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;

/**
 * 딜목록 전용 상단 패딩을 위한 더미 홀더
 */
public class TourDummyHolder extends ItemViewHolder {

	/**
	 * While it stays negative, every bind applies the item's height; a non-negative value makes
	 * setData skip resizing entirely.
	 */
	public int cachedHeight = -1;

	/**
	 * AbsListView.LayoutParams matches a list-based parent; it is created once and mutated on each
	 * bind rather than reallocated.
	 */
	public AbsListView.LayoutParams layoutParams;

	public TourDummyHolder(View itemView) {
		super(itemView);
		layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cachedHeight);
	}

	public static class Parameters {

		/**
		 * Only height is read by this holder; viewType and adminType are simply carried.
		 */
		public Parameters(int height, String viewType, String adminType) {
			this.height = height;
			this.viewType = viewType;
			this.adminType = adminType;
		}

		public int height;

		public String viewType;

		public String adminType;
	}

	public static class Creator implements HolderCreator {

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup viewGroup) {
			View view = inflater.inflate(R.layout.deallist_top_padding, viewGroup, false);
			return new TourDummyHolder(view);
		}
	}

	@Override
	public void setData(Item item) {
		if (cachedHeight < 0) {
			if (item == null || item.data == null) {
				return;
			}

			Parameters parameters = (Parameters) item.data;
			// For example, a height of 120 sets the spacer to 120 pixels tall and full width.
			layoutParams.height = parameters.height;
			itemView.setLayoutParams(layoutParams);
		}
	}
}
