/*
 * Contract for a view that shows a Deal and exposes its tag and underlying View.
 */
package com.veltevik.view;

import android.view.View;

import com.veltevik.type.Deal;

public interface IDealView {
    void setTag(Object tag);
    Object getTag();
    void setDeal(Deal deal);
    View getDealView();
}
