/*
 * Shows one promotion line with its name and an amount, and picks a color pair from the
 * promotion's title. setData casts the payload directly. It compares the title, ignoring case,
 * with two string resources. It then writes the title and an amount built from the price.
 */
package com.veltevik.tour.data.holderset;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.tmoncommon.util.StringFormatters;
import com.veltevik.tour.type.TourCustomPromotionDetailInfo;

/**
 * 공용프로모션 디테일 홀더셋
 */
public class TourCViewCommonPromotionHolder extends ItemViewHolder {

    public TextView titleView;
    public TextView priceView;

    public TourCustomPromotionDetailInfo promotion;


    public TourCViewCommonPromotionHolder(View itemView){
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.textview_title);
        priceView = (TextView) itemView.findViewById(R.id.textview_price);
    }

    @Override
    public void setData(Item item) {

        promotion = (TourCustomPromotionDetailInfo) item.data;
        if(promotion == null) return;

        // 포인트/가격 프로모션은 강조 색상으로 표시
        if(promotion.title != null &&
            (promotion.title.equalsIgnoreCase(itemView.getResources().getString(R.string.tour_cview_promotion_point))
            || promotion.title.equalsIgnoreCase(itemView.getResources().getString(R.string.tour_cview_promotion_price)))){

            // Matching titles get the second color pair; the match uses equalsIgnoreCase, so a
            // title differing only in letter case still matches.
            titleView.setTextColor(Color.parseColor("#16181a"));
            priceView.setTextColor(Color.parseColor("#f27935"));
        }
        else{
            // Both branches set both views' colors, so a reused row never keeps the previous row's
            // colors. A null title always lands here.
            titleView.setTextColor(Color.parseColor("#959da6"));
            priceView.setTextColor(Color.parseColor("#16181a"));

        }
        titleView.setText(promotion.title);
        // The result of StringFormatters.numberComma on the price is inserted into the
        // tour_cview_price_format template through String.format.
        priceView.setText(String.format(itemView.getResources().getString(R.string.tour_cview_price_format), StringFormatters.numberComma(promotion.price)));
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.tour_cview_common_promotion_layout, parent, false);
            return new TourCViewCommonPromotionHolder(itemView);
        }
    }
}
