package com.veltevik.category.tpin.data.holderset;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.databinding.TpinErrorListItemBinding;

/**
 * The row shown instead of deals when a deal list has none: its message tells an empty filter
 * result (data true) from a list that could not be loaded.
 */
public class TpinErrorViewItemHolder extends ItemViewHolder {

    private final TpinErrorListItemBinding binding;

    public TpinErrorViewItemHolder(TpinErrorListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void setData(Item item) {
        boolean isFilterError = Boolean.TRUE.equals(item.data);
        binding.errorMessage.setText(isFilterError ? R.string.tpin_error_filter_message : R.string.tpin_error_message);
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new TpinErrorViewItemHolder(TpinErrorListItemBinding.inflate(inflater, parent, false));
        }
    }
}
