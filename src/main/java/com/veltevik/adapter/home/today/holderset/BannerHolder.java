/*
 * Binds a looping banner pager from BannerCommonHolder.Parameters. The constructor looks up the
 * pager and both arrows once. Each setData resizes and pads the row, hooks up an optional refresh
 * layout and shows the arrows only for more than one banner. It then builds a fresh adapter with
 * the shared tap handler and starts sliding. The nested adapter inflates the page layout given by
 * Parameters.itemId and loads a banner's picture when it can.
 */
package com.veltevik.adapter.home.today.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.AbsSlidePagerAdapter;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.common.interfaces.SlideImageHolder;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.LoopViewPager;

import java.util.List;

/**
 * A rolling banner row: the banners of BannerCommonHolder.Parameters on a looping pager, with arrows
 * where asked; a tap opens the banner's landing.
 */
public class BannerHolder extends BannerCommonHolder {
    private final LoopViewPager viewPager;
    private final View leftArrow;
    private final View rightArrow;

    public BannerHolder(View itemView) {
        super(itemView);
        viewPager = itemView.findViewById(R.id.view_pager);
        leftArrow = itemView.findViewById(R.id.left_arrow);
        rightArrow = itemView.findViewById(R.id.right_arrow);
    }

    @Override
    public void setData(Item item) {
        if (item == null || !(item.data instanceof BannerCommonHolder.Parameters)) {
            return;
        }
        BannerCommonHolder.Parameters parameters = (BannerCommonHolder.Parameters) item.data;
        // Height is in px and set straight on the pager's params; zero or less keeps the height
        // the pager already has.
        if (parameters.height > 0) {
            viewPager.getLayoutParams().height = parameters.height;
        }
        // Left and right take the same horizontal padding, and the bottom padding is always zero.
        itemView.setPadding(parameters.horizontalPadding, parameters.topPadding, parameters.horizontalPadding, 0);
        if (parameters.getRefreshLayout() != null) {
            viewPager.setSwipeRefreshLayout(parameters.getRefreshLayout());
        }
        List<?> banners = parameters.getBanners();
        // Arrows appear only when asked for and there are at least two banners; a null or
        // single-item list hides them, e.g. isArrowVisible with one banner gives GONE.
        int arrowVisibility = parameters.isArrowVisible && banners != null && banners.size() > 1 ? View.VISIBLE : View.GONE;
        leftArrow.setVisibility(arrowVisibility);
        rightArrow.setVisibility(arrowVisibility);
        // Each arrow steps the pager one page back or forward from its current item, with smooth
        // scrolling.
        leftArrow.setOnClickListener(v -> viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true));
        rightArrow.setOnClickListener(v -> viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true));

        // A new adapter is made on each bind, and the click listener is set on it before it is
        // handed to the pager.
        BannerPagerAdapter adapter = new BannerPagerAdapter(banners, parameters.itemId);
        adapter.setOnItemClickListener(getBannerClickListener());
        viewPager.setAdapter(adapter);
        viewPager.startSlide();
    }

    private static class BannerPagerAdapter extends AbsSlidePagerAdapter<Object> {
        @SuppressWarnings("unchecked")
        BannerPagerAdapter(List<?> items, int layoutId) {
            super((List<Object>) items, layoutId);
        }

        @Override
        public View instantiateView(LayoutInflater inflater, ViewGroup pager, int position) {
            View view = inflater.inflate(layoutId, pager, false);
            Object banner = getItem(position);
            AsyncImageView image = view.findViewById(R.id.image);
            // The picture is set only when the page layout has an R.id.image view and the banner
            // is a SlideImageHolder; otherwise the page is returned as inflated.
            if (image != null && banner instanceof SlideImageHolder) {
                image.setUrl(((SlideImageHolder) banner).getImage());
            }
            return view;
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
            return new BannerHolder(layoutInflater.inflate(R.layout.banner_view_area, parent, false));
        }
    }
}
