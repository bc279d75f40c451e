/*
 * Deprecated category deal list that shows deals in two columns. Both factories fill the category
 * fields inherited from CategoryMenuViewFragment, and the second also attaches a menu controller.
 * Each batch of deal groups advances the page counter, appends the deals as two-column items and
 * keeps the latest non-empty summary message. finishLoading later places that message in the
 * terms-of-use footer.
 */
package com.veltevik.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.module.menuviewcontrol.MenuController;
import com.veltevik.type.Category;
import com.veltevik.type.DealGroup;
import com.veltevik.util.Log;
import com.veltevik.util.TmonStringUtils;

import java.util.List;

@Deprecated
public class DealList2ColFragment extends CategoryMenuViewFragment
{
	private String summaryInfoMsg = null;

	public static DealList2ColFragment newInstance(String categorySrl, String subCategorySrl, Category category, String listOrderParam)
	{
		DealList2ColFragment f = new DealList2ColFragment();
		f.targetCategory = category;
		f.categoryAlias = categorySrl;
		f.subCategoryAlias = subCategorySrl;
		f.listOrderParam = listOrderParam;
		return f;
	}

	public static DealList2ColFragment newInstance(String categorySrl, String subCategorySrl, Category category, String listOrderParam, MenuController controller,
			Category selectedSubCategory)
	{
		DealList2ColFragment fragment = newInstance(categorySrl, subCategorySrl, category, listOrderParam);
		fragment.setMenuController(controller, selectedSubCategory);
		return fragment;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Writes targetCategory into the state bundle before the parent adds its own entries.
		outState.putSerializable("com.veltevik.save_state.category", targetCategory);
		super.onSaveInstanceState(outState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	protected void addDeals(List<DealGroup> itemGroupList)
	{
		if (Log.DEBUG)
		{
			Log.d(TAG, "addDeals : list size = " + itemGroupList.size());
		}

		for (DealGroup itemGroup : itemGroupList)
		{
			// The last group processed wins: for pages 1 and 2 in one call, REQUEST_PAGE ends at 3
			// and TOTAL_COUNT takes page 2's count.
			REQUEST_PAGE = itemGroup.page + 1;
			TOTAL_COUNT = itemGroup.total_count;
			dataSet.addDealItemFor2Col(itemGroup.getDeals());

			// An empty message leaves an earlier one in place, so the footer shows the most recent
			// non-empty summary.
			if (!TmonStringUtils.isEmpty(itemGroup.summary_info_msg))
			{
				summaryInfoMsg = itemGroup.summary_info_msg;
			}
		}
		// Cleared only after every group is added, and the view is then redrawn once for the whole
		// batch.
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
}
