/*
 * Binds one category entry to a cell in a two-column grid (four columns on tablets) and opens that
 * category's screen when the cell is tapped. setData stores the category and derives the cell's
 * row position, side margin and border visibility from its list index. The margin getters and
 * isOnLeftSide then report those values to whatever lays out two-column holders. onItemClick reads
 * the same stored category, so it depends on an earlier bind, and a cell whose srl is -1 is drawn
 * as an empty placeholder that does nothing on tap.
 */
package com.veltevik.category.tpin.view.adapter.holderset;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.tablet.utils.TabletUtils;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.type.Category;
import com.veltevik.type.CategoryManager;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

public class CategoryFor2ColumnHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener,
                                                                        ItemViewHolder.TwoColumnViewHolder
{
    public final TextView titleView;
    public final TextView subTitleView;
    public final AsyncImageView imageView;
    public final View verticalBorder;
    public final View categoryIndicator;

    public final int topMargin = 0;
    /**
     * Both pixel values are converted once, when the holder is built, using the application
     * context rather than the item view's context.
     */
    public final int centerMargin = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 0.5f); // 0.5dp
    public final int bottomMargin = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 0.5f); // 0.5dp
    /**
     * Recomputed on every bind: 1dp for the last cell of a tablet row, 0.5dp otherwise.
     */
    public int sideMargin;
    /**
     * Holds the last Category bound; a later bind with null or non-Category data leaves it
     * unchanged, so taps then act on the earlier category.
     */
    public Category category;

    public boolean leftSide;

    public CategoryFor2ColumnHolder(View itemView)
    {
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.text);
        subTitleView = (TextView)itemView.findViewById(R.id.sub_text);
        imageView = itemView.findViewById(R.id.image);
        verticalBorder = itemView.findViewById(R.id.vertical_border);
        categoryIndicator = itemView.findViewById(R.id.category_indicator);
    }

    /**
     * Acts only when the bound category has an srl other than -1 and an alias, and both the
     * hosting activity and fragment are known; otherwise it returns false and starts nothing. The
     * extras use the same keys and layout as the category launch in CategoryTabMenuMover, without
     * the clear-top flag.
     */
    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext context)
    {
        Activity activity = context.containingActivity;
        Fragment fragment = context.containingFragment;

        Bundle bundle = new Bundle();
        boolean success = category != null && category.getSrl() != -1 && category.getAlias() != null
                        && activity != null && fragment != null;

        if(success)
        {
            Intent intent = new Intent();
            // The target activity class is chosen from the category, and the new intent is handed
            // over before setClass is called.
            Class<? extends Activity> activityClass = CategoryManager.getTargetCategoryActivity(category, intent);
            intent.setClass(activity, activityClass);

            bundle.putString("com.veltevik.CATEGORY_MOBILE_TEXT", category.getName());
            bundle.putString("com.veltevik.CATEGORY", category.parent_alias);
            bundle.putString("com.veltevik.SUB_CATEGORY", category.getAlias());
            intent.putExtra("args", bundle);

            intent.putExtra("alias", category.parent_alias);
            intent.putExtra("serial", (long) category.getSrl());
            activity.startActivity(intent);

            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            TmonAnalystHelper.tracking(new TmonAnalystEventObject().setEvent("click")
                    .setEventType("category")
                    .addEventDimension("cat_srl", String.valueOf(category.getSrl()))
                    .setArea("카테고리")
                    .setOrd(getAdapterPosition()));

            return true;
        }

        return false;
    }

    @Override
    public void setData(Item item)
    {
        if(item == null)
            return;

        Object dataSet = item.data;
        if((dataSet instanceof Category) == false)
            return;

        category = (Category)dataSet;

        Context context = itemView.getContext();

        boolean isTablet = TabletUtils.isTablet(context);
        int columns = 2;
        if(isTablet)
        {
            columns = 4;
        }
        // list_index is treated as 1-based: on a phone index 1 gives 1 % 2 = 1 (left) and index 2
        // gives 0 (right); on a tablet indexes 1, 5 and 9 are left.
        leftSide = category.list_index % columns == 1;

        if(isTablet)
        {
            // Remainder 0 marks the last cell of a tablet row, e.g. index 4 or 8, which gets the
            // wider 1dp side margin.
            if(category.list_index % columns == 0)
                sideMargin = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 1.0f); // 1dp;
            else
                sideMargin = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 0.5f); // 0.5dp;
        }
        else
            sideMargin = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 0.5f); // 0.5dp;

        // the last item of a row has no vertical border
        if(category.list_index % columns == 0)
            verticalBorder.setVisibility(View.GONE);
        else
            verticalBorder.setVisibility(View.VISIBLE);

        // srl -1 marks a filler cell: title and indicator become INVISIBLE so the cell keeps its
        // size, while the subtitle is removed. The image is not touched in either branch.
        if(category.srl != -1)
        {
            categoryIndicator.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(category.getName());

            String subTitle = category.getLabelTitle();
            // Visibility is set in both branches because a recycled holder may still show the
            // previous item's subtitle.
            if (TextUtils.isEmpty(subTitle) == false){
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(subTitle);
                int subTitleColor = category.getLabelColor();
                // Only non-zero color values are applied. Zero leaves the color from an
                // earlier bind or the layout.
                if (subTitleColor != 0) {
                    subTitleView.setTextColor(subTitleColor);
                }

            }else {
                subTitleView.setVisibility(View.GONE);
            }

            AccessibilityHelper.update(this, category.getName());
        }
        else
        {
            titleView.setVisibility(View.INVISIBLE);
            categoryIndicator.setVisibility(View.INVISIBLE);
            subTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the title from the first argument; with no arguments nothing is set. The cell is
     * described as a category button whose selected flag is false.
     */
    @Override
    public void updateAccessibility(AccessibilityHelper helper, Object... args)
    {
        if(ListUtils.isEmpty(args)) return;

        String title = args[0].toString();

        helper.setSelectedState(itemView, title, AccessibilityHelper.StateType.CATEGORY_BTN, false);
    }

    /**
     * topMargin is always 0 and centerMargin and bottomMargin are fixed at 0.5dp; only the side
     * margin and the left flag vary per bind.
     */
    @Override
    public int getTopMargin()
    {
        return topMargin;
    }

    @Override
    public int getCenterMargin() {
        return centerMargin;
    }

    @Override
    public int getBottomMargin()
    {
        return bottomMargin;
    }

    @Override
    public int getSideMargin()
    {
        return sideMargin;
    }

    @Override
    public boolean isOnLeftSide()
    {
        return leftSide;
    }

    /**
     * The cell layout is inflated against the parent without attaching it, so the parent's layout
     * params apply while attaching is left to the caller.
     */
    public static class Creator implements HolderCreator
    {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent)
        {
            int id = R.layout.list_category_item_single;
            View view = inflater.inflate(id, parent, false);

            return new CategoryFor2ColumnHolder(view);
        }
    }
}
