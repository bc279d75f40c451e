/*
 * Replaces all channel-follow rows with a new list. Every row from the first to the last follow
 * row is removed first, and then the new rows are inserted from index 0, so they lead the list.
 * After that removal no follow rows remain, so startShowNumber is 0 and the rows are numbered 0,
 * 1, 2 in input order.
 */
package com.veltevik.channel.dataset

import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.channel.data.MyTmonAllChannelFollowData
import com.veltevik.channel.holder.mytmon.MyTmonChannelFollowHolder

class MyTmonChannelFollowDataset : SubItemDataSetImpl() {

    /**
     * 마이티몬 채널 팔로우 리스트 설정 (기존 리스트는 교체)
     */
    fun setFollowList(
        followList: List<MyTmonAllChannelFollowData.ChnlMyTmonFollow>,
        followClickListener: (((MyTmonAllChannelFollowData.ChnlMyTmonFollow) -> Unit), MyTmonAllChannelFollowData.ChnlMyTmonFollow) -> Unit
    ) {
        val startIndex = indexOf(SubItemKinds.ID.MYTMON_CHANNEL_FOLLOW_LIST)
        val endIndex = lastIndexOf(SubItemKinds.ID.MYTMON_CHANNEL_FOLLOW_LIST)
        if(startIndex != -1 && endIndex != -1  ){
            removeRange(startIndex, endIndex+1 )
        }

        // An empty list still clears the old follow rows; the section simply ends up empty.
        if(followList.isEmpty()){
            return
        }

        val startShowNumber = mItems.filter { it.kind ==  SubItemKinds.ID.MYTMON_CHANNEL_FOLLOW_LIST }.size
        // Inserting at the running index keeps the input order while placing the rows ahead of any
        // other rows.
        followList.forEachIndexed { index, item ->
            mItems.add(
                index,
                SubItem(
                    kind = SubItemKinds.ID.MYTMON_CHANNEL_FOLLOW_LIST,
                    obj = MyTmonChannelFollowHolder.ChannelFollowListParam(
                        item,
                        startShowNumber + index,
                        followClickListener
                    )
                )
            )
        }
    }
}
