/*
 * Keeps a category's filter specs and the values the user has chosen among them.
 * requestFilterUpdate loads the specs and builds FilterSets for the view, marking each chosen
 * value. changeSelectedItem and resetSelectedItem edit the choices, then notifyChanged sends a
 * copy of them to the history view and to the observable's observers. Choices are keyed by the
 * spec's position in the spec list. Each choice is a TpinFilter holding one copied spec whose
 * values are the chosen items.
 */
package com.veltevik.category.tpin.data.presenter;

import androidx.collection.ArraySet;

import com.android.volley.VolleyError;
import com.veltevik.category.tpin.api.GetTpinFilterApi;
import com.veltevik.category.tpin.data.model.data.TpinFilter;
import com.veltevik.category.tpin.data.model.data.TpinFilterItem;
import com.veltevik.category.tpin.data.model.data.TpinFilterSpec;
import com.veltevik.category.tpin.data.presenter.data.FilterItem;
import com.veltevik.category.tpin.data.presenter.data.FilterSet;
import com.veltevik.category.tpin.view.IFilterViewUpdate;
import com.veltevik.category.tpin.view.IHistoryViewUpdate;
import com.veltevik.common.api.base.OnResponseListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * The filters of a category deal list: loads the category's filter specs for the filter bar and
 * keeps the values the user chooses. After each change its observable tells the deal list
 * presenter the chosen filters, one TpinFilter per spec (by spec position) with the chosen values.
 */
public class ManagedCatPresenter implements IFilterUserCommand {

    private final long catNo;
    private final IFilterViewUpdate filterView;
    private final IHistoryViewUpdate historyView;
    private final List<TpinFilterSpec> specs = new ArrayList<>();
    /**
     * Maps spec position to chosen values, in the order positions were first chosen. A position is
     * removed when its last value is unchosen.
     */
    private final Map<Long, TpinFilter> selected = new LinkedHashMap<>();

    /**
     * java.util.Observable notifies only after setChanged, so this override calls it every time
     * and each notifyObservers reaches the observers.
     */
    private final Observable observable = new Observable() {
        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    };

    public ManagedCatPresenter(long catNo, IFilterViewUpdate filterView, IHistoryViewUpdate historyView) {
        this.catNo = catNo;
        this.filterView = filterView;
        this.historyView = historyView;
    }

    @Override
    public Observable getObservable() {
        return observable;
    }

    @Override
    public void requestFilterUpdate() {
        GetTpinFilterApi api = new GetTpinFilterApi(catNo);
        api.setOnResponseListener(new OnResponseListener<TpinFilter>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed load keeps the previous specs.
                filterView.updateFilter("network", null);
            }

            @Override
            public void onResponse(TpinFilter result) {
                // selected is not cleared here, so a choice keyed by position applies to whatever
                // spec now sits at that position.
                specs.clear();
                if (result != null && result.spec != null) {
                    specs.addAll(result.spec);
                }
                filterView.updateFilter("noError", toFilterSets());
            }
        });
        api.send(this);
    }

    private List<FilterSet> toFilterSets() {
        List<FilterSet> sets = new ArrayList<>();
        for (TpinFilterSpec spec : specs) {
            FilterSet set = new FilterSet(spec.id, spec.name);
            if (spec.values != null) {
                for (TpinFilterItem item : spec.values) {
                    set.values.add(new FilterItem(item.value, item.name, isSelected(spec, item.value)));
                }
            }
            sets.add(set);
        }
        return sets;
    }

    private boolean isSelected(TpinFilterSpec spec, String value) {
        // indexOf compares specs with equals, and -1 becomes key -1, which is never stored. The
        // value is looked up in the single copied spec kept for that position.
        TpinFilter filter = selected.get((long) specs.indexOf(spec));
        return filter != null && filter.spec != null && !filter.spec.isEmpty() && filter.spec.get(0).hasValue(value);
    }

    @Override
    public void resetSelectedItem() {
        selected.clear();
        notifyChanged();
    }

    @Override
    public void changeSelectedItem(String categoryId, String itemId, boolean isSelected) {
        // Every spec whose id equals categoryId is updated, not just the first one.
        for (int i = 0; i < specs.size(); i++) {
            TpinFilterSpec spec = specs.get(i);
            if (spec.id == null || !spec.id.equals(categoryId) || spec.values == null) {
                continue;
            }
            // Creates an empty choice when none exists, so unchoosing a value that was never
            // chosen creates the choice and removes it again below.
            TpinFilterSpec chosen = chosenSpec((long) i, spec);
            // Removing the item first means choosing the same value twice keeps one copy.
            chosen.values.removeIf(item -> itemId != null && itemId.equals(item.value));
            if (isSelected) {
                // Only values the spec lists can be added. An unknown itemId adds nothing, and the
                // empty choice is removed below.
                for (TpinFilterItem item : spec.values) {
                    if (itemId != null && itemId.equals(item.value)) {
                        // A spec that allows one value keeps only the newest choice.
                        if (!Boolean.TRUE.equals(spec.isMultiSelect)) {
                            chosen.values.clear();
                        }
                        chosen.values.add(item);
                    }
                }
            }
            if (chosen.values.isEmpty()) {
                selected.remove((long) i);
            }
        }
        // Observers are told even when no spec matched.
        notifyChanged();
    }

    private TpinFilterSpec chosenSpec(long key, TpinFilterSpec spec) {
        TpinFilter filter = selected.get(key);
        if (filter == null) {
            // The copy gets its own empty values list, so edits to a choice never touch the loaded
            // spec.
            TpinFilterSpec copy = new TpinFilterSpec();
            copy.id = spec.id;
            copy.name = spec.name;
            copy.isMultiSelect = spec.isMultiSelect;
            copy.values = new ArrayList<>();
            filter = new TpinFilter();
            filter.spec = new ArrayList<>();
            filter.spec.add(copy);
            selected.put(key, filter);
        }
        return filter.spec.get(0);
    }

    /** The values chosen in all specs together. */
    public ArraySet<String> getSelectedItemAllSet() {
        ArraySet<String> all = new ArraySet<>();
        for (TpinFilter filter : selected.values()) {
            // An ArraySet is used, so a value chosen in two specs appears once.
            for (TpinFilterItem item : filter.spec.get(0).values) {
                all.add(item.value);
            }
        }
        return all;
    }

    private void notifyChanged() {
        // The map is copied so that later edits don't change what listeners got, though the
        // TpinFilter objects inside are shared.
        Map<Long, TpinFilter> snapshot = new LinkedHashMap<>(selected);
        // The history view is told before the observers, and so before the deal list reloads.
        historyView.updateHistory("noError", snapshot);
        observable.notifyObservers(snapshot);
    }
}
