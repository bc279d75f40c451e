/*
 * Binds one room option row with its stay total and per-night price. setData reads the option from
 * a Parameters payload. An available option shows its prices, plain or discounted, and becomes
 * clickable with the option as the row's tag; an unavailable one shows a sold-out label and the
 * row is disabled. With a discount, the total is the higher of the policy-discounted price and the
 * total minus the discount cap. The per-night figure divides that total by the night count taken
 * from the start and end dates.
 */
package com.veltevik.tour.data.holderset;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.tmoncommon.util.StringFormatters;
import com.veltevik.tour.Tour;
import com.veltevik.tour.type.TourCViewDiscountPrice;
import com.veltevik.tour.type.TourCustomOption;
import com.veltevik.tour.utils.TourDealUtil;


public class TourCustomViewOptionHolder extends ItemViewHolder {
    public Context context;

    public TextView nameText;
    public TextView originPriceText;
    public TextView priceText;
    public TextView peopleText;
    public TextView dayPriceText;
    public TourCustomOption option;

    public TourCustomViewOptionHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        nameText = (TextView) itemView.findViewById(R.id.name);
        originPriceText = (TextView) itemView.findViewById(R.id.origin_price);
        // The strike-through flag is added once here, on top of any paint flags the layout already
        // set, so the original price draws crossed out.
        originPriceText.setPaintFlags(originPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        priceText = (TextView) itemView.findViewById(R.id.price);
        peopleText = (TextView) itemView.findViewById(R.id.people);
        dayPriceText = (TextView) itemView.findViewById(R.id.day_price);
    }

    @Override
    public void setData(Item data) {
        TourCustomViewOptionHolder.Parameters param = (Parameters)data.data;

        option = param.data;
        if (option == null) return;

        // nameText and peopleText are only written when their source is present; otherwise they
        // keep the text they already had.
        if (option.title != null)
            nameText.setText(option.title);

        // 인원이 있는 경우 표시
        if (option.capacity != null) {
            peopleText.setText(String.format(context.getString(R.string.tour_cview_room_detail_people_format), option.capacity.standard, option.capacity.max));
        }

        if (option.available) {
            TourCViewDiscountPrice cviewPrice = param.cviewPrice;
            // A missing discount object counts the same as one that reports no discount. The
            // original price is hidden with INVISIBLE, which keeps its space, and both prices come
            // straight from the option.
            if (null == cviewPrice || cviewPrice.isDiscountPrice() == false){         // 판매가와 할인가가 같은 옵션
                originPriceText.setVisibility(View.INVISIBLE);
                priceText.setText(String.format(context.getString(R.string.tour_cview_price_format), StringFormatters.numberComma(option.price_sum)));
                dayPriceText.setText(String.format(context.getString(R.string.tour_cview_day_price_format), StringFormatters.numberComma(option.price)));
            } else {
                // Defaults to one night when either date is empty, so the per-night price then
                // equals the total.
                long hoteldatecount = 1;
                if (!TextUtils.isEmpty(param.startDate) && !TextUtils.isEmpty(param.endDate)) {
                    // The night count is computed from the full "yyyy-MM-dd" dates, which carry the year.
                    hoteldatecount = Tour.Daybetween(param.startDate, param.endDate, "yyyy-MM-dd");
                }

                int discount_price = TourDealUtil.getDiscountedPrice(option.price_sum, cviewPrice.policyDiscountRate);
                int final_price = option.price_sum - param.discountMax;
                int f_day_price = 0;

                // Keeping the larger price caps the saving at discountMax. Example: price_sum
                // 100000 and discountMax 5000 give 95000; if the policy rate yields 90000, 95000
                // is kept, and over 3 nights the daily price is ceil(95000 / 3) = 31667.
                if (discount_price > final_price) {
                    // The float cast avoids integer division, and ceil rounds any fraction up, so
                    // the daily price times the nights never falls below the total.
                    f_day_price = (int)Math.ceil(  discount_price / (float)hoteldatecount   );
                    final_price = discount_price;
                } else {
                    f_day_price = (int)Math.ceil(  final_price / (float)hoteldatecount   );
                }

                originPriceText.setVisibility(View.VISIBLE);
                originPriceText.setText(String.format(context.getString(R.string.tour_cview_price_format), StringFormatters.numberComma(option.price_sum)));
                priceText.setText(String.format(context.getString(R.string.tour_cview_price_format), StringFormatters.numberComma(final_price)));
                dayPriceText.setText(String.format(context.getString(R.string.tour_cview_day_price_format), StringFormatters.numberComma(f_day_price)));
            }

            dayPriceText.setVisibility(View.VISIBLE);
            itemView.setEnabled(true);
            itemView.setTag(option);
            itemView.setOnClickListener(param.itemClickListener);
        } else {
            priceText.setText(R.string.tour_cview_bottom_soldtout);
            dayPriceText.setVisibility(View.INVISIBLE);
            originPriceText.setVisibility(View.INVISIBLE);
            itemView.setEnabled(false);
        }
    }

    /**
     * Immutable payload holding the option and the stay's "yyyy-MM-dd" dates. It also carries the
     * discount cap, subtracted directly from price_sum, plus the discount policy and the click
     * listener used for available rows.
     */
    public static class Parameters {
        public final TourCustomOption data;
        public final String startDate;
        public final String endDate;
        public final int discountMax;
        public final TourCViewDiscountPrice cviewPrice;
        public final View.OnClickListener itemClickListener;

        public Parameters(TourCustomOption data, String startDate, String endDate, int discountMax, TourCViewDiscountPrice cviewPrice, View.OnClickListener clickListener) {
            this.data = data;
            this.startDate = startDate;
            this.endDate = endDate;
            this.discountMax = discountMax;
            this.cviewPrice = cviewPrice;
            this.itemClickListener = clickListener;
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.tour_cview_option_list_item, parent, false);
            return new TourCustomViewOptionHolder(view);
        }
    }
}
