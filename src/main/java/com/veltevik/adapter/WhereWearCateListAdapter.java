/*
 * Feeds a list of Category objects into a list of single-TextView rows, where each row's selected
 * state and text color follow the category's isSelected flag. Tapping a row sends that category to
 * the OnChangeCateListener and records a click event with the row's 1-based position.
 * setSelectedCate rewrites the isSelected flags across the shared list and calls
 * notifyDataSetChanged so that getView redraws every row with the new state.
 */
package com.veltevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.type.Category;
import com.veltevik.util.GAManager;
import com.veltevik.view.WhereWearDrawerListView;

import java.util.List;

public class WhereWearCateListAdapter extends BaseAdapter
{
    private List<Category> categories;
    private WhereWearDrawerListView.OnChangeCateListener listener;
    private Context context;
    /**
     * Last srl passed to setSelectedCate, used to ignore repeat calls; it starts at the int
     * default 0, so a first call with a category whose srl is 0 changes nothing.
     */
    private int selectedSrl;

    public WhereWearCateListAdapter(Context context, List<Category> categories, WhereWearDrawerListView.OnChangeCateListener listener)
    {
        this.context = context;
        this.listener = listener;
        this.categories = categories;
    }

    @Override
    public int getCount()
    {
        return (categories == null) ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns null only when the list itself is null; a position outside the list still throws
        // from List.get.
        return categories == null ? null : categories.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        CateViewHolder holder = null;

        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.where_wear_grid_item, parent, false);
            // The inflated layout's root is cast directly to TextView, and the holder caches it so
            // recycled rows skip another lookup.
            holder = new CateViewHolder((TextView) convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CateViewHolder) convertView.getTag();
        }

        Category item = (Category) getItem(position);

        if (item != null)
        {
            // Every bind sets both selection state and color, because a recycled view may still
            // carry the previous row's state.
            holder.label.setSelected(item.isSelected);
            holder.label.setText(item.name);

            if(item.isSelected)
            {
                holder.label.setTextColor(context.getResources().getColor(R.color.value_fashion_cate_seleted));
            }
            else
            {
                holder.label.setTextColor(context.getResources().getColorStateList(R.color.value_fashion_cate_color));
            }

            if (listener != null)
            {
                // A new listener is attached on each bind so the captured position matches the row
                // currently shown in the recycled view.
                holder.label.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        listener.onChangeCate(categories.get(position), true);
                        //category상세 클릭립
                        if ( GAManager.getInstance() != null )
                            GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("vftop"), "click", String.valueOf(position + 1));
                    }
                });
            }
        }

        return convertView;
    }

    public void setListener(WhereWearDrawerListView.OnChangeCateListener listener)
    {
        this.listener = listener;
    }

    public void setSelectedCate(Category category)
    {
        // Selecting srl 7 after srl 5 stores 7, clears every other non-null category, and flips
        // the matching one; a second call with srl 7 returns early here. The category must be
        // non-null.
        if(selectedSrl != category.srl)
        {
            selectedSrl = category.srl;

            for(Category c : categories)
            {
                if(c == null || c.srl != category.srl)
                {
                    if(c != null) c.isSelected = false;
                }
                else
                {
                    // Flips rather than sets, so a category that is already selected becomes
                    // unselected.
                    if( c.isSelected)
                    {
                        c.isSelected =false;
                    }else
                    {
                        c.isSelected = true;
                    }
                }
            }

            notifyDataSetChanged();
        }
    }

    class CateViewHolder
    {
        TextView label;

        public CateViewHolder(TextView label)
        {
            this.label = label;
        }
    }
}
