/*
 * Shows one child row of the category menu as a nested two-column grid of category names, and
 * turns a tap on a name into navigation, a saved favorite and an analytics event. setData takes a
 * CategoryMenuParameter and keeps both its list and its listener, because ChildAdapter displays
 * the list, the click path reads the listener, and trackCategoryClick scans the same list for the
 * tapped entry's position. A tap resolves the entry's serial through CategorySet, picks a
 * destination from the category's view type, and then notifies the listener.
 */
package com.veltevik.adapter.categorymenu.holderset;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.activity.CategoryDealListActivity;
import com.veltevik.activity.WhereWearMainActivity;
import com.veltevik.adapter.categorymenu.CategoryMenuParameter;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.movement.InnerType;
import com.veltevik.movement.Mover;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.type.CategoryUIChild;
import com.veltevik.type.FavoriteManager;
import com.veltevik.type.FavoriteType;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.DIPManager;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.TmonStringUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryMenuChildHolder extends ItemViewHolder
{

    /**
     * Inflates with attachToRoot false so that the RecyclerView, not the inflater, attaches the
     * row.
     */
    public static class Creator implements HolderCreator
    {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent)
        {
            View view = inflater.inflate(R.layout.category_menu_child_layer, parent, false);

            return new CategoryMenuChildHolder(view);
        }
    }

    Context context;

    List<CategoryUIChild> categories;

    RecyclerView recyclerView;

    ChildAdapter adapter;

    CategoryMenuParameter parameter;
    private final String TAG = "TMON: " + CategoryMenuChildHolder.class.getSimpleName();
    final int SPAN_COUNT = 2;
    /**
     * The nested adapter starts with an empty list, so the grid shows nothing until setData
     * supplies entries.
     */
    public CategoryMenuChildHolder(View itemView)
    {
        super(itemView);
        context = itemView.getContext();
        recyclerView = itemView.findViewById(R.id.category_menu_child_recyclerview);

        adapter = new ChildAdapter(context, new ArrayList<>());
        recyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        recyclerView.addItemDecoration(new SpacingDecoration(DIPManager.dp2px(10)));

        recyclerView.setAdapter(adapter);
    }

    /**
     * Adds a right gap of spacing pixels, 10dp as built in the constructor, to each left-column
     * cell; for example, positions 0, 2 and 4 get the gap, and 1, 3 and 5 get none.
     */
    class SpacingDecoration extends RecyclerView.ItemDecoration
    {
        int spacing;

        public SpacingDecoration(int spacing)
        {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            // This is the view's adapter position, not its index among attached children. Treating
            // even positions as the left column assumes SPAN_COUNT stays 2.
            int index = parent.getChildAdapterPosition(view);

            // only the left column gets a gap on its right side
            if (index % 2 == 0) {
                outRect.right = spacing;
            }
        }
    }

    /**
     * item.data must be a CategoryMenuParameter, or the cast throws ClassCastException.
     */
    @Override
    public void setData(Item item)
    {
        CategoryMenuParameter parameter = (CategoryMenuParameter) item.data;

        List<CategoryUIChild> categories = parameter.mItemList;

        this.parameter = parameter;
        this.categories = categories;
        adapter.setItems(categories);
    }

    /**
     * Raw-typed adapter whose overrides forward to typed helpers, casting each holder to
     * ChildViewHolder on bind.
     */
    class ChildAdapter extends RecyclerView.Adapter
    {
        LayoutInflater inflater;

        List<CategoryUIChild> items;

        public ChildAdapter(Context context, List<CategoryUIChild> items)
        {
            inflater = LayoutInflater.from(context);

            this.items = items;
        }

        public ChildViewHolder createItemHolder(ViewGroup parent, int viewType)
        {
            View view = inflater.inflate(R.layout.category_menu_child_item, parent, false);
            return new ChildViewHolder(view);
        }

        public void bindItemHolder(ChildViewHolder holder, int position)
        {
            holder.bind(items.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            bindItemHolder((ChildViewHolder) holder, position);
        }

        @Override
        public int getItemCount()
        {
            return items.size();
        }

        /**
         * Keeps the given list reference and redraws every cell, with no diffing.
         */
        public void setItems(List<CategoryUIChild> items)
        {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * One grid cell: a title with an optional new-badge, acting as its own click listener.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, AccessibilityHelper.AccessibilitySupport
    {
        TextView titleView;

        CategoryUIChild child;

        public ChildViewHolder(View itemView)
        {
            super(itemView);

            titleView = itemView.findViewById(R.id.category_menu_child_title_tv);
            AccessibilityHelper.update(this);
        }

        /**
         * The hook handed to AccessibilityHelper.update in the constructor; it installs a delegate
         * on the title only.
         */
        @Override
        public void updateAccessibility(AccessibilityHelper ah, Object... params) {
            titleView.setAccessibilityDelegate(new ItemAccessibilityDelegate());
        }

        /**
         * When the node is built, it takes the text that was already filled in and formats it into
         * the acces_s_category string resource.
         */
        class ItemAccessibilityDelegate extends View.AccessibilityDelegate
        {
            private ItemAccessibilityDelegate()
            {
            }

            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info)
            {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setText(String.format(itemView.getContext().getString(R.string.acces_s_category), info.getText()));
            }
        }

        /**
         * A null child leaves the previous title, badge and click listener in place.
         */
        public void bind(CategoryUIChild child)
        {
            this.child = child;

            if (this.child != null) {
                if (child.isNew()) {
                    Drawable icon = context.getResources().getDrawable(R.drawable.category_badge_n_v40);
                    // setCompoundDrawables draws nothing useful without bounds, so the intrinsic
                    // size is set first.
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

                    titleView.setCompoundDrawables(null, null, icon, null);
                    titleView.setCompoundDrawablePadding(DIPManager.dp2px(4));

                } else {
                    // Clearing is needed because holders are recycled; without it, a badge from an
                    // earlier new entry would stay on this one.
                    titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                titleView.setText(child.getName());

                itemView.setOnClickListener(this);

            }

        }

        /**
         * Navigation runs before the listener hears of the click, and nothing happens while no
         * child is bound.
         */
        @Override
        public void onClick(View view)
        {
            if (this.child != null) {

                handleChildClick(child);

                if (parameter != null && parameter.mListener != null) {
                    parameter.mListener.onCategoryMenuItemClick(child);
                }
            }

        }
    }


    /**
     * Routing is chosen by the lower-cased view type. A local view type on the category or its
     * parent opens the local list; supermart opens the mart screen; wherewear opens that screen;
     * anything else opens CategoryDealListActivity. An unknown serial or a missing CategorySet
     * does nothing, not even tracking.
     */
    private void handleChildClick(CategoryUIChild child)
    {
        Log.d(TAG, "[onClick] Serial: " + child.getSerial() + ", Name: " + child.getName() + ", isNewIcon: " + child.isNew());

        int serial = child.getSerial();

        CategorySet categorySet = CategorySet.get();

        if (categorySet != null) {
            Category category = categorySet.getCategoryBySerial(serial);
            if (category != null) {

                Category parentCategory = categorySet.getCategoryBySerial(category.parentSrl);
                Log.d(TAG, "moveToTargetCategory() category: " + category.getName() + ", alias: " + category.alias);

                Intent intent = new Intent(context, CategoryDealListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                Bundle bundle = new Bundle();
                // This title is the child's name; the local branch overwrites it with a fixed
                // string.
                bundle.putString("com.veltevik.CATEGORY_MOBILE_TEXT", child.getName());
                intent.putExtra("args", bundle);

                String viewType = category.getViewType();
                String parentViewType = parentCategory != null ? parentCategory.getViewType() : null;
                viewType = normalizeViewType(viewType);
                parentViewType = normalizeViewType(parentViewType);
                // Example: a view type of "Deal" under a parent of "LOCAL" normalises to "deal"
                // and "local", so the local branch runs. A null value from normalizeViewType makes
                // equalsIgnoreCase return false.
                if ("local".equalsIgnoreCase(viewType) || "local".equalsIgnoreCase(parentViewType)) {
                    startCategoryActivity(intent, bundle, category);
                } else if ("supermart".equalsIgnoreCase(viewType)) {
                    openSuperMart();
                    // The favorite saved here is the first sub-category's serial, not the tapped
                    // category's, and nothing is saved when there are no children.
                    if (category.hasChildren()) {
                        Category subCategory = category.getChildren().get(0);
                        FavoriteManager.getInstance().saveFavoriteData(FavoriteType.CATEGORY, subCategory.getSrl());
                    }
                } else if ("wherewear".equalsIgnoreCase(viewType)) {
                    openWhereWear();
                } else {
                    startCategoryActivityDirect(intent, bundle, category);
                    FavoriteManager.getInstance().saveFavoriteData(FavoriteType.CATEGORY, category.getSrl());
                }
                // Runs after whichever branch was taken.
                trackCategoryClick(category);

            }
        }
    }

    /**
     * Used for local categories: the screen title becomes title_local_discount_coupon instead of
     * the tapped name, and the parent alias is sent as the category.
     */
    private void startCategoryActivity(Intent intent, Bundle bundle, Category category){
        bundle.putString("com.veltevik.CATEGORY_MOBILE_TEXT", context.getString(R.string.title_local_discount_coupon));
        bundle.putString("com.veltevik.CATEGORY", category.parent_alias);
        bundle.putString("com.veltevik.SUB_CATEGORY", category.getAlias());
        intent.putExtra("alias", category.parent_alias);
        intent.putExtra("serial", category.getSrl());

        context.startActivity(intent);

        // The slide transition only applies when the view's context is an Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Default route: the tapped name stays as the screen title, and parent and own aliases plus
     * the serial go along as extras.
     */
    private void startCategoryActivityDirect(Intent intent, Bundle bundle, Category category){
        if (category != null) {
            bundle.putString("com.veltevik.CATEGORY", category.parent_alias);
            bundle.putString("com.veltevik.SUB_CATEGORY", category.getAlias());
            intent.putExtra("alias", category.parent_alias);
            intent.putExtra("serial", category.getSrl());
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }

    }

    private void openSuperMart()
    {
        new Mover.InnerBuilder(context).setInnerType(InnerType.SUPER_MART).setFlag(true).build().move();
    }

    private void openWhereWear()
    {
        WhereWearMainActivity.startWhereWearMainActivity(context, "");
    }


    /**
     * Lower-cases a view type and maps both null and "" to null; for example, "SuperMart" becomes
     * "supermart".
     */
    private String normalizeViewType(String viewType)
    {
        if (!TextUtils.isEmpty(viewType)) {
            return viewType.toLowerCase();
        } else {
            return null;
        }
    }


    /**
     * Sends a categoryarea click event labelled with the category's full path and its 1-based
     * place in the displayed list. Example: with displayed serials 10, 20 and 30 and a tapped srl
     * of 20, the loop stops with position 2, and the label is "Category.<path>_2". A serial that
     * is not in the list leaves position at size + 1, here 4, and no event is sent.
     */
    private void trackCategoryClick(Category category)
    {
        if (GAManager.getInstance() != null && CategorySet.get() != null) {
            CategorySet categorySet = CategorySet.get();
            // A category with no valid srl of its own is tracked as its first child.
            if (category.getSrl() <= 0 && category.hasChildren()) {
                category = category.getChildren().get(0);
            }

            // 1-based position of the category in the displayed list
            int position = 1;

            for (CategoryUIChild current : categories) {
                if (current.serial == category.srl) {
                    break;
                }
                position++;
            }

            if (position <= categories.size()) {

                // The path parts are joined with "_", and defaultString guards against a missing
                // path.
                String path = TmonStringUtils.defaultString(categorySet.getCategoryFullPathNameBySerial(category.getSrl(), "_"));
                String label = String.format("Category.%s_%d", path, position);
                GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("categoryarea"), "click", label);


            }
        }
    }

}
