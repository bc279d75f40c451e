/*
 * Keeps a block of review rows right below a review title row. setReviewTitle appends the title,
 * and setReviewData then places reviews relative to that title or to the reviews already present.
 * With clear true, the old review rows are removed and the new ones start just below the title.
 * With clear false, the new ones go after the last existing review row.
 */
package com.veltevik.channel.dataset

import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.channel.data.ChannelReviewData
import com.veltevik.channel.holder.review.ChannelReviewListHolder

class ChannelReviewDataset : SubItemDataSetImpl() {


    fun setReviewData(
        clear: Boolean,
        channelKeyColor: String,
        channelHomeTitle: String,
        reviewList: List<ChannelReviewData.ChannelReviewDataItem.ChnlReviewItem>,
        onReviewSelected: ((ChannelReviewData.ChannelReviewDataItem.ChnlReviewItem) -> Unit)?
    ) {

        var addPosition = getPositionByType(SubItemKinds.ID.CHANNEL_REVIEW_TITLE)

        val startIndex = indexOf(SubItemKinds.ID.CHANNEL_REVIEW_LIST )
        val endIndex = lastIndexOf(SubItemKinds.ID.CHANNEL_REVIEW_LIST )
        // Removes everything from the first to the last review row, inclusive.
        if(clear && startIndex != -1 && endIndex != -1  ){
            removeRange(startIndex, endIndex+1 )
        }

        if(reviewList.isNotEmpty()){

            // For example, with the title at 2 and reviews at 3 to 7: clear false gives endIndex
            // 7, so insertion starts at 8. clear true removes 3 to 7 and starts at 3. endIndex was
            // read before the removal, so the clear branch must not use it.
            addPosition = if(clear || endIndex == -1) {
                addPosition+1
            }else{
                endIndex+1
            }
            reviewList.forEach { reviewItem ->

                mItems.add(
                    addPosition,
                    SubItem(
                        kind = SubItemKinds.ID.CHANNEL_REVIEW_LIST,
                        obj = ChannelReviewListHolder.ChannelReviewListParam(
                            reviewItem, channelKeyColor, channelHomeTitle, onReviewSelected
                        )
                    )
                )
                // Moves past the row just inserted, so the reviews keep their input order.
                addPosition++
            }
        }


    }


    fun setReviewTitle() {
        mItems.add(
            SubItem(
                kind = SubItemKinds.ID.CHANNEL_REVIEW_TITLE,
                obj = null
            )
        )
    }
}
