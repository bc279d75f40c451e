/*
 * Shows one deal row with a checkbox and a favorite buy count, and lets callers treat the whole
 * row as Checkable by passing every check call to that checkbox. setData first lets MartView bind
 * the shared deal fields. It then hides and disables the option header and fills the buy count
 * only for MartFavoriteData. Last, it sets the checkbox from the sold-out flag.
 */
package com.veltevik.component;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.data.mart.MartDealData;
import com.veltevik.data.mart.MartFavoriteData;

/**
 *
 * 마트 체크박스형 디자인
 *
 */
@Deprecated
public class MartFavoriteDealView extends MartView implements Checkable {
    private CheckBox checkBox;
    private TextView buyCountView;

    public MartFavoriteDealView(View rootView, boolean cmMode) {
        super(rootView, cmMode);

        checkBox = (CheckBox)rootView.findViewById(R.id.mart_favorite_choice_btn);
        buyCountView = (TextView)rootView.findViewById(R.id.mart_favorite_buy_count);
    }

    @Override
    public void setData(MartDealData dealData) {
        super.setData(dealData);
        getView().findViewById(R.id.mart_option_more_header).setVisibility(View.GONE);
        getView().findViewById(R.id.mart_option_more_header).setEnabled(false);

        if(dealData instanceof MartFavoriteData) {
            setFavoriteCount(((MartFavoriteData)dealData).getBuyFavoriteCount());
        }

        // An in-stock deal starts checked and stays enabled. A sold-out deal starts unchecked and
        // is disabled, so the user cannot tick it, though setChecked still can.
        checkBox.setChecked(!dealData.isSoldOut());
        checkBox.setEnabled(dealData.isSoldOut() ? false : true);
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void toggle() {
        // toggle reads the current state through isChecked and writes the opposite straight onto
        // the checkbox, so both always reflect the same widget.
        checkBox.setChecked(!isChecked());
    }

    /**
     * The count is formatted through the mart_favorite_buy_count string resource, with the number
     * as its single argument.
     */
    public void setFavoriteCount(int count) {
        buyCountView.setText(getContext().getString(R.string.mart_favorite_buy_count, count));
    }

    /**
     * The listener goes on the checkbox only, so taps elsewhere on the row do not reach it.
     */
    public void setOnCheckClickListener(View.OnClickListener listener) {
        checkBox.setOnClickListener(listener);
    }
}
