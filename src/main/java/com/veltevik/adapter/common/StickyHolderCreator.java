package com.veltevik.adapter.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.veltevik.adapter.common.holderset.ItemViewHolder;

/**
 * Factory for the holder that draws an item kind as a sticky header.
 */
public interface StickyHolderCreator {
    ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent);
}
