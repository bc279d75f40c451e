/*
 * Shows the count of usable tickets and opens one of three order lists when its area is tapped:
 * usable tickets, purchase history or cancellations. setData only toggles and fills the count
 * badge; the three areas get their click listener once, in the constructor.
 */
package com.veltevik.adapter.mytmon.holderset;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.type.MyTmonMenuType;

import unnamed.MyTmonItemHolder;

public class PurchasedGoodsHolder extends MyTmonItemHolder implements View.OnClickListener {

    private TextView ticketCountText;
    private View ticketArea;
    private View previousOrdersArea;
    private View canceledOrdersArea;


    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new PurchasedGoodsHolder(inflater.inflate(R.layout.mytmon_purchases_info, parent, false));
        }
    }

    public PurchasedGoodsHolder(View itemView) {
        super(itemView);

        ticketCountText = (TextView)itemView.findViewById(R.id.textViewTicketCount);
        ticketArea = itemView.findViewById(R.id.ticketArea);
        ticketArea.setOnClickListener(this);
        previousOrdersArea = itemView.findViewById(R.id.previousOrdersArea);
        previousOrdersArea.setOnClickListener(this);
        canceledOrdersArea = itemView.findViewById(R.id.canceledOrdersArea);
        canceledOrdersArea.setOnClickListener(this);
    }

    @Override
    public void setData(Item item) {

        Params p = null;
        if(item != null)
            p = (Params)item.data;

        // A missing item or data falls back to a ticket count of 0, which hides the badge.
        if(p == null) {
            p = new Params();
        }

        // Only a positive count shows the badge, so zero and negative values both hide it and
        // leave the old text unread.
        ticketCountText.setVisibility(p.ticketCount > 0 ? View.VISIBLE : View.GONE);
        if(p.ticketCount > 0) {
            ticketCountText.setText(String.valueOf(p.ticketCount));
        }

        initShow();
    }

    @Override
    public void onClick(View v) {
        if(getActivity() != null) {
            Intent intent = null;
            // Each branch builds its intent from a menu type, a title resource and a path. The
            // branches then differ in the extras they add and in the event they log.
            if(v == ticketArea) {
                intent = makeIntent(MyTmonMenuType.MENU_TICKET, R.string.my_tmon_available_coupons, "/mytmon/avTicketList");
                gaEventTracking("사용가능 티켓상품", 2);
            }
            else if(v == previousOrdersArea) {
                intent = makeIntent(MyTmonMenuType.MENU_BUY_LIST, R.string.my_tmon_refund_list_title, "/mytmon/buyList");
                intent.putExtra("com.veltevik.EXTRA_KEYBOARD_RESIZE", true);
                gaEventTracking(R.string.menu_buylist, 3);
            }
            else if(v == canceledOrdersArea) {
                intent = makeIntent(MyTmonMenuType.MENU_CANCEL_LIST, R.string.my_tmon_canceled_items, "/mytmon/refundList");
                intent.putExtra("com.veltevik.CAN_GO_BACK", false);
                gaEventTracking("취소환불내역", 4);
            }
            else {
                // Returning here for any other view guarantees intent is non-null when
                // startActivityForResult runs.
                return;
            }
            // Unlike the delivery-stage taps, these lists are opened with startActivityForResult.
            startActivityForResult(intent);
        }
    }

    /**
     * A count of 0, the default, hides the badge.
     */
    public static class Params {
        public int ticketCount;
    }

}
