/*
 * Builds the group section's row list in the inherited mItems: an optional top image header, a
 * group title row, deal rows for a two-column grid closed by an underline row, a shortcut row
 * carrying the whole shortcut list, and a best section with its own title row. Rows appear in the
 * order the add methods are called.
 */
package com.veltevik.adapter.home.group.dataset;

import android.graphics.Color;

import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.HomeCommonDataSet;
import com.veltevik.adapter.home.special.holderset.TopImageViewHolder;
import com.veltevik.type.Deal;
import com.veltevik.type.Shortcut;
import com.veltevik.type.TodayHomeDataListsGroup;

import java.util.List;

public class GroupSubItemDataSet extends HomeCommonDataSet {
	
	public static String STR_DEFAULT_BG_COLOR = "#F8F8F8";
	public static int DEFAULT_BG_COLOR = Color.parseColor(STR_DEFAULT_BG_COLOR);
	
    public void addTopHeader(TopImageViewHolder.Parameters params) {
        // A null header is skipped, so no empty image row is added.
        if(params != null) {
            mItems.add(new SubItem(SubItemKinds.ID.TOP_IMAGE_VIEW, params));
        }
    }
    
    public void addGroupItem(TodayHomeDataListsGroup groupDealItem) {

        // 그룹 영역에 헤더 부분
        mItems.add(new SubItem(SubItemKinds.ID.GROUP_DEAL_LIST_TITLE, groupDealItem));
    }
    
    public void addGroupDealItems(List<Deal> dealItems) {

        //2칸 형태로 뿌려서 옆에 비는 것이 없게 짝수로 아이템 갯수를 맞춥니다.
        if(dealItems != null && dealItems.size() > 1) {

            // The caller's list is trimmed in place: five deals become four, numbered 1 to 4,
            // followed by the underline; null or single-deal lists add nothing at all.
            if(dealItems.size() % 2 == 1) {
                dealItems.remove(dealItems.size() - 1);
            }

            int idx = 0;
            for (Deal dealItem : dealItems) {
                // Numbering starts at 1, so odd indices fall in the left column of
                // GroupDeal2ColumnHolder.
                dealItem.list_index = ++idx;	//순위가 아닌 인덱스 순서대로
                mItems.add(new SubItem(SubItemKinds.ID.GROUP_DEAL_ITEM_2COL_TYPE, dealItem));
            }
            mItems.add(new SubItem(SubItemKinds.ID.GROUP_DEAL_ITEM_UNDERLINE));
        }
    }
    public void addShortcutItems(List<Shortcut> shortcutItems) {
        mItems.add(new SubItem(SubItemKinds.ID.GROUP_SHORTCUT_ITEM, shortcutItems));
    }
    
    public void addBestItems(List<Deal> dealItems, String resultCode) {
    	
    	// best 영역 타이틀
    	mItems.add(new SubItem(SubItemKinds.ID.GROUP_BEST_TITLE));
    	
        for(Deal dealItem : dealItems) {
        	mItems.add(new SubItem(SubItemKinds.ID.GROUP_DEAL_ITEM_BEST, dealItem));
        }
    }
}
