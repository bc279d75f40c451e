/*
 * Binds a Deal to one cell of a two-column grid and opens the deal, with category tracking, when
 * the cell is tapped. setData hands the Deal to a DealGeneralTag built over the cell view, records
 * which column the cell sits in for isOnLeftSide, and refreshes accessibility. onItemClick uses
 * the stored Deal to move to the deal page and send an analytics event.
 */
package com.veltevik.adapter.deallist.holderset;

import android.app.Activity;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.DealGeneralTag;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.app.TmonFragment;
import com.veltevik.movement.Mover;
import com.veltevik.type.Deal;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.GAManager;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

public class DealFor2ColumnHolder
		extends ItemViewHolder
		implements ItemViewHolder.TwoColumnViewHolder, HeteroItemTouchListener.OnItemTapListener {

	private DealGeneralTag generalTag;
	private boolean onLeftSide;
	private Deal deal;

	public DealFor2ColumnHolder(View view) {
		super(view);

		generalTag = new DealGeneralTag(view, R.layout.list_deal_item_single);
	}

	@Override
	public void setData(Item item) {
		deal = (Deal)item.data;

		generalTag.set(deal);
		// Odd list indices go on the left: list_index 3 gives 3 % 2 == 1, so left, while 4 gives
		// 0, so right. A negative odd index gives -1 in Java and counts as right.
		onLeftSide = ((deal.list_index % 2) == 1);
		
		AccessibilityHelper.update(this);
	}

	@Override
	public void updateAccessibility(AccessibilityHelper helper, Object... args) {
		helper.setDealContentDesc(itemView, deal, false, true);
	}

	@Override
	public boolean isOnLeftSide() {
		return onLeftSide;
	}

	public static class Creator implements HolderCreator {
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(R.layout.list_deal_item_single, parent, false);
			return new DealFor2ColumnHolder(view);
		}
	}

	@Override
	public boolean onItemClick(HeteroItemTouchListener.TouchContext context) {
		boolean isConsumed = false;
		Activity containingActivity = context.containingActivity;
		TmonFragment containingFragment;

		// A fragment that is not a TmonFragment, null included, leaves the tap unconsumed, because
		// the category alias has to come from it.
		if(context.containingFragment instanceof TmonFragment)
		{
			containingFragment = (TmonFragment)context.containingFragment;
		} else {
			containingFragment = null;
		}

		if(deal != null && containingActivity != null && containingFragment != null)
		{
			String locationString = containingFragment.getCategoryAlias();

			try {
				new Mover.Builder(containingActivity)
						.setDailyDeal(deal)
						.setRefMessage(new Pair<String, String>("cat", locationString))
						.setLinkOrder(deal.link_order)
						.build()
						.move();
			} catch (Mover.MoverException e) {
				e.printStackTrace();
			}

			// Runs even when the move threw, because the exception is only printed.
			GAManager.getInstance().setEventTrackingForDealFor2ColumnHolder(containingFragment, deal);
			isConsumed = true;
		}
		return isConsumed;
	}
}
