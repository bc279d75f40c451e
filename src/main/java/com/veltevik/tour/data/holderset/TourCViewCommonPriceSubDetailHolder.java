/*
 * Shows one title/value line of a price breakdown. The Creator inflates the layout. setData casts
 * the Item's payload directly to the sub-detail and writes its title and value as they are.
 */
package com.veltevik.tour.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.tour.type.TourPriceSubDetail;

/**
 * 금액 상세 서브 디테일 홀더셋
 */
public class TourCViewCommonPriceSubDetailHolder extends ItemViewHolder {

    public TextView titleView;
    public TextView valueView;

    public TourPriceSubDetail subDetail;

    public TourCViewCommonPriceSubDetailHolder(View itemView){
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.textview_title);
        // The value text goes into the view whose id is textview_desc.
        valueView = (TextView) itemView.findViewById(R.id.textview_desc);
    }

    @Override
    public void setData(Item item) {

        // A null payload returns early, leaving the previous text; a payload of another type
        // throws ClassCastException.
        subDetail = (TourPriceSubDetail) item.data;
        if(subDetail == null) return;

        titleView.setText(subDetail.title);
        valueView.setText(subDetail.value);
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.tour_cview_common_price_sub_detail_layout, parent, false);
            return new TourCViewCommonPriceSubDetailHolder(itemView);
        }
    }
}
