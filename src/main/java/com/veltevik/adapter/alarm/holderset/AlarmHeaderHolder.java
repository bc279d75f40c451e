/*
 * Binds the alarm list's top header row, a FunctionMenuView whose custom button opens
 * AlarmKeywordManagerActivity for a result and whose summary shows a total count. The nested
 * Creator inflates the header layout and wraps it in this holder.
 */
package com.veltevik.adapter.alarm.holderset;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.mytmon.alarmkeyword.AlarmKeywordManagerActivity;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.util.StringFormatters;
import com.veltevik.view.FunctionMenuView;

public class AlarmHeaderHolder extends ItemViewHolder {

    public FunctionMenuView functionMenuView;


    public AlarmHeaderHolder(View view) {
        super(view);

        functionMenuView = (FunctionMenuView) view.findViewById(R.id.function_menu);
        // The view's context must be an Activity because the button calls startActivityForResult;
        // any other context makes this cast throw.
        final Activity activity = (Activity) view.getContext();

        functionMenuView.setCustom1ButtonText("키워드 관리");
        functionMenuView.setCustom1ButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // request code for the keyword manager screen
                activity.startActivityForResult(new Intent(activity, AlarmKeywordManagerActivity.class), 216);
            }
        });
    }

    @Override
    public void setData(Item data) {

        // The payload must be an Integer, as stored by addHeaderView. The number is formatted by
        // StringFormatters.intcomma and wrapped in a font tag that sets its color inside the
        // summary text.
        String summary = "총 <font color=#ff6948>" +StringFormatters.intcomma((Integer)data.data) +"</font>개";
        functionMenuView.setSummary(summary);
    }


    /**
     * Inflates alarmkeyword_header_item into the parent without attaching it, then wraps it in
     * this holder.
     */
    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.alarmkeyword_header_item, parent, false);
            return new AlarmHeaderHolder(view);
        }
    }
}
