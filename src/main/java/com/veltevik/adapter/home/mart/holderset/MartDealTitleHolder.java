/*
 * Shows the fixed deal-title layout with no per-item data. Creator inflates it against the parent
 * without attaching, so the parent's layout params apply to its root.
 */
package com.veltevik.adapter.home.mart.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.adapter.common.holder.StaticItemViewHolder;

public class MartDealTitleHolder extends StaticItemViewHolder {
    public MartDealTitleHolder(View itemView) {
        super(itemView);
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.mart_best_deal_title_layout, parent, false);
            return new MartDealTitleHolder(view);
        }
    }
}
