/*
 * Holds the rows of a paged deal list as SubItems. Each page of deals is appended with a running
 * list_index taken from listIndex. A single page-loading row is kept at the tail while more pages
 * may follow, and each add or footer call first drops it when it is last. Header, top padding and
 * banner rows go at the front, and clear resets the numbering.
 */
package com.veltevik.adapter.deallist.dataset;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.deallist.holderset.TodayHotelListHolder;
import com.veltevik.adapter.home.special.holderset.CommonSeparatorHolder;
import com.veltevik.adapter.home.today.holderset.BannerCommonHolder;
import com.veltevik.common.data.DealItem;
import com.veltevik.type.Deal;

import java.util.List;

public class DealListDataSet extends SubItemDataSetImpl
{
	/**
	 * Count of deals added since the last clear; a first page of three is numbered 1, 2, 3 and the
	 * next page starts at 4.
	 */
	public int listIndex = 0;

	public void addDealItems(SubItemKinds.ID subItemKind, List<DealItem> dealItems)
	{
		// Only the last row is checked; without this the new deals would land below the old
		// spinner.
		if (mItems.size() > 0)
		{
			Item item = get(mItems.size() - 1);
			if (((SubItemKinds.ID) item.kind).getCode() == SubItemKinds.ID.PAGE_LOADING_ITEM.getCode())
			{
				mItems.remove(item);
			}
		}

		for (DealItem dealItem : dealItems)
		{
			dealItem.list_index = ++listIndex;
			addItem(subItemKind, dealItem);
		}

		addLoadingItem();
	}

	/**
	 * The older deal model's page of deals, as addDealItems: the trailing loading row goes, the
	 * deals are numbered on from listIndex, and a loading row follows them.
	 */
	public void addDeal(SubItemKinds.ID subItemKind, List<Deal> deals)
	{
		if (mItems.size() > 0)
		{
			Item item = get(mItems.size() - 1);
			if (((SubItemKinds.ID) item.kind).getCode() == SubItemKinds.ID.PAGE_LOADING_ITEM.getCode())
			{
				mItems.remove(item);
			}
		}

		for (Deal deal : deals)
		{
			deal.list_index = ++listIndex;
			addItem(subItemKind, deal);
		}

		addLoadingItem();
	}

	/** A page of deals for the two-column list. */
	public void addDealItemFor2Col(List<Deal> deals)
	{
		addDeal(SubItemKinds.ID.DEAL_LIST_2COL_ITEM, deals);
	}

	/** The today's special hotel row, drawn by the given kind's holder. */
	public void addTodaySpecialHotel(SubItemKinds.ID subItemKind, TodayHotelListHolder.Parameters parameters)
	{
		addItem(subItemKind, parameters);
	}

	/**
	 * The end of the list: the trailing loading row goes, then the message row (when there is a
	 * message) and the terms-of-use footer.
	 */
	public void addTermsOfUserFooter(String message)
	{
		if (mItems.size() > 0)
		{
			Item item = get(mItems.size() - 1);
			if (((SubItemKinds.ID) item.kind).getCode() == SubItemKinds.ID.PAGE_LOADING_ITEM.getCode())
			{
				mItems.remove(item);
			}
		}

		if (message != null)
		{
			addItem(SubItemKinds.ID.FOOTER_MSG_HOLDER, message);
		}
		addItem(SubItemKinds.ID.TERMS_OF_USE_FOOTER);
	}

	/**
	 * Ends a list shown above the tab bar: drops a trailing loading row, adds the message row when
	 * there is one, then a separator sized to the tab bar height in pixels.
	 */
	public void addFooter(String message)
	{
		// There is no size check here, so the list must already hold at least one row.
		Item item = get(mItems.size() - 1);
		if (((SubItemKinds.ID) item.kind).getCode() == SubItemKinds.ID.PAGE_LOADING_ITEM.getCode())
		{
			mItems.remove(item);
		}

		if (message != null)
		{
			addItem(SubItemKinds.ID.FOOTER_MSG_HOLDER, message);
		}

		int tabbarHeight = TmonApp.getApp().getResources().getDimensionPixelSize(R.dimen.tabbar_height);
		CommonSeparatorHolder.Parameters parameters = new CommonSeparatorHolder.Parameters(0, tabbarHeight);
		addItem(SubItemKinds.ID.SEPARATOR, parameters);

	}

	/**
	 * Puts the given rows in front of the existing ones, in their order; a null or empty list adds
	 * nothing.
	 */
	public void addHeader(List<SubItem> items)
	{
		if( items != null && items.size() == 0 )
			return;

		if ( items != null )
		{
			if( mItems.size() > 0 )
				mItems.addAll(0, items);
			else
				mItems.addAll(items);
		}
	}

	/**
	 * Always appends, so callers remove any old loading row first to keep just one.
	 */
	public void addLoadingItem()
	{
		SubItem item = new SubItem(SubItemKinds.ID.PAGE_LOADING_ITEM);
		mItems.add(mItems.size(), item);
	}

	public void addNormalBanner(BannerCommonHolder.Parameters parameters)
	{
		SubItem item = new SubItem(SubItemKinds.ID.BANNER_VIEW);
		item.data = parameters;
		// Goes at position 1, just after the first row, so the list must already hold at least one
		// row.
		mItems.add(1, item);
	}

	/**
	 * On an empty list the padding row is added; otherwise it replaces whatever row 0 was, so
	 * repeated calls keep a single padding row.
	 */
	public void addTopPaddingItem(int height)
	{
		SubItem item = new SubItem(SubItemKinds.ID.DUMMY_ITEM, height);
		if (mItems.size() == 0)
		{
			mItems.add(item);
		}
		else
		{
			mItems.set(0, item);
		}
	}

	@Override
	public void clear()
	{
		super.clear();

		// Restarts numbering so the next page's first deal gets 1 again.
		listIndex = 0;
	}

	@Override
	public void addItem(SubItemKinds.ID kind)
	{
		super.addItem(kind);
	}
}
