/*
 * Shows a result count and an ordering label in one row; setData formats the count through a
 * string resource, writes the order text, and also stores that text as the tag of the clickable
 * order area, where a listener receiving the view can read it back with getTag. Creator inflates
 * the row layout.
 */
package com.veltevik.tour.data.holderset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;

public class TourOrderCountHolder extends ItemViewHolder
{
	public static class Parameters
	{
		public int count;
		public String order;
		public View.OnClickListener listener;

		public Parameters(int count, String order, View.OnClickListener listener)
		{
			this.count = count;
			this.order = order;
			this.listener = listener;
		}
	}

	// variables.
	public View layoutOrder;
	public TextView countView;
	public TextView orderView;

	// variables.
	public Context context;

	public TourOrderCountHolder(View view)
	{
		super(view);
		context = view.getContext();
		layoutOrder = view.findViewById(R.id.layout_order);
		countView = (TextView)view.findViewById(R.id.textview_count);
		orderView = (TextView)view.findViewById(R.id.textview_order);
	}

	@Override
	public void setData(Item item)
	{
		// A null item or null data leaves the row unchanged, keeping whatever an earlier bind
		// wrote.
		if(item != null && item.data != null)
		{
			Parameters parameters = (Parameters)item.data;

			if(countView != null && context != null)
			{
				countView.setText(context.getString(R.string.tour_count_format, parameters.count));
			}

			if(orderView != null)
			{
				orderView.setText(parameters.order);
			}

			// Unlike the text views, layoutOrder is not null-checked, so the layout must contain
			// R.id.layout_order.
			layoutOrder.setTag(parameters.order);
			layoutOrder.setOnClickListener(parameters.listener);
		}
	}

	public static class Creator implements HolderCreator
	{
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent)
		{
			View homeListTitleLayout = inflater.inflate(R.layout.tour_order_count_layout, parent, false);
			return new TourOrderCountHolder(homeListTitleLayout);
		}
	}
}
