/*
 * Binds a soho banner section: a gender-dependent container state, a header that opens a category,
 * and a looping pager of banners with a page indicator. setData creates the pager adapter once per
 * holder and later swaps its data only when the banner targets change. The static banners and
 * selectedBannerPosition carry the last list and page across holder instances, so a new holder
 * showing the same banners returns to the page last selected. A pager item click moves by banner
 * with a women/men extra and logs the position.
 */
package com.veltevik.home.fashion.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.AbsSlidePagerAdapter;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.common.type.Gender;
import com.veltevik.home.fashion.adapter.FashionSohoBannerPagerAdapter;
import com.veltevik.home.fashion.data.model.FashionSohoBanner;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.movement.MoverUtil;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.type.todaypicks.BannerData;
import com.veltevik.type.CommonBanner;
import com.veltevik.view.LoopViewPager;
import com.veltevik.view.viewPagerIndicator.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FashionSohoBannerHolder extends ItemViewHolder {
    public RelativeLayout container;
    public TextView headerTitleView;
    public View rootView;
    public LinearLayout headerContainer;
    public LoopViewPager bannerPager;
    public ViewPagerIndicator indicator;
    public int gender;
    public FashionSohoBannerPagerAdapter pagerAdapter;
    /**
     * Static copy of the last bound banner list, compared by target in isSameBanners.
     */
    public static List banners = new ArrayList();
    /**
     * Static page index updated on each page change; -1 until a page is selected.
     */
    public static int selectedBannerPosition = -1;

    public FashionSohoBannerHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        container = rootView.findViewById(R.id.soho_banner_container);
        headerTitleView = rootView.findViewById(R.id.soho_banner_header_title);
        headerContainer = rootView.findViewById(R.id.soho_banner_header_container);
        bannerPager = rootView.findViewById(R.id.loop_banner_content);
        indicator = rootView.findViewById(R.id.soho_banner_indicator);
    }

    /**
     * Opens the category given by the header's target. On MoverException the trace is printed and
     * no analytics event is sent, because tracking follows the move inside the try.
     */
    private void onBannerClicked(FashionSohoBanner banner, View v){
        try {
            new Mover.Builder(itemView.getContext())
                    .setLaunchType(LaunchType.DIRECT_CATEGORY)
                    .setLaunchId(String.valueOf(banner.getHeader().getTarget()))
                    .build()
                    .move();
            TmonAnalystHelper.tracking(new TmonAnalystEventObject().setEvent("click").setEventType("category").addEventDimension("cat_srl", banner.getHeader().getTarget()).setArea("소호바로가기"));
        } catch (Mover.MoverException e) {
            e.printStackTrace();
        }
    }

    /**
     * gender is used as an index into Gender.values(), and the extra is "SOHO_SHOP_WOMEN" only
     * when that value's gender string matches FEMALE, ignoring case. The logged order is 1-based,
     * so position 0 logs ord 1.
     */
    private void onBannerItemClicked(AbsSlidePagerAdapter adapter, int position){
        CommonBanner commonBanner = (CommonBanner)adapter.getItem(position);
        BannerData obj = new BannerData(commonBanner);
        String sohoShop = com.veltevik.common.type.Gender.values()[gender].getGender().equalsIgnoreCase(com.veltevik.common.type.Gender.FEMALE.toString()) ? "SOHO_SHOP_WOMEN" : "SOHO_SHOP_MEN";
        // sohoshop 남, 여 구분할 수 있는 분류값 전달.
        Map extra = new HashMap();
        extra.put("sohoshop",sohoShop);

        MoverUtil.moveByBanner(rootView.getContext(), obj, MoverUtil.getReferInfo("FASHION_BEAUTY"), extra);

        String referParam = obj.getUrl();
        TmonAnalystHelper.tracking(new TmonAnalystEventObject().setEvent("click")
                .setEventType("page").addEventDimension("partner_srl", referParam).setArea("개별소호샵").setOrd(position+1));
    }

    /**
     * Clears the old dots before creating a panel for the new count, so rebinding does not stack
     * indicators.
     */
    public final void updateIndicator(int itemCount){
        indicator.removeAllViews();
        indicator.createIndicatorPanel(itemCount);
    }

    /**
     * True only when the previous list is non-empty, has the same size and has equal targets at
     * every index. For example, previous targets [10,20] and new [10,30] give false. An empty
     * previous list always gives false.
     */
    public final boolean isSameBanners(List items){
        if(banners == null || banners.size() <= 0)
            return false;

        if(banners.size() != items.size()) {
            return false;
        }

        boolean isSame = true;
        int index = 0;

        for(CommonBanner cmpBanner : (List<CommonBanner>) items){
            CommonBanner oBanner = (CommonBanner) banners.get(index);

            if(!oBanner.getTarget().equals(cmpBanner.getTarget())){
                isSame = false;
            }

            index++;
        }

        return isSame;
    }

    @Override
    public void setData(Item item) {
        FashionSohoBanner banner = (FashionSohoBanner) item.data;
        gender = banner.getGender();
        // The container is selected only when gender is the FEMALE ordinal.
        container.setSelected(gender == Gender.FEMALE.ordinal());
        headerTitleView.setText(banner.getHeader().getTitle());
        headerTitleView.setContentDescription(headerTitleView.getText()+headerTitleView.getResources().getString(R.string.acces_button));
        headerContainer.setOnClickListener(v -> onBannerClicked(banner, v));
        // With 60dp side padding and clipping off, neighbouring pages show at the edges, separated
        // by a 10dp page margin.
        bannerPager.setClipToPadding(false);
        bannerPager.setPadding(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 60), 0, DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 60), 0);
        bannerPager.setPageMargin(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 10));

        // On the first bind of this holder, the adapter and page listener are created once and
        // reused by later binds.
        if(pagerAdapter == null){
            pagerAdapter = new FashionSohoBannerPagerAdapter(banner.getItems(), R.layout.fashion_soho_banner_item);
            pagerAdapter.setOnItemClickListener((adapter, position) -> onBannerItemClicked(adapter, position));

            bannerPager.setAdapter(pagerAdapter);
            bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    indicator.updateIndicatorPosition(position);
                    selectedBannerPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Both branches rebuild the indicator; only unchanged banners restore the saved page,
            // and only while it is in range.
            if(!isSameBanners(banner.getItems())){
                updateIndicator(banner.getItems().size());
            }else {
                updateIndicator(banner.getItems().size());

                if(selectedBannerPosition >= 0 && selectedBannerPosition < banner.getItems().size()) {
                    bannerPager.setCurrentItem(selectedBannerPosition);
                }
            }
        }else{
            // On a rebind, the adapter is reset only when the targets changed; setting it again
            // refreshes the pager. The saved page is not restored on this path.
            if(!isSameBanners(banner.getItems())) {
                pagerAdapter.setData(banner.getItems());
                bannerPager.setAdapter(pagerAdapter);

                updateIndicator(banner.getItems().size());
            }
        }
        // Saves the current list into the static field for the next comparison, including from
        // other holder instances.
        this.banners = banner.getItems();

    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
            View view = inflater.inflate(R.layout.fashion_soho_banner, container, false);
            return new FashionSohoBannerHolder(view);
        }
    }
}
