/*
 * Shows "where wear" items in a RecyclerView, using one row layout for every item. The adapter
 * keeps a list that setDeals refills in place. onBindViewHolder writes each item's position onto
 * it before the holder copies the image, title, price, discount, original price and new badge into
 * the row. Tapping a row builds a Mover for the item's URL, starts it, and then records a tracking
 * event.
 */
package com.veltevik.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.data.home.WhereWearData;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.util.GAManager;
import com.veltevik.view.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

public class WhereWearAdapter extends RecyclerView.Adapter {

    /**
     * The list passed to the constructor is kept by reference, so setDeals clears and refills the
     * caller's own list.
     */
    List<WhereWearData> items;

    public WhereWearAdapter(List<WhereWearData> items) {
        this.items = items;
    }

    public WhereWearAdapter() {
        this.items = new ArrayList<>();
    }

    public void setDeals(List<WhereWearData> deals) {
        items.clear();
        items.addAll(deals);
        // A full refresh redraws every row; no per-item change events are sent.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so onBindViewHolder can cast any holder to
        // WhereWearItemHolder.
        View itemView= LayoutInflater.from(parent.getContext()).
                inflate(R.layout.list_item_where_wear, parent, false);
        return new WhereWearItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WhereWearData item = items.get(position);
        // A null entry is skipped, so its row keeps the data of the last item it showed.
        if (item != null) {
            // The position is written onto the item on every bind, so it follows the item's
            // current row.
            item.position = position;
            ((WhereWearItemHolder) holder).setData(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class WhereWearItemHolder extends RecyclerView.ViewHolder {
        Context context;
        AsyncImageView thumbnail;
        TextView titleView;
        TextView dcRateView;
        TextView priceView;
        TextView orgPriceView;
        TextView newBadge;

        public WhereWearItemHolder(View view) {
            super(view);
            this.context = view.getContext();
            this.thumbnail = (AsyncImageView)view.findViewById(R.id.iv_ww);
            this.titleView = (TextView)view.findViewById(R.id.tv_list_item_title);
            this.dcRateView = (TextView)view.findViewById(R.id.tv_list_item_percent_val);
            this.priceView = (TextView)view.findViewById(R.id.tv_list_item_price);
            this.orgPriceView = (TextView)view.findViewById(R.id.tv_list_org_price);
            this.newBadge = (TextView)view.findViewById(R.id.tv_new);
        }

        public void setData(final WhereWearData data) {
            this.thumbnail.setUrl(data.getImageUrl());
            setTitle(data.getTitle());
            setPrice(data.getPrice());
            setDcDescription(data.getDcRate());
            bindOriginalPrice(data);
            setNewBadge(data.isNew());
            // A new listener replaces the old one on each bind, so a recycled row always opens the
            // item it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Mover mover = new Mover.Builder(WhereWearItemHolder.this.context)
                                .setLaunchType(LaunchType.WHERE_WEAR)
                                .setLaunchId(data.getUrl())
                                .build();
                        mover.move();

                        // Tracking runs only after move returns without a MoverException. If that
                        // exception is thrown, its stack trace is printed and nothing else
                        // happens.
                        GAManager.getInstance().setEventTrackingForWhereWearData(data);
                    } catch (Mover.MoverException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        private void setNewBadge(boolean isNew) {
            newBadge.setVisibility(isNew ? View.VISIBLE : View.GONE);
        }


        public void setTitle(String title) {
            // A null or empty title clears the old text, so a reused holder shows no stale title.
            if (titleView != null) {
                titleView.setText(title);
            }
        }

        public void setDcDescription(int dcRate) {
            // A rate of 0 hides the label; a rate of 35, for example, shows as "35%".
            if (dcRate != 0) {
                dcRateView.setVisibility(View.VISIBLE);
                dcRateView.setText(dcRate + "%");
            } else {
                dcRateView.setVisibility(View.GONE);
            }
        }

        private void bindOriginalPrice(WhereWearData data) {
            // When the two prices are equal, the original price is hidden. Otherwise it shows, for
            // example 12000 as "12,000원", with a strike-through line.
            if (data.getOrgPrice() == data.getPrice()) {
                orgPriceView.setVisibility(View.GONE);
            } else {
                orgPriceView.setVisibility(View.VISIBLE);
                setOriginalPrice(orgPriceView, getWonFormatStr(data.getOrgPrice()));
            }
        }

        public String getWonFormatStr(int number) {
            // The grouping separator comes from the default locale, so "12,000원" uses a comma only
            // under a locale that groups digits with commas.
            return String.format("%,d원", number);
        }

        public void setPrice(int price) {
            if (priceView != null) {
                priceView.setText(getWonFormatStr(price));
            }
        }

        protected void setOriginalPrice(TextView origin_price, String str) {
            if (origin_price != null) {
                origin_price.setText(convertStrikeThroughSpan(str), TextView.BufferType.SPANNABLE);
            }
        }

        protected CharSequence convertStrikeThroughSpan(String data) {
            final SpannableString ss = new SpannableString(data);
            // The span covers the whole text, from 0 to its length, and uses no span flags.
            ss.setSpan(new StrikethroughSpan(), 0, ss.length(), 0);
            return ss;
        }
    }
}
