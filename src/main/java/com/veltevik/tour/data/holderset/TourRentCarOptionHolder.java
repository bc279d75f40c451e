/*
 * Binds one rental-car option into a row showing its name, info, tag text, price, an optional note
 * beside the price and a struck-through original price. The constructor looks up the views and
 * sets the strike-through once. setData fills them from the option carried in Item.data. The
 * option is set as the row's tag next to the caller's listener.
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
import com.veltevik.tour.type.TourCustomRentCarItem;

/**
 *
 *  렌터카 차량 정보 아이템 홀더
 */
public class TourRentCarOptionHolder extends ItemViewHolder{

    public Context context;
    public TextView titleView;
    public TextView infoView;
    public TextView tagsView;
    public View dcRateLayout;
    public TextView dcRateView;
    public TextView dcPriceView;
    public TextView originPriceView;


    public TourRentCarOptionHolder(View view) {
        super(view);

        context = view.getContext();

        titleView = (TextView) view.findViewById(R.id.textview_title);
        infoView = (TextView) view.findViewById(R.id.textview_info);
        tagsView = (TextView) view.findViewById(R.id.textview_tags);

        dcRateLayout = view.findViewById(R.id.layout_dc_rate);
        dcRateView = (TextView) view.findViewById(R.id.textview_dc_rate);

        dcPriceView = (TextView) view.findViewById(R.id.textview_dc_price);
        originPriceView = (TextView) view.findViewById(R.id.textview_origin_price);
        // OR-ing in the strike-through flag keeps the paint flags the view already had.
        originPriceView.setPaintFlags(originPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * The fields are public and have no constructor, so the caller fills them before placing the
     * object in Item.data.
     */
    public static class Parameters{
        public TourCustomRentCarItem item;
        public View.OnClickListener listener;
    }

    @Override
    public void setData(Item item) {
        if(item ==  null || item.data == null)
            return;
        Parameters params = (Parameters) item.data;
        TourCustomRentCarItem car = params.item;
        if(car == null)
            return;

        // 차량명
        titleView.setText(car.vname);
        // 정보
        infoView.setText(car.textInfo);
        // 칩
        tagsView.setText(car.textTags);

        // 가격
        dcPriceView.setText(StringFormatters.numberComma(car.price) + "원");

        // 가격 오른쪽 텍스트
        if(!TextUtils.isEmpty(car.priceText)) {
            dcRateLayout.setVisibility(View.VISIBLE);
            dcRateView.setText(car.priceText);
        }
        else {
            dcRateLayout.setVisibility(View.GONE);
        }

        // 원가
        if(car.priceOriginal > 0){
            originPriceView.setVisibility(View.VISIBLE);
            originPriceView.setText(StringFormatters.numberComma(car.priceOriginal) + "원");
        }
        else {
            originPriceView.setVisibility(View.INVISIBLE);
        }

        // The tag and listener are reset on each bind, so a recycled row never refers to an
        // earlier option.
        itemView.setTag(car);
        itemView.setOnClickListener(params.listener);
    }

    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
            // Inflating without a parent means the root's own layout_ attributes are not turned
            // into layout params at this point.
            View view = inflater.inflate(R.layout.tour_rentcar_option_layout, null);
            return new TourRentCarOptionHolder(view);
        }
    }

}
