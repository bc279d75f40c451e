/*
 * Creates a holder over the list page-loading layout; the Creator inflates it against the parent,
 * which supplies its layout params, without attaching it.
 */
package com.veltevik.adapter.deallist.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.adapter.common.holderset.StaticItemViewHolder;

public class PageLoadingHolder extends StaticItemViewHolder
{
	public PageLoadingHolder(View itemView)
	{
		super(itemView);
	}

	public static class Creator implements HolderCreator
	{
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent)
		{
			View itemView = inflater.inflate(R.layout.list_page_loading_item, parent, false);
			return new PageLoadingHolder(itemView);
		}
	}
}
