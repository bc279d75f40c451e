/*
 * Binds an auto-sliding looping banner pager to the banners in this class's own Parameters.
 * setData hands the refresh layout to the pager and sets the pager's height to a 660:134
 * proportion of the screen width minus the padding. It then installs a new
 * SlideGalleryPagerAdapter carrying the click listener and starts sliding. Creator inflates the
 * layout, and Parameters has the same fields as the plan banner's but is a separate type.
 * item.data must therefore be MartBestTopBanner.Parameters, or the cast throws ClassCastException.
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

public class MartBestTopBanner extends ItemViewHolder {
    private Context context;
    private LoopViewPager bannerPager;
    private List<MartBanner> bannerList;

    public MartBestTopBanner(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        bannerPager = (LoopViewPager)itemView.findViewById(R.id.mart_banner_content);
    }

    @Override
    public void setData(Item item) {
        // Re-read from resources on every bind; it is the 15dp padding in pixels, applied on each
        // side.
        int paddingPx = (int) itemView.getResources().getDimension(R.dimen.padding_15dp);

        Parameters param = (Parameters) item.data;
        bannerList = param.banners;
        AbsSlidePagerAdapter.PagerItemClickListener mClickListener = param.itemClickListener;

        bannerPager.setSwipeRefreshLayout(param.refreshLayout);
        int height;
        int width =  context.getResources().getDisplayMetrics().widthPixels - (paddingPx * 2);
        // 660px * 134px is becomes a size of the banner when the padding is not applied
        height = (int) (width * 134.0 / 660.0);

        // The height is applied only when the pager already has layout params.
        if (bannerPager.getLayoutParams() != null) {
            bannerPager.getLayoutParams().height = height;
        }

        // A new adapter is built on every bind and replaces the pager's previous one.
        SlideGalleryPagerAdapter pagerAdapter = new SlideGalleryPagerAdapter(bannerList, R.layout.mart_best_top_banner_item);
        pagerAdapter.setOnItemClickListener(mClickListener);
        bannerPager.setAdapter(pagerAdapter);
        bannerPager.startSlide();
        bannerPager.setTag("listbanner");

    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.mart_best_top_banner_layout, null);
            return new MartBestTopBanner(view);
        }
    }

    public static class Parameters {
        public final List banners;
        public final AbsSlidePagerAdapter.PagerItemClickListener itemClickListener;
        public final SwipeRefreshLayout refreshLayout;

        public Parameters(List banners, AbsSlidePagerAdapter.PagerItemClickListener itemClickListener, SwipeRefreshLayout refreshLayout) {
            this.banners = banners;
            this.itemClickListener = itemClickListener;
            this.refreshLayout = refreshLayout;
        }
    }

}
