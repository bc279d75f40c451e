/*
 * Builds the ordered list of typed SubItem entries behind the soho screens, where each method adds
 * or replaces entries in the inherited mItems list with a SubItemKinds ID and a payload that the
 * matching holder casts back. Paging relies on a trailing loading marker, which addLoadingItem
 * appends and which removeLoadingItem or addTermsOfUserFooter strips from the end before more
 * content or the footer goes in.
 */
package com.veltevik.adapter.soho.dataset;

import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.soho.holderset.SohoRecommendHolder;
import com.veltevik.type.Deal;
import com.veltevik.type.DealGroup;
import com.veltevik.type.SohoCategory;
import com.veltevik.type.SohoItem;

import java.util.List;

public class SohoListDataSet extends SubItemDataSetImpl {

    @Override
    public void addItem(SubItemKinds.ID kind){
        super.addItem(kind);
    }
    public void addSohoRecommendList(SohoRecommendHolder.Parameters parameters) {
        mItems.add(new SubItem(SubItemKinds.ID.SOHO_RECOMMEND_DEAL_LIST,parameters));
    }
    public void addSohoPlanList(DealGroup dealGroup) {
        mItems.add(new SubItem(SubItemKinds.ID.SOHO_PLAN_ITEM, dealGroup));
    }
    public void addDeal(List<Deal> deals) {
        for(Deal deal: deals) {
            mItems.add(new SubItem(SubItemKinds.ID.SOHO_WIDE_DEAL_ITEM, deal));
        }
    }
    public void addMallItems(List<SohoItem> sohoItems){
        int index = 0;
        for(SohoItem item: sohoItems) {
            // Stamps each item with its 0-based position within this batch, which
            // SohoMallItemHolder turns into a tracking action, so every call restarts the
            // numbering at 0.
            item.index = index;
            mItems.add(new SubItem(SubItemKinds.ID.SOHO_MALL_ITEM, item));
            index++;
        }
    }
    public void addSohoCategory(SohoCategory category) {
        mItems.add(new SubItem(SubItemKinds.ID.SOHO_CATEGORY_ITEM, category));
    }
    public void addTodayHeader(String todayHeader) {
        mItems.add(new SubItem(SubItemKinds.ID.SOHO_HOME_TODAY_HOT_HEADER, todayHeader));
    }
    public void addTopPaddingItem(int padding) {
        SubItem item = new SubItem(SubItemKinds.ID.DUMMY_ITEM, padding);
        if(mItems.size() == 0) {
            mItems.add(item);
        }else {
            // A non-empty list has its first entry overwritten rather than shifted down, so
            // whatever was at index 0 is replaced by the padding item.
            mItems.set(0, item);
        }
    }
    
    public void addPaddingItem(int height, int count){
        SubItem item = new SubItem(SubItemKinds.ID.DUMMY_ITEM, height);
        for(int i=0; i<count; i++){
            // The same SubItem instance is added count times, and a count of zero or less adds
            // nothing.
            mItems.add(item);
        }
    }

    public void addLoadingItem() {
    	SubItem item = new SubItem(SubItemKinds.ID.PAGE_LOADING_ITEM);
    	mItems.add(mItems.size(), item);
    }
    public void removeLoadingItem() {
    	SubItem item = get(mItems.size() - 1);
    	// Only a trailing loading marker is removed, and any other last entry is left in place.
    	if(item.kind.getCode() == SubItemKinds.ID.PAGE_LOADING_ITEM.getCode()) {
    		mItems.remove(item);
    	}
    }
    
    public void addTermsOfUserFooter(String msg) {
    	// if loading item, remove
    	SubItem item = mItems.size() == 0 ? null : get(mItems.size() - 1);
    	// The loading marker is stripped first so that the optional message and the terms footer
    	// end up as the last entries.
    	if(item != null && item.kind.getCode() == SubItemKinds.ID.PAGE_LOADING_ITEM.getCode()) {
    		mItems.remove(item);
    	}
    	
    	if(msg != null) {
    		mItems.add(new SubItem(SubItemKinds.ID.FOOTER_MSG_HOLDER, msg));
    	}
    	mItems.add(new SubItem(SubItemKinds.ID.TERMS_OF_USE_FOOTER));
    	
    }
    
    /**
     *
     * 현재의 Items 모두 제거
     */
    @Override
    public void clear() {
        super.clear();
    }
}
