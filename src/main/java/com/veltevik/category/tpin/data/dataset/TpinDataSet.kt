/*
 * Builds the ordered row list behind a deal list screen on top of the inherited mItems: a padding
 * row at index 0, a sort row at index 1, and deal rows from index 2. addDeal and addTourDeals
 * append pages of deals. Before doing so they strip a trailing separator and then a trailing
 * loading row, and they number each deal through the shared dealListIndex counter, which clear
 * resets. addBanners and addHoneyTips interleave extra rows by counting the four deal row kinds.
 * addPriceComparisonDeals and removePriceComprisonDeals expand and collapse a group's option rows
 * below a given position.
 */
package com.veltevik.category.tpin.data.dataset

import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.home.special.holderset.CommonSeparatorHolder
import com.veltevik.category.tpin.data.holderset.TpinOptionDealItemHolder
import com.veltevik.category.tpin.data.holderset.TpinPriceComparisonItemHolder
import com.veltevik.category.tpin.data.model.SortOrderParam
import com.veltevik.category.tpin.data.model.data.TpinDeal
import com.veltevik.category.tpin.data.model.data.TpinHoneyTip
import com.veltevik.category.tpin.data.presenter.data.BannerList
import com.veltevik.common.type.ListViewTypeState
import com.veltevik.type.CommonBanner

