/*
 * Gives the rolling banner rows a shared tap handler and the parameter object they read in
 * setData. The handler looks up the tapped pager item and hands it to MoverUtil only when it
 * carries banner move info. Parameters holds fixed layout, size and padding values, and also a
 * banner list and a refresh layout that can both be swapped after construction.
 */
package com.veltevik.adapter.home.today.holderset;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veltevik.adapter.AbsSlidePagerAdapter;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.common.interfaces.IBannerMoverInfo;
import com.veltevik.movement.MoverUtil;

import java.util.List;

/**
 * The base of the rolling banner rows (BannerHolder for SubItemKinds.ID.BANNER_VIEW, LocalBannerHolder):
 * a tap on a banner opens its landing. Parameters is what such a row shows: its banners, the area
 * and page layouts, its height in px and its padding.
 */
public abstract class BannerCommonHolder extends ItemViewHolder {

    public BannerCommonHolder(View itemView) {
        super(itemView);
    }

    protected AbsSlidePagerAdapter.PagerItemClickListener getBannerClickListener() {
        // The listener reads the item from the adapter it is given at tap time, so it follows
        // whatever list that pager adapter holds then; items that are not IBannerMoverInfo are
        // ignored.
        return (pagerAdapter, position) -> {
            Object banner = pagerAdapter.getItem(position);
            if (banner instanceof IBannerMoverInfo) {
                MoverUtil.moveByBanner(itemView.getContext(), (IBannerMoverInfo) banner);
            }
        };
    }

    public static class Parameters {
        /**
         * Unlike the layout and size fields this is not final, so the list can be replaced through
         * setBanners while the rest stays fixed.
         */
        public List<?> banners;
        @LayoutRes
        public final int areaLayout;
        @LayoutRes
        public final int itemId;
        public final int height;
        public final boolean isArrowVisible;
        public final int horizontalPadding;
        public final int topPadding;
        /**
         * Kept private and set apart from the constructor; BannerHolder passes it to its pager
         * only when it is non-null.
         */
        private SwipeRefreshLayout refreshLayout;

        public Parameters(List<?> banners, @LayoutRes int areaLayout, @LayoutRes int itemId, int height,
                          boolean isArrowVisible, int horizontalPadding, int topPadding) {
            this.banners = banners;
            this.areaLayout = areaLayout;
            this.itemId = itemId;
            this.height = height;
            this.isArrowVisible = isArrowVisible;
            this.horizontalPadding = horizontalPadding;
            this.topPadding = topPadding;
        }

        public List<?> getBanners() {
            return banners;
        }

        public void setBanners(List<?> banners) {
            this.banners = banners;
        }

        public SwipeRefreshLayout getRefreshLayout() {
            return refreshLayout;
        }

        public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
        }
    }
}
