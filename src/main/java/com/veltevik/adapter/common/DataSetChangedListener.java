package com.veltevik.adapter.common;

import com.veltevik.type.DealLaunchType;

import java.util.List;

/**
 * Told by a holder that it opened (added) or closed (removed) rows below its position. A mart
 * deal's options also come with the deal's launch type and the deal's place in its list; a
 * listener that doesn't use them gets the plain call.
 */
public interface DataSetChangedListener<T> {
    void onDataSetAdded(int position, List<T> items);

    void onDataSetRemoved(int position, List<T> items);

    default void onDataSetAdded(int position, List<T> items, DealLaunchType launchType) {
        onDataSetAdded(position, items);
    }

    default void onDataSetAdded(int position, List<T> items, DealLaunchType launchType, int index) {
        onDataSetAdded(position, items, launchType);
    }
}