class TpinDataSet
constructor() : SubItemDataSetImpl() {
    // Fixed row positions that hasPaddingItem, hasSortOrderItem, addSortOrderItem and hasDeal rely
    // on.
    companion object {
        const val ITEM_INDEX_PADDING = 0
        const val ITEM_INDEX_SORT = 1
        const val ITEM_INDEX_DEAL = 2

    }
    // Running 1-based deal number shared by addDeal and addTourDeals, so numbering continues
    // across pages until clear resets it to 0.
    @JvmField
    var dealListIndex = 0
    // When true, addDeal ignores the passed view type state and always builds NORMAL rows.
    @JvmField
    var listViewTypeByDefault = false

    // Inserts the banner after the 10th deal, skipping honey tips and price comparison rows that follow it
    fun addBanners(bannerList: BannerList?) {
        if (bannerList == null) return
        val items: Collection<CommonBanner>? = bannerList.items
        // At least one row past the padding and sort slots is required, otherwise there is nothing
        // to place a banner after.
        if (items == null || items.isEmpty() || mItems.size <= ITEM_INDEX_DEAL) return
        val mItemsSize = mItems.size
        var startIndex = -1
        var dealCount = 0
        for (i in 0 until mItemsSize) {
            val item = mItems[i].kind
            // The pre-increment counts only these four deal kinds, so honey tip, comparison and
            // banner rows do not move the 10th-deal mark.
            if ((item == SubItemKinds.ID.TPIN_OPTION_DEAL_ITEM_GENERAL || item == SubItemKinds.ID.TPIN_DEAL_ITEM_GENERAL || item == SubItemKinds.ID.CAT_DEAL_LIST_WIDE_ITEM || item == SubItemKinds.ID.DEAL_LIST_2COL_ITEM) && ++dealCount == 10) {
                startIndex = i + 1
                break
            }
        }
        if (startIndex > 0) {
            for (i in startIndex until mItemsSize) {
                val startItemKind = mItems[i].kind
                // For example, if the 10th deal sits at index 11, index 12 is a price comparison
                // row and index 13 is a honey tip, then the banner lands at index 14.
                if (startItemKind != SubItemKinds.ID.TPIN_HONEY_TIP_ITEM && startItemKind != SubItemKinds.ID.TPIN_PRICE_COMPARISON_ITEM) {
                    val banner = SubItem(SubItemKinds.ID.TPIN_BANNER_ITEM, bannerList)
                    mItems.add(i, banner)
                    break
                }
            }
            // When the 10th deal is the last row, the loop above has no rows to scan, so the
            // banner is appended here instead.
            if (startIndex == mItemsSize) {
                val banner = SubItem(SubItemKinds.ID.TPIN_BANNER_ITEM, bannerList)
                mItems.add(startIndex, banner)
            }
        } else if (dealCount > 0) {
            val banner = SubItem(SubItemKinds.ID.TPIN_BANNER_ITEM, bannerList)
            mItems.add(banner)
        }
    }

    fun addDeal(typeState: ListViewTypeState?, deals: List<TpinDeal>) {
        var viewType = if (typeState != null) {
            typeState.getCurrentType()
        } else {
            ListViewTypeState.DealListViewType.NORMAL
        }
        if (listViewTypeByDefault) {
            viewType = ListViewTypeState.DealListViewType.NORMAL
        }
        // The order matters: a separator placed by addFooter sits after the loading row, so it
        // must be removed first to expose the loading row beneath it.
        if (mItems.size > 0) {
            val lastItem = get(mItems.size - 1)
            val kind = lastItem?.kind
            val isSeparator: Boolean = lastItem != null && kind != null && kind.code == SubItemKinds.ID.SEPARATOR.code
            if (isSeparator) {
                mItems.remove(lastItem)
            }
            val lastLoadItem = get(mItems.size - 1)
            val loadKind = lastLoadItem?.kind
            val isLoadItem: Boolean = lastLoadItem != null && loadKind != null && loadKind.code == SubItemKinds.ID.PAGE_LOADING_ITEM.code
            if (isLoadItem) {
                mItems.remove(lastLoadItem)
            }
        }

        for (item in deals) {
            item.list_index = ++dealListIndex
            // An optionField of 3 always yields an option deal row, whatever the chosen view type.
            if (item.optionField == 3) {
                mItems.add(SubItem(SubItemKinds.ID.TPIN_OPTION_DEAL_ITEM_GENERAL, item))
            } else
            {
                val itemCode : SubItemKinds.ID = when(viewType){
                    ListViewTypeState.DealListViewType.NORMAL -> {
                        SubItemKinds.ID.TPIN_DEAL_ITEM_GENERAL
                    }
                    ListViewTypeState.DealListViewType.WIDE -> {
                        SubItemKinds.ID.CAT_DEAL_LIST_WIDE_ITEM
                    }
                    ListViewTypeState.DealListViewType.HALF -> {
                        SubItemKinds.ID.DEAL_LIST_2COL_ITEM
                    }
                    else -> SubItemKinds.ID.TPIN_DEAL_ITEM_GENERAL
                }
                mItems.add(SubItem(itemCode, item))
            }
            if (item.isGroupDeal) {
                val parameters = TpinPriceComparisonItemHolder.Parameters()
                // groupIndex is zero-based, so the third deal overall, with list_index 3, gets
                // groupIndex 2.
                parameters.groupIndex = item.list_index - 1
                parameters.isShowDeals = false
                parameters.deal = item
                val subItem = SubItem(SubItemKinds.ID.TPIN_PRICE_COMPARISON_ITEM, parameters)
                mItems.add(subItem)
            }
        }
    }

    fun addErrorViewItem(isFilterError: Boolean) {
        val subItem = SubItem(SubItemKinds.ID.TPIN_ERROR_ITEM, isFilterError)
        mItems.add(subItem)
    }

    fun addFooter() {
        val lastItem = get(mItems.size - 1)
        val kind = lastItem?.kind
        val isSeparator: Boolean = lastItem != null && kind != null && kind.code == SubItemKinds.ID.SEPARATOR.code
        // This keeps repeated calls from stacking separators; the new row's height comes from the
        // tab bar height in pixels.
        if (isSeparator) return
        val height = TmonApp.getApp().getResources().getDimensionPixelSize(R.dimen.tabbar_height)
        mItems.add(SubItem(SubItemKinds.ID.SEPARATOR, CommonSeparatorHolder.Parameters(0, height)))

    }

    // Places a honey tip after every 5th deal; leftover tips go after the last deal row
    fun addHoneyTips(honeyTips: List<TpinHoneyTip>?) {
        if (honeyTips == null || honeyTips.size == 0 || mItems.size <= ITEM_INDEX_DEAL) return
        val addCount = honeyTips.size
        val mItemsSize = mItems.size
        var insertIndex = 0
        var dealCount = 0
        var tipIndex = 0
        for (i in 0 until mItemsSize) {
            val item = mItems[i].kind
            // A tip is due on the 5th, 10th, 15th deal and so on, and it is placed before the next
            // deal row found after the current one. If no later deal row exists, the tip is not
            // placed and tipIndex stays put.
            if ((item == SubItemKinds.ID.TPIN_OPTION_DEAL_ITEM_GENERAL || item == SubItemKinds.ID.TPIN_DEAL_ITEM_GENERAL || item == SubItemKinds.ID.CAT_DEAL_LIST_WIDE_ITEM || item == SubItemKinds.ID.DEAL_LIST_2COL_ITEM) && ++dealCount > 0 && dealCount % 5 == 0) {
                val tip = SubItem(SubItemKinds.ID.TPIN_HONEY_TIP_ITEM, honeyTips[tipIndex])
                val currentSize = mItems.size
                for (j in i + 1 until currentSize) {
                    val nextKind = mItems[j].kind
                    if (nextKind == SubItemKinds.ID.TPIN_OPTION_DEAL_ITEM_GENERAL || nextKind == SubItemKinds.ID.TPIN_DEAL_ITEM_GENERAL || nextKind == SubItemKinds.ID.CAT_DEAL_LIST_WIDE_ITEM || nextKind == SubItemKinds.ID.DEAL_LIST_2COL_ITEM) {
                        mItems.add(j, tip)
                        tipIndex++
                        break
                    }
                }
                // Returns as soon as every tip has been placed, so the fallback below only handles
                // the tips that were not placed yet.
                if (addCount == tipIndex) return
            }
        }
        // The fallback needs at least five deals. For example, with 12 plain deals and 3 tips, the
        // first two tips go before deals 6 and 11, and the third follows the last deal.
        if (dealCount > 4) {
            for (i in mItems.size - 1 downTo 1) {
                val lastKind = mItems[i].kind
                if (lastKind == SubItemKinds.ID.TPIN_OPTION_DEAL_ITEM_GENERAL || lastKind == SubItemKinds.ID.TPIN_DEAL_ITEM_GENERAL || lastKind == SubItemKinds.ID.CAT_DEAL_LIST_WIDE_ITEM || lastKind == SubItemKinds.ID.DEAL_LIST_2COL_ITEM || lastKind == SubItemKinds.ID.TPIN_PRICE_COMPARISON_ITEM) {
                    insertIndex = i + 1
                    break
                }
            }
            while (tipIndex < addCount) {
                val tip = SubItem(SubItemKinds.ID.TPIN_HONEY_TIP_ITEM, honeyTips[tipIndex])
                // Incrementing insertIndex keeps the leftover tips in their given order after the
                // last deal or comparison row.
                mItems.add(insertIndex, tip)
                tipIndex++
                insertIndex++
            }
        }
    }

    override fun addItem(kind: SubItemKinds.ID) {
        super.addItem(kind)
    }

    fun addLoadingItem() {
        val subItem = SubItem(SubItemKinds.ID.PAGE_LOADING_ITEM)
        // Inserting at mItems.size appends the loading row at the end, where addDeal and
        // addTourDeals look for it.
        mItems.add(mItems.size, subItem)
    }

    fun addPriceComparisonDeals(deals: List<TpinDeal>?, groupIndex: Int, position: Int) {
        if (deals == null || deals.isEmpty()) return
        val size = deals.size
        // deals[0] is skipped. With 4 deals and position 7, deals 1 to 3 go to indexes 8 to 10,
        // with innerIndex 0 to 2, and only the row at index 10 shows a bottom separator.
        for (i in 1 until size) {
            val kind = SubItemKinds.ID.TPIN_OPTION_DEAL_ITEM
            val holderParameters = TpinOptionDealItemHolder.Parameters()
            holderParameters.mDeal = deals[i]
            holderParameters.groupIndex = groupIndex
            holderParameters.innerIndex = i - 1
            holderParameters.isShowDeals = true
            holderParameters.isShowBottomSeparator = i == size - 1
            mItems.add(position + i, SubItem(kind, holderParameters))
        }
    }

    fun addSortOrderItem(params: SortOrderParam?) {
        val subItem = SubItem(SubItemKinds.ID.TPIN_SORT_ORDER_ITEM, params)
        // With only the padding row present, the sort row is appended and so lands at index 1.
        // Otherwise it is inserted at index 1, shifting the deals down, and an existing sort row
        // is not replaced.
        if (mItems.size <= 1) {
            mItems.add(subItem)
        } else {
            mItems.add(ITEM_INDEX_SORT, subItem)
        }

    }

    fun addTopPaddingItem(paddingHeight: Int) {
        val subItem = SubItem(SubItemKinds.ID.DUMMY_ITEM, paddingHeight)
        if (mItems.size == 0) {
            mItems.add(subItem)
        } else {
            // The row at index 0 is overwritten whatever its kind, so padding is expected to have
            // been placed first.
            mItems[ITEM_INDEX_PADDING] = subItem
        }
    }

    fun addTourDeals(deals: List<TpinDeal>) {
        if (mItems.size > 0) {
            val item = get(mItems.size - 1)
            var isSeparator = false
            val kind = item?.kind
            if (kind != null) if (kind.code == SubItemKinds.ID.SEPARATOR.code) isSeparator = true
            if (isSeparator) mItems.remove(item)
            val addedItem = get(mItems.size - 1)
            var isAdded = false
            val addedKind = addedItem?.kind
            if (addedKind != null) if (addedKind.code == SubItemKinds.ID.PAGE_LOADING_ITEM.code) isAdded = true
            if (isAdded) mItems.remove(addedItem)
        }
        // Unlike addDeal, every deal becomes a wide row, with no option or group comparison rows.
        for (deal in deals) {
            deal.list_index = ++dealListIndex
            val subItem = SubItem(SubItemKinds.ID.CAT_DEAL_LIST_WIDE_ITEM, deal)
            mItems.add(subItem)
        }
    }

    override fun clear() {
        super.clear()
        dealListIndex = 0
    }

    fun hasPaddingItem(): Boolean {
        return (mItems.size > 0
                && mItems[ITEM_INDEX_PADDING].kind === SubItemKinds.ID.DUMMY_ITEM)
    }

    fun hasSortOrderItem(): Boolean {
        return mItems.size > 1 && mItems[ITEM_INDEX_SORT].kind === SubItemKinds.ID.TPIN_SORT_ORDER_ITEM
    }

    fun removePriceComprisonDeals(position: Int) {
        var index = position + 1
        // The index is not advanced, because removeAt shifts the next row into place. Removal
        // stops at the first row that is not an option deal row.
        while (index < mItems.size) {
            if (mItems[index].kind !== SubItemKinds.ID.TPIN_OPTION_DEAL_ITEM) break
            mItems.removeAt(index)
        }
    }

    fun updateErrorViewItem(isFilterError: Boolean) {
        // The existing error row is updated only while the list holds no deals, and no row is
        // added if none exists.
        if (hasDeal()) return
        for (item in mItems) {
            val itemCode = item.kind
            if (itemCode === SubItemKinds.ID.TPIN_ERROR_ITEM) {
                item.data = isFilterError
                break
            }
        }
    }

    // Padding, sort and error rows alone give a count of 2, which is false, while a single loading
    // row at index 2 already makes the result true.
    fun hasDeal(): Boolean {
        // Any row past the first two counts as a deal, not just deal row kinds; the error row does not count.
        return mItems.count { it.kind !== SubItemKinds.ID.TPIN_ERROR_ITEM } > ITEM_INDEX_DEAL
    }

    fun setListViewTypeByDefault(selected: Boolean) {
        this.listViewTypeByDefault = selected
    }
}
