/*
 * Contract for any type that can hand a RecyclerView its layout manager.
 */
package com.veltevik.view.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public interface ILayoutManager {
    // layout manager 리턴한다.
    public RecyclerView.LayoutManager getLayoutManager();

}
