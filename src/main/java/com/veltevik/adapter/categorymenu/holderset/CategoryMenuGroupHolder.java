/*
 * Shows a group header row of the category menu: the title text comes from the SubItem's data, and
 * the same text is then used as the row's accessibility description.
 */
package com.veltevik.adapter.categorymenu.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.util.AccessibilityHelper;

public class CategoryMenuGroupHolder extends ItemViewHolder
{


    public static class Creator implements HolderCreator
    {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent)
        {
            View view = inflater.inflate(R.layout.category_menu_group_layer, parent, false);

            return new CategoryMenuGroupHolder(view);
        }
    }

    TextView titleView;

    public CategoryMenuGroupHolder(View itemView)
    {
        super(itemView);

        titleView = itemView.findViewById(R.id.category_menu_group_title_tv);

    }

    @Override
    public void setData(Item item)
    {
        // String.valueOf turns null data into the text "null" rather than throwing.
        titleView.setText(String.valueOf(item.data));
        AccessibilityHelper.update(this);
    }

    /**
     * Reads the title back from the view, so it must run after setText, as setData orders it.
     */
    @Override
    public void updateAccessibility(AccessibilityHelper ah, Object... params) {
        ah.setCategoryContentDesc(titleView, titleView.getText().toString());
    }
}
