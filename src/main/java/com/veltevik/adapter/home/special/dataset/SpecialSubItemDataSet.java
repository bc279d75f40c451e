/*
 * Builds sub items for the special section. Each deal's kind comes from the type code: "W" is
 * wide, "H" is two-column, and any other code is general. Each kind keeps its own running
 * list_index counter across addItems calls until clear resets them. The background colour is
 * static and shared by every instance, and it starts at the default grey.
 */
package com.veltevik.adapter.home.special.dataset;

import android.graphics.Color;

import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.HomeCommonDataSet;
import com.veltevik.adapter.home.special.holderset.TopImageViewHolder;
import com.veltevik.type.Deal;

import java.util.List;

public class SpecialSubItemDataSet extends HomeCommonDataSet {
    public static int DEFAULT_BG_COLOR = Color.parseColor("#e7e7e7");
    private static int commonBgColor = DEFAULT_BG_COLOR;
    /**
     * These three counters persist between addItems calls, so numbering continues where the
     * previous batch of the same kind stopped.
     */
    private int twoColumnIndex, wideIndex, generalIndex;
    public static void setCommonBgColor(int color) {
        commonBgColor = color;
    }

    public static int getCommonBgColor() {
        return commonBgColor;
    }

    @Override
    public void clear() {
        super.clear();
        // Resets all three counters along with the list, so numbering restarts at 0 for the next
        // set of items.
        twoColumnIndex =  wideIndex =  generalIndex = 0;
    }

    /**
     * One type code applies to the whole list. For example, two "W" calls of three deals each
     * number them 0 to 5.
     */
    public void addItems(List<Deal> list, String type){
        SubItemKinds.ID id;
        for (Deal item: list) {
            if ("W".equals(type)) {
                id = SubItemKinds.ID.DEAL_ITEM_WIDE_SPECIAL;
                item.list_index = wideIndex++;
            } else if ("H".equals(type)) {
                id = SubItemKinds.ID.SPECIAL_2COLTYPE_DEAL;
                item.list_index = twoColumnIndex++;
            } else {
                id = SubItemKinds.ID.DEAL_ITEM_GENERAL_SPECIAL;
                item.list_index = generalIndex++;
            }
            mItems.add(new SubItem(id, item));
        }
    }

    public void addTopHeader(TopImageViewHolder.Parameters parameters) {
        // A null header adds nothing.
        if (parameters != null) {
            mItems.add(new SubItem(SubItemKinds.ID.TOP_IMAGE_VIEW, parameters));
        }
    }

}
