/*
 * Binds one recommend-tab item into a home list row made of a title bar, a horizontal carousel and
 * a "more" button. Each of these opens a landing through HomeLandingUtil and logs a click event.
 * setData takes the parent RecommendTabBaseData and fills the title, subtitle, background and more
 * label, then hands that parent to a new CarouselAdapter. The adapter uses each child's position
 * as its view type, so onCreateViewHolder can look the child up by that number and build a
 * CarouselItemHolder or MoreItemHolder; onBindViewHolder then fills it with the child through
 * ItemDataBinder. Each updateAccessibility reads its inputs from the param array, in the order the
 * matching code passes them to AccessibilityHelper.update.
 */
package com.veltevik.home.recommend.holderset;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.api.recommend.data.RecommendTabBaseData;
import com.veltevik.api.recommend.data.type.ViewType;
import com.veltevik.home.recommend.HomeLandingUtil;
import com.veltevik.home.recommend.holderset.decoration.RecommendCarouselDecoration;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.DIPManager;
import com.veltevik.util.ListUtils;
import com.veltevik.util.imagefilter.ImageFilterHelper;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.TouchHandleRecyclerView;

import java.util.List;

/**
 * Row holder created by Creator. Its views are looked up once in the constructor and rebound on
 * every setData call.
 */
public class RecommendBestTabHolder extends ItemViewHolder {
    public TextView titleText;
    public TextView subTitleText;
    public TouchHandleRecyclerView recyclerView;
    public View moreLayout;
    public TextView moreText;
    public View containerLayout;
    public View titleLayout;
    /**
     * Replaced on every setData, so the carousel always shows the children of the most recently
     * bound item.
     */
    public CarouselAdapter carouselAdapter;
    /**
     * Analytics area label chosen in setData from the landing target. It is left empty unless the
     * target is BEST or NEW_ARRIVAL, and the click listeners read it at click time.
     */
    public String area = "";

    public RecommendBestTabHolder(View view) {
        super(view);

        containerLayout = view.findViewById(R.id.container_layout);
        titleLayout = view.findViewById(R.id.title_layout);
        titleText = view.findViewById(R.id.textview_title);
        subTitleText = view.findViewById(R.id.textview_sub_title);

        recyclerView = view.findViewById(R.id.recycler_view);
        // Horizontal and not reversed, so children scroll in list order from left to right.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        // Both arguments are converted from dp to pixels before the decoration receives them.
        recyclerView.addItemDecoration(new RecommendCarouselDecoration(DIPManager.dp2px(8.0F), DIPManager.dp2px(15.0F)));

        moreLayout = view.findViewById(R.id.layout_more);
        moreText = view.findViewById(R.id.textview_more);
    }

    /**
     * Falls back to the bg_recommend_best_tab drawable when the color is empty or Color.parseColor
     * rejects it. For example, "#1A2B3C" becomes a solid fill, while "zzz" throws, is reported,
     * and leaves the default drawable.
     */
    public final void applyBackgroundColor(String backgroundColor) {
        if (containerLayout == null)
            return;

        if (TextUtils.isEmpty(backgroundColor)) {
            containerLayout.setBackgroundResource(R.drawable.bg_recommend_best_tab);
            return;
        }

        // Only a solid color is set on this drawable; no corners or stroke are added.
        GradientDrawable shape = new GradientDrawable();
        try {
            shape.setColor(Color.parseColor(backgroundColor));
            containerLayout.setBackground(shape);
        } catch (Exception e) {
            containerLayout.setBackgroundResource(R.drawable.bg_recommend_best_tab);
            e.printStackTrace();
            TmonCrashlytics.logException(e);
        }
    }

    /**
     * Uses the title of the first non-null RT_TEXT_BUTTON child that has view info. If parent is
     * null or has no children the default label is shown.
     */
    public final void updateMoreText(RecommendTabBaseData parent) {
        String more = "";

        // A null parent gives a null list, which ListUtils.isEmpty treats as empty, so the loop is
        // skipped.
        List<RecommendTabBaseData> children = parent == null ? null : parent.getChildren();
        if (!ListUtils.isEmpty(children))
        for (RecommendTabBaseData data : children) {
            if (data != null) {
                // The view type is matched without regard to case against the RT_TEXT_BUTTON type
                // string.
                if (ViewType.RT_TEXT_BUTTON.getType().equalsIgnoreCase(data.getViewType())) {
                    if (data.getViewInfoItem() != null) {
                        more = data.getViewInfoItem().getTitle();
                        break;
                    }
                }
            }
        }

        // The fixed default label is used when no matching child is found or that child's title is
        // empty.
        if (TextUtils.isEmpty(more))
            more = "\ubca0\uc2a4\ud2b8 \uc0c1\ud488 \ub354\ubcf4\uae30";

        // Removes every literal "null" substring; for example, "Best null" becomes "Best ".
        if (!TextUtils.isEmpty(more))
            more = more.replace("null", "");

        // updateAccessibility later copies this text, so this method must run before
        // AccessibilityHelper.update in setData.
        moreText.setText(more);
    }

