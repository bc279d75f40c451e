package com.veltevik.view.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows can stay pinned at the top of the list (see StickyHeaderDecoration).
 * getHeaderId gives a row's header id, or a negative id for a row that is no header. An isolated
 * position is a row made sticky for a while by the screen itself.
 */
public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    void onBindHeaderViewHolder(VH holder, int position);

    void addIsolatedStickyHeaderPosition(int position);

    void removeIsolatedStickyHeaderPosition(int position);

    void clearIsolatedStickyHeaderPosition();
}
