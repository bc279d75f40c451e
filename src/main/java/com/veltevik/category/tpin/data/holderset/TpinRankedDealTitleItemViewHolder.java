/*
 * Shows the heading row of a ranked deal list in a recycler row. The Creator inflates the title
 * layout without attaching it to the parent. setData writes the ranking word of a
 * TpinRankedDealsTitle payload into the row's center text.
 */
package com.veltevik.category.tpin.data.holderset;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.category.tpin.data.model.data.TpinRankedDealsTitle;
import com.veltevik.databinding.TpinRankedDealListTitleBinding;

/**
 * The heading row of a ranked deal list: the word the ranking is about.
 */
public class TpinRankedDealTitleItemViewHolder extends ItemViewHolder {

    private final TpinRankedDealListTitleBinding binding;

    public TpinRankedDealTitleItemViewHolder(TpinRankedDealListTitleBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void setData(Item item) {
        // A payload that is not a TpinRankedDealsTitle, null included, returns early and leaves
        // the text as it was, so a reused row keeps whatever word it last showed.
        if (!(item.data instanceof TpinRankedDealsTitle)) {
            return;
        }
        TpinRankedDealsTitle title = (TpinRankedDealsTitle) item.data;
        binding.titleRankedCenterText.setText(title.word);
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new TpinRankedDealTitleItemViewHolder(TpinRankedDealListTitleBinding.inflate(inflater, parent, false));
        }
    }
}
