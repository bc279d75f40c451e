/*
 * Supplies a static category menu row: the Creator inflates the category menu layout into the
 * parent without attaching it, and wraps the view in a holder that adds no binding or click
 * handling of its own.
 */
package com.veltevik.adapter.deallist.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.adapter.common.holder.StaticItemViewHolder;

public class CategoryMenuHolder extends StaticItemViewHolder {


	public CategoryMenuHolder(View itemView) {
		super(itemView);
	}

	public static class Creator implements HolderCreator {

		private final int layoutId = R.layout.category_menu_item;

		public Creator() {
		}

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(layoutId, parent, false);
			return new CategoryMenuHolder(view);
		}
	}

}
