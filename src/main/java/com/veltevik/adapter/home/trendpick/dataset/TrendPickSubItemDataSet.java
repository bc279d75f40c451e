/*
 * Turns home-feed groups into the ordered list of SubItems that the TrendPick rows are built from,
 * appending to the inherited mItems list. Each group's type string picks its row kind. Collections
 * get a running index, the best-100 group becomes a title row plus one row per deal, categories
 * become a spacer plus a category row, and other known kinds become one row. The gender selector
 * row is added through its own overload, and clear must run before a rebuild so that collection
 * numbering restarts at zero.
 */
package com.veltevik.adapter.home.trendpick.dataset;

import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.HomeCommonDataSet;
import com.veltevik.adapter.home.trendpick.holderset.TrendPickGenderSelectorHolder;
import com.veltevik.type.Deal;
import com.veltevik.type.RecommendCategory;
import com.veltevik.type.TodayHomeDataListsGroup;
import com.veltevik.util.DIPManager;
import com.veltevik.util.Log;

import java.util.List;

public class TrendPickSubItemDataSet extends HomeCommonDataSet {

    /**
     * Next index to hand to a collection group. It counts only TRENDPICK_COLLECTION groups, so
     * three collections get 0, 1 and 2 even with other rows between them.
     */
    private int collectionIndex = 0;

    @Override
    public void clear() {
        super.clear();
        // Resetting here keeps indexes from continuing past the previous list's count after a
        // reload.
        collectionIndex = 0;
    }

    public void addItem(final TodayHomeDataListsGroup homeDataListsGroup) {

        if (homeDataListsGroup != null) {

            if (Log.DEBUG) Log.d("{TrendPickSubItemDataSet.addItem} Type:" + homeDataListsGroup.type);

            if(homeDataListsGroup.type.equals(SubItemKinds.ID.TRENDPICK_COLLECTION.name())) {
                // Post-increment: the group takes the current value and the counter moves on by
                // one.
                homeDataListsGroup.index = collectionIndex++;

                mItems.add(new SubItem(SubItemKinds.ID.TRENDPICK_COLLECTION, homeDataListsGroup));
            } else {
                // Any type outside the known set maps to NONE, and such a group adds no row.
                SubItemKinds.ID kind = SubItemKinds.decideTypeByString(homeDataListsGroup.type);
                if (kind != SubItemKinds.ID.NONE) {
                    if (kind == SubItemKinds.ID.TRENDPICK_BEST100_DEAL) {
                        addBest100Deals(homeDataListsGroup.deals);
                    } else if (kind == SubItemKinds.ID.TRENDPICK_CATEGORY) {
                        // Add as 2 items, with dummy+category
                        mItems.add(new SubItem(SubItemKinds.ID.DUMMY_ITEM, DIPManager.dp2px(30.0f)));
                        // When recommend_cat is null, only the 30 dp spacer row above is added.
                        final List<RecommendCategory> recommendCategory = homeDataListsGroup.recommend_cat;
                        if (recommendCategory != null) {
                            mItems.add(new SubItem(kind, recommendCategory));
                        }
                    } else {
                        mItems.add(new SubItem(kind, homeDataListsGroup));
                    }
                } else {
                    if (Log.DEBUG) Log.d("--- Unexpected kind of item, fix this --- [" + homeDataListsGroup.type + "]");
                }
            }
        }
    }

    private void addBest100Deals(final List<Deal> deals) {
        // The title row goes in first through the inherited addItem that takes only a kind, so the
        // deal rows follow it in list order.
        addItem(SubItemKinds.ID.TRENDPICK_BEST100_TITLE);
        for (final Deal deal : deals) {
            mItems.add(new SubItem(SubItemKinds.ID.TRENDPICK_BEST100_DEAL, deal));
        }
    }

    public void addItem(TrendPickGenderSelectorHolder.Parameters param) {
        mItems.add(new SubItem(SubItemKinds.ID.TRENDPICK_GENDER_SELECTOR, param));
    }
}
