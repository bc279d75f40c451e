/*
 * Shows a footer message row: the Creator inflates whichever layout it was given, which must
 * contain a footer_text TextView, and setData puts the item's String data into it.
 */
package com.veltevik.adapter.deallist.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;

public class FooterMessageHolder extends ItemViewHolder
{
	public TextView footerText;

	public FooterMessageHolder(View itemView)
	{
		super(itemView);
		footerText = (TextView) itemView.findViewById(R.id.footer_text);
	}
	@Override
	public void setData(Item item)
	{
		// The item's data must be a String or null; any other type fails the cast.
		String msg = (String)item.data;
		footerText.setText(msg);
	}

	public static class Creator implements HolderCreator
	{

		public int layoutRes;

		public Creator(int layoutRes)
		{
			this.layoutRes = layoutRes;
		}

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent)
		{
			View itemView = inflater.inflate(layoutRes, parent, false);
			return new FooterMessageHolder(itemView);
		}
	}
}
