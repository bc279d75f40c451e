/*
 * Category deal list whose row layout depends on a list type code. addDeals picks one view-holder
 * kind from the selected sub-category's list type, falling back to the category's own type. It
 * appends each group's deals under that kind, advances the page counter and keeps the latest
 * non-empty summary message. finishLoading then marks loading done and adds that message as the
 * terms-of-use footer.
 */
package com.veltevik.fragment;

import android.text.TextUtils;

import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.module.menuviewcontrol.MenuController;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.type.DealGroup;
import com.veltevik.util.Log;
import com.veltevik.util.TmonStringUtils;

import java.util.List;

public class DealListChildFragment extends CategoryMenuViewFragment
{
	private String summaryInfoMsg = null;

	public static DealListChildFragment newInstance(String categorySrl, String subCategorySrl, Category category, String listOrderParam)
	{
		DealListChildFragment f = new DealListChildFragment();
		f.targetCategory = category;
		f.categoryAlias = categorySrl;
		f.subCategoryAlias = subCategorySrl;
		f.listOrderParam = listOrderParam;
		return f;
	}

	public static DealListChildFragment newInstance(String categorySrl, String subCategorySrl, Category category, String listOrderParam, MenuController controller,
			Category selectedSubCategory)
	{
		DealListChildFragment fragment = newInstance(categorySrl, subCategorySrl, category, listOrderParam);
		fragment.setMenuController(controller, selectedSubCategory);
		return fragment;
	}

	@Override
	protected void addDeals(List<DealGroup> itemGroupList)
	{
		if (Log.DEBUG)
		{
			Log.d(TAG, "addDeals : list size = " + itemGroupList.size());
		}

		// Null when CategorySet or the sub-category is missing; getItemViewHolderID then falls
		// back to the category's list type.
		final String subCategoryListType = getListTypeBySerial(getSubCategorySrl());
		// Computed once per call, so every group in the batch gets the same row kind.
		final SubItemKinds.ID SUB_ITEM_HOLDER_ID = getItemViewHolderID(targetCategory.getListType(), subCategoryListType);
		for (DealGroup itemGroup : itemGroupList)
		{
			// The last group processed sets both counters; for pages 2 and 3 in one call,
			// REQUEST_PAGE ends at 4.
			REQUEST_PAGE = itemGroup.page + 1;
			TOTAL_COUNT = itemGroup.total_count;
			dataSet.addDeal(SUB_ITEM_HOLDER_ID, itemGroup.getDeals());

			// An empty message keeps any earlier summary, so the footer shows the latest non-empty
			// one.
			if (!TmonStringUtils.isEmpty(itemGroup.summary_info_msg))
			{
				summaryInfoMsg = itemGroup.summary_info_msg;
			}
		}
		isRefreshing.set(false);
		updateViewForDataChanges();
	}

	@Override
	protected void finishLoading()
	{
		if (Log.DEBUG)
		{
			Log.d(TAG, "finishLoading");
		}

		isLoadingFinished.set(true);
		isRefreshing.set(false);

		// The footer gets the last summary seen, or null if no group carried one.
		dataSet.addTermsOfUserFooter(summaryInfoMsg);
	}

	/**
	 * Prefers the sub-tab type when it is non-empty, matches without regard to case, and gives
	 * DEAL_ITEM_GENERAL for a null or unknown code. Example: listType "h" with an empty sub-tab
	 * type gives DEAL_LIST_2COL_ITEM, while listType "H" with sub-tab "bs" gives
	 * DEAL_LIST_BRAND_SHOP_ITEM.
	 */
	protected final SubItemKinds.ID getItemViewHolderID(String listType, String subTabListType)
	{
		String listTypeTemp = "";

		if (TextUtils.isEmpty(subTabListType))
		{
			listTypeTemp = listType;
		}
		else
		{
			listTypeTemp = subTabListType;
		}

		SubItemKinds.ID subItemHolderID = SubItemKinds.ID.DEAL_ITEM_GENERAL;
		if ("W".equalsIgnoreCase(listTypeTemp) || "DT".equalsIgnoreCase(listTypeTemp) ||
				"IT".equalsIgnoreCase(listTypeTemp))
		{
			subItemHolderID = SubItemKinds.ID.DEAL_LIST_WIDE_ITEM;
		}
		else if ("H".equalsIgnoreCase(listTypeTemp))
		{
			subItemHolderID = SubItemKinds.ID.DEAL_LIST_2COL_ITEM;
		}
		else if ("SR".equalsIgnoreCase(listTypeTemp) || "SW".equalsIgnoreCase(listTypeTemp))
		{
			subItemHolderID = SubItemKinds.ID.DEAL_ITEM_WIDE_SPECIAL;
		}
		else if ("BS".equalsIgnoreCase(listTypeTemp))
		{
			subItemHolderID = SubItemKinds.ID.DEAL_LIST_BRAND_SHOP_ITEM;
		}
		else if ("NS".equalsIgnoreCase(listTypeTemp))
		{
			subItemHolderID = SubItemKinds.ID.DEAL_ITEM_GENERAL_SPECIAL;
		}
		return subItemHolderID;
	}

	/**
	 * Returns null if CategorySet is unavailable or no category has that serial.
	 */
	private String getListTypeBySerial(int categorySerial)
	{
		CategorySet cs = CategorySet.get();

		if (cs != null)
		{
			Category c = cs.getCategoryBySerial(categorySerial);

			if (c != null)
			{
				return c.getListType();
			}
		}
		return null;
	}

	public String getSubCategorySerial()
	{
		return super.getSubCategorySrlString();
	}

	@Override
	public String getCurrentOrder()
	{
		return super.getCurrentOrder();
	}

	/**
	 * Next page to request, as set by the last group added.
	 */
	public int getRequestPage()
	{
		return REQUEST_PAGE;
	}

}
