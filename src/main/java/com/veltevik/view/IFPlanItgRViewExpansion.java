package com.veltevik.view;

import android.util.SparseArray;

/**
 * Moves the entries a list keeps by position when size items are added (positive) or removed
 * (negative) after index.
 */
public interface IFPlanItgRViewExpansion<T> {
    void expansion(int index, int size, SparseArray<T> array);
}
