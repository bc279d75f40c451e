/*
 * Binds one best-100 deal cell in a two-column grid. TwoColumnDealCommonHolder does the shared
 * deal binding, and this holder adds a rank label, a badge background chosen by rank, and a column
 * side taken from rank parity.
 */
package com.veltevik.adapter.home.trendpick.holderset;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.adapter.common.holderset.TwoColumnDealCommonHolder;
import com.veltevik.type.Deal;

/**
 * One of the components for TrendPick Best100
 */
public class TrendPickBest100DealHolder extends TwoColumnDealCommonHolder {

    private RelativeLayout rankBadge;
    private TextView rankText;

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(final LayoutInflater inflater, final ViewGroup viewGroup) {
            View view = inflater.inflate(R.layout.list_deal_item_trendpick_best, viewGroup, false);
            return new TrendPickBest100DealHolder(view);
        }
    }

    public TrendPickBest100DealHolder(View itemView) {
        super(itemView);

        itemView.setBackgroundColor(Color.WHITE);

        rankBadge = (RelativeLayout)itemView.findViewById(R.id.rank_badge);
        rankText  = (TextView)itemView.findViewById(R.id.rank);
    }

    public void setData(final Item item) {
        super.setData(item);

        // The deal comes from the parent's binding; when it is null the rank, badge and side are
        // left as they were.
        final Deal deal = getDealData();

        if (deal != null) {
            rankText.setText(Integer.toString(deal.rank));

            // Set the rank-number mark, top10 or top 100
            if(deal.rank > 0 && deal.rank <= 10) {
                rankBadge.setBackgroundResource(R.drawable.home_bg_lank_top_v36);
            } else {
                rankBadge.setBackgroundResource(R.drawable.home_bg_lank_oth_v36);
            }

            // Odd ranks go left and even ranks go right, so rank 3 sits left and rank 4 right. A
            // negative odd rank has remainder -1 in Java and therefore goes right.
            decideColumnSide((deal.rank % 2 == 1) ? ItemViewHolder.TwoColumnViewHolder.Side.LEFT : ItemViewHolder.TwoColumnViewHolder.Side.RIGHT);
        }
    }
}
