/*
 * Sizes and colours a spacer row from its Parameters; the constructor records the inflated
 * layout's height and background so a bind with zero height or zero colour restores them, since a
 * holder bound more than once would otherwise keep values from an earlier item.
 */
package com.veltevik.tour.data.holderset;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;

public class TourPaddingHolder extends ItemViewHolder
{
	public static class Parameters
	{
		public int colorCode;
		public int height;

		public Parameters(int colorCode, int height)
		{
			this.colorCode = colorCode;
			this.height = height;
		}
	}
	
	@Override
	public void setData(Item item)
	{
		Parameters parameters = (Parameters)item.data;
		if(parameters.height > 0)
		{
			ViewGroup.LayoutParams params = itemView.getLayoutParams();
			params.height = parameters.height;
		}
		else
		{
			itemView.getLayoutParams().height = defaultHeight;
		}

		// A colour of 0 counts as unset, so fully transparent black cannot be chosen through
		// Parameters.
		if(parameters.colorCode != 0)
		{
			itemView.setBackground(new ColorDrawable(parameters.colorCode));
		}
		else
		{
			itemView.setBackground(defaultBackground);
		}
	}

	private final int defaultHeight;
	private final Drawable defaultBackground;

	public TourPaddingHolder(View view)
	{
		super(view);
		// Requires the view to have LayoutParams, which inflating with a parent supplies.
		defaultHeight = view.getLayoutParams().height;
		defaultBackground = view.getBackground();
	}

	public static class Creator implements HolderCreator
	{
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent)
		{
			View paddingLayout = inflater.inflate(R.layout.tour_padding_layout, parent, false);
			return new TourPaddingHolder(paddingLayout);
		}
	}
}
