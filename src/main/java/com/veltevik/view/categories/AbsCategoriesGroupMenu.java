/*
 * Lays out a vertical menu and holds at most one category-click listener; subclasses build the
 * entries and report each tap through onCategoryClick, which hands the tapped view and its entry
 * to that listener.
 */
package com.veltevik.view.categories;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A menu of a category group's entries; a tap on an entry goes to the listener.
 */
public abstract class AbsCategoriesGroupMenu extends LinearLayout {

    public interface OnCategoryClickListener {
        void onClick(View v, ICategoryMenu categoryMenu);
    }

    private OnCategoryClickListener onCategoryClickListener;

    public AbsCategoriesGroupMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        onCategoryClickListener = listener;
    }

    /**
     * With no listener set, the tap is dropped.
     */
    protected void onCategoryClick(View v, ICategoryMenu categoryMenu) {
        if (onCategoryClickListener != null) {
            onCategoryClickListener.onClick(v, categoryMenu);
        }
    }
}
