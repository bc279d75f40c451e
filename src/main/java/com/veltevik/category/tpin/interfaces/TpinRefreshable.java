package com.veltevik.category.tpin.interfaces;

import com.veltevik.category.tpin.data.SortType;

/**
 * Implemented by a deal list that reloads its deals in another sort order.
 */
public interface TpinRefreshable {
    void refreshSortOrder(SortType type);
}
