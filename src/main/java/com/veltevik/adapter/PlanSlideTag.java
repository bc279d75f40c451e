/*
 * Fills a row with up to two banner slots, each an image and a title. The constructor stores this
 * object as the row view's tag so the row can be reused. set always hides the second slot first,
 * then fills the first slot and shows the second only when a second banner exists.
 */
package com.veltevik.adapter;

import android.view.View;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.type.Banner;
import com.veltevik.view.AsyncImageView;

import java.util.List;

public class PlanSlideTag {
    private AsyncImageView firstImage;
    private TextView firstTitle;
    private AsyncImageView secondImage;
    private TextView secondTitle;

    private View firstView;
    private View secondView;

    public PlanSlideTag(View v) {
        firstView = v.findViewById(R.id.first);
        firstImage = (AsyncImageView) firstView.findViewById(R.id.image);
        firstTitle = (TextView) firstView.findViewById(R.id.title);

        secondView = v.findViewById(R.id.second);
        secondImage = (AsyncImageView) secondView.findViewById(R.id.image);
        secondTitle = (TextView) secondView.findViewById(R.id.title);

        v.setTag(this);
    }

    public void set(List<Banner> bannerList) {
        // Hiding first means a reused row that showed two banners does not keep a stale second
        // slot when the new list has one.
        secondImage.setVisibility(View.GONE);
        secondTitle.setVisibility(View.GONE);

        // On a null or empty list the first slot keeps whatever it showed before; only the second
        // slot is hidden.
        if (bannerList == null || bannerList.isEmpty())
            return;

        Banner banner = bannerList.get(0);

        firstImage.setUrl(banner.image);
        firstTitle.setText(banner.title);

        // Banners after the second are ignored.
        if (bannerList.size() > 1) {
            banner = bannerList.get(1);
            secondImage.setUrl(banner.image);
            secondTitle.setText(banner.title);
            secondImage.setVisibility(View.VISIBLE);
            secondTitle.setVisibility(View.VISIBLE);
        }
    }
}
