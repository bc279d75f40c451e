/*
 * Holder for rows with fixed content: setData ignores its item, and Creator inflates the given
 * layout resource, without attaching it, into a new holder.
 */
package com.veltevik.adapter.common.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.adapter.common.dataset.Item;

public class StaticItemViewHolder extends ItemViewHolder {

	public StaticItemViewHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void setData(Item data) { }

	public static class Creator implements HolderCreator {
		/**
		 * Layout resource inflated for every holder this creator makes.
		 */
		final int layoutResId;

		public Creator(int resId) {
			layoutResId = resId;
		}

		@Override
		public ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
			View v = layoutInflater.inflate(layoutResId, parent, false);
			return new StaticItemViewHolder(v);
		}
	}
}
