/*
 * Builds the deal section of a list. setDealTitle appends a title row and, outside the activity, a
 * search row. setDealData then fills deal rows, or one empty-state row, right after whichever of
 * those two rows is last. A refresh replaces the existing deal rows, while a non-refresh call
 * appends another page after the last deal row.
 */
package com.veltevik.channel.dataset

import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.channel.holder.deal.ChannelDeal
import com.veltevik.channel.holder.deal.ChannelDealListHolder
import com.veltevik.channel.holder.deal.ChannelDealSearchHolder
import com.veltevik.channel.holder.deal.ChannelDealTitleHolder
import com.veltevik.channel.util.DealSort

class ChannelDealDataSet : SubItemDataSetImpl() {

    var currentType: DealSort = DealSort.POPULAR

    fun setDealData(
        isActivity: Boolean,
        clear: Boolean,
        channelHomeEn: String,
        channelHomeTitle: String,
        dealList: List<ChannelDeal>,
        onDealSelected: ((ChannelDeal) -> Unit)?
    ) {
        // The anchor is the row that deal rows follow. In the activity it is the title, because
        // setDealTitle adds no search row there; otherwise it is the search row.
        var position = if (isActivity) {
            getPositionByType(SubItemKinds.ID.CHANNEL_DEAL_TITLE)
        } else {
            getPositionByType(SubItemKinds.ID.CHANNEL_DEAL_SEARCH)
        }

        // Both are read before any removal. On a refresh they only locate the old rows, and on an
        // append toIndex marks where new rows go.
        val fromIndex = indexOf(SubItemKinds.ID.CHANNEL_DEAL_LIST)
        val toIndex = lastIndexOf(SubItemKinds.ID.CHANNEL_DEAL_LIST)

        if (clear) {
            // 만약에 부분리스트가 있다면 refresh 해준다.
            if (fromIndex != -1 && toIndex != -1) {
                removeRange(fromIndex, toIndex + 1)
            }
            removeItems(SubItemKinds.ID.CHANNEL_NO_DEAL_LIST.code)
        }

        if (dealList.isEmpty()) {
            if (clear) {
                mItems.add(++position, SubItem(SubItemKinds.ID.CHANNEL_NO_DEAL_LIST))
            }
        } else {
            // Example: title at 0, search at 1, deals at 2 to 5, appending three deals: position
            // becomes 6 and they land at 6, 7 and 8. With clear, the old rows are removed first
            // and the new ones start at 2.
            position = if (clear || toIndex == -1) {
                ++position
            } else {
                // Appending continues right after the last deal row. If no deal row exists,
                // insertion starts right after the anchor row.
                toIndex + 1
            }

            dealList.forEach { item ->
                mItems.add(
                    position++,
                    SubItem(
                        SubItemKinds.ID.CHANNEL_DEAL_LIST,
                        ChannelDealListHolder.ChannelDealListParam(
                            isSearchActivity = isActivity,
                            channelHomeEn = channelHomeEn,
                            channelHomeTitle = channelHomeTitle,
                            deal = item,
                            onDealSelected = onDealSelected
                        )
                    )
                )
            }
        }
    }

    /**
     * Appends to the end of the section, so the title lands at the top only when the section is
     * empty; the total count and current sort travel in the title row's params.
     */
    fun setDealTitle(
        isActivity: Boolean,
        channelHomeEn: String,
        channelHomeTitle: String,
        totalItemCount: Int,
        currentSortType: DealSort,
        onSortTypeSelected: ((DealSort) -> Unit)?
    ) {
        mItems.add(
            SubItem(
                SubItemKinds.ID.CHANNEL_DEAL_TITLE,
                ChannelDealTitleHolder.ChannelDealTitleParam(
                    isActivity = isActivity,
                    totalItemCount = totalItemCount,
                    currentSortType = currentSortType,
                    onSortTypeSelected = onSortTypeSelected
                )
            )
        )

        if (!isActivity) {
            mItems.add(
                SubItem(
                    SubItemKinds.ID.CHANNEL_DEAL_SEARCH,
                    ChannelDealSearchHolder.ChannelDealSearchParam(
                        channelHomeEn = channelHomeEn,
                        channelHomeTitle = channelHomeTitle
                    )
                )
            )
        }
    }
}
