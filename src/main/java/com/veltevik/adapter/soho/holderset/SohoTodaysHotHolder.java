/*
 * Draws one today's-hot deal through DealSpecialTag and, on tap, posts it to the event bus wrapped
 * with area "todayhot".
 */
package com.veltevik.adapter.soho.holderset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.DealSpecialTag;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.type.Deal;
import com.veltevik.util.EventBusProvider;

public class SohoTodaysHotHolder extends com.veltevik.adapter.common.holder.ItemViewHolder {

    private DealSpecialTag dealTag;
    private Context context;

    public SohoTodaysHotHolder(View itemView) {
        super(itemView);

        dealTag = new DealSpecialTag(itemView, R.layout.list_deal_item_wide_special, 0);
        context = itemView.getContext();
    }

    @Override
    public void setData(Item item) {
        final Deal deal = (Deal) item.data;
        // Drawing of the deal is left entirely to DealSpecialTag, which is built once per holder
        // around the same layout that the Creator inflates.
        dealTag.set(deal);

        // The listener is replaced on each bind, so a recycled row posts the deal it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index comes from getAdapterPosition at tap time rather than being captured
                // at bind time, so it follows the row's current place in the adapter, counting
                // every entry before it.
                DealWrapper dealWrapper = new DealWrapper(deal, "todayhot", getAdapterPosition());
                EventBusProvider.getInstance().getBus().post(dealWrapper);
            }
        });
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
            View view = layoutInflater.inflate(R.layout.list_deal_item_wide_special, parent, false);
            return new SohoTodaysHotHolder(view);
        }
    }
}
