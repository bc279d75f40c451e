/*
 * Shows one banner image in a list row and, when tapped, navigates according to that banner. The
 * constructor sizes the image height once from the display width. setData loads the banner's image
 * URL and attaches a click handler that holds the banner bound at that moment. Creator inflates
 * the row layout for the adapter.
 */
package com.veltevik.tour.data.holderset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.live.utils.DisplayUtil;
import com.veltevik.movement.MoverUtil;
import com.veltevik.tour.type.TourHomeBanner;
import com.veltevik.view.AsyncImageView;

public class TourPlanBannerHolder extends ItemViewHolder{
    public AsyncImageView thumbnail;

    public Context context;

    public TourPlanBannerHolder(View view){
        super(view);
        context = view.getContext();
        thumbnail = (AsyncImageView) view.findViewById(R.id.thumbnail);
        // The width is multiplied before dividing so integer division loses less; a
        // 1080-pixel-wide display gives 1080 * 182 / 360 = 546 pixels of height.
        thumbnail.getLayoutParams().height = (DisplayUtil.getDisPlayWidthPixel(view) * 182 / 360);
    }

    public static class Parameters{
        public TourHomeBanner banner;
    }

    @Override
    public void setData(Item item) {
        // A missing item, payload or banner returns early, so a reused holder keeps whatever an
        // earlier bind showed.
        if(item == null || item.data == null)
            return;
        Parameters params = (Parameters) item.data;
        final TourHomeBanner homeBanner = params.banner;
        if(homeBanner == null)
            return;

        thumbnail.setUrl(homeBanner.imageUrl);
        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner is captured per bind, so a recycled row always navigates by its
                // latest banner rather than an earlier one.
                MoverUtil.moveByBanner(itemView.getContext(), homeBanner);
            }
        });
    }

    public static class Creator implements HolderCreator{

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
            // Inflating without a parent means the root's own layout_ attributes are not turned
            // into layout params at this point.
            View view = inflater.inflate(R.layout.tour_plan_banner_layout, null);
            return new TourPlanBannerHolder(view);
        }
    }
}
