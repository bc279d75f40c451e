/*
 * Supplies the slide pages of a banner pager. instantiateView inflates the adapter's layout and,
 * for items that are RecommendTabBaseData, sets the banner image and a click handler.
 * onBannerClick moves to the banner's landing, then builds and sends one click event whose area
 * depends on isStoreBaneer, bannerType and taArea as set by the owner.
 */
package com.veltevik.home.recommend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.AbsSlidePagerAdapter;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.api.recommend.data.RecommendTabBaseData;
import com.veltevik.home.recommend.HomeLandingUtil;
import com.veltevik.home.recommend.LandingType;
import com.veltevik.type.todaypicks.BannerData;
import com.veltevik.view.AsyncImageView;

import java.util.List;

/**
 * Rolling banners of a store tab or of TV-on: one image a page; a tap opens the banner's landing
 * and is tracked under the adapter's area (with the banner type for store banners).
 */
public class RecommendBannerPagerAdapter<T> extends AbsSlidePagerAdapter<T> {
    public final String alias;
    public boolean isStoreBaneer = false;
    public String bannerType = null;
    /**
     * Read when a banner is tapped, so a later setTaArea affects every tap after it.
     */
    private String taArea = null;

    public RecommendBannerPagerAdapter(List<T> items, String alias) {
        super(items, R.layout.rounded_async_imageview);
        this.alias = alias;
    }

    public String getTaArea() {
        return taArea;
    }

    public void setTaArea(String taArea) {
        this.taArea = taArea;
    }

    @Override
    public View instantiateView(LayoutInflater inflater, ViewGroup pager, int position) {
        View view = inflater.inflate(layoutId, pager, false);
        AsyncImageView image = view.findViewById(R.id.imageview);
        T item = getItem(position);
        // Items of any other type get an inflated page with no image and no click handler.
        if (item instanceof RecommendTabBaseData) {
            RecommendTabBaseData data = (RecommendTabBaseData) item;
            image.setUrl(new BannerData(data).getImage());
            image.setOnClickListener(v -> onBannerClick(data, position, v));
        }
        return view;
    }

    private void onBannerClick(RecommendTabBaseData data, int position, View v) {
        HomeLandingUtil.moveByLandingType(v.getContext(), data);
        // The event type comes from the landing type, and the dimension key comes from the event
        // type; that dimension holds the banner's target.
        String eventType = HomeLandingUtil.getEventTypeFrom(LandingType.create(data.getLandingType()));
        // ord is one-based: the first page, at position 0, is sent as 1.
        TmonAnalystEventObject event = new TmonAnalystEventObject()
                .setEvent("click")
                .setEventType(eventType)
                .addEventDimension(TmonAnalystEventType.getEventDimensionKey(eventType), data.getTarget())
                .setOrd(position + 1);
        // Store banners add the bannerType dimension and a suffixed area; other banners use taArea
        // unchanged.
        if (isStoreBaneer) {
            event.addEventDimension("bannerType", bannerType).setArea(taArea + "_배너");
        } else {
            event.setArea(taArea);
        }
        TmonAnalystHelper.tracking(event);
    }
}
