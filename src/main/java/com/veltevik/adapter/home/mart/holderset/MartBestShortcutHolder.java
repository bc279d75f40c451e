/*
 * Shows a fixed row of four shortcut views, each of which opens a mart category. The constructor
 * finds each view by id and registers this holder as its click listener. onClick maps the clicked
 * id to an alias, looks up the Category in CategorySet, and navigates through executeShortcut.
 * After navigating, it sends a click event labelled with the alias. setData only defers to the
 * superclass, so the content comes entirely from the layout.
 */
package com.veltevik.adapter.home.mart.holderset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.adapter.common.holder.StaticItemViewHolder;
import com.veltevik.movement.InnerType;
import com.veltevik.movement.Mover;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.util.GAManager;
import com.veltevik.util.TmonStringUtils;

public class MartBestShortcutHolder extends StaticItemViewHolder implements View.OnClickListener {
    private Context context;
    /**
     * Must equal the lengths of shortcutIds and shortcutAliases, since the constructor indexes
     * both arrays up to this count.
     */
    private final int itemCount = 4;    //change value if shortcut count changed
    private final int[] shortcutIds = { R.id.shortcut_item_1, R.id.shortcut_item_2, R.id.shortcut_item_3, R.id.shortcut_item_4};
    private final String[] shortcutAliases = { "mart_life", "mart_food", "mart_baby", "mart_freq" };
    /**
     * Parallel to shortcutIds: slot i holds the view with id shortcutIds[i].
     */
    private View[] shortcutViews = new View[itemCount];
    public MartBestShortcutHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        for (int i = 0; i < itemCount; i++) {
            this.shortcutViews[i] = itemView.findViewById(shortcutIds[i]);
            this.shortcutViews[i].setOnClickListener(this);
        }
    }

    @Override
    public void setData(Item item) {
        super.setData(item);
    }

    @Override
    public void onClick(View view) {

        int viewId = view.getId();
        String alias = null;

        // Position i in shortcutIds pairs with shortcutAliases[i], e.g. shortcut_item_2 maps to
        // "mart_food".
        switch (viewId) {
            case R.id.shortcut_item_1:
                alias = shortcutAliases[0];
                break;
            case R.id.shortcut_item_2:
                alias = shortcutAliases[1];
                break;
            case R.id.shortcut_item_3:
                alias = shortcutAliases[2];
                break;
            case R.id.shortcut_item_4:
                alias = shortcutAliases[3];
                break;
        }

        Category category = CategorySet.get().getCategoryByAlias(alias);
        executeShortcut(category);
        // Tracking runs after navigation and is skipped when no GAManager instance exists; the
        // label is "UIM_" plus the alias, e.g. "UIM_mart_food".
        if (GAManager.getInstance() != null)
            GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("mart"), "click", String.format("UIM_%s", TmonStringUtils.defaultString(category.alias)));

    }

    /**
     * Builds an inner move of type SUPER_MART that carries the category's serial and passes its
     * alias as the parameter.
     */
    public void executeShortcut(Category category) {
        Mover.InnerBuilder builder = new Mover.InnerBuilder(context);
        builder.setInnerType(InnerType.SUPER_MART).setSerial(category.srl).setParam(category.alias).build().move();
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            // Inflated without a parent, so the root's XML layout params are ignored.
            View view = inflater.inflate(R.layout.mart_best_shortcut_layout, null);
            return new MartBestShortcutHolder(view);
        }
    }
}
