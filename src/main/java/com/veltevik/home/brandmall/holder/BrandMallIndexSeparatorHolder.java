/*
 * Index separator row that shows one letter from a CharacterProvider in upper case and makes it
 * focusable. Its spoken label is the letter as given, followed by the brand_from_index_start
 * string.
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
import com.veltevik.view.VerticalIndexedSearchView;

public class BrandMallIndexSeparatorHolder extends ItemViewHolder {
	public TextView titleView;

	public BrandMallIndexSeparatorHolder(View itemView) {
		super(itemView);
		titleView = (TextView)itemView.findViewById(R.id.title);
	}

	@Override
	public void setData(Item item) {
		VerticalIndexedSearchView.CharacterProvider provider = (VerticalIndexedSearchView.CharacterProvider)item.data;
		// The letter is upper-cased only for display; the content description below uses
		// getCharacter() unchanged.
		titleView.setText(provider.getCharacter().toUpperCase());
		titleView.setFocusable(true);
		titleView.setContentDescription(provider.getCharacter() + titleView.getContext().getString(com.veltevik.R.string.brand_from_index_start));
	}

	public static class Creator implements HolderCreator {

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(com.veltevik.R.layout.brand_mall_index_separator, parent, false);
			return new BrandMallIndexSeparatorHolder(view);
		}
	}
}
