/*
 * Binds a row with a title, an optional description, a horizontal strip of text-only banners
 * showing title, description and price, and an optional "more" button. Its Parameters are built
 * through a constructor from fields the caller has already extracted, rather than from a
 * TourHomeResult. setData fills the header, creates the FGraphBannerAdapter on the first bind or
 * updates it afterwards, and shows or hides the more button. The adapter tags each row view with
 * its banner so the shared click listener can recover it. Navigation through MoverUtil happens
 * only while fragmentRef is non-null, which onItemClick sets.
 */
package com.veltevik.tour.data.holderset;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.adapter.home.today.holderset.CommonDividerDecoration;
import com.veltevik.movement.MoverUtil;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tour.type.TourHomeBanner;
import com.veltevik.view.TouchHandleRecyclerView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TourHomeFGraphBannerHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {
    public TextView titleView;
    public TextView descView;
    public TouchHandleRecyclerView bannerList;
    public FGraphBannerAdapter bannerAdapter;
    public View moreButton;
    public TextView moreTextView;
    public Context context;
    public WeakReference fragmentRef;
    public WeakReference rowIndexRef;
    public WeakReference viewTypeRef;
    public WeakReference adminTypeRef;

    /**
     * A null mMore hides the more button; mBanners becomes the adapter's backing list as-is.
     */
    public static class Parameters {
        public String mTitle;
        public String mDesc;
        public ArrayList<TourHomeBanner> mBanners;
        public TourHomeBanner mMore;
        public int rowIndex;
        public String viewType;
        public String adminType;

        public Parameters(String mTitle, String mDesc, ArrayList<TourHomeBanner> mBanners, TourHomeBanner mMore,
                          int rowIndex, String viewType, String adminType){
            this.mTitle = mTitle;
            this.mDesc = mDesc;
            this.mBanners = mBanners;
            this.mMore = mMore;
            this.rowIndex = rowIndex;
            this.viewType = viewType;
            this.adminType = adminType;

        }
    }


    // Clicks are only handled once a tap has recorded the containing fragment
    public View.OnClickListener bannerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the banner set by FGraphBannerAdapter.onBindViewHolder; without it the
            // click is ignored.
            TourHomeBanner banner = (TourHomeBanner)v.getTag();
            if(fragmentRef != null && banner != null && !TextUtils.isEmpty(banner.target)){
                try {
                    // Navigation errors are printed and swallowed, so a bad target does not crash
                    // the list.
                    MoverUtil.moveByBanner(itemView.getContext(), banner);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Row height is left to the inflated layout; only the banner strip is configured here.
     */
    public TourHomeFGraphBannerHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        titleView = itemView.findViewById(R.id.theme_banner_title);
        descView = itemView.findViewById(R.id.theme_banner_desc);
        moreButton = itemView.findViewById(R.id.btn_more);
        moreTextView = itemView.findViewById(R.id.textview_more);
        bannerList = itemView.findViewById(R.id.deal_list);
        bannerList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        // An 8 dp gap between banners, converted to pixels through the application context.
        bannerList.addItemDecoration(new CommonDividerDecoration(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 8.0f)));
        bannerList.setNestedScrollingEnabled(false);
    }

    @Override
    public void setData(final Item item) {
        if (item == null || item.data == null) return;
        final Parameters params = (Parameters) item.data;


        // These refs are replaced on each bind; nothing in this class reads them back.
        rowIndexRef = new WeakReference(params.rowIndex);
        viewTypeRef = new WeakReference(params.viewType);
        adminTypeRef = new WeakReference(params.adminType);


        titleView.setText(params.mTitle);

        // A null or empty description hides descView, so a recycled holder never shows an earlier
        // row's text.
        if(!TextUtils.isEmpty(params.mDesc)) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(params.mDesc);
        } else {
            descView.setVisibility(View.GONE);
        }

        // The adapter is created once and afterwards receives the new list and listener, followed
        // by a full refresh.
        if(bannerAdapter == null) {
            bannerAdapter = new FGraphBannerAdapter(params.mBanners, bannerClickListener);
            bannerList.setAdapter(bannerAdapter);
        } else {
            bannerAdapter.setData(params.mBanners, bannerClickListener);
        }

        // The button label falls back to the default string when mMore has no desc. The lambda
        // captures this bind's item for the click.
        if(params.mMore != null) {
            if(!TextUtils.isEmpty(params.mMore.desc)) {
                moreTextView.setText(params.mMore.desc);
            } else {
                moreTextView.setText(R.string.tour_home_show_all);
            }

            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(view -> openMoreBanner(item, view));

        } else {
            moreButton.setVisibility(View.GONE);
        }
    }

    private void openMoreBanner(Item item, View view) {
        Parameters params = (Parameters) item.data;
        // Parameters are read again from the item when clicked, and mMore itself is the navigation
        // target.
        if(fragmentRef != null && params != null && params.mMore != null) {
            try {
                MoverUtil.moveByBanner(this.context, params.mMore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the containing fragment so that the click paths pass their fragmentRef check.
     */
    @Override public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
        this.fragmentRef = new WeakReference(touchContext.containingFragment);
        return false;
    }

    public static final class FGraphBannerViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public ViewGroup root;
        public TextView titleView;
        public TextView descView;
        public TextView priceView;

        public FGraphBannerViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            titleView = itemView.findViewById(R.id.title);
            descView = itemView.findViewById(R.id.desc);
            priceView = itemView.findViewById(R.id.price);
            this.context = itemView.getContext();
        }

        /**
         * Binds the three text fields; the position argument does not affect the output.
         */
        public void setData(TourHomeBanner data, int position) {
            titleView.setText(data.title);
            descView.setText(data.desc);
            priceView.setText(data.price);
        }
    }

    public static final class FGraphBannerAdapter extends RecyclerView.Adapter<FGraphBannerViewHolder> {
        public List items;
        public View.OnClickListener clickListener;

        public FGraphBannerAdapter(List items, View.OnClickListener clickListener) {
            this.items = items;
            this.clickListener = clickListener;
        }

        /**
         * Replaces both the list and the listener, then redraws every row, because no finer change
         * notification is sent.
         */
        public void setData(List<TourHomeBanner> items, View.OnClickListener clickListener){
            this.items = items;
            this.clickListener = clickListener;
            notifyDataSetChanged();
        }

        @Override
        public FGraphBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tour_flight_graph_banner_item, parent, false);
            return new FGraphBannerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FGraphBannerViewHolder holder, int position) {
            holder.setData((TourHomeBanner) items.get(position), position);
            // The banner stored here is what bannerClickListener reads back on click.
            holder.itemView.setTag(items.get(position));

            holder.itemView.setOnClickListener(clickListener);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            // Inflates with the parent but not attached, so the row receives layout params from
            // the list.
            View view = inflater.inflate(R.layout.tour_theme_banner_layout,parent,false);
            return new TourHomeFGraphBannerHolder(view);
        }
    }
}
