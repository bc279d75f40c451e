/*
 * Callback that reports a selection as one boolean flag, onlyMine.
 */
package com.veltevik.live.widget;

public interface OnSelectListener
{
    void onSelect(boolean onlyMine);
}
