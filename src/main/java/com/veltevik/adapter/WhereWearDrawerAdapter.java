/*
 * Supplies an expandable list whose groups are top-level Category objects and whose child rows
 * come from each group's children list. A group row shows its name with an expand or collapse
 * indicator below the text when it has children, and extra bottom padding when it has none. Child
 * rows get more top padding for the first child of each group. Both groups and children are
 * identified by position only, and hasStableIds reports false.
 */
package com.veltevik.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.type.Category;
import com.veltevik.util.DIPManager;

import java.util.List;

public class WhereWearDrawerAdapter extends BaseExpandableListAdapter
{
    /**
     * Only getGroupCount tolerates a null list; the other group lookups call get on it directly.
     */
    private List<Category> groups;
    private Context context;

    public WhereWearDrawerAdapter(Context context, List<Category> groups)
    {
        this.groups = groups;
        this.context = context;
    }

    @Override
    public int getGroupCount()
    {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // A group with a null children list reports zero rows, so it cannot expand into child
        // views.
        return groups.get(groupPosition).children != null ? groups.get(groupPosition).children.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // Returns null when the group has no children list; getChildView then leaves the label
        // text unchanged.
        return groups.get(groupPosition).children != null ? groups.get(groupPosition).children.get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Child ids restart at each group, so the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        GroupViewHolder holder = null;

        if (convertView == null)
        {
            // Inflates with the parent's context rather than the stored context field.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.where_wear_drawer_group_item, parent, false);
            holder = new GroupViewHolder((TextView) convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (GroupViewHolder) convertView.getTag();
        }

        Category group = (Category) getGroup(groupPosition);

        if (group != null)
        {
            holder.label.setText(group.name);

            if (group.hasChildren())
            {

                // Resets the padding because a recycled view may still hold the 50dp bottom
                // padding given to a childless group.
                holder.label.setPadding(0, 0, 0, 0);
                // Gap of 3dp, converted to pixels, between the text and the indicator drawn under
                // it.
                holder.label.setCompoundDrawablePadding(DIPManager.dp2px(3));

                if(isExpanded)
                {
                    Drawable drawable = parent.getContext().getResources().getDrawable(R.drawable.vf_drawer_btn_menu_close_v38);
                    // setCompoundDrawables draws using the drawable's existing bounds, so the
                    // bounds are set to its intrinsic size first.
                    drawable.setBounds( 0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() );
                    holder.label.setCompoundDrawables(null, null, null, drawable);
                }
                else
                {
                    Drawable drawable = parent.getContext().getResources().getDrawable(R.drawable.vf_drawer_btn_menu_open_v38);
                    drawable.setBounds( 0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() );
                    // The indicator sits in the bottom slot, under the group name.
                    holder.label.setCompoundDrawables(null, null, null, drawable);
                }

            }
            else
            {
                // Clears any indicator left on a recycled view from a group that had children.
                holder.label.setCompoundDrawables(null, null, null, null);
                holder.label.setPadding(0, 0, 0, DIPManager.dp2px(50));
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        ChildViewHolder holder = null;

        if (convertView == null)
        {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.where_wear_drawer_child_item, parent, false);
            holder = new ChildViewHolder((TextView) convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The first child gets 40dp top and 30dp bottom padding, and later children get 30dp
        // bottom only; padding is set on every bind because views move between positions.
        if (childPosition == 0)
        {
            holder.label.setPadding(0, DIPManager.dp2px(40), 0, DIPManager.dp2px(30));
        }
        else
        {
            holder.label.setPadding(0, 0, 0, DIPManager.dp2px(30));
        }

        Category item = (Category) getChild(groupPosition, childPosition);

        if (item != null)
        {
            holder.label.setText(item.name);
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // Marks every child selectable so child click events are delivered.
        return true;
    }

    static class GroupViewHolder
    {
        TextView label;

        public GroupViewHolder(TextView label)
        {
            this.label = label;
        }
    }

    static class ChildViewHolder
    {
        TextView label;

        public ChildViewHolder(TextView label)
        {
            this.label = label;
        }
    }
}
