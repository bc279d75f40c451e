/*
 * Binds a single event banner image whose height follows a width:height ratio against the screen
 * width, and routes a tap either to an outside listener or to a Mover launch. setData reads a
 * Parameters object from the item and takes the image, link and alt text from either a Banner or
 * any other IBannerMoverInfo. It then installs the click handler, and openBanner performs the
 * launch and sends a click event afterward. Creator inflates the banner layout for the adapter.
 */
package com.veltevik.plan.holder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.common.data.LandingConfigData;
import com.veltevik.common.interfaces.IBannerMoverInfo;
import com.veltevik.movement.Mover;
import com.veltevik.type.Banner;
import com.veltevik.util.AspectRatioTool;
import com.veltevik.view.AsyncImageView;

public class TodayPlanEventBannerHolder extends ItemViewHolder {
    public LinearLayout container;
    public Context context;

    /**
     * The inflated root is cast to LinearLayout, so the root of the banner layout must be one.
     */
    public TodayPlanEventBannerHolder(View itemView) {
        super(itemView);

        container = (LinearLayout)itemView;
        context = itemView.getContext();
    }

    @Override
    public void setData(Item item) {
        final Parameters data = (Parameters)item.data;
        // Missing parameters or a missing banner leave the recycled view exactly as it was last
        // bound.
        if(data == null || data.banner == null) {
            return;
        }

        String image;
        String url;
        String altText;
        int height = AspectRatioTool.getCalculatedHeightAgainstScreenWidth(context, data.ratioWidth, data.ratioHeight);

        // The root gets full width and the computed height, and the image view is given the same
        // height below.
        container.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        // A Banner supplies its own image, url and landing-config title, with an empty alt text
        // when landingConfig is null. Other banner sources supply the image, target and title
        // through the mover getters.
        if(data.banner instanceof Banner) {
            image = ((Banner)data.banner).image;
            url = ((Banner)data.banner).url;
            LandingConfigData landingConfigData = ((Banner)data.banner).landingConfig;
            altText = landingConfigData == null ? "" : landingConfigData.getTitle();
        } else {
            image = data.banner.getMoverBannerId();
            url = data.banner.getMoverBannerTarget();
            altText = data.banner.getMoverBannerTitle();
        }

        AsyncImageView imageView = (AsyncImageView)container.findViewById(R.id.eventimage);
        imageView.getLayoutParams().height = height;
        imageView.setUrl(image);
        imageView.setContentDescription(altText);
        imageView.setOnClickListener((view) -> openBanner(data, url, view));
    }

    private void openBanner(Parameters param, String url, View view) {
        Mover mover;
        // Taps are ignored when the holder's context is not an Activity, because the Mover is
        // built on that context.
        if(context instanceof Activity == false) {
            return;
        }

        try {
            boolean processOutside = false;
            // A listener that returns true takes over the tap, so neither the move nor the click
            // event happens.
            if(param.eventBannerClickedListener != null) {
                processOutside = param.eventBannerClickedListener.onClickedEventBanner(param.banner);
                if(processOutside) {
                    return;
                }
            }

            // The launch type is the name of the banner's mover type, and the launch id is the url
            // resolved in setData.
            mover = new Mover.Builder(context)
                    .setLaunchType(param.banner.getMoverBannerType().getTypeName())
                    .setLaunchId(url)
                    .setAlias(param.alias)
                    .setParams(param.banner.getMoverBannerParams())
                    .build();

            mover.move();

            // The click event is sent only after move returns. A MoverException thrown while
            // building or moving skips the event and is only printed.
            TmonAnalystEventObject eventParam = new TmonAnalystEventObject();
            eventParam.setEvent("click");
            eventParam.setEventType("promotion");
            eventParam.addEventDimension("url", url);
            eventParam.setArea("이벤트 배너");

            TmonAnalystHelper.tracking(eventParam);
        } catch (Mover.MoverException e) {
            e.printStackTrace();
        }
    }

    public static class Parameters {
        public Fragment fragment;
        public IBannerMoverInfo banner;
        public String moverType;
        public String moverId;
        public boolean autoPlay;
        public int ratioWidth, ratioHeight;
        public String alias;
        public BannerClickedListener eventBannerClickedListener;

        /**
         * This short form is used for plain banners. The alias and the click listener stay null,
         * so the Mover receives a null alias and no listener is consulted.
         */
        public Parameters(Banner banner, int ratioWidth, int ratioHeight) {
            this.banner = banner;
            this.ratioWidth = ratioWidth;
            this.ratioHeight = ratioHeight;
        }

        public Parameters(IBannerMoverInfo banner, int ratioWidth, int ratioHeight, String moverType, String moverId, boolean autoPlay, String alias) {
            this.banner = banner;
            this.ratioWidth = ratioWidth;
            this.ratioHeight = ratioHeight;
            this.moverType = moverType;
            this.moverId = moverId;
            this.autoPlay = autoPlay;
            this.alias = alias;
        }
    }


    public static class Creator implements HolderCreator {
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.banner_view_event, parent, false);

            return new TodayPlanEventBannerHolder(view);
        }
    }

    public static interface BannerClickedListener {
        /**
         * @return true - 기본 배너 이동 처리를 하지 않도록함.
         */
        public boolean onClickedEventBanner(IBannerMoverInfo banner);
    }
}
