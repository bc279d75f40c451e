/*
 * Binds one tour-home row with a title, an optional description, a horizontally scrolling strip of
 * hotel deal cards and an optional more button. setData takes a Parameters object from Item.data
 * and passes it to a single DealAdapter that is reused across binds. The adapter binds each
 * DealItem through DealViewHolder and tags each card view with its deal. Card taps go to the
 * shared itemClickListener, which reads that tag and builds a Mover, while more-button taps
 * navigate through MoverUtil with the banner. Both click paths depend on onItemClick having first
 * stored weak references to the containing screen, and they return without acting until it has.
 */
package com.veltevik.tour.data.holderset;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.veltevik.common.data.DealItem;
import com.veltevik.movement.Mover;
import com.veltevik.movement.MoverUtil;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tour.type.TourHomeBanner;
import com.veltevik.util.tracking.SalesLog;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.TouchHandleRecyclerView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Outer holder of the row; it creates its inner adapter on the first bind and reuses it when
 * RecyclerView rebinds this holder to another row item.
 */
public class TourHomeHrznHotelDealHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {

    public Context context;
    public TextView titleView, descView;
    public View moreButton;
    public TextView moreTextView;
    public TouchHandleRecyclerView dealList;
    public DealAdapter dealAdapter;
    /**
     * Filled only by onItemClick; the deal click listener needs both the activity and fragment
     * references to be set and their targets still alive before it navigates.
     */
    public WeakReference<Activity> containingActivityRef;
    public WeakReference<Fragment> containingFragmentRef;

    /**
     * Replaced on every successful setData call with the values carried by the bound Parameters.
     */
    public WeakReference<Integer> rowIndexRef;
    public WeakReference<String> viewTypeRef;
    public WeakReference<String> adminTypeRef;

    public TourHomeHrznHotelDealHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        titleView = itemView.findViewById(R.id.theme_banner_title);
        descView = itemView.findViewById(R.id.theme_banner_desc);

        moreButton = itemView.findViewById(R.id.btn_more);
        moreTextView = itemView.findViewById(R.id.textview_more);

