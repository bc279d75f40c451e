/*
 * Builds the Best tab's row list as SubItems in the inherited mItems: single deals kinded by their
 * own type string, batches of deals kinded by a format flag, and a filter bar row. Deal rows share
 * one zero-based counter, itemIndex, which clear() resets to 0 so a refill starts numbering again.
 */
package com.veltevik.adapter.home.best.dataset;

import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.HomeCommonDataSet;
import com.veltevik.adapter.home.best.holderset.FilterViewHolder;
import com.veltevik.type.Deal;
import com.veltevik.util.Log;

import java.util.List;

public class BestSubItemDataSet extends HomeCommonDataSet {
	private int itemIndex;
	
	// No-op logging hook.
	private void logMessage(String msg) {
	}
	
	@Override
	public void clear() {
		super.clear();
		itemIndex = 0;
	}

	public void addItem(Deal dealItem) {
		if (Log.DEBUG) {
			Log.v("dealItem : " + dealItem);
		}
		
		logMessage("deal item");

		SubItemKinds.ID kind = SubItemKinds.decideTypeByString(dealItem.type);
		if (kind != SubItemKinds.ID.NONE) {
			// Only accepted deals take an index; a deal whose type maps to NONE is dropped, so the
			// numbering has no gaps.
			dealItem.list_index = itemIndex++;
			mItems.add(new SubItem(kind, dealItem));
		} else {
			logMessage("--- Unexpected kind of item, fix this ---");

		}
	}

	public void addItem(FilterViewHolder.Parameters params) {

		mItems.add(new SubItem(SubItemKinds.ID.FILTER_VIEW_ITEM, params));
	}

	public void addItems(List<Deal> dealItems, String format) {
		SubItemKinds.ID kind;
		for (Deal dealItem : dealItems) {
			kind = SubItemKinds.ID.DEAL_ITEM_GENERAL;
			
			// Only format "W" selects the wide kind; the deals' own type field is not consulted
			// here.
			if ("W".equals(format))
				kind = SubItemKinds.ID.DEAL_ITEM_WIDE;
			
			dealItem.list_index = itemIndex++;
			mItems.add(new SubItem(kind, dealItem));
		}
	}
}
