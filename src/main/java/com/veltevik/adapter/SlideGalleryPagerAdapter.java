/*
 * Pager adapter that inflates one page per item and loads the item's image URL into the
 * AsyncImageView with id image. The items list and layoutId come from AbsSlidePagerAdapter.
 */
package com.veltevik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.common.interfaces.SlideImageHolder;
import com.veltevik.view.AsyncImageView;

import java.util.List;

public class SlideGalleryPagerAdapter<T extends SlideImageHolder> extends AbsSlidePagerAdapter<T> {

    public SlideGalleryPagerAdapter(List<T> items, int layoutID) {
        super(items, layoutID);
    }

    @Override
    public View instantiateView(LayoutInflater inflater, ViewGroup container, int position) {
        // A layout id of 0 falls back to the default gallery item layout. The fallback is written
        // back into layoutId, so later pages reuse it.
        if (layoutId == 0) {
            layoutId = R.layout.slide_gallery_item_337;
        }

        View view = inflater.inflate(layoutId, container, false);
        // With a null list, a null item or a layout without the image view, the page is still
        // returned, inflated but with no image set.
        if (items != null) {
            SlideImageHolder item = items.get(position);
            if (item != null) {
                AsyncImageView imageView = (AsyncImageView) view.findViewById(R.id.image);
                if (imageView != null) {
                    imageView.setUrl(item.getImage());
                }
            }
        }
        return view;
    }
}
