/*
 * Banner-carousel holder for the fashion screen that leaves display to BigBannerHolder. It binds
 * the pager from the layout, reports the fashion fragment's simple class name and converts the
 * bound CommonBanner list into BannerData items passed on with the "FASHION_BEAUTY" key.
 */
package com.veltevik.home.fashion.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.BigBannerHolder;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.home.fashion.fragment.HomeSubTabFashionFragment;
import com.veltevik.type.todaypicks.BannerData;
import com.veltevik.type.CommonBanner;
import com.veltevik.view.LoopViewPager;

import java.util.ArrayList;
import java.util.List;

public class FashionBigBannerHolder extends BigBannerHolder {

    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.bigbanner_holder, parent, false);
            return new FashionBigBannerHolder(view);
        }
    }


    public FashionBigBannerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public String getFragmentName() {
        return HomeSubTabFashionFragment.class.getSimpleName();
    }

    @Override
    public void setViewPagerView() {
        viewPager = (LoopViewPager) itemView.findViewById(R.id.banner_pager);
    }

    @Override
    public void setData(Item item) {
        // item.data must be a List of CommonBanner; a null list throws in the loop below.
        List<CommonBanner> banners = (List<CommonBanner>) item.data;
        ArrayList<BannerData> dataList = new ArrayList<>();
        for (CommonBanner b: banners) {
            // Each banner is wrapped one to one, so the pager gets as many pages as the list has
            // entries.
            dataList.add(new BannerData(b));
        }
        // Calls the superclass two-argument overload, not this method again.
        setData(dataList, "FASHION_BEAUTY");
    }
}
