/*
 * Binds a notice's title and description into two text views. The Creator inflates the notice
 * layout. setData casts the Item's payload straight to the notice type, with no Parameters
 * wrapper.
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
import com.veltevik.tour.type.TourCustomDutyNoti;

/**
 * 공통 안내사항 화면홀더셋
 */
public class TourCViewCommonNoticeHolder extends ItemViewHolder {

    public TextView titleView;
    public TextView descView;

    public TourCustomDutyNoti notice;

    public TourCViewCommonNoticeHolder(View itemView) {
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.textview_title);
        descView = (TextView) itemView.findViewById(R.id.textview_desc);
    }

    @Override
    public void setData(Item item) {

        // A payload of another type throws ClassCastException here; a null payload returns without
        // changing the views.
        notice = (TourCustomDutyNoti) item.data;
        if(notice == null) return;

        titleView.setText(notice.title);
        descView.setText(notice.desc);
    }


    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.tour_cview_common_notice_layout, parent, false);
            return new TourCViewCommonNoticeHolder(itemView);
        }
    }
}
