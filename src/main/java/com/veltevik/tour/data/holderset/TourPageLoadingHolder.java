/*
 * Provides a fixed loading row for a tour list; Creator inflates the loading layout and the holder
 * adds no data binding of its own.
 */
package com.veltevik.tour.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.adapter.common.holderset.StaticItemViewHolder;

public class TourPageLoadingHolder extends StaticItemViewHolder
{
	public static class Creator implements HolderCreator
	{
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent)
		{
			View pageLoadingLayout = inflater.inflate(R.layout.tour_list_page_loading_item, parent, false);
			return new TourPageLoadingHolder(pageLoadingLayout);
		}
	}
	
	// constructor.
	public TourPageLoadingHolder(View view)
	{
		super(view);
	}
}
