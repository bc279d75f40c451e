/*
 * Shows the customer-service phone number, with a title chosen by membership grade. Tapping the
 * row opens the dialer with the number currently shown.
 */
package com.veltevik.adapter.mytmon.holderset;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import unnamed.MyTmonItemHolder;

public class CustomerServiceInfoHolder extends MyTmonItemHolder {

    private TextView phoneText;
    private TextView titleText;

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new CustomerServiceInfoHolder(inflater.inflate(R.layout.mytmon_customer_center, parent, false));
        }
    }

    public CustomerServiceInfoHolder(View itemView) {
        super(itemView);

        phoneText = (TextView)itemView.findViewById(R.id.textViewPhoneNumber);
        titleText = (TextView)itemView.findViewById(R.id.textViewTitle);
    }

    @Override
    public void setData(Item item) {

        // A null item or null data skips all text updates, leaving whatever the views last showed,
        // but initShow still runs.
        Params p = null;
        if(item != null)
            p = (Params)item.data;

        if(p != null) {

            // Grades 1, 2 and 100 get the VIP call-center title. Any other grade, for example 3 or
            // 0, gets the normal title.
            switch(p.grade) {
                case 1:
                case 2:
                case 100:
                    titleText.setText(R.string.my_tmon_vip_call_center_title);
                    break;
                default:
                    titleText.setText(R.string.my_tmon_normal_call_center_title);
                    break;
            }

            // A null or empty number leaves the previous text in place rather than blanking it.
            if(p.tel != null && !p.tel.isEmpty()) {
                phoneText.setText(p.tel);
            }
        }
        initShow();
    }

    @Override
    public final boolean onItemClick(HeteroItemTouchListener.TouchContext context) {
        super.onItemClick(context);

        boolean handled = false;
        if(getActivity() != null && phoneText != null) {
            // The number is read back from the TextView rather than from Params, so the dialed
            // number is whatever is displayed. ACTION_VIEW on a tel: URI opens the dialer without
            // placing the call.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"+phoneText.getText())));
            handled = true;
            gaEventTracking("전화걸기", 8);
        }
        return handled;
    }

    public static class Params {
        public String tel;
        public int grade;
    }

}
