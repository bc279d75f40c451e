package com.veltevik.common.interfaces;

import com.veltevik.common.type.ListViewTypeState;

/**
 * Told when the user switches a deal list between its view types (list, half, wide).
 */
public interface OnChangeViewTypeListener {
    void onChangeViewType(ListViewTypeState.DealListViewType type);
}
