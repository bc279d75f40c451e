/*
 * Builds the list for a new-products home sub-tab. When the loaded home data has deals, it appends
 * a gray separator and then the deal rows of every group that has deals. In all cases it ends the
 * list with a terms-of-use footer. Loading starts from the visibility callback once the tab is
 * shown while its loading view is still up.
 */
package com.veltevik.fragment.home;

import com.veltevik.GoogleTracking;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.newproduct.dataset.NewProductSubItemDataSet;
import com.veltevik.type.TabInfo;
import com.veltevik.type.TodayHomeData;
import com.veltevik.type.TodayHomeDataListsGroup;

import java.util.List;

public final class HomeSubTabNewProductsFragment extends HomeSubTabCommonFragment
{
    public static HomeSubTabCommonFragment newInstance(TabInfo tabInfo, int position)
    {
        HomeSubTabCommonFragment fragment = new HomeSubTabNewProductsFragment();
        fragment.setArguments(tabInfo, position);

        return fragment;
    }

    public HomeSubTabNewProductsFragment()
    {
        setDataSet(new NewProductSubItemDataSet());
    }

    private NewProductSubItemDataSet dataSet()
    {
        return (NewProductSubItemDataSet) getListViewDataSet();
    }

    /**
     * Walks the groups from the shared list source data in order and skips groups without deals; a
     * null group list adds nothing.
     */
    private void addDealItems()
    {
        List<TodayHomeDataListsGroup> dealListsGroups = getListSourceData().getDealLists();
        if (dealListsGroups != null)
        {
            for (TodayHomeDataListsGroup itemsGroup : dealListsGroups)
            {
                if (itemsGroup.hasDeal())
                    dataSet().addItems(itemsGroup.deals);

            }
        }
    }

    @Override
    protected void onLoadingItemsHook(final TodayHomeData truck)
    {
        if (truck != null)
        {
            if (truck.haveDeals())
            {
                // Home에서 보던 분할선으로 대체
                dataSet().addItem(SubItemKinds.ID.DUMMY_GRAY_SEPARATOR);

                addDealItems();
            }
        }

        // Appended even when the data is null or has no deals, so an empty tab still shows the
        // footer.
        dataSet().addItem(SubItemKinds.ID.TERMS_OF_USE_FOOTER);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if ( isVisibleToUser )
        {
            // Remarketing is logged with the tab alias every time the tab becomes visible, whether
            // or not a load follows.
            GoogleTracking.remarketingLogCategory(getActivity(), getAlias());
        }

        // Fragment가 새로 등장하였고 Fragment의 뷰가 Loading뷰 상태인 경우 -> 데이터를 읽어들인다.
        if ( parentFragment != null && isVisibleToUser == true && isLoadingViewActive() == true)
        {
            updateListData(false);
        }
    }
}
