/*
 * Binds one plan entry: a banner image whose height follows the screen width, a background colour
 * taken from the plan, and a nested list of the plan's deals. setData reads the Parameter from the
 * item, styles the root, makes the banner open the plan screen, and installs a new DealAdapter
 * holding the plan's deal list. The inner DealAdapter and DealViewHolder use the outer holder's
 * context, click helpers and title helper. Each deal row opens its deal through Mover, and the
 * banner opens the plan through IntegratedPlanActivity.Builder.
 */
package com.veltevik.home.supermart.data.holderset;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.common.data.DealItem;
import com.veltevik.home.supermart.data.model.MartEventData;
import com.veltevik.live.utils.DisplayUtil;
import com.veltevik.movement.LaunchFromType;
import com.veltevik.movement.Mover;
import com.veltevik.plan.activity.IntegratedPlanActivity;
import com.veltevik.type.TmonMenuType;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.view.AsyncImageView;

import java.util.List;

public class MartEventHolder extends ItemViewHolder {
    public Context context;
    public View rootHolder;
    public AsyncImageView planImage;
    public RecyclerView dealList;
    /**
     * Set again on each setData call, so it always holds the item most recently bound to this
     * holder.
     */
    public Parameter parameter;

    public MartEventHolder(View root) {
        super(root);
        context = root.getContext();
        rootHolder = root.findViewById(R.id.root_holder);
        planImage = root.findViewById(R.id.img_plan);
        // Fixes the banner at a 360:182 width-to-height ratio. The integer multiply runs before
        // the divide, so a 1080 px wide display gives 1080*182/360 = 546 px.
        planImage.getLayoutParams().height = DisplayUtil.getDisPlayWidthPixel(root) *182/360;

        dealList = root.findViewById(R.id.list);
        // A LinearLayoutManager built from only a context uses the default vertical orientation.
        dealList.setLayoutManager(new LinearLayoutManager(context));
        dealList.setAdapter(new DealAdapter());
        // Turns off nested scrolling, so this inner list passes no nested scroll events to an
        // enclosing scrolling parent.
        dealList.setNestedScrollingEnabled(false);
    }