    @Override
    public void setData(Item item) {
        // Items that are null or hold other data types are ignored, and the row keeps its previous
        // binding.
        if(item != null && item.data instanceof RecommendTabBaseData) {
            final RecommendTabBaseData data = (RecommendTabBaseData)item.data;

            String title = "";
            String subTitle = "";
            if (data.getViewInfoItem() != null) {
                // An empty title leaves title as "". The subtitle is copied as-is, and a null one
                // shows as empty text.
                if (!TextUtils.isEmpty(data.getViewInfoItem().getTitle()))
                    title = data.getViewInfoItem().getTitle();

                subTitle = data.getViewInfoItem().getSubTitle();
            }

            if (!TextUtils.isEmpty(title))
                title = title.replace("null", "");

            titleText.setText(title);
            subTitleText.setText(subTitle);

            // The adapter takes the children list from data when it is constructed, so it is
            // rebuilt for each bind.
            carouselAdapter = new CarouselAdapter(data);
            recyclerView.setAdapter(carouselAdapter);

            // With no view info the background is not touched, so a recycled row keeps its earlier
            // color.
            if (data.getViewInfoItem() != null) {
                applyBackgroundColor(data.getViewInfoItem().getBackgroundColor());
            }

            updateMoreText(data);

            // A null landing info or a non-String target throws here and is swallowed. Only the
            // BEST and NEW_ARRIVAL targets set area; any other target leaves it empty.
            area = "";
            try {
                String target = (String)data.getLandingInfo().get("target");
                if ("BEST".equalsIgnoreCase(target)) {
                    area = "\ubca0\uc2a4\ud2b8\uce74\ub8e8\uc140\ub9e4\uc7a5";
                } else if ("NEW_ARRIVAL".equalsIgnoreCase(target)) {
                    area = "\uc2e0\uc0c1\ud488\uce74\ub8e8\uc140\ub9e4\uc7a5";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The title bar and the more button do the same thing: navigate with the parent data
            // and log a HOME CLICK with cat_srl set to the target. The log uses ord = listIndex +
            // 1, so index 0 logs 1.
            titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeLandingUtil.moveByLandingType(itemView.getContext(), data);

                    String catSrl = data.getTarget();
                    TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                            .setEvent(TmonAnalystEventName.CLICK)
                            .setEventType(TmonAnalystEventType.HOME)
                            .addEventDimension("cat_srl", catSrl)
                            .setArea(area)
                            .setOrd(data.getListIndex() + 1));
                }
            });

            // Same navigation and logging as the title bar, including the area value read at click
            // time.
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeLandingUtil.moveByLandingType(itemView.getContext(), data);

