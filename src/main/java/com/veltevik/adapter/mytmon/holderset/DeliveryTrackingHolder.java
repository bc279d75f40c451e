/*
 * Renders five delivery-stage counters (paid, picked, to ship, in transit, delivered). Each stage
 * is a tap target that opens the order list filtered to that stage. setData fills the counts,
 * chooses the header background by grade, and picks a tooltip anchor at the first nonzero stage
 * unless a shared-preferences flag disables tooltips. drawTooltips is a separate step: a caller
 * must invoke it after setData, with this holder's bounds, to paint the tooltip on the given
 * canvas. The first stage tap sets the preference flag, so later binds choose no anchor.
 */
package com.veltevik.adapter.mytmon.holderset;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;

import unnamed.MyTmonItemHolder;

public class DeliveryTrackingHolder extends MyTmonItemHolder implements View.OnClickListener {

    /**
     * Indices 0 to 4 follow stage order. This order is shared with tooltipPlaceHolders, the values
     * array in setData, and the 1-based status codes in onClick.
     */
    private TextView[] countViews     = new TextView[5];
    private TextView paidPlusText;
    private TextView pickedPlusText;
    private TextView toShipPlusText;
    private TextView inTransitPlusText;
    private TextView deliveredPlusText;
    private View paidStateView;
    private View pickedStateView;
    private View shippingReadyStateView;
    private View trackingStatusView;
    private View completeStateView;
    private View titleView;

    /**
     * Re-read from preferences on every bind and set to true on the first stage tap.
     */
    private boolean tooltipSuppressed;
    private View[] tooltipPlaceHolders = new View[5]; //xml place holder view for tooltip
    /**
     * Index 0 and index 4 select the left-edge and right-edge drawables in drawTooltips; any other
     * index is centred.
     */
    private int tooltipIndex; //The index of the place holder the tooltip is drawn at
    /**
     * A null anchor means drawTooltips draws nothing.
     */
    private View tooltipAnchor;

