package com.veltevik.adapter.common;

import java.util.List;

/**
 * Told by a holder that it opened (added) or closed (removed) rows below its position.
 */
public interface DataSetChangedListener<T> {
    void onDataSetAdded(int position, List<T> items);

    void onDataSetRemoved(int position, List<T> items);
}