                    String catSrl = data.getTarget();
                    TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                            .setEvent(TmonAnalystEventName.CLICK)
                            .setEventType(TmonAnalystEventType.HOME)
                            .addEventDimension("cat_srl", catSrl)
                            .setArea(area)
                            .setOrd(data.getListIndex() + 1));
                }
            });

            // The cleaned title becomes param[0] for updateAccessibility below.
            AccessibilityHelper.update(this, title);
        }
    }

    @Override
    public void updateAccessibility(AccessibilityHelper helper, Object... param) {
        // The title bar gets the area title, a space, and the acces_recommend_best_more string.
        // The more button simply mirrors the label set by updateMoreText.
        if (!ListUtils.isEmpty(param) && param[0] instanceof String) {
            String areaTitle = (String)param[0];
            String desc = areaTitle + " " + itemView.getResources().getString(R.string.acces_recommend_best_more);
            titleLayout.setContentDescription(desc);
        }

        moreLayout.setContentDescription(moreText.getText().toString());
    }

    /**
     * Adapter over the parent's children. A null parent leaves both fields null, so getItemCount
     * returns 0 and nothing is created.
     */
    public static class CarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public RecommendTabBaseData data;
        public List<RecommendTabBaseData> items;

        public CarouselAdapter(RecommendTabBaseData parent) {
            if (parent == null)
                return;

            this.data = parent;
            this.items = parent.getChildren();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        // Each position is its own view type so onCreateViewHolder can pick the holder from the item
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            try {
                // Returns silently on a null holder, an empty list, an out-of-range position or a
                // null child. Any other exception is logged and swallowed, so one bad child does
                // not break the carousel.
                if (holder == null || ListUtils.isEmpty(items))
                    return;

                if (position < 0 || position > items.size() - 1)
                    return;

                RecommendTabBaseData data = items.get(position);
                if (data == null)
                    return;

                // Placeholder holders do not implement ItemDataBinder and stay blank.
                if (holder instanceof ItemDataBinder) {
                    ((ItemDataBinder)holder).setData(data, position);
                }
            } catch (Exception e) {
                e.printStackTrace();
                TmonCrashlytics.logException(e);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is the child position. It returns null when the list is empty or the
            // position is out of range.
            if (ListUtils.isEmpty(items))
                return null;

            if (viewType < 0 || viewType > items.size() - 1)
                return null;

            RecommendTabBaseData item = items.get(viewType);
            // A null child gets a plain empty View so that the position still has a holder.
            if (item == null)
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {};

            RecyclerView.ViewHolder holder = null;

            // Only RT_CAROUSEL_ITEM and RT_TEXT_BUTTON children get a content holder; any other
            // child gets an empty one. Each holder receives the parent data, not the child.
            if(ViewType.RT_CAROUSEL_ITEM.getType().equalsIgnoreCase(item.getViewType())) {
                holder = new CarouselItemHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recommend_best_tab_item_holder, parent, false), this.data);
            } else if (ViewType.RT_TEXT_BUTTON.getType().equalsIgnoreCase(item.getViewType())) {
                holder = new MoreItemHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recommend_best_tab_item_more_holder, parent, false), this.data);
            }

            if (holder == null)
                holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {};

            return holder;
        }
    }

    /**
     * Contract between CarouselAdapter and its holders: each receives the child at its position
     * plus that position.
     */
    public interface ItemDataBinder {
        void setData(RecommendTabBaseData data, int position);
    }

    /**
     * Keeps the parent data from the constructor for the section title, while setData receives the
     * child item.
     */
    public static class CarouselItemHolder extends RecyclerView.ViewHolder implements ItemDataBinder, AccessibilityHelper.AccessibilitySupport {
        public TextView rankText;
        public AsyncImageView imageView;
        public TextView titleText;
        public RecommendTabBaseData data;
        public ImageFilterHelper imageFilterHelper = new ImageFilterHelper();
        /**
         * Set on each bind from the child's new flag and read when the click is logged.
         */
        public String area = "";

        public CarouselItemHolder(View itemView, RecommendTabBaseData data) {
            super(itemView);

            rankText = itemView.findViewById(R.id.textview_rank);
            imageView = itemView.findViewById(R.id.imageview);
            titleText = itemView.findViewById(R.id.textview_title);
            this.data = data;

            // The image filter is set up once per holder; decorateOverlayImage applies it on every
            // bind.
            imageFilterHelper.initImageFilter(itemView);
        }

        @Override
        public void setData(RecommendTabBaseData data, int position) {
            if (data == null)
                return;

            if (data.getViewInfoItem() == null)
                return;

            boolean isNew = data.getViewInfoItem().isNew();
            // New items take position + 1 as their rank, so the child at position 2 gets 3, and
            // they display "NEW". Other items use the server rank, which is used for analytics and
            // accessibility.
            final int rank = data.getViewInfoItem().isNew() ? position + 1 : data.getViewInfoItem().getRank();

            if (!data.getViewInfoItem().isNew()) {
                area = "\ubca0\uc2a4\ud2b8\uce74\ub8e8\uc140\ub51c";
                rankText.setText(String.valueOf(rank));
                // Both branches set typeface, size and background, so a rebind never keeps the
                // other branch's style.
                rankText.setTypeface(rankText.getTypeface(), Typeface.BOLD);
                rankText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                // Ranks 3 and below, including 0 or negatives, get the orange background; higher
                // ranks get gray.
                if (rank <= 3)
                    rankText.setBackgroundResource(R.color.ux_std_tmon_main_orange_01_alpha_90);
                else
                    rankText.setBackgroundResource(R.color.ux_std_tmon_sub_gray_03_alpha_90);
            } else {
                area = "\uc2e0\uc0c1\ud488\uce74\ub8e8\uc140\ub51c";
                rankText.setText("NEW");
                rankText.setTypeface(rankText.getTypeface(), Typeface.NORMAL);
                rankText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                rankText.setBackgroundResource(R.color.ux_std_tmon_sub_blue_02_alpha_90);
            }

            titleText.setText(data.getViewInfoItem().getTitle());

            imageFilterHelper.decorateOverlayImage(data.getViewInfoItem(), imageView);

            final RecommendTabBaseData finalData = data;
            // Navigates with the child data and logs main_deal_srl as the child's deal number.
            // carousel_ord and ord are both set to rank.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeLandingUtil.moveByLandingType(itemView.getContext(), finalData);

                    final String dealSrl = finalData.getDealNo();
                    TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                            .setEvent(TmonAnalystEventName.CLICK)
                            .setEventType(TmonAnalystEventType.HOME)
                            .addEventDimension("main_deal_srl", dealSrl)
                            .addEventDimension("carousel_ord", String.valueOf(rank))
                            .setArea(CarouselItemHolder.this.area)
                            .setOrd(rank));
                }
            });

            // Passes the parent for the section title, then the rank, then the child;
            // updateAccessibility reads them in that order.
            AccessibilityHelper.update(this, this.data, rank, finalData);
        }

        @Override
        public void updateAccessibility(AccessibilityHelper helper, Object... param) {
            // With fewer than three params the description is left unchanged.
            if (ListUtils.size(param) < 3)
                return;

            String title = "";
            if (param[0] instanceof RecommendTabBaseData) {
                RecommendTabBaseData data = (RecommendTabBaseData)param[0];
                if (data.getViewInfoItem() != null) {
                    title = data.getViewInfoItem().getTitle();
                }

                if (TextUtils.isEmpty(title))
                    title = "";
            }

            int rank = 0;
            if (param[1] instanceof Integer)
                rank = (int)param[1];

            String desc = "";
            if (param[2] instanceof RecommendTabBaseData) {
                RecommendTabBaseData data = (RecommendTabBaseData)param[2];
                try {
                    // New items are described by the child title alone. Otherwise the description
                    // is the section title, a fixed word, the rank formatted into
                    // acces_recommend_best_rank, and the child title. A null view info throws
                    // here, and the description stays "".
                    if (data.getViewInfoItem().isNew())
                        desc = data.getViewInfoItem().getTitle();
                    else {
                        final String rankStr = String.format(itemView.getResources().getString(R.string.acces_recommend_best_rank), rank);
                        desc = title + " \ubca0\uc2a4\ud2b8 " + rankStr + " " + data.getViewInfoItem().getTitle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            itemView.setContentDescription(desc);
        }
    }

    /**
     * Its description comes from the parent data once, in the constructor. setData only attaches
     * the click handler, using the child.
     */
    public static class MoreItemHolder extends RecyclerView.ViewHolder implements ItemDataBinder, AccessibilityHelper.AccessibilitySupport {
        public RecommendTabBaseData data;

        public MoreItemHolder(View itemView, RecommendTabBaseData data) {
            super(itemView);
            this.data = data;
            AccessibilityHelper.update(this, data);
        }

        @Override
        public void setData(RecommendTabBaseData data, int position) {
            if (data == null)
                return;

            if (itemView == null)
                return;

            // Same target-to-area mapping as the row, but read from the child's landing info. A
            // missing map or non-String target leaves area empty.
            String area = "";
            try {
                String target = (String)data.getLandingInfo().get("target");
                if ("BEST".equalsIgnoreCase(target)) {
                    area = "\ubca0\uc2a4\ud2b8\uce74\ub8e8\uc140\ub9e4\uc7a5";
                } else if ("NEW_ARRIVAL".equalsIgnoreCase(target)) {
                    area = "\uc2e0\uc0c1\ud488\uce74\ub8e8\uc140\ub9e4\uc7a5";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Copied to a final local so the listener can capture it.
            final String targetArea = area;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigates with the child passed to setData, not with the parent stored in
                    // the constructor.
                    HomeLandingUtil.moveByLandingType(itemView.getContext(), data);

                    String catSrl = data.getTarget();
                    TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                            .setEvent(TmonAnalystEventName.CLICK)
                            .setEventType(TmonAnalystEventType.HOME)
                            .addEventDimension("cat_srl", catSrl)
                            .setArea(targetArea)
                            .setOrd(position + 1));
                }
            });
        }

        @Override
        public void updateAccessibility(AccessibilityHelper helper, Object... param) {
            if (!ListUtils.isEmpty(param) && param[0] instanceof RecommendTabBaseData) {
                RecommendTabBaseData data = (RecommendTabBaseData)param[0];
                String desc = "";

                String title = "";
                if (data.getViewInfoItem() != null) {
                    title = data.getViewInfoItem().getTitle();
                }

                // An empty title still leaves a leading space before the resource text.
                desc = TextUtils.isEmpty(title) ? "" : title;
                desc += " " + itemView.getResources().getString(R.string.acces_recommend_best_more);

                itemView.setContentDescription(desc);
            }
        }
    }

    /**
     * Inflates recommend_best_tab_holder without attaching it to root; the list attaches the view
     * itself.
     */
    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup root) {
            View v = inflater.inflate(R.layout.recommend_best_tab_holder,
                    root, false);
            return new RecommendBestTabHolder(v);
        }
    }
}
