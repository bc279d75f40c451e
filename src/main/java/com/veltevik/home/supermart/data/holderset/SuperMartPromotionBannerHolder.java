/*
 * Binds the super mart's top block: a looping pager of promotion banners with a "current/total"
 * counter, three menu buttons, and a scroll listener that reports when that menu leaves the
 * screen. setData stores the Parameters, which every click, counter and scroll callback reads,
 * then replaces the pager adapter and starts sliding. The scroll listener is handed to the screen
 * through holderBound on the first bind that has an InteractInterface. It reports only once the
 * screen attaches it to a list. Since menuShown starts true, the first report comes when the menu
 * scrolls out.
 */
package com.veltevik.home.supermart.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
 * The super mart home's top: rolling promotion banners with their count, and the category, search
 * and bought-before menu. While this menu is on screen the fragment hides its own header menu.
 */
public class SuperMartPromotionBannerHolder extends ItemViewHolder {
    /** Scroll offsets (rows) after which the header menu takes over, opened from the category menu or from home. */
    public static final int MENU_CHANGE_OFFSET_FROM_CATEGORY = 1;
    public static final int MENU_CHANGE_OFFSET_FROM_HOME = 2;

    public enum MenuBtnType {
        Category, Search, BoughtBefore
    }

    public interface InteractInterface {
        /**
         * On each change, menuContainerWillUpdate and menuContainerDidUpdate are called back to
         * back, in that order, with the same value.
         */
        void menuContainerWillUpdate(boolean menuOpen);

        void menuContainerDidUpdate(boolean menuOpen);

        /** Hands the holder's scroll listener to the list, once per holder. */
        void holderBound(RecyclerView.OnScrollListener scrollListener);
    }

    public interface MenuBtnClickListener {
        void menuItemClicked(MenuBtnType type);
    }

    public static class Parameters {
        /**
         * Items of any type; only those implementing SlideImageHolder show an image.
         */
        public final List<?> banners;
        /**
         * Adapter position of this block; added to offsetMenuChangeIncNum, it gives the first row
         * at which the menu counts as gone.
         */
        public final int sectionIndex;
        public final int offsetMenuChangeIncNum;
        public final AbsSlidePagerAdapter.PagerItemClickListener pagerItemClickListener;
        public final InteractInterface interactInterface;
        public final MenuBtnClickListener menuBtnClickListener;

        public Parameters(List<?> banners, int sectionIndex, int offsetMenuChangeIncNum,
                          AbsSlidePagerAdapter.PagerItemClickListener pagerItemClickListener,
                          InteractInterface interactInterface, MenuBtnClickListener menuBtnClickListener) {
            this.banners = banners;
            this.sectionIndex = sectionIndex;
            this.offsetMenuChangeIncNum = offsetMenuChangeIncNum;
            this.pagerItemClickListener = pagerItemClickListener;
            this.interactInterface = interactInterface;
            this.menuBtnClickListener = menuBtnClickListener;
        }
    }

    private final LoopViewPager pager;
    private final TextView countText;
    private Parameters parameters;
    /**
     * Lets the listener be handed over at most once per holder. Later binds with new Parameters
     * still take effect, because the listener reads the field at scroll time.
     */
    private boolean scrollListenerBound = false;
    /**
     * Starts true because the menu is on screen at first bind; only a change from the last
     * reported value is sent.
     */
    private boolean menuShown = true;

    /**
     * The menu counts as open until the list's first shown row passes the banner's section by
     * the parameters' offset; each change is told to the screen, which shows its header menu then.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Before the first setData, without an InteractInterface, or with a non-linear layout,
            // scrolling reports nothing.
            if (parameters == null || parameters.interactInterface == null || !(manager instanceof LinearLayoutManager)) {
                return;
            }
            int firstPosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
            // For example, with sectionIndex 0 and offset 2, rows 0 and 1 at the top keep the menu
            // open, and menuOpen turns false once row 2 is first visible. A first position of -1
            // (nothing laid out) counts as open.
            boolean menuOpen = firstPosition < parameters.sectionIndex + parameters.offsetMenuChangeIncNum;
            if (menuOpen != menuShown) {
                menuShown = menuOpen;
                parameters.interactInterface.menuContainerWillUpdate(menuOpen);
                parameters.interactInterface.menuContainerDidUpdate(menuOpen);
            }
        }
    };

    public SuperMartPromotionBannerHolder(View itemView) {
        super(itemView);
        pager = itemView.findViewById(R.id.supermart_promotion_banner_content);
        countText = itemView.findViewById(R.id.supermart_banner_count_txt);
        itemView.findViewById(R.id.supermart_category).setOnClickListener(v -> onMenuClick(MenuBtnType.Category));
        itemView.findViewById(R.id.supermart_search).setOnClickListener(v -> onMenuClick(MenuBtnType.Search));
        itemView.findViewById(R.id.supermart_bought_before).setOnClickListener(v -> onMenuClick(MenuBtnType.BoughtBefore));
        // The counter follows the selected page.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCount(position);
            }
        });
    }

    private void onMenuClick(MenuBtnType type) {
        // Menu taps before the first bind, or with no click listener, do nothing.
        if (parameters != null && parameters.menuBtnClickListener != null) {
            parameters.menuBtnClickListener.menuItemClicked(type);
        }
    }

    private void updateCount(int position) {
        // With no parameters or banners the count is 0.
        int count = parameters == null || parameters.banners == null ? 0 : parameters.banners.size();
        countText.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        // The modulo maps any page position into 1..count; for example, 3 banners at position 4
        // shows "2/3". With one banner or none the counter is hidden.
        countText.setText((count == 0 ? 0 : position % count + 1) + "/" + count);
    }

    @Override
    public void setData(Item item) {
        if (!(item.data instanceof Parameters)) {
            return;
        }
        parameters = (Parameters) item.data;
        // A new adapter on each bind, with its click listener set before it is attached to the
        // pager.
        PromotionPagerAdapter adapter = new PromotionPagerAdapter(parameters.banners);
        adapter.setOnItemClickListener(parameters.pagerItemClickListener);
        pager.setAdapter(adapter);
        // The counter starts at the first page for the new adapter.
        updateCount(0);
        pager.startSlide();
        if (!scrollListenerBound && parameters.interactInterface != null) {
            scrollListenerBound = true;
            parameters.interactInterface.holderBound(scrollListener);
        }
    }

    private static class PromotionPagerAdapter extends AbsSlidePagerAdapter<Object> {
        @SuppressWarnings("unchecked")
        PromotionPagerAdapter(List<?> items) {
            super((List<Object>) items, R.layout.mart_promotion_banner_item);
        }

        @Override
        public View instantiateView(LayoutInflater inflater, ViewGroup pager, int position) {
            View view = inflater.inflate(layoutId, pager, false);
            Object banner = getItem(position);
            AsyncImageView image = view.findViewById(R.id.mart_promotion_banner_image);
            // A banner without SlideImageHolder leaves the image view without a URL.
            if (banner instanceof SlideImageHolder) {
                image.setUrl(((SlideImageHolder) banner).getImage());
            }
            return view;
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
            return new SuperMartPromotionBannerHolder(layoutInflater.inflate(R.layout.supermart_promotion_banner, parent, false));
        }
    }
}
