/*
 * Binds a "more" footer under a category list and turns taps into navigation. setData picks a
 * category number and name, preferring the checked sub-category when it differs. It writes the
 * formatted title and content description and keeps the number in categoryNo. onItemClick then
 * launches a direct-category move with that number.
 */
package com.veltevik.home.best.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.home.best.data.model.BestCategory;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

public class BestMoreCatFooterHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {

    public LinearLayout footerContainer;
    /**
     * Null until setData accepts a category; in that case String.valueOf yields "null" as the
     * launch id.
     */
    public Long categoryNo;
    public TextView footerTitle;

    public BestMoreCatFooterHolder(View itemView) {
        super(itemView);
        this.footerContainer = itemView.findViewById(R.id.footer_container);
        this.footerTitle = itemView.findViewById(R.id.footer_title);
    }


    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
        try {
            String returnString = String.valueOf(this.categoryNo);
            // Exceptions from building or moving are printed and swallowed, and the tap always
            // returns false.
            new Mover.Builder(itemView.getContext()).setLaunchType(LaunchType.DIRECT_CATEGORY).setLaunchId(returnString).build().move();
        } catch (Mover.MoverException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public void setData(Item item) {

        if (item != null){
            Object data = item.data;
            if (data != null){
                // Any non-null data must be Parameters, otherwise the cast throws.
                final Parameters parameters = (Parameters) data;
                BestCategory category = parameters.category;

                // Invalid input, such as a null name or a number of -1, leaves the footer's
                // previous text and categoryNo untouched.
                if (category != null && category.getName() != null && category.getNo() > -1L){
                    String tempCategoryName = category.getName();
                    this.categoryNo = category.getNo();
                    BestCategory categoryChecked = category.getCheckedCategory();

                    // Example: category 10 "A" with checked child 12 "B" gives a footer naming "B"
                    // and a tap targeting 12. If the checked number is also 10, nothing changes.
                    if (categoryChecked != null && categoryChecked.getNo() > -1L && categoryChecked.getName() != null){
                        if(!this.categoryNo.equals(categoryChecked.getNo())){
                            tempCategoryName = categoryChecked.getName();
                            this.categoryNo = categoryChecked.getNo();
                        }
                    }

                    String accessibilityDesc = String.format(getResourceString(R.string.best_more_footer),tempCategoryName);
                    this.footerTitle.setText(accessibilityDesc);
                    // The button role string is appended for screen readers only; the visible
                    // title omits it.
                    this.footerContainer.setContentDescription(accessibilityDesc + " "+getResourceString(R.string.acces_button));
                }
            }
        }
    }

    public final String getResourceString(int resId){
        return TmonApp.getApp().getResources().getString(resId);
    }

    public static class Parameters {
        public final BestCategory category;
        public Parameters(BestCategory bestCategory){
            this.category = bestCategory;
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
            // Inflated against the parent without attaching, so the layout root's parameters apply
            // and the adapter adds the view itself.
            View footer = layoutInflater.inflate(R.layout.best_more_cat_footer, parent, false);
            return new BestMoreCatFooterHolder(footer);
        }
    }
}
