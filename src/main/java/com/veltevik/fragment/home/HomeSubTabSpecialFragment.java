/*
 * Builds the special home sub-tab. For data with deals it derives a background color and applies
 * it to the whole list, then adds an optional top image header, a banner and the deal rows. It
 * closes the list with a footer or bottom spacing that depends on the two-column list type.
 * Data-type errors are also posted to the event bus as a no-data event.
 */
package com.veltevik.fragment.home;

import android.graphics.Color;
import android.text.TextUtils;

import com.veltevik.GoogleTracking;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.special.dataset.SpecialSubItemDataSet;
import com.veltevik.adapter.home.special.holderset.TopImageViewHolder;
import com.veltevik.event.ErrorEvent;
import com.veltevik.event.ErrorEventId;
import com.veltevik.type.TabInfo;
import com.veltevik.type.TodayHomeData;
import com.veltevik.type.TodayHomeDataListsGroup;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.Log;

import java.util.List;

public final class HomeSubTabSpecialFragment extends HomeSubTabCommonFragment
{
    public static HomeSubTabCommonFragment newInstance(TabInfo tabInfo, int position)
    {
        HomeSubTabCommonFragment fragment = new HomeSubTabSpecialFragment();
        fragment.setArguments(tabInfo, position);

        return fragment;
    }

    public HomeSubTabSpecialFragment()
    {
        setDataSet(new SpecialSubItemDataSet());
    }

    private SpecialSubItemDataSet dataSet()
    {
        return (SpecialSubItemDataSet) getListViewDataSet();
    }

    private void loadDealItems()
    {
        // 딜 정보를 설정한다.
        int defBgColor = SpecialSubItemDataSet.DEFAULT_BG_COLOR;
        // 공통 컬러코드 적용
        if(!TextUtils.isEmpty(getListSourceData().color_code))
        {
            try {
                // 매 호출시 마다 서버를 통해 받은 배경 컬러값으로 set 한다.
                defBgColor = Color.parseColor(getListSourceData().color_code);
            }
            catch (Exception e){}
        }

        SpecialSubItemDataSet.setCommonBgColor(defBgColor);
        setListViewBackgroundColor(defBgColor);

        // The header is added only when there is a top image URL; the banner image and link are
        // copied along with it even if they are empty.
        if(!TextUtils.isEmpty(getListSourceData().img_url))
        {
            TopImageViewHolder.Parameters topParam = new TopImageViewHolder.Parameters();
            topParam.imgUrl = getListSourceData().img_url;
            topParam.bannerImgUrl = getListSourceData().banner_img_url;
            topParam.bannerUrl = getListSourceData().banner_url;
            dataSet().addTopHeader(topParam);
        }

        // [배너 설정]
        installBanner();

        List<TodayHomeDataListsGroup> dealListsGroups = getListSourceData().getDealLists();
        if (dealListsGroups != null)
        {
            String listType = getListSourceData().list_type;

            // A group's own non-empty list_type replaces the running value and also applies to
            // later groups that have none.
            for (TodayHomeDataListsGroup itemsGroup : dealListsGroups)
            {
                if(itemsGroup.hasDeal())
                {
                    if (!TextUtils.isEmpty(itemsGroup.list_type))
                        listType = itemsGroup.list_type;

                    dataSet().addItems(itemsGroup.deals, listType);
                }
            }
        }

        final String LIST_TYPE_TWO_COLUMN = "H";

        boolean hasTermsFooter = false;

        // Two-column lists end with a separator and the terms footer when the footer flag is set,
        // and otherwise with a separator in the background color.
        if(LIST_TYPE_TWO_COLUMN.equals(getListType()))
        {
            if(Log.DEBUG) Log.d("{setDealLists} two-column type special tab");

            if(getListSourceData().footer)
            {
                dataSet().addSeparatorItem(0, 5);
                dataSet().addItem(SubItemKinds.ID.TERMS_OF_USE_FOOTER);
                hasTermsFooter = true;
            }
            else
            {
                dataSet().addSeparatorItem(defBgColor, -1);
            }
        }

        // Any list without the terms footer, including every list that is not two-column, gets the
        // final separator here.
        if (!hasTermsFooter)
        {
            // terms of footer가 없을경우 무조건 바닥의 여백처리를 해준다.
            dataSet().addSeparatorItem(0, 55);
        }
    }

    @Override
    protected void onLoadingItemsHook(final TodayHomeData truck)
    {
        // Without deals nothing is added at all, not even the bottom spacing.
        if (truck != null && truck.haveDeals())
            loadDealItems();
    }

    @Override
    protected void showErrorViewWithMode(ErrorMode errorMode)
    {
        super.showErrorViewWithMode(errorMode);
        
        // Only data errors are broadcast; other error modes just show the base error view.
        if (errorMode == ErrorMode.DATA)
            EventBusProvider.getInstance().getBus().post(new ErrorEvent(ErrorEventId.EVENT_NO_DATA));
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if ( isVisibleToUser )
        {
            GoogleTracking.remarketingLogCategory(getActivity(), getAlias());
        }

        // Fragment가 새로 등장하였고 Fragment의 뷰가 Loading뷰 상태인 경우 -> 데이터를 읽어들인다.
        if ( parentFragment != null && isVisibleToUser == true && isLoadingViewActive() == true)
        {
            updateListData(false);
        }
    }
}
