package com.veltevik.live.replay.tab.mapper

import com.veltevik.live.data.model.api.ReplayVodListData
import com.veltevik.live.replay.tab.ReplayItem
import com.veltevik.live.utils.Mapper

class VodInfoMapper: Mapper<ReplayVodListData, ReplayItem.VodInfo> {
    override fun map(from: ReplayVodListData): ReplayItem.VodInfo {
        return ReplayItem.VodInfo(
            vodCount = from.totalCount ?: 0
        )
    }

    override fun map(from: ReplayVodListData, vararg args: Any): ReplayItem.VodInfo {
        return map(from).apply {
            // Any first argument that is not a Boolean, including none at all, sets isNoDealContent
            // to false.
            args.getOrNull(0).let { isNoDealContent = if(it is Boolean) it else false }
        }
    }

}
