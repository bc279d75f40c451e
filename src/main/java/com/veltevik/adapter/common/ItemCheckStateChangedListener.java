/*
 * Callback carrying a list position and its new checked state.
 */
package com.veltevik.adapter.common;

public interface ItemCheckStateChangedListener {
    void onItemCheckStatusChanged(int position, boolean isChecked);
}
