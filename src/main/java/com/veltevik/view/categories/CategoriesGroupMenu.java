/*
 * Builds a vertical category menu from a CategoryGroup: the constructor inflates the layout into
 * this view, and setCategory fills its items container with one text row per category. Each row
 * wraps its Category in a CategoryMenu, which listeners read through ICategoryMenu, and a tap on
 * the row reaches the inherited click listener with that entry.
 */
package com.veltevik.view.categories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.type.Category;
import com.veltevik.type.CategoryGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu of one category group: a row per category of the group, then a
 * separator line.
 */
public class CategoriesGroupMenu extends AbsCategoriesGroupMenu {

    public CategoriesGroupMenu(Context context, int index) {
        super(context);
        // Attaches the inflated layout to this view; setCategory relies on its category_menu_items
        // container.
        LayoutInflater.from(context).inflate(R.layout.categories_group_menu, this);
    }

    public void setCategory(CategoryGroup categoryGroup) {
        ViewGroup items = (ViewGroup) findViewById(R.id.category_menu_items);
        // Clears earlier rows so a second setCategory replaces the menu instead of appending to
        // it.
        items.removeAllViews();
        for (int i = 0; i < categoryGroup.categories.size(); i++) {
            // The position is the category's index in the group: with three categories, a tap on
            // the last row passes an entry whose getPosition is 2.
            final CategoryMenu menu = new CategoryMenu(categoryGroup.categories.get(i), i);
            TextView row = new TextView(getContext());
            row.setText(menu.getName());
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCategoryClick(v, menu);
                }
            });
            items.addView(row);
        }
    }

    /** A category as a menu entry at its position. */
    static class CategoryMenu implements ICategoryMenu {
        private final Category category;
        private final int position;

        CategoryMenu(Category category, int position) {
            this.category = category;
            this.position = position;
        }

        @Override public int getSerial() { return category.getSrl(); }
        @Override public String getName() { return category.getName(); }
        @Override public boolean isNewIcon() { return category.isNew(); }
        @Override public String getAlias() { return category.getAlias(); }
        @Override public String getIcon() { return category.getIcon(); }
        @Override public boolean hasChild() { return category.hasChildren(); }
        @Override public String getViewType() { return category.getViewType(); }
        @Override public int getPosition() { return position; }

        @Override
        public List getChild() {
            // Builds new entries on every call, positioned within the parent's children; with no
            // children the list is empty, not null.
            List<ICategoryMenu> children = new ArrayList<>();
            if (category.getChildren() != null) {
                for (int i = 0; i < category.getChildren().size(); i++) {
                    children.add(new CategoryMenu(category.getChildren().get(i), i));
                }
            }
            return children;
        }
    }
}