        dealList = itemView.findViewById(R.id.deal_list);
        // Horizontal and not reversed, so deal cards run left to right in list order.
        dealList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // 8 dp is converted to pixels through the application context and used as the gap between
        // cards.
        dealList.addItemDecoration(new CommonDividerDecoration(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 8.0f)));
        // With nested scrolling off, drags in this strip don't dispatch nested scroll events to an
        // enclosing scrolling parent.
        dealList.setNestedScrollingEnabled(false);
    }

    @Override
    public void setData(Item item) {
        // A null item or null payload returns early, leaving the views showing whatever they were
        // last bound to.
        if(item == null || item.data == null) return;

        // The payload must be a Parameters instance; any other type throws ClassCastException
        // here.
        Parameters params = (Parameters) item.data;

        rowIndexRef = new WeakReference<>(params.rowIndex);
        viewTypeRef = new WeakReference<>(params.viewType);
        adminTypeRef = new WeakReference<>(params.adminType);

        // An empty title clears the previous title text.
        titleView.setText(params.mTitle);

        // GONE rather than INVISIBLE, so a null or empty description takes no space under the
        // title.
        if(!TextUtils.isEmpty(params.mDesc)) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(params.mDesc);
        } else {
            descView.setVisibility(View.GONE);
        }

        // The first bind creates the adapter; later binds of a recycled holder swap in the new
        // Parameters and refresh every card through notifyDataSetChanged.
        if(dealAdapter == null) {
            dealAdapter = new DealAdapter(params, itemClickListener);
            dealList.setAdapter(dealAdapter);
        } else {
            dealAdapter.setData(params, itemClickListener);
        }

        // With a more banner present, its desc becomes the button text, falling back to the
        // default show-all string resource when desc is null or empty; a null mMore hides the
        // button.
        if(params.mMore != null) {
            if(!TextUtils.isEmpty(params.mMore.desc)) {
                moreTextView.setText(params.mMore.desc);
            } else {
                moreTextView.setText(R.string.tour_home_show_all);
            }

            moreButton.setVisibility(View.VISIBLE);
            // The lambda captures this bind's item, so a recycled holder's button acts on its most
            // recent row data.
            moreButton.setOnClickListener(v -> onMoreClicked(item, v));
        } else {
            moreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Navigates to the more banner's target, but only once onItemClick has stored the fragment
     * reference; any exception from navigation is printed and swallowed so a tap can't crash the
     * list.
     */
    private void onMoreClicked(Item item, View v) {
        Parameters params = (Parameters) item.data;

        if(containingFragmentRef == null) {
            return;
        }
        if(params == null) {
            return;
        }

        if(params.mMore != null) {
            try {
                MoverUtil.moveByBanner(context, params.mMore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Stores the touch context's activity and fragment as weak references for both click paths to
     * use later; the result is false in every case.
     */
    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
        containingActivityRef = new WeakReference<>(touchContext.containingActivity);
        containingFragmentRef = new WeakReference<>(touchContext.containingFragment);
        return false;
    }

    /**
     * Inflates the row layout without attaching it to the parent, leaving attachment to
     * RecyclerView, and wraps the view in a new holder.
     */
    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.tour_home_hrzn_theme_deal_layout, parent, false);
            return new TourHomeHrznHotelDealHolder(itemView);
        }
    }

    /**
     * Row payload built by the caller: mDealItems feeds the inner adapter, mMore drives the more
     * button, and the other fields are copied into this holder's weak references on each bind.
     */
    public static class Parameters {
        public String mTitle;
        public String mDesc;
        public ArrayList<DealItem> mDealItems;
        public TourHomeBanner mMore;
        public int rowIndex;
        public String viewType;
        public String adminType;

        public Parameters(String title, String desc, ArrayList<DealItem> dealItems, TourHomeBanner more, int rowIndex, String viewType, String adminType) {
            this.mTitle = title;
            this.mDesc = desc;
            this.mDealItems = dealItems;
            this.mMore = more;
            this.rowIndex = rowIndex;
            this.viewType = viewType;
            this.adminType = adminType;
        }
    }

    /**
     * One listener is shared by every deal card; it identifies the tapped deal from the DealItem
     * tag that onBindViewHolder sets on each card.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DealItem item = (DealItem) view.getTag();

            // Each guard returns silently: the references were not yet set by onItemClick, the
            // activity or fragment has already been collected, or the card carries no tag.
            if(containingActivityRef == null) {
                return;
            }
            if(containingFragmentRef == null) {
                return;
            }
            Activity activity = containingActivityRef.get();
            if(activity == null) {
                return;
            }
            Fragment fragment = containingFragmentRef.get();
            if(fragment == null) {
                return;
            }
            if(item == null) {
                return;
            }

            // The deal is sent with SalesLog values read from the fragment, its list index as the
            // link order and its rc code; any exception from building or moving is printed and
            // dropped.
            try {
                Mover mover = new Mover.Builder(activity)
                        .setDailyDeal(item)
                        .setRefMessage(SalesLog.getRefMessage(fragment))
                        .setDealPan(SalesLog.getDealPan(fragment))
                        .setDealArea(SalesLog.getDealArea(fragment, "search_recommend"))
                        .setLinkOrder(item.list_index)
                        .setRcCode(item.getRcCode())
                        .build();

                mover.move(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Holds the current Parameters rather than a copy of the list, so the card count and contents
     * follow Parameters.mDealItems.
     */
    public static final class DealAdapter extends RecyclerView.Adapter<DealViewHolder> {

        public Parameters parameters;
        public View.OnClickListener clickListener;

        public DealAdapter(Parameters params, View.OnClickListener clickListener) {
            this.parameters = params;
            this.clickListener = clickListener;
        }

        /**
         * A full refresh in which every visible card rebinds, with no per-item diffing.
         */
        public void setData(Parameters params, View.OnClickListener clickListener) {
            this.parameters = params;
            this.clickListener = clickListener;
            notifyDataSetChanged();
        }

        @Override
        public DealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.tour_oversea_hotel_deal_item, parent, false);
            return new DealViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(DealViewHolder holder, int position) {
            // Parameters and mDealItems are non-null here, because getItemCount returns 0
            // otherwise and RecyclerView binds no position.
            holder.setData(parameters.mDealItems.get(position), position);
            // The tag is how itemClickListener finds which deal was tapped.
            holder.itemView.setTag(parameters.mDealItems.get(position));
            holder.itemView.setOnClickListener(clickListener);
        }

        @Override
        public int getItemCount() {
            // Null Parameters or a null list both yield an empty strip.
            if(parameters == null) return 0;

            if(parameters.mDealItems != null) {
                return parameters.mDealItems.size();
            }

            return 0;
        }
    }

    /**
     * Binds one deal card; every optional view is shown or hidden on each bind, so a recycled card
     * never keeps state from its previous deal.
     */
    public static final class DealViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public View itemContainer;
        public TextView titleView;
        public TextView descView;
        public TextView priceView;

        public View thumbnailArea;
        public AsyncImageView thumbnail;
        public View supportVideoView;

        public View tagsLayout;
        public TextView tagsView;

        public LinearLayout starLayout;
        public TextView gradeView;
        public TextView reviewView;

        public DealViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.item_container);
            titleView = itemView.findViewById(R.id.title);
            descView = itemView.findViewById(R.id.desc);
            priceView = itemView.findViewById(R.id.price);

            thumbnailArea = itemView.findViewById(R.id.thumbnail_area);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            supportVideoView = itemView.findViewById(R.id.support_video);

            tagsLayout = itemView.findViewById(R.id.layout_tags);
            tagsView = itemView.findViewById(R.id.textview_tags);

            starLayout = itemView.findViewById(R.id.layout_star);
            gradeView = itemView.findViewById(R.id.grade);
            reviewView = itemView.findViewById(R.id.review);

            context = itemView.getContext();
        }

        public void setData(DealItem dealItem, int position) {
            supportVideoView.setVisibility(dealItem.isVideoSupport() ? View.VISIBLE : View.GONE);

            String titleStr;
            // An area label that is neither empty nor the literal none is prefixed in brackets,
            // e.g. area X and title Y give [X]Y; otherwise the plain deal title is shown.
            if((!TextUtils.isEmpty(dealItem.getDetailTitleArea())) && !"none".equals(dealItem.getDetailTitleArea())) {
                titleStr = String.format("[%s]%s", dealItem.getDetailTitleArea(), dealItem.getDealTitle());
            } else {
                titleStr = dealItem.getDealTitle();
            }
            titleView.setText(titleStr);
            priceView.setText(dealItem.getPriceInfo().getPriceDisplay());

            bindBadge(dealItem);


            thumbnail.setUrl(dealItem.getImage());

            // rank 만큼 star 뷰 붙이기, rank 가 0 이하면 등급 텍스트는 invisible 로
            starLayout.removeAllViews();

            // Clearing the layout just above this means a recycled card with a rank of 3 shows
            // exactly three stars, not its old stars plus three new ones.
            if(dealItem.getTourRank() > 0) {
                gradeView.setVisibility(View.VISIBLE);
                gradeView.setText(context.getString(R.string.tour_hotel_rank_format, dealItem.getTourRank()));

                LayoutInflater inflater = LayoutInflater.from(context);
                for (int i = 0; i < dealItem.getTourRank(); i++) {
                    View starItemView = inflater.inflate(R.layout.tour_grade_star_item, starLayout, false);
                    starLayout.addView(starItemView);
                }
            } else {
                // INVISIBLE, unlike GONE, still reserves the grade text's space in the card.
                gradeView.setVisibility(View.INVISIBLE);
            }

            if(!TextUtils.isEmpty(dealItem.getTourReview())) {
                reviewView.setVisibility(View.VISIBLE);
                reviewView.setText(dealItem.getTourReview());
            } else {
                // As with the grade, INVISIBLE keeps the review line's space when there is no
                // review text.
                reviewView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Badge text is the sticker image text (non-blank after trimming), joined with the sticker
         * name as text | name when a name exists, e.g. A and B give A | B. Otherwise it is the
         * sticker name alone, or nothing. Sticker text always wins; the instant-confirm lightning
         * badge shows only when no sticker text applies.
         */
        public final void bindBadge(DealItem dealItem) {
            String tagName = "";
            if(dealItem.getSticker() != null && dealItem.getSticker().getImageText() != null && !TextUtils.isEmpty(dealItem.getSticker().getImageText().trim())) {
                tagName = dealItem.getSticker().getImageText();
                if(!TextUtils.isEmpty(dealItem.getSticker().getStickerName())) {
                    tagName += " | " + dealItem.getSticker().getStickerName();
                }
            } else if(dealItem.getSticker() != null && !TextUtils.isEmpty(dealItem.getSticker().getStickerName())) {
                tagName = dealItem.getSticker().getStickerName();
            }

            if (!TextUtils.isEmpty(tagName)) {
                // Removes any icon and padding left on this recycled view by an earlier
                // instant-confirm bind.
                tagsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tagsView.setCompoundDrawablePadding(0);
                tagsView.setText(tagName);
                tagsLayout.setVisibility(View.VISIBLE);
            } else if(dealItem.getTourInstantConfirm()) {
                tagsView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tour_splash_icon_lightning_white_small, 0, 0, 0);
                // A 2 dp gap between the lightning icon and its text.
                tagsView.setCompoundDrawablePadding(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 2.0f));
                tagsView.setText(R.string.tour_issue_now);
                tagsLayout.setVisibility(View.VISIBLE);
            } else {
                tagsLayout.setVisibility(View.GONE);
            }
        }
    }
}
