/*
 * Reuses TourBannerBandHolder's binding for the banners that a deal list carries. setData hides
 * the whole row until the list is complete and has at least one banner. It then wraps the banners
 * in a new TourHomeResult and band Parameters and passes them to the parent's setData under the
 * same item kind.
 */
package com.veltevik.tour.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.tour.type.TourHomeBanner;
import com.veltevik.tour.type.TourHomeResult;

import java.util.ArrayList;

/**
 * The rolling band banners of a tour search result list: the home's band banner row fed with the
 * list's banners. It stays empty until the (polled) list is complete.
 */
public class TourDealListBannerHolder extends TourBannerBandHolder {

    /**
     * isCompleted is fixed at construction, while bannerContents is filled afterwards. If it stays
     * null or empty, the row is hidden.
     */
    public static class Parameters {
        public final boolean isCompleted;
        public ArrayList<TourHomeBanner> bannerContents;

        public Parameters(boolean isCompleted) {
            this.isCompleted = isCompleted;
        }
    }

    public TourDealListBannerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(Item item) {
        if (!(item.data instanceof Parameters)) {
            return;
        }
        Parameters params = (Parameters) item.data;
        // For example, a complete list with an empty banner list still gives GONE.
        boolean show = params.isCompleted && params.bannerContents != null && !params.bannerContents.isEmpty();
        itemView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            return;
        }
        // Only the banners are set on the new result, and its other fields keep their defaults.
        TourHomeResult result = new TourHomeResult();
        result.bannerContents = params.bannerContents;
        TourBannerBandHolder.Parameters bandParams = new TourBannerBandHolder.Parameters();
        bandParams.homeResult = result;
        super.setData(new Item<>(item.kind, bandParams));
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            // The row is inflated from the tour band banner layout without being attached to the
            // parent.
            return new TourDealListBannerHolder(inflater.inflate(R.layout.tour_band_banner_layout, parent, false));
        }
    }
}