    /**
     * onClick appends 'D' and the stage number, giving for example delivery_status=D3 for the
     * to-ship stage.
     */
    public static final String DELIVERY_URI_BASE    = "/mytmon/buyListByDeliveryStatus?view_mode=app&delivery_status=";


    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new DeliveryTrackingHolder(inflater.inflate(R.layout.mytmon_tracking, parent, false));
        }
    }

    public DeliveryTrackingHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.textViewTitle);
        countViews[0] = (TextView)itemView.findViewById(R.id.textViewPaidOrderCount);
        countViews[1] = (TextView)itemView.findViewById(R.id.textViewPickedCount);
        countViews[2] = (TextView)itemView.findViewById(R.id.textViewToShipCount);
        countViews[3] = (TextView)itemView.findViewById(R.id.textViewInTransitCount);
        countViews[4] = (TextView)itemView.findViewById(R.id.textViewDeliveredCount);

        tooltipPlaceHolders[0] = itemView.findViewById(R.id.toolTipPlaceHolder1);
        tooltipPlaceHolders[1] = itemView.findViewById(R.id.toolTipPlaceHolder2);
        tooltipPlaceHolders[2] = itemView.findViewById(R.id.toolTipPlaceHolder3);
        tooltipPlaceHolders[3] = itemView.findViewById(R.id.toolTipPlaceHolder4);
        tooltipPlaceHolders[4] = itemView.findViewById(R.id.toolTipPlaceHolder5);

        paidPlusText = (TextView)itemView.findViewById(R.id.textViewPaidOrderCountPlus);
        pickedPlusText = (TextView)itemView.findViewById(R.id.textViewPickedCountPlus);
        toShipPlusText = (TextView)itemView.findViewById(R.id.textViewToShipCountPlus);
        inTransitPlusText = (TextView)itemView.findViewById(R.id.textViewInTransitCountPlus);
        deliveredPlusText = (TextView)itemView.findViewById(R.id.textViewDeliveredCountPlus);

        paidStateView = itemView.findViewById(R.id.paidState);
        paidStateView.setOnClickListener(this);
        pickedStateView = itemView.findViewById(R.id.pickedState);
        pickedStateView.setOnClickListener(this);
        shippingReadyStateView = itemView.findViewById(R.id.shippingReadyState);
        shippingReadyStateView.setOnClickListener(this);
        trackingStatusView = itemView.findViewById(R.id.trackingStatus);
        trackingStatusView.setOnClickListener(this);
        completeStateView = itemView.findViewById(R.id.completeState);
        completeStateView.setOnClickListener(this);
    }

    @Override
    public void setData(Item item) {

        Params p = null;
        if(item != null)
            p = (Params)item.data;

        // Cleared first so a recycled holder does not keep an anchor from its previous binding.
        tooltipAnchor = null;

        if(p == null) {
            // Resource 0 clears any grade drawable before the plain sign-in color is applied. The
            // default Params then makes every count zero.
            titleView.setBackgroundResource(0);
            titleView.setBackgroundColor(itemView.getResources().getColor(R.color.my_tmon_sign_in_bg_color));
            p = new Params();
        }
        else {
            // With data present, the header background comes from the grade's resource set in
            // UserGradeHolder.
            UserGradeHolder.GradeResources r = UserGradeHolder.getGradeResourceIDs(p.grade);
            titleView.setBackgroundResource(r.backgroundResId);
        }

        tooltipSuppressed = isTooltipDisabled(itemView.getContext());
        int [] values = {p.paid, p.picked, p.toShip, p.inTransit, p.complete};
        TextView[] plusTextViews = {paidPlusText, pickedPlusText, toShipPlusText, inTransitPlusText, deliveredPlusText};

        for(int i = 0; i<values.length; ++i) {
            int resID;
            TextView valueView = countViews[i];
            int value = values[i];

            if(value > 0) {
                resID = R.color.my_tmon_tracking_nonzero_count_selector;
            }
            else {
                resID = R.color.my_tmon_tracking_count_selector;
            }

            // Counts are capped for display: 150 shows as 99 with its plus label visible, while 42
            // shows as 42 with the plus label gone.
            if(value >= 100) {
                plusTextViews[i].setVisibility(View.VISIBLE);
                value = 99;
            }
            else {
                plusTextViews[i].setVisibility(View.GONE);
            }

            // Because the anchor is only set while still null, the first nonzero stage wins. For
            // counts {0,0,3,7,0} the anchor is index 2, which gets the centred tooltip.
            if(tooltipSuppressed == false && value > 0 && tooltipAnchor == null) {
                tooltipIndex = i;
                tooltipAnchor = tooltipPlaceHolders[tooltipIndex];
            }

            String s = String.valueOf(value);

            valueView.setTextColor(itemView.getResources().getColorStateList(resID));
            valueView.setText(s);
        }
    }

    @Override
    public void onClick(View v) {
        if(getActivity() != null) {
            // The clicked view selects the stage number. For example, trackingStatusView gives
            // status 4 and a URI ending in delivery_status=D4.
            StringBuilder statusBuilder = new StringBuilder(DELIVERY_URI_BASE).append('D');
            int status = 0;
            if(v == paidStateView) {
                status = 1;
            }
            else if(v == pickedStateView) {
                status = 2;
            }
            else if(v == shippingReadyStateView) {
                status = 3;
            }
            else if(v == trackingStatusView) {
                status = 4;
            }
            else if(v == completeStateView) {
                status = 5;
            }
            else {
                // A view that is not one of the five stages exits before any logging or
                // navigation.
                return;
            }

            statusBuilder.append(status);
            gaEventTracking("배송중상품(프로세스)", 1, status);
            Intent intent = makeIntent("배송중상품", statusBuilder.toString());
            intent.putExtra("com.veltevik.CAN_GO_BACK", false);
            intent.putExtra("com.veltevik.EXTRA_KEYBOARD_RESIZE", true);
            startActivity(intent);

            // Writes the preference only once per holder. Later binds then read it through
            // isTooltipDisabled and skip choosing an anchor.
            if(tooltipSuppressed == false) {
                tooltipSuppressed = true;
                suppressToolTip(itemView.getContext());
            }
        }
    }

    private boolean isTooltipDisabled(Context context) {
        SharedPreferences pref = context.getSharedPreferences("MY_TMON_DELIVERY", Context.MODE_PRIVATE);
        return pref.getBoolean("TOOLTIP_DISABLED", false);
    }

    /**
     * Static, so other code can turn the tooltip off without a holder. apply() queues the write
     * instead of blocking the caller.
     */
    public static void suppressToolTip(Context context) {
        SharedPreferences pref = context.getSharedPreferences("MY_TMON_DELIVERY", Context.MODE_PRIVATE);
        if(pref != null) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("TOOLTIP_DISABLED", true);
            editor.apply();
        }
    }

    /**
     * Sums getTop up the parent chain until it reaches itemView. v must therefore be itemView or
     * one of its descendants.
     */
    private int getTopOffset(View v) {
        return v == itemView ? 0 : getTopOffset((View)v.getParent()) + v.getTop();
    }

    private int getLeftOffset(View v) {
        return v == itemView ? 0: getLeftOffset((View)v.getParent()) + v.getLeft();
    }

    /**
     * bound is where this item sits on the canvas, and anchor offsets measured inside itemView are
     * added to its top and left.
     */
    public void drawTooltips(Canvas canvas, RectF bound) {

        if(tooltipAnchor != null) {

            int resId ;

            if(tooltipIndex == 0) {
                resId = R.drawable.mytmon_tooltip_left_v40;
            }
            else if(tooltipIndex == 4) {
                resId = R.drawable.mytmon_tooltip_right_v40;
            }
            else {
                resId = R.drawable.mytmon_tooltip_center_v40;
            }

            Drawable tooltip = itemView.getResources().getDrawable(resId);
            if(tooltip != null) {
                //Tooltip is drawn at the top of the tooltip anchor view
                int top =  (int)(bound.top + getTopOffset(tooltipAnchor));
                // The tooltip's top edge lines up with the anchor's top, and its height is the
                // drawable's intrinsic height.
                int bottom = top + tooltip.getIntrinsicHeight();
                int left;
                int right;
                int sideMargin = (int)itemView.getResources().getDimension(R.dimen.mytmon_tooltip_side_margin);

                if(tooltipIndex == 0) { //Starts the first tooltip one side margin left of the anchor
                    // Example: an anchor 20 px from the item's left edge with a 10 px side margin
                    // puts the tooltip's left at bound.left + 10.
                    left = (int)(bound.left + getLeftOffset(tooltipAnchor));
                    left -= sideMargin;
                    right = left + tooltip.getIntrinsicWidth();
                }
                else if(tooltipIndex == 4) { //Ends the last tooltip one side margin right of the anchor
                    left = (int)(bound.left + getLeftOffset(tooltipAnchor));
                    // Example: anchor left at 300, margin 10, width 120 gives left 190 and right
                    // 310, so the drawable ends one margin past the anchor's left edge.
                    left = left + sideMargin - tooltip.getIntrinsicWidth();
                    right = left + tooltip.getIntrinsicWidth();
                }
                else {
                    left = (int)(bound.left + getLeftOffset(tooltipAnchor));
                    //Centers tooltip on the left edge of the anchor view
                    left -= tooltip.getIntrinsicWidth()/2;
                    right = left + tooltip.getIntrinsicWidth();
                }

                tooltip.setBounds(left, top, right, bottom);
                tooltip.draw(canvas);
            }
        }
    }

    /**
     * All fields default to 0, which is what setData relies on when it builds an empty Params for
     * a missing item.
     */
    public static class Params {
        public int paid;
        public int picked;
        public int toShip;
        public int inTransit;
        public int complete;
        public int grade;
    }
}
