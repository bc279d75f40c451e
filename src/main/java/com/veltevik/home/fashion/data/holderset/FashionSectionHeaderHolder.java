/*
 * Shows a section header title from a FashionHeaderFooter and sets its top padding. The header
 * whose category number is "mdPick_0" gets no padding, and any other, missing or null header gets
 * 10dp. Null data or an empty title shows empty text.
 */
package com.veltevik.home.fashion.data.holderset;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.home.fashion.data.model.FashionHeaderFooter;
import com.veltevik.tmoncommon.util.DIPManager;

public class FashionSectionHeaderHolder extends ItemViewHolder{
    public TextView headerTitle;
    public FashionSectionHeaderHolder(View itemView) {
        super(itemView);
         headerTitle = itemView.findViewById(R.id.header_title);
    }

    @Override
    public void setData(Item item) {
        String title = "";
        FashionHeaderFooter header = (FashionHeaderFooter) item.data;

        if(header != null && !TextUtils.isEmpty(header.getTitle())) {
            title = header.getTitle();
        }


        // Padding is set in every branch because a recycled view keeps whatever padding the
        // previous bind gave it.
        if(header != null&& !TextUtils.isEmpty(header.getCatNo())){
            if(header.getCatNo().equals("mdPick_0")) {
                itemView.setPadding(0,0, 0, 0);
            }else{
                itemView.setPadding(0,DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 10),0, 0);
            }
        }else{
            itemView.setPadding(0,DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 10),0, 0);
        }
        headerTitle.setText(!TextUtils.isEmpty(title)? title : "");
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
            View view = inflater.inflate(R.layout.fashion_section_header, container, false);
            return new FashionSectionHeaderHolder(view);
        }
    }
}
