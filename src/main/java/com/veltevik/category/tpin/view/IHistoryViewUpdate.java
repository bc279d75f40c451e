package com.veltevik.category.tpin.view;

import com.veltevik.category.tpin.data.model.data.TpinFilter;

import java.util.Map;

/**
 * Implemented by a category deal list told which filters are chosen now, by filter number.
 */
public interface IHistoryViewUpdate {
    void updateHistory(String cmd, Map<Long, TpinFilter> filterSetItems);
}
