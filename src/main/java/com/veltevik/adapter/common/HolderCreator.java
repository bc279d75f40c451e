package com.veltevik.adapter.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.veltevik.adapter.common.holderset.ItemViewHolder;

/**
 * Factory for one item kind: builds the kind's holder from an inflater and its parent.
 */
public interface HolderCreator {
    ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent);
}
