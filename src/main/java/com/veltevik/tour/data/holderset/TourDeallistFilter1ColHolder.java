/*
 * Binds one TourDealFilterSpec as a checkable row. setData shows the spec's value and mirrors its
 * isChecked flag on the root. It also installs a click listener that flips the flag on the spec
 * object itself and then calls the parameters' listener. Because of that order, the listener sees
 * the new state when it reads the spec from the row's tag.
 */
package com.veltevik.tour.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.databinding.TourDeallistFilter1colLayoutBinding;
import com.veltevik.tour.type.TourDealFilterSpec;
import com.veltevik.util.AccessibilityHelper;

/**
 * A one-column filter choice (such as a landmark) of the tour deal filter: a tap checks or
 * unchecks it and goes on to the parameters' listener.
 */
public class TourDeallistFilter1ColHolder extends ItemViewHolder {

    /**
     * The spec object is shared with the caller, so each toggle changes the caller's copy in
     * place.
     */
    public static class Parameters {
        public final int specNo;
        public final TourDealFilterSpec data;
        public final String specId;
        public final View.OnClickListener listener;

        public Parameters(int specNo, TourDealFilterSpec data, String specId, View.OnClickListener listener) {
            this.specNo = specNo;
            this.data = data;
            this.specId = specId;
            this.listener = listener;
        }
    }

    private final TourDeallistFilter1colLayoutBinding binding;

    public TourDeallistFilter1ColHolder(TourDeallistFilter1colLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void setData(Item item) {
        if (!(item.data instanceof Parameters)) {
            return;
        }
        final Parameters params = (Parameters) item.data;
        // A null spec returns early, leaving the row's previous text, check state and listener.
        if (params.data == null) {
            return;
        }
        binding.textviewTitle.setText(params.data.value);
        // The tag is the spec, so the listener can tell which choice changed.
        itemView.setTag(params.data);
        binding.getRoot().setChecked(params.data.isChecked);
        // For example, tapping an unchecked spec checks it, updates the row and then runs the
        // listener, and a second tap unchecks it. With a null listener the row only toggles.
        itemView.setOnClickListener(view -> {
            params.data.isChecked = !params.data.isChecked;
            binding.getRoot().setChecked(params.data.isChecked);
            if (params.listener != null) {
                params.listener.onClick(view);
            }
        });
        AccessibilityHelper.update(this, params.data);
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new TourDeallistFilter1ColHolder(TourDeallistFilter1colLayoutBinding.inflate(inflater, parent, false));
        }
    }
}
