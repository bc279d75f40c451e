/*
 * Builds the live detail screen from a mixed list of LiveDetailAdapterItem entries, each wrapped
 * with a view type. The screen has banner, profile, plan, deals and generic content rows. Items go
 * in through addEntities, which tags each one via mapToBaseItem. onCreateViewHolder then picks the
 * matching holder from that view type. Holders that raise user actions get the adapter's callback
 * when they are created.
 */
package com.veltevik.live.adapter

import android.view.ViewGroup

import com.veltevik.common.data.DealItem
import com.veltevik.live.detail.LiveDetailAdapterItem
import com.veltevik.live.entities.FollowState
import com.veltevik.live.viewholders.LiveDetailBannerViewHolder
import com.veltevik.live.viewholders.LiveDetailContentViewHolder
import com.veltevik.live.viewholders.LiveDetailDealsContainerHolder
import com.veltevik.live.viewholders.LiveDetailPlanViewHolder
import com.veltevik.live.viewholders.LiveDetailProfileViewHolder
import com.veltevik.live.widget.recyclerview2.BaseItem2
import com.veltevik.live.widget.recyclerview2.BaseRecyclerViewAdapter2
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2

class LiveDetailAdapter : BaseRecyclerViewAdapter2<LiveDetailAdapterItem>(){
    private var dealsContainerHolder : LiveDetailDealsContainerHolder? = null
    /**
     * Holders receive this value when they are created, so assign it before the first rows are
     * laid out. Holders created while it is null keep null.
     */
    var callback : Callback? = null


    /**
     * Any item that is not a banner, profile, plan or deals entry falls through to the content
     * view type.
     */
    fun mapToBaseItem(logicItem : LiveDetailAdapterItem) : BaseItem2<LiveDetailAdapterItem>{
        return when(logicItem){
            is LiveDetailAdapterItem.LiveDetailBannerData -> map(logicItem, VIEW_TYPE_LIVE_DETAIL_BANNER)
            is LiveDetailAdapterItem.LiveDetailProfile -> map(logicItem, VIEW_TYPE_LIVE_DETAIL_PROFILE)
            is LiveDetailAdapterItem.LiveDetailPlanData -> map(logicItem, VIEW_TYPE_LIVE_DETAIL_PLAN)
            is LiveDetailAdapterItem.LiveDetailDealsData -> map(logicItem, VIEW_TYPE_LIVE_DETAIL_DEALS)
            else -> map(logicItem, VIEW_TYPE_LIVE_DETAIL_CONTENT)
        }
    }

    fun addEntities(entities: List<LiveDetailAdapterItem>) {
        addItemList(entities.map { mapToBaseItem(it) })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder2<LiveDetailAdapterItem> {
        // Dispatches on the same constants that mapToBaseItem assigns, so the two must change
        // together.
        return when (viewType) {
            VIEW_TYPE_LIVE_DETAIL_BANNER ->
                LiveDetailBannerViewHolder(parent, callback)

            VIEW_TYPE_LIVE_DETAIL_PROFILE ->
                LiveDetailProfileViewHolder(parent, callback)

            VIEW_TYPE_LIVE_DETAIL_PLAN ->
                LiveDetailPlanViewHolder(parent, callback)

            VIEW_TYPE_LIVE_DETAIL_DEALS -> {
                // Keeps a reference to the most recently created deals holder, replacing any
                // earlier one.
                dealsContainerHolder = LiveDetailDealsContainerHolder(parent, callback)
                dealsContainerHolder!!
            }

            else ->
                LiveDetailContentViewHolder(parent)
        }
    }

    /**
     * Looks up the item by the profile view type. The safe cast returns null when no such item
     * exists or it is another subtype.
     */
    fun getProfileData() : LiveDetailAdapterItem.LiveDetailProfile?{
        return getData(VIEW_TYPE_LIVE_DETAIL_PROFILE) as? LiveDetailAdapterItem.LiveDetailProfile
    }

    /**
     * Implemented by the screen hosting the adapter to receive the clicks that its row holders
     * report.
     */
    interface Callback {
        fun profileClick(profile: LiveDetailAdapterItem.LiveDetailProfile)
        fun subscribeClick(state: FollowState)
        fun goPlanClick(planData: LiveDetailAdapterItem.LiveDetailPlanData)
        fun goDealItemClick(mediaSeqno: Long, position: Int, item :DealItem)
        fun goLiveClick(bannerData: LiveDetailAdapterItem.LiveDetailBannerData)
        fun alarmClick(bannerData: LiveDetailAdapterItem.LiveDetailBannerData)
    }
    /**
     * Distinct view-type ids shared by mapToBaseItem and onCreateViewHolder.
     */
    companion object {
        const val VIEW_TYPE_LIVE_DETAIL_BANNER = 0
        const val VIEW_TYPE_LIVE_DETAIL_PROFILE = 1
        const val VIEW_TYPE_LIVE_DETAIL_PLAN = 2
        const val VIEW_TYPE_LIVE_DETAIL_DEALS = 3
        const val VIEW_TYPE_LIVE_DETAIL_CONTENT = 4
    }
}
