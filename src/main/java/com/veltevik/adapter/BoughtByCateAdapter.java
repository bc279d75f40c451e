/*
 * RecyclerView adapter that shows a list of category purchase deals, one card each, with image,
 * title, discount label and prices. The adapter only supplies items by position. The nested holder
 * does all the formatting and sets a click handler that opens the deal and records an analytics
 * event. setDeals replaces the contents and redraws every row.
 */
package com.veltevik.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.data.PriceData;
import com.veltevik.data.home.BoughtByCategoryData;
import com.veltevik.movement.Mover;
import com.veltevik.util.GAManager;
import com.veltevik.view.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

public class BoughtByCateAdapter extends RecyclerView.Adapter {
    /**
     * The list-taking constructor keeps the caller's list instance, so setDeals clears and refills
     * that same list.
     */
    List<BoughtByCategoryData> items;

    public BoughtByCateAdapter(List<BoughtByCategoryData> items) {
        this.items = items;
    }

    public BoughtByCateAdapter() {
        this.items = new ArrayList<>();
    }

    /**
     * Copies the given deals into the existing list, then asks the RecyclerView to rebind every
     * row, since no finer change events are sent.
     */
    public void setDeals(List<BoughtByCategoryData> deals) {
        this.items.clear();
        this.items.addAll(deals);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflated = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bought_by_cate, parent, false);

        return new BoughtByCateItemHolder(inflated);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Before binding, each item records the row index it is shown at in dealIndex; null
        // entries are not bound.
        final BoughtByCategoryData item = items.get(position);
        if (item != null) {
            item.dealIndex = position;
            ((BoughtByCateItemHolder) holder).setData(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds one card's views, found once in the constructor, plus the card's context, which the
     * click handler uses for navigation.
     */
    public static class BoughtByCateItemHolder extends RecyclerView.ViewHolder {

        Context context;

        AsyncImageView image;
        TextView titleView;
        TextView percentView;
        TextView priceView;
        TextView originalPriceView;


        public BoughtByCateItemHolder(View view) {
            super(view);
            context = view.getContext();

            image = (AsyncImageView) view.findViewById(R.id.iv_bought_by_cate);
            titleView = (TextView) view.findViewById(R.id.tv_list_item_title);
            percentView = (TextView) view.findViewById(R.id.tv_list_item_percent_val);
            priceView = (TextView) view.findViewById(R.id.tv_list_item_price);
            originalPriceView = (TextView) view.findViewById(R.id.tv_list_org_price);
        }

        /**
         * Binds image, title, discount label, current price and struck-through original price in
         * turn. It replaces the click listener on every bind, so a recycled card always opens its
         * current deal.
         */
        public void setData(final BoughtByCategoryData data) {
            image.setUrl(data.getImage());

            setTitle(data.getDealTitle());
            setDcDescription(percentView, data.getPrice());
            setPrice(data.getPrice());
            updateOriginalPrice(data);

            // Navigation failures are only printed. Tracking runs after the catch, so it happens
            // even when navigation fails.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        new Mover.Builder(context)
                                .setDailyDeal(data)
                                .build()
                                .move();
                    } catch (Mover.MoverException e) {
                        e.printStackTrace();
                    }

                    GAManager.getInstance().setEventTrackingForFrequencyBuy(data);
                }
            });

        }

        public void setTitle(String title) {
            if (titleView != null) {
                titleView.setText(TextUtils.isEmpty(title) ? "" : title);
            }
        }

        /**
         * Each price type gets its own label. SALE shows the sale-price name at 88% size. RATE
         * appends "%" and shrinks only that sign to 82%; for description "30" the text is "30%"
         * and the span covers 2..3. TMON shows the type's own description at 88%. Any other type
         * clears the view.
         */
        public void setDcDescription(TextView infoView, PriceData price) {
            RelativeSizeSpan sizeSpan;
            SpannableString spanString;
            switch (price.getType()) {
                case SALE:
                    sizeSpan = new RelativeSizeSpan(0.88f);
                    spanString = new SpannableString(price.getSalePriceName());
                    spanString.setSpan(sizeSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    infoView.setText(spanString);
                    break;
                case RATE:
                    sizeSpan = new RelativeSizeSpan(0.82f);
                    spanString = new SpannableString(price.getDescription() + "%");
                    spanString.setSpan(sizeSpan, spanString.length() - 1, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    infoView.setText(spanString);
                    break;
                case TMON:
                    sizeSpan = new RelativeSizeSpan(0.88f);
                    spanString = new SpannableString(price.getType().getDescription());
                    spanString.setSpan(sizeSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    infoView.setText(spanString);
                    break;
                default:
                    infoView.setText("");
                    break;
            }
        }

        /**
         * 원가 표시 반영용.
         */
        private void updateOriginalPrice(BoughtByCategoryData item) {
            // INVISIBLE rather than GONE keeps the original-price slot's space, so the card layout
            // does not shift for sold-out or TMON deals.
            if (item.isSoldOut()) {
                originalPriceView.setVisibility(View.INVISIBLE);
            } else {
                switch (item.getPrice().getType()) {
                    case TMON:
                        originalPriceView.setVisibility(View.INVISIBLE);
                        break;
                    case RATE:
                    case SALE:
                    default:
                        originalPriceView.setVisibility(View.VISIBLE);
                        String oriPrice = getWonFormatStr(item.getPrice().getOriginalPrice());
                        setOriginalPrice(originalPriceView, oriPrice);
                        break;
                }
            }
        }

        /**
         * Formats with grouping separators from the default locale and appends the won suffix; for
         * example 12000 becomes "12,000원".
         */
        public String getWonFormatStr(int price) {
            return String.format("%,d원", price);
        }

        /**
         * SALE prices show the discounted amount; every other type shows the plain price.
         */
        public void setPrice(PriceData item) {
            if (priceView != null) {
                if (item.getType() == PriceData.Type.SALE) {
                    priceView.setText(getWonFormatStr(item.getDiscountPrice()));
                } else {
                    priceView.setText(getWonFormatStr(item.getPrice()));
                }
            }
        }

        protected void setOriginalPrice(TextView view, String price) {
            if (view != null) {
                view.setText(convertStrikeThroughSpan(price), TextView.BufferType.SPANNABLE);
            }
        }

        /**
         * Strikes through the whole string; flags 0 leaves the span's behaviour at its boundaries
         * at the default.
         */
        protected CharSequence convertStrikeThroughSpan(String text) {
            Spannable span = new SpannableString(text);
            StrikethroughSpan strikeThrough = new StrikethroughSpan();

            span.setSpan(strikeThrough, 0, span.length(), 0);
            return span;
        }
    }
}
