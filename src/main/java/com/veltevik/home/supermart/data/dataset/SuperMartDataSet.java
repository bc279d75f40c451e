/*
 * Builds and edits the row list for a mart listing: category, sort-order row, numbered deal rows,
 * option rows, a trailing padding row and a page-loading row. All rows live in the inherited
 * mItems list. Option rows are spliced in at a given position, while other rows are appended
 * through addItem. Deal rows carry a running list_index, which updateDealList restarts. The
 * loading row is removed only when it is the last row.
 */
package com.veltevik.home.supermart.data.dataset;

import com.veltevik.TmonApp;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.home.supermart.data.MartSortOrderParam;
import com.veltevik.home.supermart.data.holderset.SuperMartCategoryHolder;
import com.veltevik.home.supermart.data.holderset.SuperMartDealHolder;
import com.veltevik.home.supermart.data.holderset.SuperMartOptionDealHolder;
import com.veltevik.home.supermart.data.model.MartOption;
import com.veltevik.tmoncommon.util.DIPManager;

import java.util.Iterator;
import java.util.List;

public class SuperMartDataSet extends SubItemDataSetImpl {
    /**
     * Static, so every instance shares it and it holds the section passed to the most recently
     * constructed instance; addDealOptionList puts it into each option row.
     */
    public static int sectionId;
    public SuperMartDataSet(int section) {
        sectionId = section;
    }

    /**
     * SuperMart 카테고리 추가
     */
    public void addCategory(SuperMartCategoryHolder.Params category) {
        addItem(SubItemKinds.ID.MART_CART_CATEGORY, category);
    }

    /**
     * SuperMart 정렬기준 추가
     */
    public void addSortOrderItem(MartSortOrderParam params) {
        addItem(SubItemKinds.ID.MART_CART_SORT_ORDER_ITEM, params);
    }

    /**
     * 상품리스트 추가
     */
    public void addDealList(List<SuperMartDealHolder.Params> dealList) {
        // Numbering continues one after the list_index of the last deal row already present, or
        // starts at 0 when there is none.
        Item lastDealItem = findLastDealItem();
        int index = 0;
        if (lastDealItem != null && lastDealItem.data instanceof SuperMartDealHolder.Params) {
            index = ((SuperMartDealHolder.Params)lastDealItem.data).dealData.list_index + 1;
        }
        // The loading row is dropped first so the new deals are appended after the existing rows
        // rather than after the loading row.
        removeLoadingItem();
        for (SuperMartDealHolder.Params params : dealList) {
             // Rows without dealData are still added but take no number, e.g. deals A, null, B
             // after a last index of 4 get 5 and 6.
             if(params.dealData!=null) {
                 params.dealData.list_index = index;
                 index++;
             }
            addItem(SubItemKinds.ID.MART_CART_DEAL_ITEM, params);
        }
    }

    /**
     * 상품의 옵션들을 리스트에 추가한다.
     * 마지막 아이템이 선택된 경우에는 마지막 포지션(index)를 새로 갱신한다.
     */
    public int addDealOptionList(int topIndex, int selectedPosition, int listIndex, List<MartOption> deleteOptionList, boolean isSelected, int parentWidth, SuperMartOptionDealHolder.OnOptionDealSelected listener) {
        removeLoadingItem();
        // A selection at or past the last index is clamped to size - 1 and flagged; e.g. with 6
        // rows, positions 5 and 9 both become 5.
        int lastPosition = mItems.size()-1;
        boolean isLastPosition = false;
        if(selectedPosition >= lastPosition) {
            selectedPosition = mItems.size()-1;
            isLastPosition = true;
        }
        int optionIndex = 0;
        // Options are inserted starting at the selected position, so the row previously there and
        // every row after it shift down by the option count; e.g. 3 options at position 2 occupy 2
        // to 4, and the old row 2 moves to 5.
        int insertPosition = selectedPosition;
        for (MartOption option : deleteOptionList) {
            if (deleteOptionList.size() == 1) {
                // 선택하기가 1개일 경우 총합은 1개. '단일' Overlay 처리를 위한 index 지정
                option.isSingleOption = true;
            } else {
                if (optionIndex == 0) {
                    // 선택하기중 '첫번째' Overlay 처리를 위한 index 지정
                    option.isFirstOption = true;
                }
                if (optionIndex == deleteOptionList.size() - 1) {
                    // 선택하기중 '마지막' Overlay 처리를 위한 index 지정
                    option.isLastOption = true;
                }
            }

            // The isSelected argument is what becomes each option's payment-limited flag.
            option.setPaymentLimited(isSelected);
            option.list_index = listIndex;
            option.optionOrderIndex = optionIndex;
            SuperMartOptionDealHolder.Params p = new SuperMartOptionDealHolder.Params(option, sectionId, parentWidth, topIndex, listener);

            optionIndex++;

            SubItem item = new SubItem(SubItemKinds.ID.MART_CART_OPTION_ITEM, p);
            mItems.add(insertPosition++, item);
        }
        // Called after insertion even when the option list was empty.
        if (isLastPosition) {
            listener.onSetLastPosition();
        }
        // Returns the possibly clamped position, not the index after the last inserted option.
        return selectedPosition;
    }

