/*
 * Binds a soho category entry to a single image that, when tapped, opens that category directly
 * and records a tracking event.
 */
package com.veltevik.adapter.soho.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.type.SohoCategory;
import com.veltevik.util.GAManager;
import com.veltevik.view.AsyncImageView;

public class SohoCategoryHolder extends com.veltevik.adapter.common.holder.ItemViewHolder {
    private AsyncImageView imageView;

    public SohoCategoryHolder(View itemView) {
        super(itemView);

        imageView = (AsyncImageView) itemView.findViewById(R.id.fashionpick_soho_img);
    }

    @Override
    public void setData(Item item) {
        final SohoCategory category = (SohoCategory) item.data;

        imageView.setUrl(category.imageUrl);
        // The listener is replaced on every bind, so a recycled view always opens the category it
        // currently shows.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The category's seq becomes the launch id of a direct-category launch.
                    new Mover
                            .Builder(imageView.getContext())
                            .setLaunchType(LaunchType.DIRECT_CATEGORY)
                            .setLaunchId(String.valueOf(category.seq)) // 소호 카테고리로 이동
                            .build()
                            .move();

                    // This call sits after move() inside the try, so a MoverException skips the
                    // tracking event as well as the navigation, and the exception is only printed.
                    GAManager.setEventTrackingSohoCategoryClick(category);

                } catch (Mover.MoverException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {

            // The view is inflated with attachToRoot false because the parent list attaches the
            // view itself.
            View view = layoutInflater.inflate(R.layout.trendpick_soho, parent, false);
            return new SohoCategoryHolder(view);
        }
    }
}
