/*
 * Renders one cell of a four-column mart category grid: the name, an optional icon, and a right
 * border that is hidden in the last column. A tap navigates directly to the category's page. After
 * navigating, it reports a category-view event flagged by whether the tap came from somewhere
 * other than MainActivity. onItemClick reads the category stored by setData, so a cell must be
 * bound before it can be tapped.
 */
package com.veltevik.adapter.home.mart.holderset;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.main.MainActivity;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.type.Category;
import com.veltevik.type.MartCategory;
import com.veltevik.util.GAManager;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

public class MartCategoryChildViewHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {

    private Context context;
    private TextView titleView;
    private AsyncImageView iconView;
    private View borderView;
    /**
     * Declared as Category, but setData always stores a MartCategory, which onItemClick casts
     * back.
     */
    private Category category;


    public MartCategoryChildViewHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();

        titleView = (TextView) itemView.findViewById(R.id.mart_best_category_child_title);
        iconView = (AsyncImageView) itemView.findViewById(R.id.mart_best_category_child_icon);
        borderView = itemView.findViewById(R.id.mart_best_category_child_right_boarder);
    } 

    @Override
    public void setData(Item item) {
        category = (MartCategory) item.data;

        // Remainder 3 marks the fourth column, e.g. index 3 or 7 hides the border while 0 to 2
        // show it; INVISIBLE keeps the border's space so cells stay equal in width.
        if (category.index % 4 == 3) {
            borderView.setVisibility(View.INVISIBLE);
        } else {
            borderView.setVisibility(View.VISIBLE);
        }

        // A null or empty icon URL hides the icon but keeps its space, so titles line up across
        // cells.
        if (!TextUtils.isEmpty(category.icon)) {
            iconView.setUrl(category.icon);
            iconView.setVisibility(View.VISIBLE);
        } else
            iconView.setVisibility(View.INVISIBLE);

        titleView.setText(category.name);
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {

        // Taps on a category without a name do nothing.
        if (category.name != null) {
            try {
                final Mover.Builder builder = new Mover.Builder(context)
                        .setLaunchType(LaunchType.DIRECT_CATEGORY)
                        .setLaunchId(String.valueOf(category.getSrl()));
                builder.build().move();
                // Exact class comparison, so a subclass of MainActivity does not count as home.
                boolean isHome = touchContext.containingActivity.getClass() == MainActivity.class;

                GAManager.getInstance().setEventTrackingMartCategoryView(!isHome, (MartCategory) category);
            } catch (Mover.MoverException e) {
                e.printStackTrace();
            }

        }

        // Returns false on every path.
        return false;
    }

    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflator, ViewGroup parent) {
            // Inflated against the parent without attaching, so the parent's layout params apply.
            View itemView = inflator.inflate(R.layout.mart_best_category_child, parent, false);
            return new MartCategoryChildViewHolder(itemView);
        }
    }
}
