/*
 * Hosts a mart category menu inside a container, rebuilding it for every bound Category. The
 * anonymous AbsMartCategory subclass navigates to a tapped child through DIRECT_CATEGORY and
 * ignores header taps. It also hides the header view it receives from the superclass. After
 * construction, checking is disabled, the first child is marked checked and the header icon is
 * hidden, and then the menu replaces the container's contents.
 */
package com.veltevik.adapter.home.mart.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.component.AbsMartCategory;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.type.Category;

public class MartCategoryMenuViewHolder extends ItemViewHolder {
    private RelativeLayout container;

    public MartCategoryMenuViewHolder(View itemView) {
        super(itemView);

        container = (RelativeLayout) itemView.findViewById(R.id.category_menu_container);
    }

    @Override
    public void setData(Item item) {
        Category category = (Category) item.data;

        AbsMartCategory absMartCategory = new AbsMartCategory(itemView.getContext(), category) {
            @Override
            public void onClickCategory(Category category) {
                // Uses the tapped category's srl field as the launch id.
                Mover.Builder b = new Mover.Builder(getContext())
                        .setLaunchType(LaunchType.DIRECT_CATEGORY).setLaunchId(String.valueOf(category.srl));

                try {
                    b.build().move();
                } catch (Mover.MoverException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHeaderClickCategory(Category category) {

            }

            @Override
            public ViewGroup getHeaderView() {
                // Keeps the superclass's header but makes it GONE, so it takes no space yet is
                // still returned to callers.
                ViewGroup headerLayout = super.getHeaderView();
                headerLayout.setVisibility(View.GONE);
                return headerLayout;
            }
        };
        absMartCategory.disableCheck();
        // Requires category.children to have at least one entry; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        absMartCategory.setCheckedChild(category.children.get(0).srl);
        absMartCategory.setHeaderIconVisible(View.GONE);

        // The previous menu view is replaced by a new one on every setData call.
        container.removeAllViews();
        container.addView(absMartCategory);
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.mart_category_menu_container, parent, false);
            return new MartCategoryMenuViewHolder(view);
        }
    }
}
