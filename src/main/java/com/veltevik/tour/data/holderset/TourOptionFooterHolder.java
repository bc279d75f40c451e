/*
 * Binds the footer row of an option list, whose add-room button gets its click listener from the
 * item's Parameters and is hidden once the option count is at its maximum; Creator inflates the
 * footer layout and wraps it in this holder.
 */
package com.veltevik.tour.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;

public class TourOptionFooterHolder extends ItemViewHolder
{
	// variables.
	public LinearLayout addRoomButton;

	// constructor.
	public TourOptionFooterHolder(View view)
	{
		super(view);

		addRoomButton = (LinearLayout)view.findViewById(R.id.btn_add_room);
	}

	@Override
	public void setData(Item item)
	{
		// item.data must be a Parameters; another type throws ClassCastException, and a null data
		// value fails on the next line.
		Parameters parameters = (Parameters)item.data;
		addRoomButton.setOnClickListener(parameters.itemClickListener);
		// GONE rather than INVISIBLE, so the button's space is released.
		addRoomButton.setVisibility(parameters.isMaxOption ? View.GONE : View.VISIBLE);
	}

	// data parameters
	public static class Parameters
	{
		public final View.OnClickListener itemClickListener;
		public boolean isMaxOption;

		public Parameters(View.OnClickListener itemClickListener, boolean isMaxOption)
		{
			this.itemClickListener = itemClickListener;
			this.isMaxOption = isMaxOption;
		}
	}

	// creator.
	public static class Creator implements HolderCreator
	{
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent)
		{
			View footerView = inflater.inflate(R.layout.tour_option_footer, parent, false);
			return new TourOptionFooterHolder(footerView);
		}
	}
}
