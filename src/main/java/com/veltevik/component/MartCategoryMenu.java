/*
 * A collapsible menu for one category: a header text view shows the category name and a grid below
 * it lists the category's children. setCategory must run before expanding, collapsing or marking a
 * child, because those steps read the category and the adapter. Clicking the header flips the
 * expanded state, showing or hiding the grid and refreshing the header's accessibility
 * description. Once setOnCategoryMenuListener is called, header clicks go to that listener instead
 * of toggling, and grid clicks report the child. The adapter highlights the child whose alias was
 * last checked.
 */
package com.veltevik.component;

import com.veltevik.view.ExpandableHeightGridView;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.type.Category;
import com.veltevik.util.AccessibilityHelper;

import java.util.List;
import java.util.Locale;

public class MartCategoryMenu extends FrameLayout implements View.OnClickListener, AccessibilityHelper.AccessibilitySupport {

    private Category category;
    private TextView headerTitle;
    private LinearLayout expandableLayout;
    private ExpandableHeightGridView expandableList;
    private CategoryAdapter adapter;
    private boolean expanded = false;

    public MartCategoryMenu(Context context) {
        super(context);
        addView(LayoutInflater.from(getContext()).inflate(R.layout.category_grid_menu, null));

        headerTitle = (TextView) findViewById(R.id.header_title);
        headerTitle.setOnClickListener(this);

        expandableLayout = (LinearLayout) findViewById(R.id.expandable_layout);
        expandableList = (ExpandableHeightGridView) findViewById(R.id.expandable_list);
    }

    public Category getCategory() {
        return category;
    }

    /**
     * This replaces the toggle listener set in the constructor, so after this call header clicks
     * no longer expand or collapse the menu. Child clicks pass the parent's alias together with
     * the clicked child.
     */
    public void setOnCategoryMenuListener(final MartGridCategoryMenu.OnCategoryMenuListener listener) {
        expandableList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Category child = (Category) parent.getItemAtPosition(position);
                listener.onChildClick(MartCategoryMenu.this.getCategory().alias, child);
            }
        });
        headerTitle.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                listener.onHeaderClick(MartCategoryMenu.this.category);
            }
        });
    }

    /**
     * Each call builds a new adapter, which drops any checked child from before. A null category
     * or null children list fails here.
     */
    public void setCategory(Category category) {
        this.category = category;
        headerTitle.setText(category.name);

        adapter = new CategoryAdapter(getContext(), category.children);
        expandableList.setAdapter(adapter);
        expandableList.setExpanded(true);

        AccessibilityHelper.update(this, headerTitle, category.name);
    }

    @Override
    public void onClick(View v) {
        // Toggles from the stored state, so each click alternates between expand and collapse.
        setExpand(!expanded);
    }

    public void setExpand(boolean expanded) {
        if (expanded) onExpand();
        else onCollapse();
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void onExpand() {
        expandableLayout.setVisibility(VISIBLE);
        headerTitle.setSelected(true);
        // updateAccessibility reads this flag to choose between the open and close wording, so the
        // flag is set before the refresh.
        expanded = true;
        AccessibilityHelper.update(this, headerTitle, category.name);
    }

    public void onCollapse() {
        expandableLayout.setVisibility(GONE);
        headerTitle.setSelected(false);
        expanded = false;
        AccessibilityHelper.update(this, headerTitle, category.name);
    }

    /**
     * This needs an adapter, so it fails if setCategory has not run yet.
     */
    public void setCheckCategory(String alias) {
        adapter.setCheckedAlias(alias);
    }

    class CategoryAdapter extends ArrayAdapter<Category> {
        private SparseBooleanArray checkedStates;
        private final int selectedColor;
        private final int normalColor;

        public CategoryAdapter(Context context, List<Category> children) {
            super(context, R.layout.category_first_item, R.id.btn_category, children);
            this.checkedStates = new SparseBooleanArray(children.size());
            this.selectedColor = context.getResources().getColor(R.color.mart_3depth_menu_sel);
            this.normalColor = context.getResources().getColor(R.color.mart_3depth_menu_nor);
        }

        /**
         * Every position is rewritten, not just the match. For example, with child aliases a, b
         * and c and input b, only position 1 becomes true. Duplicate aliases are all marked. A
         * null input marks none.
         */
        public void setCheckedAlias(String alias) {
            for (int i = 0; i < getCount(); i++) {
                if (getItem(i).alias.equals(alias))
                    checkedStates.put(i, true);
                else
                    checkedStates.put(i, false);
            }
            notifyDataSetChanged();
        }

        public boolean isChecked(int position) {
            // Positions never written default to unchecked.
            return checkedStates.get(position, false);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            // Views may be reused, so the color is set in both branches; otherwise a reused view
            // could keep the previous item's highlight.
            ViewHolder holder = new ViewHolder(view);
            holder.titleView.setText(getItem(position).name);
            AccessibilityHelper.update(MartCategoryMenu.this, holder.titleView, getItem(position).name);
            if (isChecked(position))
                holder.titleView.setTextColor(selectedColor);
            else
                holder.titleView.setTextColor(normalColor);
            return view;
        }

        class ViewHolder {
            TextView titleView;

            ViewHolder(View view) {
                this.titleView = (TextView) view.findViewById(R.id.btn_category);
                view.setTag(this);
            }
        }
    }

    @Override
    public void updateAccessibility(AccessibilityHelper contentDesc, Object... params) {
        // The callers in this class pass the target view first and the display name second.
        View v = (View) params[0];
        // The header gets a formatted open or close phrase that matches the expanded state.
        if (v.getId() == R.id.header_title) {
            String name = (String) params[1];
            String str = String.format(Locale.KOREA,
                    expanded ? getContext().getString(R.string.acces_close_s_category_selection)
                            : getContext().getString(R.string.acces_open_s_category_selection),
                    name);
            headerTitle.setContentDescription(str);
        } else if (v.getId() == R.id.btn_category) {
            String name = (String) params[1];
            v.setContentDescription(name);
            contentDesc.setCategoryContentDesc(v, name);
        }
    }
}
