/*
 * Builds the trend-pick home sub-tab. Every load starts with a gender selector row, adds one row
 * per list group when the data has deals, and ends with a terms footer. Choosing a new gender, or
 * a change to the stored user-gender preference, starts a refresh, and errors empty the list.
 */
package com.veltevik.fragment.home;

import android.content.SharedPreferences;

import com.veltevik.GoogleTracking;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.trendpick.dataset.TrendPickSubItemDataSet;
import com.veltevik.adapter.home.trendpick.holderset.TrendPickGenderSelectorHolder;
import com.veltevik.type.TabInfo;
import com.veltevik.type.TodayHomeData;
import com.veltevik.type.TodayHomeDataListsGroup;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;

public final class HomeSubTabTrendPickFragment extends HomeSubTabCommonFragment
{
    public static HomeSubTabCommonFragment newInstance(TabInfo tabInfo, int position)
    {
        HomeSubTabCommonFragment fragment = new HomeSubTabTrendPickFragment();
        fragment.setArguments(tabInfo, position);

        return fragment;
    }

    public HomeSubTabTrendPickFragment()
    {
        setDataSet(new TrendPickSubItemDataSet());
    }

    private TrendPickSubItemDataSet dataSet()
    {
        return (TrendPickSubItemDataSet) getListViewDataSet();
    }

    @Override
    protected void onLoadingItemsHook(final TodayHomeData truck)
    {
        TrendPickGenderSelectorHolder.Parameters param = new TrendPickGenderSelectorHolder.Parameters();
        // On a new gender the fragment starts a refresh, then empties the data set and redraws so
        // the old rows leave the view, and finally logs the gender screen and tap for analytics.
        param.selectListener = new TrendPickGenderSelectorHolder.OnGenderSelectListener()
        {
            @Override
            public void onNewGenderSelected(TrendPickGenderSelectorHolder.Gender newGender)
            {
                refresh();
                dataSet().clear();
                updateViewForDataChanges();

                GAManager.getInstance().setScreenTrackingTrendPickGender();
                GAManager.getInstance().setEventTrackingTrendPickGenderTap();
            }
        };

        dataSet().addItem(param);

        //딜이 없을경우에는 성별 선택과 하단 약관만 넣는다.
        if (getListSourceData() != null && getListSourceData().haveDeals() && getListSourceData().getLists() != null)
        {
            for (TodayHomeDataListsGroup itemsGroup : getListSourceData().getLists())
                dataSet().addItem(itemsGroup);
        }

        dataSet().addItem(SubItemKinds.ID.TERMS_OF_USE_FOOTER);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if ( isVisibleToUser )
        {
            GoogleTracking.remarketingLogCategory(getActivity(), getAlias());
            // The trend-pick start is also logged for analytics each time the tab becomes visible.
            GAManager.getInstance().setTrackingTrendPickStart();
        }

        // Fragment가 새로 등장하였고 Fragment의 뷰가 Loading뷰 상태인 경우 -> 데이터를 읽어들인다.
        if ( parentFragment != null && isVisibleToUser == true && isLoadingViewActive() == true)
        {
            updateListData(false);
        }
    }

    @Override
    protected void onErrorHook()
    {
        // Clears the selector and footer rows too, so an error leaves the list fully empty.
        dataSet().clear();
        updateViewForDataChanges();
    }

    @Override
    protected void onSharedPreferenceChangedHook(SharedPreferences sharedPreferences, String key)
    {
        // Only the gender key is handled, and other preference changes are ignored; the selector's
        // gender is reloaded before the refresh starts.
        if (key.equals("usergender"))
        {
            if (Log.DEBUG) Log.d(null);

            TrendPickGenderSelectorHolder.reloadGender();

            refresh();
        }
    }
}
