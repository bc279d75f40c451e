/*
 * Section header row that shows a title and a new-brand marker. The item's data must be a
 * Parameter. Its isNewBrand flag chooses whether the marker is visible or removed from the layout,
 * and its title fills the text.
 */
package com.veltevik.home.brandmall.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;

public class BrandMallHeaderHolder extends ItemViewHolder {

	public View newBrandView;
	public TextView titleView;

	public BrandMallHeaderHolder(View itemView) {
		super(itemView);
		itemView.getContext();
		newBrandView = itemView.findViewById(R.id.new_brand);
		titleView = (TextView)itemView.findViewById(R.id.title);
	}

	@Override
	public void setData(Item item) {
		Parameter param = (Parameter)item.data;
		// GONE rather than INVISIBLE, so a header with no marker takes no space for it.
		newBrandView.setVisibility(param.isNewBrand ? View.VISIBLE : View.GONE);
		titleView.setText(param.title);
	}
	public static class Creator implements HolderCreator {

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(R.layout.brand_mall_new_brand_header, parent, false);
			return new BrandMallHeaderHolder(view);
		}
	}
	/**
	 * Value object built by the caller and placed in Item.data; setData casts to it, so any other
	 * data type fails with ClassCastException.
	 */
	public static class Parameter {
		public Parameter(boolean isNewBrand, String title) {
			this.isNewBrand = isNewBrand;
			this.title = title;
		}

		public boolean isNewBrand;
		public String title;
	}
}
