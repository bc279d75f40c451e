/*
 * Draws a promotion's separator selector: a bar with the chosen separator's name that opens or
 * closes a grid of all separators. The state lives in the bound Parameter (whether the grid is
 * open, the selected index and the column count), so any holder that binds it shows the same
 * state. Tapping the bar toggles the grid through setExpanded, which redraws with bindState and
 * tells the state listener only on a real change. Tapping a grid cell closes the grid and passes
 * the cell's index and separator to the item listener; this holder does not change
 * separatorDefaultSelect itself.
 */
package com.veltevik.plan.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.databinding.PlanItgSeparatorFoldableBinding;
import com.veltevik.databinding.PlanItgSeparatorItemBinding;
import com.veltevik.home.homefragment.data.AreaData;
import com.veltevik.plan.data.PlanItgInfo;

import java.util.Collections;
import java.util.List;

/**
 * The separator bar of a promotion: the chosen separator's name, and when opened a grid of all
 * separators (2 or 3 columns). Choosing one closes the grid and goes to the param's listener.
 */
public class TodayPlanItgSeparatorFoldableHolder extends ItemViewHolder {

    public interface OnSeparatorItemChangedListener {
        /**
         * selectedNo is the tapped cell's position in separatorList.
         */
        void onSeparatorItemChanged(int selectedNo, PlanItgInfo.Separator separator);
    }

    /** Told when the grid opens or closes. */
    public interface OnSeparatorStateChangedListener {
        void onSeparatorStateChanged();
    }

    public static class Parameter {
        public List<PlanItgInfo.Separator> separatorList;
        /**
         * Index into separatorList of the separator named on the bar; an index out of range shows
         * no name.
         */
        public int separatorDefaultSelect;
        public boolean expanded;
        public String separatorViewType;
        /**
         * Grid columns; PlanItgDataSet.addSeparator sets 2 or 3, and values under 1 are drawn as
         * one column.
         */
        public int columnCount = 2;
        public AreaData areaData;
        public Fragment fragment;
        public OnSeparatorItemChangedListener separatorItemChangedListener;
        public OnSeparatorStateChangedListener separatorStateChangedListener;

        public List<PlanItgInfo.Separator> getSeparatorList() {
            return separatorList;
        }

        public void setSeparatorList(List<PlanItgInfo.Separator> separatorList) {
            this.separatorList = separatorList;
        }

        public int getSeparatorDefaultSelect() {
            return separatorDefaultSelect;
        }

        public void setSeparatorDefaultSelect(int separatorDefaultSelect) {
            this.separatorDefaultSelect = separatorDefaultSelect;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public void setSeparatorViewType(String separatorViewType) {
            this.separatorViewType = separatorViewType;
        }

        public void setFragment(Fragment fragment) {
            this.fragment = fragment;
        }

        public void setSeparatorItemChangedListener(OnSeparatorItemChangedListener listener) {
            separatorItemChangedListener = listener;
        }

        public void setSeparatorStateChangedListener(OnSeparatorStateChangedListener listener) {
            separatorStateChangedListener = listener;
        }
    }

    private final PlanItgSeparatorFoldableBinding binding;
    private final SeparatorAdapter adapter = new SeparatorAdapter();
    /**
     * Null until setData; the bar's click and setExpanded check it first.
     */
    private Parameter param;

    public TodayPlanItgSeparatorFoldableHolder(PlanItgSeparatorFoldableBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.recyclerView.setAdapter(adapter);
        // Set once; it acts on whichever Parameter is bound at the time of the click.
        binding.selectorContainer.setOnClickListener(v -> {
            if (param != null) {
                setExpanded(!param.expanded);
            }
        });
    }

    @Override
    public void setData(Item item) {
        if (!(item.data instanceof Parameter)) {
            return;
        }
        param = (Parameter) item.data;
        // The layout manager is rebuilt on each bind so a changed column count takes effect;
        // Math.max turns 0 or a negative count into one column.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), Math.max(param.columnCount, 1)));
        adapter.notifyDataSetChanged();
        bindState();
    }

    /** Opens or closes the grid of separators. */
    public void setExpanded(boolean isExpand) {
        if (param == null) {
            return;
        }
        // Computed before the write so the listener hears only real changes; a call with the
        // current value redraws but stays silent.
        boolean changed = param.expanded != isExpand;
        param.expanded = isExpand;
        bindState();
        if (changed && param.separatorStateChangedListener != null) {
            param.separatorStateChangedListener.onSeparatorStateChanged();
        }
    }

    private void bindState() {
        List<PlanItgInfo.Separator> list = separators();
        // Example: index 1 of three separators names the second one; -1 or 3 leave the bar without
        // text.
        PlanItgInfo.Separator selected = param.separatorDefaultSelect >= 0 && param.separatorDefaultSelect < list.size()
                ? list.get(param.separatorDefaultSelect) : null;
        binding.selector.setText(selected == null ? null : selected.separatorName);
        // The bar's selected state follows the grid being open.
        binding.selector.setSelected(param.expanded);
        binding.foldable.setVisibility(param.expanded ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(param.expanded ? View.VISIBLE : View.GONE);
    }

    private List<PlanItgInfo.Separator> separators() {
        // A missing param or list reads as empty, so the grid shows no cells.
        return param == null || param.separatorList == null ? Collections.emptyList() : param.separatorList;
    }

    private void onSeparatorClicked(int position) {
        List<PlanItgInfo.Separator> list = separators();
        // Guards against getAdapterPosition returning no position, which is -1, and against
        // positions past a list that has since shrunk.
        if (position < 0 || position >= list.size()) {
            return;
        }
        // Closed before notifying, so the listener already sees the grid as closed.
        setExpanded(false);
        if (param.separatorItemChangedListener != null) {
            param.separatorItemChangedListener.onSeparatorItemChanged(position, list.get(position));
        }
    }

    /**
     * Inner rather than static so it reads the holder's current param.
     */
    private class SeparatorAdapter extends RecyclerView.Adapter<SeparatorViewHolder> {
        @Override
        public int getItemCount() {
            return separators().size();
        }

        @NonNull
        @Override
        public SeparatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SeparatorViewHolder(PlanItgSeparatorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SeparatorViewHolder holder, int position) {
            holder.binding.separatorName.setText(separators().get(position).separatorName);
            // Marks the cell that matches the selected index.
            holder.binding.separatorName.setSelected(position == param.separatorDefaultSelect);
            // The position is read at click time rather than captured at bind, so it stays right
            // after cells move.
            holder.itemView.setOnClickListener(v -> onSeparatorClicked(holder.getAdapterPosition()));
        }
    }

    private static class SeparatorViewHolder extends RecyclerView.ViewHolder {
        final PlanItgSeparatorItemBinding binding;

        SeparatorViewHolder(PlanItgSeparatorItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new TodayPlanItgSeparatorFoldableHolder(PlanItgSeparatorFoldableBinding.inflate(inflater, parent, false));
        }
    }
}
