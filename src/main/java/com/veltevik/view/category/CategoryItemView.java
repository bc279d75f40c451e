/*
 * Keeps the ICategoryItem given to setItem and shows its name, so code handling the view can read
 * the item back through getCategoryItem.
 */
package com.veltevik.view.category;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.veltevik.common.interfaces.ICategoryItem;

/**
 * One choice of a category filter: shows the item's name and keeps the item it stands for.
 */
public class CategoryItemView extends AppCompatTextView {
    /**
     * Null until setItem is called.
     */
    private ICategoryItem categoryItem;

    public CategoryItemView(Context context) {
        super(context);
    }

    public CategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItem(ICategoryItem item) {
        this.categoryItem = item;
        // Passing null clears both the kept item and the text instead of failing.
        setText(item == null ? null : item.getItemName());
    }

    public ICategoryItem getCategoryItem() {
        return categoryItem;
    }
}
