/*
 * Toggles a group's other deals from the price comparison row. setData keeps the item's Parameters
 * object. A tap flips its isShowDeals flag in place, then asks the containing fragment to show or
 * hide the deals at this row's adapter position. That request is made only if the fragment
 * implements GroupDealInteraction. Finally the label, icon and separator are redrawn from the
 * flag.
 */
package com.veltevik.category.tpin.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.category.tpin.data.model.data.TpinDeal;
import com.veltevik.category.tpin.interfaces.GroupDealInteraction;
import com.veltevik.databinding.TpinPriceComparisonListItemBinding;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

/**
 * The price comparison row under a group deal. A tap opens the group's other deals below it, or
 * closes them again, through the list's GroupDealInteraction.
 */
public class TpinPriceComparisonItemHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {

    /** The group deal, its group index and whether its other deals are open. */
    public static class Parameters {
        public TpinDeal deal;
        public int groupIndex;
        public boolean isShowDeals;
    }

    private final TpinPriceComparisonListItemBinding binding;
    /**
     * The item's own Parameters object, not a copy. A flipped flag is therefore still there when
     * the row is bound again.
     */
    private Parameters parameters;

    public TpinPriceComparisonItemHolder(TpinPriceComparisonListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void setData(Item item) {
        if (!(item.data instanceof Parameters)) {
            return;
        }
        parameters = (Parameters) item.data;
        updateState();
    }

    private void updateState() {
        // Open means the close label, the icon turned 180 degrees and no separator. Closed means
        // the open label, the icon at 0 and the separator shown.
        binding.priceComparison.setText(parameters.isShowDeals ? R.string.tpin_price_comparison_close : R.string.tpin_price_comparison_open);
        binding.priceComparisonIcon.setRotation(parameters.isShowDeals ? 180f : 0f);
        binding.bottomSeparator.setVisibility(parameters.isShowDeals ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
        // With no bound data, or a fragment that doesn't handle group deals, the tap is not
        // consumed and nothing changes.
        if (parameters == null || !(touchContext.containingFragment instanceof GroupDealInteraction)) {
            return false;
        }
        GroupDealInteraction interaction = (GroupDealInteraction) touchContext.containingFragment;
        int position = getAdapterPosition();
        // The flag flips before the call. A row that was closed asks to show the deals, with the
        // group index and its position, and an open row asks to hide them.
        parameters.isShowDeals = !parameters.isShowDeals;
        if (parameters.isShowDeals) {
            interaction.showPriceComparisonDeals(parameters.groupIndex, position);
        } else {
            interaction.hidePriceComparisonDeals(position);
        }
        updateState();
        return true;
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new TpinPriceComparisonItemHolder(TpinPriceComparisonListItemBinding.inflate(inflater, parent, false));
        }
    }
}
