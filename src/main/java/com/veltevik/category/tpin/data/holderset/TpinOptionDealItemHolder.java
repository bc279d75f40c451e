/*
 * Binds one deal from a Parameters object and opens it when the list's item-touch listener reports
 * a tap. setData keeps the deal in a field that onItemClick reads later. The separator flag
 * chooses between a bottom separator and a bottom line, and only one of them is visible.
 * Navigation failures are logged.
 */
package com.veltevik.category.tpin.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.category.tpin.data.model.data.TpinDeal;
import com.veltevik.databinding.TpinOptionDealListItemBinding;
import com.veltevik.movement.Mover;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

/**
 * One of the other deals of a group deal, listed under its price comparison row once the row is
 * opened; a tap opens that deal.
 */
public class TpinOptionDealItemHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {

    /** The deal, its group and place in the group, and whether it closes the group's rows. */
    public static class Parameters {
        public TpinDeal mDeal;
        public int groupIndex;
        public int innerIndex;
        public boolean isShowDeals;
        public boolean isShowBottomSeparator;
    }

    private final TpinOptionDealListItemBinding binding;
    /**
     * Set by every setData that carries Parameters, even to null. An item with other data leaves
     * the earlier deal.
     */
    private TpinDeal deal;

    public TpinOptionDealItemHolder(TpinOptionDealListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void setData(Item item) {
        if (!(item.data instanceof Parameters)) {
            return;
        }
        Parameters parameters = (Parameters) item.data;
        deal = parameters.mDeal;
        if (deal == null) {
            return;
        }
        binding.dealTitle.setText(deal.getDealTitle());
        binding.desc.setText(deal.getTitleDesc());
        binding.price.setText(deal.getPriceDisplay());
        binding.priceDesc.setText(deal.getPriceDescription());
        // True shows the separator and hides the line; false does the reverse.
        binding.bottomSeparator.setVisibility(parameters.isShowBottomSeparator ? View.VISIBLE : View.GONE);
        binding.bottomLine.setVisibility(parameters.isShowBottomSeparator ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
        // With no deal, returns false so the tap is not consumed.
        if (deal == null) {
            return false;
        }
        try {
            Mover.Builder builder = new Mover.Builder(itemView.getContext());
            builder.setDailyDeal(deal);
            builder.build().move();
        } catch (Mover.MoverException e) {
            Log.e(e.getMessage());
        }
        // The tap counts as handled even when navigation threw and was logged.
        return true;
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new TpinOptionDealItemHolder(TpinOptionDealListItemBinding.inflate(inflater, parent, false));
        }
    }
}
