/*
 * Binds one home-screen row: a title, an optional description, a horizontal list of deals and an
 * optional more link. setData reads a Parameters object from the Item, fills the header views,
 * feeds the deals to a reused DealRowAdapter and stores the row's viewType for analytics.
 * onItemClick records the containing activity and fragment. dealClickListener and onMoreClick both
 * check those references, so a tap on a deal or on the more link does nothing until onItemClick
 * has run.
 */
package com.veltevik.tour.data.holderset;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.adapter.home.today.holderset.CommonDividerDecoration;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.common.data.DealItem;
import com.veltevik.movement.Mover;
import com.veltevik.movement.MoverUtil;
import com.veltevik.tour.type.TourHomeBanner;
import com.veltevik.util.DIPManager;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.util.tracking.SalesLog;
import com.veltevik.view.TouchHandleRecyclerView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TourHomePersonalDealHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {
    public Context context;
    public TextView titleView;
    public TextView descView;
    public TouchHandleRecyclerView dealList;
    public View moreView;
    public TextView moreText;
    public DealRowAdapter dealAdapter;
    /**
     * Set only in onItemClick and held weakly, so this holder does not keep an activity or
     * fragment from being garbage collected; get() may return null later.
     */
    public WeakReference<Activity> activityRef;
    public WeakReference<Fragment> fragmentRef;
    /**
     * Holds the last bound Parameters.viewType, which dealClickListener sends as the analytics
     * area; it stays null until setData has run.
     */
    public WeakReference<String> areaRef;

    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            View view = inflater.inflate(R.layout.tour_home_hrzn_theme_deal_layout, parent, false);

            return new TourHomePersonalDealHolder(view);
        }
    }

    public TourHomePersonalDealHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        titleView = (TextView) itemView.findViewById(R.id.theme_banner_title);
        descView = (TextView) itemView.findViewById(R.id.theme_banner_desc);
        moreView = itemView.findViewById(R.id.layout_more);
        moreText = (TextView) itemView.findViewById(R.id.textview_more);

        dealList = (TouchHandleRecyclerView) itemView.findViewById(R.id.deal_list);
        // Deals scroll sideways in one line, and 8dp converted to pixels is passed to the divider
        // decoration.
        dealList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        dealList.addItemDecoration(new CommonDividerDecoration(DIPManager.dp2px(8.0f)));
        dealList.setNestedScrollingEnabled(false);

    }

    /**
     * Re-reads mMore from the item bound at tap time and proceeds only once onItemClick has set
     * fragmentRef; any exception from moveByBanner is printed and not rethrown.
     */
    private void onMoreClick(@NonNull Item item, View view) {
        Parameters param = (Parameters) item.data;
        if (fragmentRef != null && param != null) {
            TourHomeBanner more = param.mMore;
            if (more != null) {
                try {
                    MoverUtil.moveByBanner(context, more);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setData(Item item) {
        if (null == item || null == item.data) return;

        // Throws ClassCastException if item.data is anything other than Parameters.
        final Parameters param = (Parameters) item.data;
        final WeakReference<Integer> rowPositionRef = new WeakReference<>(param.rowIndex);
        // Stored for click tracking because the deal listener has no access to Parameters.
        areaRef = new WeakReference<>(param.viewType);

        final WeakReference<String> param_view_type_ref = new WeakReference<>(param.viewType);
        // An empty title clears titleView, while an empty description hides
        // descView.
        if (!TextUtils.isEmpty(param.mTitle)) {
            titleView.setText(param.mTitle);
        } else {
            titleView.setText("");
        }
        if (!TextUtils.isEmpty(param.mDesc)) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(param.mDesc);
        } else {
            descView.setVisibility(View.GONE);
        }

        // The adapter is created once per holder; when the holder is recycled for another row,
        // setData swaps in the new Parameters and calls notifyDataSetChanged, so the list does not
        // keep the previous row's deals.
        if (dealAdapter == null) {
            dealAdapter = new DealRowAdapter(param, dealClickListener);
            dealList.setAdapter(dealAdapter);
        } else {
            dealAdapter.setData(param, dealClickListener);
        }

        // With no mMore the whole more area is hidden; otherwise its label is mMore.desc, or the
        // tour_home_show_all string when desc is null or empty.
        if (param.mMore != null) {
            if (!TextUtils.isEmpty(param.mMore.desc)) {
                moreText.setText(param.mMore.desc);
            } else {
                moreText.setText(R.string.tour_home_show_all);
            }

            moreView.setVisibility(View.VISIBLE);
            // The lambda captures this item, and each bind replaces the listener, so a recycled
            // holder opens the banner of the row it now shows.
            moreView.setOnClickListener((view) -> onMoreClick(item, view));
        } else {
            moreView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
        // tracking 공통 정보 셋팅
        this.activityRef = new WeakReference<Activity>(touchContext.containingActivity);
        this.fragmentRef = new WeakReference<>(touchContext.containingFragment);
        return false;
    }


    /**
     * Row data passed in as Item.data: mDeals fills the deal list, mMore drives the more link and
     * viewType becomes the analytics area.
     */
    public static class Parameters {
        public String mTitle;
        public String mDesc;
        public ArrayList<DealItem> mDeals;
        public TourHomeBanner mMore;
        public int rowIndex;
        public String viewType;
        public String adminType;
        public Parameters(String title, String desc, ArrayList<DealItem> deals, TourHomeBanner more, int rowIndex, String viewType, String adminType) {
            mTitle = title;
            mDesc = desc;
            mDeals = deals;
            mMore = more;
            this.rowIndex = rowIndex;
            this.viewType = viewType;
            this.adminType = adminType;
        }
    }

    /**
     * Shared by every deal view in the row; each view carries its DealItem as a tag set in
     * onBindViewHolder. It returns early when either reference is unset or cleared, or when the
     * tag is missing.
     */
    public View.OnClickListener dealClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DealItem dealItem = (DealItem) view.getTag();

            if (activityRef == null || fragmentRef == null) return;
            Activity activity = activityRef.get();
            if (activity == null) return;

            Fragment fragment = fragmentRef.get();
            if (fragment == null) return;

            if (dealItem == null) {
                return;
            }

            try {
                // String.valueOf turns the deal number into text, and defaultIfBlank replaces a
                // blank result with "0".
                final String dealSrl = TmonStringUtils.defaultIfBlank(String.valueOf(dealItem.getMainDealNo()), "0");
                // Logs a deal click with the deal number, the row's viewType as area (an empty
                // string if that reference was cleared) and the deal's list_index as order.
                TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                        .setEvent(TmonAnalystEventName.CLICK)
                        .setEventType(TmonAnalystEventType.DEAL)
                        .addEventDimension("main_deal_srl", dealSrl)
                        .setArea(TmonStringUtils.defaultIfBlank(areaRef.get(), ""))
                        .setOrd(dealItem.list_index));

                // Tracking and navigation share one try block, so an exception while logging skips
                // the move; any exception is printed and not rethrown.
                new Mover.Builder(activity)
                        .setDailyDeal(dealItem)
                        .setRefMessage(SalesLog.getRefMessage(fragment))
                        .setDealPan("recommend")
                        .setDealArea(SalesLog.getDealArea(fragment, null))
                        .setLinkOrder(dealItem.list_index)
                        .setRcCode(dealItem.getRcCode())
                        .build()
                        .move(1);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public static final class DealRowAdapter extends RecyclerView.Adapter<ThemeDealRowHolder> {

        public Parameters parameters;
        public View.OnClickListener clickListener;


        public DealRowAdapter(Parameters param, View.OnClickListener listener) {
            parameters = param;
            clickListener = listener;
        }

        @Override
        public int getItemCount() {
            // Zero when either the Parameters or its deal list is null, so an empty row shows
            // nothing instead of failing in onBindViewHolder.
            return parameters != null && parameters.mDeals != null ? parameters.mDeals.size() : 0;
        }

        public void setData(Parameters param, View.OnClickListener listener) {
            parameters = param;
            clickListener = listener;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ThemeDealRowHolder viewHolder, int position) {
            // Each bind tags the item view with its DealItem and resets the click listener,
            // because a recycled view may last have shown another deal.
            viewHolder.setData(new SubItem(SubItemKinds.ID.NONE, parameters.mDeals.get(position)));
            viewHolder.itemView.setTag(parameters.mDeals.get(position));
            viewHolder.itemView.setOnClickListener(clickListener);
        }

        @NonNull
        @Override
        public ThemeDealRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ThemeDealRowHolder.newInstance(parent);
        }
    }
}
