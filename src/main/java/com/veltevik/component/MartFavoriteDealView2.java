/*
 * Binds a deal into a checkbox row on top of MartDealView, with the same steps as the
 * MartView-based variant. After the parent binds the deal, setData hides the option header and
 * writes the buy count for MartFavoriteData. It then checks and enables the box only for deals
 * that are not sold out. The Checkable methods read and write that one checkbox, so the row's
 * checked state is the checkbox's state.
 */
package com.veltevik.component;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.data.mart.MartDealData;
import com.veltevik.data.mart.MartFavoriteData;

@Deprecated
public class MartFavoriteDealView2 extends MartDealView implements Checkable {
    private CheckBox checkBox;
    private TextView buyCountView;

    public MartFavoriteDealView2(View rootView, boolean cmMode) {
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

        // Sold-out deals are left unchecked and disabled, which keeps them out of any selection
        // built from isChecked. In-stock deals come up checked.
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
        // Flips whatever isChecked reports, so a box that is disabled but was checked by code
        // still toggles.
        checkBox.setChecked(!isChecked());
    }

    public void setFavoriteCount(int count) {
        // The count is passed as the format argument of mart_favorite_buy_count.
        buyCountView.setText(getContext().getString(R.string.mart_favorite_buy_count, count));
    }

    /**
     * Only taps on the checkbox itself fire this listener.
     */
    public void setOnCheckClickListener(View.OnClickListener listener) {
        checkBox.setOnClickListener(listener);
    }
}
