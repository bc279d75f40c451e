/*
 * Binds a full-width event banner row. The row height is computed from the screen width and the
 * width and height in Parameters, and the image is loaded from the banner's image URL. A tap opens
 * the banner's url in a web view through Mover. Creator inflates banner_view_event.
 */
package com.veltevik.adapter.plan.holderset;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.type.Banner;
import com.veltevik.util.UIUtils;
import com.veltevik.view.AsyncImageView;

public class TodayPlanEventBannerHolder extends ItemViewHolder {

    LinearLayout rootLayout;
    Context context;

    /**
     * The inflated root must be a LinearLayout, because the view is cast directly.
     */
    public TodayPlanEventBannerHolder(View v) {
        super(v);
        this.rootLayout = (LinearLayout) v;
        context = v.getContext();
    }

    @Override
    public void setData(Item item) {

        final Parameters parameter = (Parameters) item.data;
        // With no parameters or no banner, the view is left exactly as it was last bound,
        // including any earlier click listener.
        if (parameter == null || parameter.banner == null) {
            return;
        }

        // The root and the image both get this computed height, so the image fills the row.
        int height = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(context, parameter.width, parameter.height);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
        rootLayout.setLayoutParams(params);

        String image = parameter.banner.image;
        final String url = parameter.banner.url;

        final AsyncImageView bannerImageView = (AsyncImageView)rootLayout.findViewById(R.id.eventimage);
        bannerImageView.getLayoutParams().height = height;
        bannerImageView.setUrl(image);
        bannerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation runs only from an Activity context. A MoverException is printed and
                // the click is otherwise ignored.
                if (context instanceof Activity) {
                    try {
                        Mover mover = new Mover.Builder(context).setLaunchType(LaunchType.WEB_VIEW).setLaunchId(url).build();
                        mover.move();
                    } catch (Mover.MoverException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.banner_view_event, parent, false);
            return new TodayPlanEventBannerHolder(itemView);
        }
    }

    /**
     * width and height are used only as inputs to the height calculation in setData.
     */
    public static class Parameters {
        Banner banner;
        int width, height;
        public Parameters(Banner banner, int width, int height) {
            this.banner = banner;
            this.width = width;
            this.height = height;
        }

    }
}
