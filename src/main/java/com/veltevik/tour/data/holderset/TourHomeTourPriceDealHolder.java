/*
 * Shows one deal as a card, reusing DealItemCardViewHolder for drawing, and handles the tap
 * itself. setData feeds the deal from Parameters into the parent's deal fields, redraws the card
 * and stores the row's metadata. onItemClick records the activity and fragment, then at once sends
 * click analytics and opens the deal. The tap is therefore used in the same call that captures it.
 */
package com.veltevik.tour.data.holderset;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.DealItemCardViewHolder;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.common.data.DealItem;
import com.veltevik.movement.Mover;
import com.veltevik.tmoncommon.util.TmonStringUtils;
import com.veltevik.tour.type.TourHomeBanner;
import com.veltevik.util.tracking.SalesLog;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;

public class TourHomeTourPriceDealHolder extends DealItemCardViewHolder {
	/**
	 * Weak references to row values copied on each bind; only viewTypeRef is read, as the
	 * analytics area.
	 */
	public WeakReference viewTypeRef;
	public WeakReference adminTypeRef;
	public WeakReference activityRef;
	public WeakReference fragmentRef;
	public WeakReference rowIndexRef;

	public TourHomeTourPriceDealHolder(View view) {
		super(view);
	}

	@Override
	public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
		// Fresh references are made on every tap, so the real guards are the get() checks below,
		// which stop the tap if either host has been collected.
		activityRef = new WeakReference(touchContext.containingActivity);
		fragmentRef = new WeakReference(touchContext.containingFragment);
		// Reads the deal that the most recent setData bound.
		DealItem deal = getDealData();
		// activityRef, fragmentRef 예외처리
		if (activityRef == null || fragmentRef == null) return false;
		Activity activity = (Activity) activityRef.get();
		if (activity == null) return false;
		Fragment fragment = (Fragment) fragmentRef.get();
		if (fragment == null) return false;
		if (deal == null) return false;
		try {
			// The main deal number becomes text, and a blank value is replaced by "0"; the event
			// area is the row's view type.
			String mid = TmonStringUtils.defaultIfBlank(String.valueOf(deal.getMainDealNo()), "0");
			TmonAnalystEventObject trackingObj = new TmonAnalystEventObject().setEvent("click")
					.setEventType("deal").addEventDimension("main_deal_srl", mid)
					.setArea(TmonStringUtils.defaultIfBlank((String) viewTypeRef.get(), ""))
					.setOrd(deal.list_index);
			TmonAnalystHelper.tracking(trackingObj);

			// Opens the deal with referral data from the fragment's sales log, under the fixed
			// deal area "search_recommend".
			Mover.Builder builder = new Mover.Builder(activity);
			builder.setDailyDeal(deal)
					.setRefMessage(SalesLog.getRefMessage(fragment))
					.setDealPan(SalesLog.getDealPan(fragment))
					.setDealArea(SalesLog.getDealArea(fragment, "search_recommend"))
					.setLinkOrder(deal.list_index)
					.setRcCode(deal.getRcCode())
					.build()
					.move(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Every path returns false, whether or not navigation happened.
		return false;
	}

	@Override
	public void setData(Item item) {
		// The item itself is not null-checked; a missing Parameters or deal leaves the previous
		// card in place.
		Parameters data = (Parameters) item.data;
		if (data == null || data.mDeals == null) {
			return;
		}
		// bindDeal runs before the tag is set, so the tag holds the newly bound deal and not the
		// previous one.
		bindDeal(data);
		itemView.setTag(getDealData());
		rowIndexRef = new WeakReference(data.rowIndex);
		viewTypeRef = new WeakReference(data.viewType);
		adminTypeRef = new WeakReference(data.adminType);
	}

	/**
	 * The single DealItem is assigned to all three inherited deal fields and to setDealData before
	 * the two view methods run.
	 */
	public final void bindDeal(Parameters item) {
		mIDealData = item.mDeals;
		mFilterDeal = item.mDeals;
		mICpcDeal = item.mDeals;

		setDealData(item.mDeals);

		initItemView();
		decorateItemView();
	}

	/**
	 * Carries one card's data; mDeals holds a single DealItem, along with the row metadata.
	 */
	public static class Parameters {
		public String mTitle;
		public String mIconUrl;
		public DealItem mDeals;
		public TourHomeBanner mMore;
		public int rowIndex;
		public int dealIndex;
		public String viewType;
		public String adminType;

		public Parameters(String title, String iconUrl, DealItem deal, TourHomeBanner more, int rowIndex, String viewType, String adminType, int dealIndex) {
			mTitle = title;
			mIconUrl = iconUrl;
			mDeals = deal;
			mMore = more;
			this.rowIndex = rowIndex;
			this.viewType = viewType;
			this.adminType = adminType;
			this.dealIndex = dealIndex;
		}
	}

	/**
	 * Inflates the shared deal card layout for this holder.
	 */
	public static class Creator implements HolderCreator {

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(com.veltevik.R.layout.deal_item_card_view, parent, false);
			return new TourHomeTourPriceDealHolder(view);
		}
	}
}