    @Override
    public void setData(Item item) {
        // Requires item.data to be a Parameter; any other type throws ClassCastException here.
        parameter = (Parameter)item.data;
        MartEventData.Plan plan = parameter.plan;
        planImage.setUrl(plan.imageUrl);
        planImage.setContentDescription(plan.planningName);
        // An unparsable colour string is caught and falls back to the default background colour.
        if(!TextUtils.isEmpty(plan.imageBackgroundColor)){
            try{
                rootHolder.setBackgroundColor(Color.parseColor(plan.imageBackgroundColor));
            } catch (Exception e){
                rootHolder.setBackgroundColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_white_01));
            }
        }else{
            rootHolder.setBackgroundColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_white_01));
        }
        setPlanClickListener(planImage,plan);

        // GONE also covers a null deal list, because ListUtils.isEmpty is used here, as in
        // getItemCount.
        dealList.setVisibility(ListUtils.isEmpty(plan.dealList)? View.GONE:View.VISIBLE);
        // The constructor installs a DealAdapter, so this branch normally runs and swaps in a new
        // adapter holding the current plan's deals. That drops any rows bound for the previous
        // plan.
        if (dealList.getAdapter() instanceof DealAdapter){
            DealAdapter adapter = new DealAdapter();
            adapter.setItems(plan.dealList);
            dealList.setAdapter(adapter);
        }
    }

    public final void setDealClickListener(@NonNull View view, @NonNull DealItem dealItem){
        // The lambda captures this deal, so each row opens the deal it was bound with, not the one
        // at its position when tapped.
        view.setOnClickListener(v -> moveToDeal(dealItem,v));
    }

    public final void setPlanClickListener(@NonNull View view, @NonNull MartEventData.Plan plan){
        view.setOnClickListener(v -> moveToPlan(view,plan,v));
    }


    /**
     * Method to Move Launch Plan Activity
     *
     * @param view        item view
     * @param clickedView clicked view
     */
    public static void moveToPlan(View view, MartEventData.Plan plan, View clickedView) {
        // The context comes from the item view. The plan's name, id and separator number go to the
        // plan screen, which opens with the HOME menu alias and no launch source.
        IntegratedPlanActivity.Builder planBuilder = new IntegratedPlanActivity.Builder(view.getContext())
                .setTitle(plan.planningName)
                .setPlanId(plan.planningId)
                .setSeparatorNo(plan.separatorNo)
                .setAlias(TmonMenuType.HOME.getAlias())
                .setFromType(LaunchFromType.NONE);
        planBuilder.build().move();
    }

    /**
     * Method to Move Launch Deal
     *
     * @param dealItem deal item
     * @param view     item view
     */
    public static void moveToDeal(DealItem dealItem, View view) {
        Mover.Builder builder = new Mover.Builder(view.getContext())
                .setDailyDeal(dealItem)
                .setRefMessage("tmon_home")
                .setDealArea("today_event")
                .setDealPan("plan");
        try {
            // A MoverException is caught and printed, so a deal that cannot be opened leaves the
            // user on this screen with no error shown.
            builder.build().move(1);
        } catch (Mover.MoverException e) {
            e.printStackTrace();
        }
    }

    /**
     * The data object that setData expects in Item.data.
     */
    public static class Parameter{
        public MartEventData.Plan plan;
    }
    public class DealAdapter extends RecyclerView.Adapter {
        public List<DealItem> items;

        @Override
        public int getItemCount() {
           // Returns 0 for a null or empty list, so a DealAdapter created in the constructor,
           // which has no items, shows no rows.
           return ListUtils.isEmpty(items)? 0 : items.size();
        }

        public void setItems(List<DealItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_deal_vertical_w120,viewGroup,false);
            return new DealViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            final DealItem deal = items.get(i);
            DealViewHolder dealViewHolder = (DealViewHolder)holder;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)dealViewHolder.rootView.getLayoutParams();

            // dp values converted to pixels with the application context: 5 dp between
            // neighbouring rows on each side, 10 dp at the outer ends.
            int separatorGap = DIPManager.INSTANCE.dp2px(TmonApp.getApp(),5);
            int sideGap = DIPManager.INSTANCE.dp2px(TmonApp.getApp(),10);

            // With three deals the margins are 10/5, 5/5 and 5/10, so inner neighbours end up 10
            // dp apart. A single deal gets 10 dp on both sides.
            lp.leftMargin = i ==0? sideGap: separatorGap;
            lp.rightMargin = i == items.size()-1?sideGap:separatorGap;

            dealViewHolder.imageView.setUrl(deal.getImage());
            dealViewHolder.priceView.setText(deal.getPriceDisplay());
            dealViewHolder.titleView.setText(getTitleText(deal));
            // Visibility is set on every bind, so a recycled row that showed a sticker hides it
            // when the new deal has none. The URL is loaded only when there is one to load.
            boolean visibilityOfSticker =  !TextUtils.isEmpty(deal.getStickerImageUrl());
            if(visibilityOfSticker){
                dealViewHolder.stickerView.setUrl(deal.getStickerImageUrl(),false);
            }
            dealViewHolder.stickerView.setVisibility(visibilityOfSticker? View.VISIBLE: View.GONE);
            setDealClickListener(dealViewHolder.rootView,deal);
        }
    }

    /**
     * Returns an empty string in place of a null title.
     */
    public final String getTitleText(DealItem dealItem){
        String title = dealItem.getDealTitle();
        return  title == null? "" : title;
    }

    public class DealViewHolder extends RecyclerView.ViewHolder{
        public View rootView;
        public AsyncImageView imageView;
        public TextView titleView,priceView;
        public AsyncImageView stickerView;

        public DealViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.deal_item_root);
            imageView = itemView.findViewById(R.id.img_deal);
            titleView = itemView.findViewById(R.id.title);
            priceView = itemView.findViewById(R.id.price);
            stickerView = itemView.findViewById(R.id.sticker_image);
        }
    }

  public static class Creator implements HolderCreator{
    @Override
    public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
        // Inflates the plan layout against the container without attaching it; the RecyclerView
        // attaches it later.
        View layout = inflater.inflate(R.layout.plan_item_with_deal_summary,container,false);
        return new MartEventHolder(layout);
    }
  }
}
