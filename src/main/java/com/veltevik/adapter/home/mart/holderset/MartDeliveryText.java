/*
 * Shows a delivery notice title and, on tap, opens the notice's link in EventBrowserActivity. Each
 * setData call sets the text and installs a fresh click listener that captures that bind's data.
 */
package com.veltevik.adapter.home.mart.holderset;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.webview.activity.EventBrowserActivity;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.data.mart.MartHomeDeliveryNotiData;

public class MartDeliveryText extends ItemViewHolder {
    private FrameLayout deliveryLayout;
    private TextView deliveryTextView;

    private Context context;

    public MartDeliveryText(View view) {
        super(view);

        this.context = view.getContext();
        deliveryLayout = (FrameLayout) view.findViewById(R.id.deliveryLayout);
        deliveryTextView = (TextView) view.findViewById(R.id.deliveryTextView);
    }

    @Override
    public void setData(Item item) {
        // Final so the click listener below can capture the data of this bind.
        final MartHomeDeliveryNotiData notiData = (MartHomeDeliveryNotiData) item.data;
        deliveryTextView.setText(notiData.getTitle());
        // Replacing the listener on each bind makes a recycled holder open the link of the item it
        // currently shows.
        deliveryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty link makes the tap a no-op.
                if (!TextUtils.isEmpty(notiData.getLinkUrl())) {
                    Intent intent = new Intent(itemView.getContext(), EventBrowserActivity.class);
                    intent.putExtra("com.veltevik.EVENT_URI", notiData.getLinkUrl());
                    // Passes the URL and a false history-layout flag as extras to the browser
                    // activity.
                    intent.putExtra("com.veltevik.EXTRA_NEED_HISTORY_LAYOUT", false);
                    context.startActivity(intent);
                }
            }
        });
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            // Inflated without a parent, so the root's XML layout params are ignored.
            View view = inflater.inflate(R.layout.mart_best_delivery_layout, null);

            return new MartDeliveryText(view);
        }
    }

}
