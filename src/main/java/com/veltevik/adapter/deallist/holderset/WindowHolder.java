/*
 * Hosts views built elsewhere inside a LinearLayout row. setData empties the row, then adds either
 * each view of an ArrayList in the item data or a single View. It skips any view that already has
 * a parent. Data of any other type leaves the row empty.
 */
package com.veltevik.adapter.deallist.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WindowHolder extends ItemViewHolder {

	private List<View> childViews;

	public WindowHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void setData(Item item) {
		LinearLayout layout = (LinearLayout)itemView;

		if(0 < layout.getChildCount())
			layout.removeAllViews();

		if(item.data instanceof ArrayList<?>)
		{
			childViews = (ArrayList<View>)item.data;
			for(View v : childViews)
			{
				// A view still attached elsewhere, or listed twice, is skipped, since addView
				// throws for a view that already has a parent.
				if(v.getParent() == null)
					layout.addView(v);
			}
		} else if(item.data instanceof View)
		{
			View view = (View)item.data;
			if(view.getParent() == null)
				layout.addView(view);
		}
	}

	public static class Creator implements HolderCreator {
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(R.layout.window_holder_layout, parent, false);
			return new WindowHolder(view);
		}
	}
}
