/*
 * Lays out up to nine recommended category labels in fixed slots and makes each one open its
 * category screen while sending an analytics event that names the gender and title. Each bind
 * hides and unhooks all nine slots before filling them in list order, so a recycled holder never
 * keeps stale labels. Clicks need an owner activity, which comes from the view context at
 * construction and is replaced by the containing activity when the touch listener reports a tap.
 * updateAccessibility reads the slot and category that setData passes to
 * AccessibilityHelper.update.
 */
package com.veltevik.adapter.home.trendpick.holderset;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.type.RecommendCategory;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.GAManager;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.util.List;

import unnamed.TapHandler;

public class TrendPickCategoryHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {

    private Activity ownerActivity;
    /**
     * Nine slots, matching the nine ids looked up in the constructor. Changing the count means
     * changing the ids, the constructor loop and the 9 limits in setData together.
     */
    private TextView[] categoryViews = new TextView[9];

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(final LayoutInflater inflater, final ViewGroup viewGroup) {
            View view = inflater.inflate(R.layout.trendpick_category, viewGroup, false);
            return new TrendPickCategoryHolder(view);
        }
    }

    public TrendPickCategoryHolder(final View itemView) {
        super(itemView);

        int[] categoryIds = {
                R.id.category_1,
                R.id.category_2,
                R.id.category_3,
                R.id.category_4,
                R.id.category_5,
                R.id.category_6,
                R.id.category_7,
                R.id.category_8,
                R.id.category_9};

        for (int i = 0; i < 9; i++) {
            categoryViews[i] = (TextView) itemView.findViewById(categoryIds[i]);
            // A slot stays hidden until setData gives it a category.
            categoryViews[i].setVisibility(View.INVISIBLE);
        }

        // Owner activity could be null
        if (itemView.getContext() instanceof Activity) {
            setOwnerActivity((Activity)itemView.getContext());
        }
    }

    /**
     * Public, so the activity can be supplied when the view's context is not an Activity.
     */
    public void setOwnerActivity(Activity ownerActivity) {
        this.ownerActivity = ownerActivity;
    }

    public void setData(final Item item) {
        final List<RecommendCategory> categories = (List<RecommendCategory>) item.data;

        // Reset every slot before binding. Otherwise a shorter category list would leave earlier
        // labels and click targets visible.
        for (TextView slot : categoryViews) {
            slot.setOnClickListener(null);
            slot.setVisibility(View.INVISIBLE);
        }

        if (categories != null) {
            int index = 0;
            for (final RecommendCategory category : categories) {
                final TextView categoryView = categoryViews[index];

                categoryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click does nothing until an owner activity is known.
                        if (category != null && ownerActivity != null) {
                            // Opens the category by its second- and third-level serials, with 0 as
                            // the last argument.
                            TapHandler.openCategory(
                                    ownerActivity,
                                    category.second_cat_srl,
                                    category.third_cat_srl,
                                    0);

                            // GA
                            if(GAManager.getInstance() != null) {
                                // Builds a label such as "F.CategoryNavi_Bags" for the female tab
                                // and the title Bags, with the title passed through defaultString.
                                final String pos = String.format("%s.CategoryNavi_%s",
                                        TrendPickGenderSelectorHolder.getCurrentGender() == TrendPickGenderSelectorHolder.Gender.FEMALE? "F" : "M",
                                        TmonStringUtils.defaultString(category.title));
                                GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("trendpick"), "click", pos);
                            }
                        }
                    }
                });

                categoryView.setText(category.title);
                categoryView.setVisibility(View.VISIBLE);

                // Passes the slot and category in this order, which updateAccessibility reads back
                // as params[0] and params[1].
                AccessibilityHelper.update(this, categoryView, category);

                ++index;

                // Stops after the ninth category, so any further list entries are not shown.
                if (index >= 9) {
                    break;
                }
            }

            if (index == 9) {
                Log.e("TrendPickCategoryView", "Unexpected state. This should never happen.");
            }
        }
    }

    @Override
    public void updateAccessibility(AccessibilityHelper helper, Object... params) {
        // Expects params[0] to be the TextView and params[1] the RecommendCategory, in the order
        // setData passes them.
        TextView id = (TextView)params[0];
        RecommendCategory category = (RecommendCategory) params[1];
        helper.setCategoryContentDesc(id, category.title);
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext context) {
        // Replaces ownerActivity with the activity that contains the touched list, then returns
        // false.
        ownerActivity = context.containingActivity; // get parent activity object
        return false;
    }
}
