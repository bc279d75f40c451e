/*
 * Shows a looping banner carousel at the top of the mart screen. setData scales the pager height
 * from the screen width and builds a new slide adapter over the given banners on every bind. It
 * also links the pager to the swipe refresh layout and starts auto sliding.
 */
package com.veltevik.adapter.home.mart.holderset;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.AbsSlidePagerAdapter;
import com.veltevik.adapter.SlideGalleryPagerAdapter;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.data.mart.MartBanner;
import com.veltevik.view.LoopViewPager;

import java.util.List;

public class MartTopBanner extends ItemViewHolder {

    public static class Parameters {
        /**
         * Raw list. It is assigned to a List<MartBanner> field and fed to a MartBanner adapter, so
         * it must hold MartBanner elements.
         */
        public final List banners;
        public final SwipeRefreshLayout refreshLayout;
        public final AbsSlidePagerAdapter.PagerItemClickListener itemClickListener;

        public Parameters(List banners, AbsSlidePagerAdapter.PagerItemClickListener itemClickListener, SwipeRefreshLayout refreshLayout) {
            this.banners = banners;
            this.itemClickListener = itemClickListener;
            this.refreshLayout = refreshLayout;
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            // With a null root, layout params from the inflated root are not applied, so
            // getLayoutParams can be null here, which is why setData checks for null.
            View view = inflater.inflate(R.layout.mart_top_banner, null);
            return new MartTopBanner(view);
        }
    }

    private LoopViewPager bannerPager;
    private Context context;
    private List<MartBanner> banners;

    public MartTopBanner(View itemView) {
        super(itemView);
        context = itemView.getContext();
        bannerPager = (LoopViewPager) itemView.findViewById(R.id.mart_banner_content);
    }

    @Override
    public void setData(Item item) {
        int paddingSize = (int) itemView.getResources().getDimension(R.dimen.padding_15dp);
        Parameters param = (Parameters) item.data;
        banners = param.banners;
        AbsSlidePagerAdapter.PagerItemClickListener listener = param.itemClickListener;

        // The pager height is the screen width minus 15dp padding on each side, scaled by 134/660.
        // For example, 1080px wide with 45px padding gives (1080 - 90) * 134 / 660 = 201px.
        int gap = (int) ((context.getResources().getDisplayMetrics().widthPixels - paddingSize * 2) * 134.0 / 660.0);
        if (bannerPager.getLayoutParams() != null) {
            bannerPager.getLayoutParams().height = gap;
        }

        // A fresh adapter is built on every bind, so the pager always reflects the banners passed
        // in this call.
        SlideGalleryPagerAdapter<MartBanner> adapter = new SlideGalleryPagerAdapter<MartBanner>(banners, R.layout.mart_best_top_banner_item);
        adapter.setOnItemClickListener(listener);
        bannerPager.setAdapter(adapter);
        bannerPager.setSwipeRefreshLayout(param.refreshLayout);
        bannerPager.startSlide();
        bannerPager.setTag("listbanner");
    }

}
