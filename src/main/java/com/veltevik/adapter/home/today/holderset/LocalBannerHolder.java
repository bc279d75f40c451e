/*
 * Binds a banner row. The constructor finds a LoopViewPager and its PageControl in the inflated
 * local_banner_view layout. Each setData builds a SlideGalleryPagerAdapter from the item's banners
 * and item id, links the pager to the page indicator, and sends banner clicks to the listener that
 * BannerCommonHolder supplies.
 */
package com.veltevik.adapter.home.today.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltevik.R;
import com.veltevik.adapter.SlideGalleryPagerAdapter;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.view.LoopViewPager;
import com.veltevik.widget.PageControl;

import java.util.List;

public class LocalBannerHolder extends BannerCommonHolder {

    private LoopViewPager bannerPager;
    private PageControl pageControl;

    public LocalBannerHolder(View itemView) {
        super(itemView);
        // The root view is cast to LinearLayout, so the root of the inflated layout must be one.
        LinearLayout localbanner = (LinearLayout) itemView;
        bannerPager = (LoopViewPager) localbanner.findViewById(R.id.bannerview);
        pageControl = (PageControl)localbanner.findViewById(R.id.pager);

    }

    @Override
    public void setData(Item item) {
        Parameters data = (Parameters) item.data;
        List banners = data.banners;
        // A new adapter is created on every bind, so a recycled holder shows only the banners of
        // the item it is bound to now.
        SlideGalleryPagerAdapter adapter = new SlideGalleryPagerAdapter<>(banners, data.itemId);
        bannerPager.setAdapter(adapter);
        bannerPager.setVerticalFadingEdgeEnabled(true);
        bannerPager.setPageControl(pageControl);
        adapter.setOnItemClickListener(getBannerClickListener());
    }

    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.local_banner_view, parent, false);
            return new LocalBannerHolder(view);
        }
    }
}
