/*
 * Shows one deal in the alarm keyword list and opens it on tap. setData keeps a weak reference to
 * the deal and hands the deal to a DealGeneralTag built for the list_alarm_today_deal_item layout.
 * onItemClick needs that deal plus the containing activity and fragment. It builds a Mover with
 * the deal and, for a HomeSubTabCommonFragment, adds referral, pan and area details. It then sets
 * the link order from the list index, moves, and records an analytics event.
 */
package com.veltevik.adapter.home.today.holderset;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.core.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.DealGeneralTag;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.fragment.home.HomeSubTabCommonFragment;
import com.veltevik.movement.Mover;
import com.veltevik.type.Deal;
import com.veltevik.util.GAManager;
import com.veltevik.util.tracking.SalesLog;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;

public class AlarmKeywordDealHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {

	private DealGeneralTag dealTag;
	/**
	 * Held weakly, so taps do nothing once the deal has been garbage-collected.
	 */
	private WeakReference<Deal> dealRef;

	public AlarmKeywordDealHolder(View itemView) {
		super(itemView);
		dealTag = new DealGeneralTag(itemView, R.layout.list_alarm_today_deal_item, true, false, false, false);
	}

	@Override
	public void setData(Item item) {
		// Both lines cast item.data to Deal; any other type throws ClassCastException.
		dealRef = new WeakReference<Deal>((Deal) item.data);
		dealTag.set((Deal) item.data);
	}

	@Override
	public boolean onItemClick(HeteroItemTouchListener.TouchContext context) {

		final Activity containingActivity = context.containingActivity;
		final Fragment containingFragment = context.containingFragment;

		// dealRef is null until setData has run at least once.
		if (dealRef != null) {
			final Deal deal = dealRef.get();
			if (deal != null && containingActivity != null && containingFragment != null) {

				// Failures while building or moving are printed and swallowed. Analytics and the
				// true result still follow.
				try {

					final Mover.Builder builder = new Mover.Builder(containingActivity).setDailyDeal(deal);
					// Referral, pan and area are set only for home sub-tab fragments. Other
					// fragments get just the deal and the link order.
					if (containingFragment instanceof HomeSubTabCommonFragment) {
						String alias = ((HomeSubTabCommonFragment) containingFragment).getAlias();
						int tabSerial = ((HomeSubTabCommonFragment) containingFragment).getTabSerial();

						builder.setRefMessage(new Pair<String, String>("tmon_home", ""));
						builder.setDealPan(alias);
						// The area is derived from the tab alias, the deal's list_area and the tab
						// serial.
						builder.setDealArea(SalesLog.getDealArea(alias, deal.list_area, tabSerial));
					}
					builder.setLinkOrder(deal.list_index);
					builder.build().move(1);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (GAManager.getInstance() != null) {
					GAManager.getInstance().setEventTrackingForHolder(this, deal);
				}
				// Returns true whenever the deal, activity and fragment were all present, even if
				// the move threw.
				return true;
			}
		}
		return false;
	}

	public static class Creator implements HolderCreator {

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View itemView = inflater.inflate(R.layout.list_alarm_today_deal_item, parent, false);
			return new AlarmKeywordDealHolder(itemView);
		}
	}
}
