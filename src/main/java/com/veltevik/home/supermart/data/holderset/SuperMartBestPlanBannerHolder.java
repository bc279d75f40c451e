/*
 * Binds a list of CommonBanner into one row of equal-width images, built anew on each bind; a tap
 * on an image opens its banner through MoverUtil. setData clears the row first, so rebinding a
 * recycled holder replaces the images rather than adding to them.
 */
package com.veltevik.home.supermart.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.common.interfaces.SlideImageHolder;
import com.veltevik.movement.MoverUtil;
import com.veltevik.type.CommonBanner;
import com.veltevik.view.AsyncImageView;

import java.util.List;

/**
 * The super mart home's plan banners (best deals, next week's preview) side by side; a tap opens
 * the banner's landing.
 */
public class SuperMartBestPlanBannerHolder extends ItemViewHolder {
    private final LinearLayout container;

    public static class Parameters {
        public final List<CommonBanner> banners;

        public Parameters(List<CommonBanner> banners) {
            this.banners = banners;
        }
    }

    public SuperMartBestPlanBannerHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.banner_container);
    }

    @Override
    public void setData(Item item) {
        // Other data leaves the previous images in place.
        if (!(item.data instanceof Parameters)) {
            return;
        }
        // The row is cleared before the null check, so an item with null banners leaves it empty.
        container.removeAllViews();
        List<CommonBanner> banners = ((Parameters) item.data).banners;
        if (banners == null) {
            return;
        }
        for (CommonBanner banner : banners) {
            AsyncImageView image = new AsyncImageView(itemView.getContext());
            image.setAdjustViewBounds(true);
            // Only banners that also implement SlideImageHolder get an image URL; the others still
            // add a blank view that can be tapped.
            if (banner instanceof SlideImageHolder) {
                image.setUrl(((SlideImageHolder) banner).getImage());
            }
            // The lambda captures this loop's banner, so each image opens its own banner.
            image.setOnClickListener(v -> MoverUtil.moveByBanner(v.getContext(), banner));
            // Width 0 with weight 1 gives each image an equal share of the row; for example, two
            // banners take half each. adjustViewBounds then fits each image's height to its
            // proportions.
            container.addView(image, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
            return new SuperMartBestPlanBannerHolder(layoutInflater.inflate(R.layout.supermart_best_plan_banner, parent, false));
        }
    }
}
