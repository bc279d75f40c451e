/*
 * Placeholder row that inflates the no-deal layout and shows it as is; setData ignores the item
 * because nothing in the layout is bound.
 */
package com.veltevik.home.brandmall.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;

public class BrandMallDetailNoDealHolder extends ItemViewHolder {
	public BrandMallDetailNoDealHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void setData(Item item) {

	}
	public static class Creator implements HolderCreator {

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(R.layout.brand_mall_detail_no_deal, parent, false);
			return new BrandMallDetailNoDealHolder(view);
		}
	}
}
