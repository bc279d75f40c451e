/*
 * Builds a white, vertical list of MartCategoryMenu views, one for each child of a given category.
 * Every other method casts each child back to MartCategoryMenu, so no other kind of view may be
 * added. setCategories appends without clearing, so calling it twice lists the children twice.
 * Listeners, the checked category and expand state reach only the menus that exist at call time,
 * so setCategories has to run first.
 */
package com.veltevik.component;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.veltevik.type.Category;

public class MartGridCategoryMenu extends LinearLayout {
    public MartGridCategoryMenu(Context context) {
        super(context);

        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Returns the state of the first menu whose category alias matches. It returns false when no
     * alias matches or the menu has no children.
     */
    public boolean isExpanded(String alias) {
        for(int i = 0; i < getChildCount(); i++) {
            MartCategoryMenu martCategoryMenu = (MartCategoryMenu)getChildAt(i);

            if(martCategoryMenu.getCategory().alias.equals(alias)) {
                return martCategoryMenu.isExpanded();
            }
        }

        return false;
    }

    /**
     * Works like an accordion: the matching menu takes the given state and every other menu is
     * collapsed. An unknown alias therefore collapses all of them.
     */
    public void setExpand(String alias, boolean expanded) {
        for(int i = 0; i < getChildCount(); i++) {
            MartCategoryMenu martCategoryMenu = (MartCategoryMenu)getChildAt(i);

            if(martCategoryMenu.getCategory().alias.equals(alias)) {
                martCategoryMenu.setExpand(expanded);
            }
            else {
                martCategoryMenu.setExpand(false);
            }
        }
    }

    /**
     * Passes the category to every menu, so each one decides for itself whether it holds the
     * checked entry.
     */
    public void setCheckedCategory(String category) {
        for(int i = 0; i < getChildCount(); i++) {
            MartCategoryMenu martCategoryMenu = (MartCategoryMenu)getChildAt(i);
            martCategoryMenu.setCheckCategory(category);
        }
    }

    /**
     * One new MartCategoryMenu is added per child, in list order. A category with no children adds
     * nothing.
     */
    public void setCategories(Category category) {
        for(int i = 0; i < category.children.size(); i++) {
            Category child = category.children.get(i);
            MartCategoryMenu martCategoryMenu = new MartCategoryMenu(getContext());
            martCategoryMenu.setCategory(child);

            addView(martCategoryMenu);
        }
    }

    /**
     * Only menus already added get the listener, so menus from a later setCategories call have
     * none until this is called again.
     */
    public void setOnCategoryMenuListener(OnCategoryMenuListener listener) {
        for(int i = 0; i < getChildCount(); i++) {
            MartCategoryMenu martCategoryMenu = (MartCategoryMenu)getChildAt(i);
            martCategoryMenu.setOnCategoryMenuListener(listener);
        }
    }

    /**
     * Callback for taps inside a menu: onChildClick for an entry under a header, onHeaderClick for
     * the header itself.
     */
    public interface OnCategoryMenuListener {
        void onChildClick(String category, Category name);
        void onHeaderClick(Category header);
    }
}
