/*
 * Binds one tour-home row with a title and optional description taken from a TourHomeResult, a
 * horizontally scrolling strip of banner images and an optional more button. setData reads the
 * titles and banners from Parameters.homeResult and passes the banner list to one reused
 * BannerAdapter, which tags each card with its TourHomeBanner. A tap on a card sends a click
 * tracking event with the row's view type and then navigates by that banner, while the more button
 * navigates by the result's moreView. Both paths do nothing until onItemClick has stored the
 * fragment reference.
 */
package com.veltevik.tour.data.holderset;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.adapter.home.today.holderset.CommonDividerDecoration;
import com.veltevik.common.type.BannerAnalyticsHelper;
import com.veltevik.movement.MoverUtil;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.TmonStringUtils;
import com.veltevik.tour.type.TourHomeBanner;
import com.veltevik.tour.type.TourHomeResult;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.TouchHandleRecyclerView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TourHomePopularCategoryHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {
    public Context context;
    public TextView titleView, descView;
    public View moreButton;
    public TextView moreTextView;
    public TouchHandleRecyclerView bannerList;
    public BannerAdapter bannerAdapter;

    public WeakReference<Fragment> containingFragmentRef;

    /**
     * Set on every bind that has a home result; viewTypeRef is read back by the card click
     * listener for banner tracking.
     */
    public WeakReference<Integer> rowIndexRef;
    public WeakReference<String> viewTypeRef;
    public WeakReference<String> adminTypeRef;

    public TourHomePopularCategoryHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        titleView = itemView.findViewById(R.id.theme_banner_title);
        descView = itemView.findViewById(R.id.theme_banner_desc);

        moreButton = itemView.findViewById(R.id.btn_more);
        moreTextView = itemView.findViewById(R.id.textview_more);

        bannerList = itemView.findViewById(R.id.deal_list);
        // This is the same horizontal, 8 dp-spaced, non-nested list setup used by the hotel deal
        // row.
        bannerList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        bannerList.addItemDecoration(new CommonDividerDecoration(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 8.0f)));
        bannerList.setNestedScrollingEnabled(false);
    }

    @Override
    public void setData(Item item) {
        if(item == null || item.data == null) return;

        Parameters params = (Parameters) item.data;
        // Without a home result nothing is rebound, so the views keep the previous row's content.
        if(params.homeResult == null) return;

        rowIndexRef = new WeakReference<>(params.rowIndex);
        viewTypeRef = new WeakReference<>(params.homeResult.viewType);
        adminTypeRef = new WeakReference<>(params.homeResult.adminType);

        String title = "";
        String desc = "";
        // titles[0] becomes the title and titles[1], if present, the description, and any further
        // entries are ignored; e.g. one title hides the description, while no titles leave an
        // empty title.
        if(params.homeResult.titleInfo != null && !ListUtils.isEmpty(params.homeResult.titleInfo.titles)) {
            title = params.homeResult.titleInfo.titles.get(0);
            if(params.homeResult.titleInfo.titles.size() > 1) {
                desc = params.homeResult.titleInfo.titles.get(1);
            }
        }
        titleView.setText(title);
        if(!TextUtils.isEmpty(desc)) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(desc);
        } else {
            descView.setVisibility(View.GONE);
        }

        ArrayList<TourHomeBanner> bannerContents = params.homeResult.bannerContents;
        // The adapter is created on the first bind; later binds swap in the new list and trigger a
        // full refresh.
        if(bannerAdapter == null) {
            bannerAdapter = new BannerAdapter(bannerContents, itemClickListener);
            bannerList.setAdapter(bannerAdapter);
        } else {
            bannerAdapter.setData(bannerContents, itemClickListener);
        }

        // The more banner's desc labels the button, falling back to the default show-all string
        // resource; a null moreView hides the button.
        TourHomeBanner more = params.homeResult.moreView;
        if(more != null) {
            if(!TextUtils.isEmpty(params.homeResult.moreView.desc)) {
                moreTextView.setText(params.homeResult.moreView.desc);
            } else {
                moreTextView.setText(R.string.tour_home_show_all);
            }

            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(v -> onMoreClicked(item, v));
        } else {
            moreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Checks for the fragment reference and the home result, then navigates by moreView; any
     * exception is printed and swallowed.
     */
    private void onMoreClicked(Item item, View v) {
        Parameters params = (Parameters) item.data;

        if(containingFragmentRef == null) {
            return;
        }
        if(params == null || params.homeResult == null) {
            return;
        }

        if(params.homeResult.moreView != null) {
            try {
                MoverUtil.moveByBanner(context, params.homeResult.moreView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Unlike the hotel deal row, only the fragment is recorded, because the handlers here use no
     * activity.
     */
    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
        containingFragmentRef = new WeakReference<>(touchContext.containingFragment);
        return false;
    }

    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.tour_home_popular_category_layout, parent, false);
            return new TourHomePopularCategoryHolder(itemView);
        }
    }

    /**
     * The caller sets both fields directly; homeResult supplies the titles, banners, more banner,
     * view type and admin type.
     */
    public static class Parameters {
        public TourHomeResult homeResult;
        public int rowIndex;
    }

    /**
     * Banners with an empty target are ignored, so tapping them neither tracks nor navigates.
     * Tracking is sent before navigation, so an exception in tracking also skips the move, and
     * either failure is printed.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TourHomeBanner item = (TourHomeBanner) view.getTag();
            if(containingFragmentRef == null) {
                return;
            }
            if(item == null) {
                return;
            }

            if(!TextUtils.isEmpty(item.target)) {
                try {
                    BannerAnalyticsHelper.sendBannerTracking(item, "click",
                            TmonStringUtils.defaultIfBlank(viewTypeRef.get(), ""), item.list_index);
                    MoverUtil.moveByBanner(itemView.getContext(), item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Keeps the caller's list by reference, so the card count is that list's current size.
     */
    public static final class BannerAdapter extends RecyclerView.Adapter<BannerViewHolder> {

        public List<TourHomeBanner> banners;
        public View.OnClickListener clickListener;

        public BannerAdapter(List<TourHomeBanner> banners, View.OnClickListener clickListener) {
            this.banners = banners;
            this.clickListener = clickListener;
        }

        public void setData(List<TourHomeBanner> banners, View.OnClickListener clickListener) {
            this.banners = banners;
            this.clickListener = clickListener;
            notifyDataSetChanged();
        }

        @Override
        public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.tour_poluar_category_item, parent, false);
            return new BannerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(BannerViewHolder holder, int position) {
            holder.setData(banners.get(position), position);
            // The tag lets itemClickListener find which banner was tapped.
            holder.itemView.setTag(banners.get(position));
            holder.itemView.setOnClickListener(clickListener);
        }

        @Override
        public int getItemCount() {
            return banners.size();
        }
    }

    /**
     * Binds one banner card by loading the banner's imageUrl into the thumbnail.
     */
    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public ViewGroup root;
        public AsyncImageView thumbnail;
        public TextView titleView;
        public TextView descView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            thumbnail = itemView.findViewById(R.id.thumbnail);

            titleView = itemView.findViewById(R.id.title);
            descView = itemView.findViewById(R.id.desc);

            context = itemView.getContext();
        }
        
        public void setData(TourHomeBanner banner, int position) {
            thumbnail.setUrl(banner.imageUrl);
        }
    }

}
