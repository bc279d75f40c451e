/*
 * Shows the category menu's shortcut row as a single line of image cells, one grid column per
 * recommended category. setData takes a CategoryMenuParameter, sizes the grid and row height to
 * the item count, and hands the list to the nested adapter. A tap resolves the item's category
 * serial through CategorySet, opens a screen chosen by the category alias, saves the category as a
 * favorite, reports the cell position, and then notifies the listener. The holder's items field is
 * shared with the spacing decoration, which needs the current count.
 */
package com.veltevik.adapter.categorymenu.holderset;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.activity.CategoryDealListActivity;
import com.veltevik.home.supermart.activity.SuperMartActivity;
import com.veltevik.activity.TourHomeActivity;
import com.veltevik.activity.WhereWearMainActivity;
import com.veltevik.adapter.categorymenu.CategoryMenuParameter;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.data.home.CategoryRecommendData;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.type.FavoriteManager;
import com.veltevik.type.FavoriteType;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.DIPManager;
import com.veltevik.util.GAManager;
import com.veltevik.util.UIUtils;
import com.veltevik.view.AsyncImageView;

import java.util.List;

public class CategoryMenuShortcutHolder extends ItemViewHolder
{
    /**
     * Inflates the shortcut row layout without attaching it to the parent.
     */
    public static class Creator implements HolderCreator
    {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent)
        {
            View view = inflater.inflate(R.layout.category_menu_shortcut_layer, parent, false);

            return new CategoryMenuShortcutHolder(view);
        }
    }

    private Context context;
    private CategoryMenuShortcutAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Read by ShortcutSpacingDecoration to find the last cell, so it must track what the adapter
     * shows.
     */
    private List<CategoryRecommendData> items;
    private CategoryMenuParameter parameter;

    public CategoryMenuShortcutHolder(View itemView)
    {
        super(itemView);
        context = itemView.getContext();

        recyclerView = itemView.findViewById(R.id.category_menu_shortcut_recyclerview);
        // Puts a 1dp gap on the right of every shortcut cell but the last.
        recyclerView.addItemDecoration(new ShortcutSpacingDecoration(DIPManager.dp2px(1)));

        this.adapter = new CategoryMenuShortcutAdapter(itemView.getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Right gap for every cell but the last; for example, with 4 items, positions 0 to 2 get the
     * gap and position 3 does not.
     */
    class ShortcutSpacingDecoration extends RecyclerView.ItemDecoration
    {
        int spacing;

        public ShortcutSpacingDecoration(int spacing)
        {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            int index = parent.getChildAdapterPosition(view);
            if (index != items.size() - 1) {
                outRect.right = spacing;
            }
        }
    }

    /**
     * item.data must be a CategoryMenuParameter whose list holds CategoryRecommendData.
     */
    @Override
    public void setData(Item data)
    {
        if (adapter == null)
            return;

        CategoryMenuParameter parameter = (CategoryMenuParameter) data.data;

        List<CategoryRecommendData> items = parameter.mItemList;

        this.parameter = parameter;
        this.items = items;
        // The span count equals the item count, so every shortcut sits in one row; a new layout
        // manager is set on each bind so the column count follows the list.
        recyclerView.setLayoutManager(new GridLayoutManager(context, items.size()));
        int constWidth = DIPManager.dp2px(134);
        int constHeight = DIPManager.dp2px(104);
        // The row height is derived by UIUtils from a 134x104 dp reference cell, the item count,
        // and 15dp and 1dp arguments, then written straight into the layout params.
        int resultHeight = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(context, constWidth, constHeight, items.size(), DIPManager.dp2px(15), DIPManager.dp2px(1));
        recyclerView.getLayoutParams().height = resultHeight;

        adapter.setDataAndNotify(items);
    }


    /**
     * Holds the list reference given by setDataAndNotify and has no list before that call.
     */
    public class CategoryMenuShortcutAdapter extends RecyclerView.Adapter<ShortcutViewHolder>
    {

        private List<CategoryRecommendData> items;
        private LayoutInflater inflater;

        public CategoryMenuShortcutAdapter(Context context)
        {
            super();
            inflater = LayoutInflater.from(context);
        }

        public void setDataAndNotify(List<CategoryRecommendData> items)
        {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public ShortcutViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = inflater.inflate(R.layout.category_menu_shortcut_item, parent, false);
            return new ShortcutViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ShortcutViewHolder holder, int position)
        {
            holder.bind(this.items.get(position));
        }

        @Override
        public int getItemCount()
        {
            return items.size();
        }
    }

    /**
     * One shortcut cell: an async image that is its own click listener and gets its description
     * from the resolved category.
     */
    class ShortcutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
                                                                        AccessibilityHelper.AccessibilitySupport
    {
        public AsyncImageView imageView;
        private CategoryRecommendData item;

        public ShortcutViewHolder(View itemView)
        {
            super(itemView);
            imageView = itemView.findViewById(R.id.category_menu_shortcut_image);

        }

        @Override
        public void onClick(View view)
        {
            CategorySet categorySet = CategorySet.get();

            // This is the index among the currently attached children, not the adapter position,
            // and it is what goes to analytics.
            int position = recyclerView.indexOfChild(view);
            CategoryRecommendData item = this.item;
            Category category = categorySet.getCategoryBySerial(item.getCategorySrlNo());
            Context context = CategoryMenuShortcutHolder.this.context;

            // A tap on an item with no image URL does nothing at all.
            if (item.getImgUrl() != null) {
                Intent intent = new Intent();
                int serial = category.getSrl();
                String name = category.getFavoriteName();
                String alias = category.getAlias();

                // The mart, wear and tour_home aliases open their own screens with no extras; any
                // other alias opens the deal list sorted by popular, titled with the category's
                // favorite name.
                if (alias.equals("mart")) {
                    intent.setComponent(new ComponentName(context, SuperMartActivity.class));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else if (alias.equals("wear")) {
                    intent.setComponent(new ComponentName(context, WhereWearMainActivity.class));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else if (alias.equals("tour_home")) {
                    intent.setComponent(new ComponentName(context, TourHomeActivity.class));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else {
                    intent.setComponent(new ComponentName(context, CategoryDealListActivity.class));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    Bundle bundle = new Bundle();
                    // The category is looked up again by serial to take its parent alias for the
                    // extras.
                    Category category_temp = categorySet.getCategoryBySerial(serial);
                    bundle.putString("com.veltevik.CATEGORY", category_temp.parent_alias);
                    bundle.putString("com.veltevik.SUB_CATEGORY", alias);

                    intent.putExtra("alias", category_temp.parent_alias);
                    bundle.putString("com.veltevik.CATEGORY_MOBILE_TEXT", name);
                    bundle.putString("com.veltevik.ORDER_BY_DATE", "popular");
                    intent.putExtra("args", bundle);
                }


                // The favorite is saved on every route, before the screen starts.
                FavoriteManager.getInstance().saveFavoriteData(FavoriteType.CATEGORY, serial);
                context.startActivity(intent);


                GAManager.getInstance().setEventTrackingCategoryTopShortcut(position);

                // The listener receives the resolved Category, not the CategoryRecommendData.
                if (parameter != null && parameter.mListener != null) {
                    parameter.mListener.onCategoryMenuItemClick(category);
                }

            }
        }

        /**
         * Resolves the bound item's serial through CategorySet; used only for the accessibility
         * description.
         */
        private Category getCategory()
        {
            CategorySet categorySet = CategorySet.get();
            return categorySet.getCategoryBySerial(item.getCategorySrlNo());
        }

        /**
         * Loads the image, registers the click listener, then refreshes accessibility so the
         * description matches the new item.
         */
        public void bind(CategoryRecommendData item)
        {
            this.item = item;
            imageView.setUrl(item.getImgUrl());
            itemView.setOnClickListener(this);
            AccessibilityHelper.update(this);
        }

        @Override
        public void updateAccessibility(AccessibilityHelper ah, Object... params) {
            ah.setCategoryContentDesc(itemView, getCategory().getName());
        }
    }

}
