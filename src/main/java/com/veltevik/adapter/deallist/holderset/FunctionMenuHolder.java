/*
 * Shows a function menu row whose root view is itself a FunctionMenuView. The constructor casts
 * the inflated root and switches its child components once with changeChildViewComponent(true).
 * setData then passes each item's MenuParam to update, so the item data must be a MenuParam.
 */
package com.veltevik.adapter.deallist.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.module.menuviewcontrol.MenuParam;
import com.veltevik.view.FunctionMenuView;

public class FunctionMenuHolder extends ItemViewHolder {

	private FunctionMenuView menuView;

	public FunctionMenuHolder(View itemView) {
		super(itemView);
		menuView = (FunctionMenuView)itemView;
		menuView.changeChildViewComponent(true);
	}

	@Override
	public void setData(Item item) {
		MenuParam p = (MenuParam)item.data;
		// Each bind reuses the same menu view, and the holder keeps no per-item state of its own.
		menuView.update(p);
	}

	public static class Creator implements HolderCreator {

		private final int layoutId = R.layout.function_menu_item;

		public Creator() {
		}

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(layoutId, parent, false);
			return new FunctionMenuHolder(view);
		}
	}

}
