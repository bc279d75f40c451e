package com.veltevik.view.category;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the category filter bars: tells its screen when the filter list is to be requested or
 * reset, and when an item of a category is picked or dropped.
 */
public class CategoryBaseLayout extends FrameLayout {

    public interface OnCategoryChangedListener {
        void onRequestFilterList();

        void onResetFilterList();

        void onSelectItem(String categoryId, String itemId, String itemText, boolean isSelected);
    }

    protected OnCategoryChangedListener onCategoryChangedListener;

    public CategoryBaseLayout(Context context) {
        super(context);
    }

    public CategoryBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCategoryChangedListener(OnCategoryChangedListener listener) {
        this.onCategoryChangedListener = listener;
    }
}
