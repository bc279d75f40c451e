/*
 * A list adapter gets this row from Creator, which inflates BundleDeliveryNotifyAreaBinding
 * without attaching it to the parent. setData then copies a Parameters item onto the two text
 * views.
 */
package com.veltevik.adapter.partnershop.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.databinding.BundleDeliveryNotifyAreaBinding;

/**
 * The notice of a partner shop's bundle-delivery list: a main line and a sub line; a notice
 * without a sub line hides it.
 */
public class PartnerShopBundleDeliveryNotiArea extends ItemViewHolder {

    /**
     * Plain mutable fields that the caller fills before handing the item to the list. Either field
     * may be left null.
     */
    public static class Parameters {
        public CharSequence mainText;
        public CharSequence subText;
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new PartnerShopBundleDeliveryNotiArea(BundleDeliveryNotifyAreaBinding.inflate(inflater, parent, false));
        }
    }

    private final BundleDeliveryNotifyAreaBinding binding;

    public PartnerShopBundleDeliveryNotiArea(BundleDeliveryNotifyAreaBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void setData(Item<?> item) {
        // An item carrying any other data type is ignored, so the row keeps whatever text it
        // showed last.
        if (!(item.data instanceof Parameters)) {
            return;
        }
        Parameters parameters = (Parameters) item.data;
        binding.notifyMain.setText(parameters.mainText);
        binding.notifySub.setText(parameters.subText);
        // Null and zero-length text both count as empty, so "" gives GONE and the row collapses.
        // Any non-empty text shows, even a single space.
        binding.notifySub.setVisibility(parameters.subText == null || parameters.subText.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
