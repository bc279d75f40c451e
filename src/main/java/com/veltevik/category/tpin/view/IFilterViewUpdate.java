package com.veltevik.category.tpin.view;

import com.veltevik.category.tpin.data.presenter.data.FilterSet;

import java.util.List;

/**
 * Implemented by a category deal list that shows the filter sets its filter presenter loads.
 */
public interface IFilterViewUpdate {
    void updateFilter(String cmd, List<FilterSet> filterSetList);
}
