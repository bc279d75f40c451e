/*
 * Shows a mart category group's header title. A tap navigates directly to that category, then
 * reports a category-view event flagged by whether the containing activity is exactly
 * MainActivity. Unlike the child cell, this holder has no null-name guard. The category from
 * setData is read on tap, so the holder must be bound before it can be tapped.
 */
package com.veltevik.adapter.home.mart.holderset;

import android.content.Context;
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
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

public class MartCategoryHeaderViewHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {
    private Context context;
    private TextView titleView;
    private Category category;


    public MartCategoryHeaderViewHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();

        titleView = (TextView) itemView.findViewById(R.id.mart_category_header_title);
    }

    @Override
    public void setData(Item item) {
        // The cast requires item.data to be a MartCategory.
        category = (MartCategory) item.data;

        titleView.setText(category.name);
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
        try {
            final Mover.Builder builder = new Mover.Builder(context)
                    .setLaunchType(LaunchType.DIRECT_CATEGORY)
                    .setLaunchId(String.valueOf(category.getSrl()));
            builder.build().move();
            // Compares the class exactly, so subclasses of MainActivity are treated as non-home.
            boolean isHome = touchContext.containingActivity.getClass() == MainActivity.class;

            GAManager.getInstance().setEventTrackingMartCategoryView(!isHome, (MartCategory) category);
        } catch (Mover.MoverException e) {
            e.printStackTrace();
        }

        // Always returns false.
        return false;
    }

    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflator, ViewGroup parent) {
            View itemView = inflator.inflate(R.layout.mart_best_category_header, parent, false);

            return new MartCategoryHeaderViewHolder(itemView);
        }
    }
}