    public void addLastPaddingItem() {
        // The height is 100 dp converted to pixels; removeDealAndDummyItems also drops this row.
        addItem(SubItemKinds.ID.MART_CART_DUMMY_ITEM, DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 100));
    }

    public void updateDealList(List<SuperMartDealHolder.Params> dealList, int totalCount) {
        removeLoadingItem();
        // The sort row's total count is updated in place before the deals are replaced.
        int position = findSortOrderIndex();
        if (position >= 0) {
            SubItem item = mItems.get(position);
            if (item.data instanceof MartSortOrderParam) {
                ((MartSortOrderParam) item.data).mTotalCount = totalCount;
            }

            mItems.set(position, item);
        }

        // With every deal row gone, addDealList finds no previous deal and numbering restarts at
        // 0; option rows are not removed here.
        removeDealAndDummyItems();
        addDealList(dealList);
    }

    public void removeExpandedOptionItems() {
        Iterator<SubItem> iterator = mItems.iterator();
        while (iterator.hasNext()) {
            SubItem subItem = iterator.next();
            if (subItem.kind == SubItemKinds.ID.MART_CART_OPTION_ITEM) {
                iterator.remove();
            }
        }
    }

    public void addLoadingItem() {
        addItem(SubItemKinds.ID.PAGE_LOADING_ITEM);
    }

    public void removeLoadingItem() {
        if (mItems.size() > 0) {
            Item item = get(mItems.size() - 1);
            // Compares kind codes and checks only the last row, so a loading row anywhere else
            // stays.
            if (((SubItemKinds.ID) item.kind).getCode() == SubItemKinds.ID.PAGE_LOADING_ITEM.getCode()) {
                mItems.remove(item);
            }
        }
    }

    public final SubItem findLastDealItem() {
        if (mItems == null || mItems.isEmpty()) {
            return null;
        }

        // Scans from the end so the most recent deal row is returned.
        for (int i = mItems.size() - 1; i >= 0; i--) {
            SubItem item = mItems.get(i);
            if (item.kind == SubItemKinds.ID.MART_CART_DEAL_ITEM) {
                return item;
            }
        }

        return null;
    }

    public final int findSortOrderIndex() {
        if (mItems == null) {
            return -1;
        }

        // Returns the first sort row's index, or -1 when there is none.
        for (int i = 0; i < mItems.size(); i++) {
            SubItem item = mItems.get(i);
            if (item.kind == SubItemKinds.ID.MART_CART_SORT_ORDER_ITEM) {
                return i;
            }
        }

        return -1;
    }

    public final void removeDealAndDummyItems() {
        Iterator<SubItem> iterator = mItems.iterator();
        while (iterator.hasNext()) {
            SubItem subItem = iterator.next();
            if (subItem.kind == SubItemKinds.ID.MART_CART_DEAL_ITEM || subItem.kind == SubItemKinds.ID.MART_CART_DUMMY_ITEM) {
                iterator.remove();
            }
        }
    }
}
