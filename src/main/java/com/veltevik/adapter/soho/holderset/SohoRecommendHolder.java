/*
 * Shows a looping gallery of soho recommendations, sized from the screen width, and sends taps to
 * the event bus. The data arrives as a Parameters pair holding the recommendation list and an
 * optional SwipeRefreshLayout, which is handed to the pager. A deal tap on either side posts a
 * DealWrapper tagged "recommend" with the current index, while the shop button posts the
 * SohoRecommend itself.
 */
package com.veltevik.adapter.soho.holderset;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.veltevik.R;
import com.veltevik.adapter.SohoRecommendGalleryPagerAdapter;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Deal;
import com.veltevik.type.SohoRecommend;
import com.veltevik.util.DIPManager;
import com.veltevik.util.EventBusProvider;
import com.veltevik.view.LoopViewPager;
import com.veltevik.widget.PageControl;

import java.util.List;

public class SohoRecommendHolder extends com.veltevik.adapter.common.holder.ItemViewHolder {

    private PageControl pageControl;
    private LoopViewPager galleryPager;

    public SohoRecommendHolder(View itemView) {
        super(itemView);

        pageControl = (PageControl) itemView.findViewById(R.id.pager);
        galleryPager = (LoopViewPager) itemView.findViewById(R.id.sohoview_gallery);
    }

    @Override
    public void setData(Item item) {
        Parameters params = (Parameters) item.data;
        List<SohoRecommend> recommendList = params.recommendList;
        SwipeRefreshLayout swipeRefreshLayout = params.refreshLayout;

        // Keeps a 337:720 ratio to the screen width using integer division, so a 1080-pixel-wide
        // screen gives 1080*337/720 = 505, and the pager height is that plus 161dp converted to
        // pixels.
        int imageHeight = Preferences.getScreenWidth() * 337 / 720;
        galleryPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DIPManager.dp2px(161.0F) + imageHeight));
        // A new adapter is created on every bind, so the gallery is rebuilt from the current list
        // each time.
        SohoRecommendGalleryPagerAdapter pagerAdapter = new SohoRecommendGalleryPagerAdapter(recommendList, R.layout.gallery_listrow_soho_recommend, imageHeight);
        galleryPager.setAdapter(pagerAdapter);

        pagerAdapter.setOnSohoItemClickListener(new SohoRecommendGalleryPagerAdapter.SohoItemClickListener() {
            @Override
            public void leftItemClick(Deal deal, int currentIndex) {
                postDealClick(deal, currentIndex);
            }

            @Override
            public void rightItemClick(Deal deal, int currentIndex) {
                postDealClick(deal, currentIndex);
            }

            @Override
            public void shopBtnClick(SohoRecommend recommend, int currentIndex) {
                EventBusProvider.getInstance().getBus().post(recommend);
            }
        });

        // A null refresh layout is skipped, and the pager is then left without one.
        if (swipeRefreshLayout != null)
            galleryPager.setSwipeRefreshLayout(swipeRefreshLayout);

        if (pageControl != null)
            galleryPager.setPageControl(pageControl);

        // The row is made visible on each bind, whatever its earlier visibility.
        itemView.setVisibility(View.VISIBLE);
    }

    private void postDealClick(Deal deal, int index) {
        DealWrapper dealWrapper = new DealWrapper(deal, "recommend", index);
        EventBusProvider.getInstance().getBus().post(dealWrapper);
    }

    /**
     * The payload stored by SohoListDataSet.addSohoRecommendList, whose fields are package-private
     * and read directly by setData.
     */
    public static class Parameters {
        List<SohoRecommend> recommendList;
        SwipeRefreshLayout refreshLayout;

        public Parameters(List<SohoRecommend> recommendList, SwipeRefreshLayout refreshLayout) {
            this.recommendList = recommendList;
            this.refreshLayout = refreshLayout;
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
            View view = layoutInflater.inflate(R.layout.soho_recommend_banner_view, parent, false);
            return new SohoRecommendHolder(view);
        }
    }

}
