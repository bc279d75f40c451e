/*
 * Binds one full-width option image row. The Creator inflates the image layout, and setData sets
 * the container's height, then hands the image URL to the async image view. When the image carries
 * its width and height, the height keeps that aspect ratio at the screen width. Otherwise it falls
 * back to a height supplied in the payload.
 */
package com.veltevik.tour.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.tour.type.TourCustomOptionImage;
import com.veltevik.view.AsyncImageView;

public class TourDealDetailImageHolder extends ItemViewHolder {
    public View itemContainer;
    public AsyncImageView thumbnail;
    /**
     * Read once at construction, in pixels, and used as the target width for every bind.
     */
    public final int screenWidth;

    public TourDealDetailImageHolder(View itemView) {
        super(itemView);
        itemContainer = itemView.findViewById(R.id.item_container);
        thumbnail = (AsyncImageView)itemView.findViewById(R.id.thumbnail);
        screenWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void setData(Item pItem) {
        // A payload that is not this holder's Parameters is ignored, and so is an image with no
        // URL.
        if (!(pItem.data instanceof Parameters)) return;

        Parameters mParameters = (Parameters)pItem.data;

        // img url
        TourCustomOptionImage image = mParameters.mOptionImage;
        if (image.url == null){
            return;
        }

        int height = 0;

        // size holds the width, then the height. Multiplying before dividing keeps integer
        // precision, so a 600 by 400 image on a 1080-pixel screen gets 1080 * 400 / 600 = 720.
        if (image.size != null && image.size.length > 1) {
            int imgWidth = image.size[0];
            int imgHeight = image.size[1];
            height = (screenWidth * imgHeight) / imgWidth;
        } else {
            height = mParameters.mHeight;
        }

        // The cast expects the container to sit in a LinearLayout. The new height is written back
        // and a layout pass is requested so it takes effect.
        LinearLayout.LayoutParams itemContainerParams = (LinearLayout.LayoutParams) itemContainer.getLayoutParams();
        itemContainerParams.height = height;
        itemContainer.setLayoutParams(itemContainerParams);
        itemContainer.requestLayout();

        thumbnail.setUrl(image.url);
    }

    public static class Parameters {
        public TourCustomOptionImage mOptionImage; // image
        public int mHeight;
    }

    /**
     * 개별 holder creator
     */
    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater pInflater, ViewGroup pParents) {
            View view = pInflater.inflate(R.layout.tour_deal_detail_image_layout, pParents, false);
            return new TourDealDetailImageHolder(view);
        }
    }
}
