package com.veltevik.adapter.home.today.holderset;

import androidx.annotation.LayoutRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

/**
 * What a rolling banner row (SubItemKinds.ID.BANNER_VIEW, drawn by BannerHolder) shows: its banners,
 * the area and page layouts, its height in px and its padding.
 */
public class BannerCommonHolder {

    public static class Parameters {
        private List<?> banners;
        @LayoutRes
        public final int areaLayout;
        @LayoutRes
        public final int itemLayout;
        public final int height;
        public final boolean isArrowVisible;
        public final int horizontalPadding;
        public final int topPadding;
        private SwipeRefreshLayout refreshLayout;

        public Parameters(List<?> banners, @LayoutRes int areaLayout, @LayoutRes int itemLayout, int height,
                          boolean isArrowVisible, int horizontalPadding, int topPadding) {
            this.banners = banners;
            this.areaLayout = areaLayout;
            this.itemLayout = itemLayout;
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
