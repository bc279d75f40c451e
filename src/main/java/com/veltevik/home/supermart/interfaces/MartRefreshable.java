package com.veltevik.home.supermart.interfaces;

import com.veltevik.home.supermart.data.MartSortType;

/**
 * A mart list that reloads in another sort order.
 */
public interface MartRefreshable {
    void refreshSortOrder(MartSortType sortType);
}
