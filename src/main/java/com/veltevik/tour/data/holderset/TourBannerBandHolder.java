/*
 * Shows a band of auto-sliding image banners from a TourHomeResult inside a list row and reports
 * swipes and clicks to analytics. Creator inflates the row. setData builds a fresh
 * BannerPagerAdapter over the result's banners and attaches it to the LoopViewPager. That
 * adapter's click listener tracks the click and navigates by the banner. Navigation depends on
 * fragmentRef, which only onItemClick sets from the touch listener's tap, so a click does nothing
 * until a tap has recorded a containing fragment that is still alive.
 */
package com.veltevik.tour.data.holderset;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.AbsSlidePagerAdapter;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.common.type.BannerAnalyticsHelper;
import com.veltevik.movement.MoverUtil;
import com.veltevik.tmoncommon.util.TmonStringUtils;
import com.veltevik.tour.type.TourHomeBanner;
import com.veltevik.tour.type.TourHomeResult;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.LoopViewPager;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class TourBannerBandHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {

    public LoopViewPager viewPager;
    public BannerPagerAdapter pagerAdapter;
    public Context context;
    public WeakReference fragmentRef;
    public WeakReference rowIndexRef;
    public WeakReference viewTypeRef;
    public WeakReference adminTypeRef;

    public TourBannerBandHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();

        viewPager = (LoopViewPager)itemView.findViewById(R.id.tour_band_banner_content);

        // Fires only for gesture-driven page changes, so automatic sliding is not tracked. It
        // reads pagerAdapter, which setData assigns, and reports a 1-based position, e.g. page 0
        // as 1.
        viewPager.addOnPageChangeFromGestureListeners(new LoopViewPager.OnPageChangeFromGestureListener() {
            @Override
            public void onPageSelected(int position) {
                TourHomeBanner data =  pagerAdapter.getItem(position);
                String title = TmonStringUtils.defaultIfBlank(data.title, "");
                BannerAnalyticsHelper.sendBannerTracking(data, "swipe", title, position+1);
            }
        });
    }

    @Override
    public void setData(Item item) {
        // An empty item or result leaves the previous adapter and slide state in place.
        if (item == null || item.data == null) {
            return;
        }

        // Item.data must be a Parameters, else a ClassCastException is thrown.
        Parameters params = (Parameters)item.data;
        TourHomeResult result = params.homeResult;
        if (result == null)
            return;

        rowIndexRef = new WeakReference(params.rowIndex);
        viewTypeRef = new WeakReference(result.viewType);
        adminTypeRef = new WeakReference(result.adminType);

        // A new adapter and click listener are made on every bind, replacing those of any row
        // bound before.
        pagerAdapter = new BannerPagerAdapter(result.bannerContents);
        pagerAdapter.setOnItemClickListener(new AbsSlidePagerAdapter.PagerItemClickListener() {
            @Override
            public void onItemClick(AbsSlidePagerAdapter adapter, final int posApparent) {

                TourHomeBanner data = (TourHomeBanner)adapter.getItem(posApparent);
                // Banners without a target are neither tracked nor followed.
                if (fragmentRef == null || fragmentRef.get() == null || data == null || TextUtils.isEmpty(data.target))
                    return;

                // Exceptions from tracking or navigation are printed here and do not propagate out
                // of the click.
                try {
                    String title = TmonStringUtils.defaultIfBlank(data.title, "");

                    TmonAnalystEventObject clickEvent = new TmonAnalystEventObject();
                    clickEvent.setEvent("click")
                            .setArea(title)
                            .setOrd(posApparent + 1);
                    addEventDimension(clickEvent, data);

                    TmonAnalystHelper.tracking(clickEvent);

                    MoverUtil.moveByBanner(itemView.getContext(), data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The five listed mover types use the shared banner helper. TOUR_CUSTOM with target
            // SUB_HOME adds page_id set to the title and breaks; any other TOUR_CUSTOM falls
            // through to default and adds title.
            public final void addEventDimension(TmonAnalystEventObject seg, TourHomeBanner banner){
                switch(banner.getMoverBannerType()){
                    case PAGE:
                    case DEAL:
                    case DEAL_LIST:
                    case CATEGORY:
                    case PLAN:
                        BannerAnalyticsHelper.addEventDimsForBannerData(seg, banner);
                        break;
                    case TOUR_CUSTOM:
                        if("SUB_HOME".equals(banner.getMoverBannerTarget())){
                            seg.addEventDimension("page_id", banner.title);
                            break;
                        }
                    default:
                        seg.addEventDimension("title", banner.title);
                        break;
                }
            }
        });
        viewPager.setAdapter(pagerAdapter);

        // 배너 아이템이 복수개 일 경우 애니매이션 걸어줍니다.
        if (result.bannerContents.size() > 1)
            viewPager.startSlide();
        else
            viewPager.stopSlide();
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
        // Held weakly so the holder does not keep the fragment alive; the banner click checks
        // get() before navigating.
        fragmentRef =  new WeakReference(touchContext.containingFragment);

        return false;
    }

    public class BannerPagerAdapter extends AbsSlidePagerAdapter<TourHomeBanner> implements AccessibilityHelper.AccessibilitySupport{
        public BannerPagerAdapter(List<TourHomeBanner> data) {
            super(data, 0);
        }

        @Override
        public View instantiateView(LayoutInflater inflater, ViewGroup container, int position) {
            // Each page is a full-size image view built in code, and position indexes items
            // directly.
            AsyncImageView imageView = new AsyncImageView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (items != null) {
                TourHomeBanner bannerData = items.get(position);
                if (bannerData != null) {
                    imageView.setUrl(bannerData.imageUrl);
                    AccessibilityHelper.update(this, bannerData);
                }
            }
            return imageView;
        }

        @Override
        public void updateAccessibility(AccessibilityHelper accessibilityHelper, Object... objects) {
        }
    }

    /**
     * Payload that setData expects in Item.data.
     */
    public static class Parameters {
        public int rowIndex;
        public TourHomeResult homeResult;
    }


    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            // Inflated with a null root, so the layout's root layout_ attributes are not turned
            // into layout params here.
            View root = inflater.inflate(R.layout.tour_band_banner_layout, null);
            TourBannerBandHolder holder = new TourBannerBandHolder(root);

            return holder;
        }
    }
}
