/*
 * Factory contract narrowing the common HolderCreator so inflation returns this package's
 * ItemViewHolder.
 */
package com.veltevik.adapter.common.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface HolderCreator extends com.veltevik.adapter.common.HolderCreator {
    ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent);
}
