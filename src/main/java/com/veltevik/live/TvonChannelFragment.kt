/*
 * Shows one list of the member's followed channels above every channel, with the all-channel part
 * paged in as the user scrolls. refresh zips the follow list and page one of all channels into
 * header and channel rows, and loadAllChannels appends later pages. The pageIndex, hasNext,
 * loading and loadGeneration fields are shared by both paths and by the scroll listener, which
 * decides when to page. Follow taps go through the callback, which patches the follow flag in
 * place instead of reloading.
 */
package com.veltevik.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.databinding.FragmentTvonChannelBinding
import com.veltevik.live.adapter.TvonFeedAdapter
import com.veltevik.live.data.model.api.TvonFeedChannelInfo
import com.veltevik.live.data.model.api.TvonFeedSchedule
import com.veltevik.live.entities.FollowState
import com.veltevik.live.entities.LiveAlarmState
import com.veltevik.live.feed.TvonFeedAdapterItem
import com.veltevik.live.feed.TvonFeedRepositoryImpl
import com.veltevik.live.viewholders.TvonChannelAllViewHoler
import com.veltevik.live.viewholders.TvonChannelItemViewHolder
import com.veltevik.live.viewholders.TvonChannelMyFollowViewHolder
import com.veltevik.live.widget.recyclerview2.BaseRecyclerViewAdapter2
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.preferences.UserPreference
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

/**
 * My followed channels (a login prompt or a no-follows notice when there are none) above all
 * channels, which load a page more as the list nears its end.
 */
class TvonChannelFragment : TmonFragment(), Refreshable {

    /**
     * Held only between onCreateView and onDestroyView; results that arrive after the view is gone
     * reach the view through this nullable reference and change nothing.
     */
    private var binding: FragmentTvonChannelBinding? = null
    private val repository = TvonFeedRepositoryImpl()
    private val adapter = ChannelAdapter()
    /**
     * The last all-channel page shown; page 1 comes with refresh, so the next request is for
     * pageIndex + 1.
     */
    private var pageIndex = 1
    private var hasNext = false
    /**
     * True while a refresh or a page is in flight, so the scroll listener does not start a second
     * page request.
     */
    private var loading = false
    /**
     * Bumped by each refresh; a page request keeps the value it started with and drops its result
     * if a refresh came in between.
     */
    private var loadGeneration = 0

    /**
     * Read from the arguments on each use; only AREA_TOTAL changes behaviour, by scrolling to the
     * all-channel header.
     */
    private val area: String?
        get() = arguments?.getString(AREA)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTvonChannelBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Pages when the last visible row is within five rows of the end: with 42 rows,
                // seeing position 37 or later starts the next page. The cast relies on the
                // LinearLayoutManager set above.
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (hasNext && !loading && last >= adapter.itemCount - 5) loadAllChannels()
            }
        })
        // Pull-to-refresh calls refresh() through the Refreshable interface.
        binding.refreshLayout.setOnRefreshListener(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load runs once the view exists; it goes through the same refresh path that
        // drops any earlier pages.
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun refresh() {
        // Incremented first, so page requests already in flight discard their results.
        loadGeneration++
        loading = true
        binding?.emptyLoading?.visibility = View.VISIBLE
        // A user number of zero or less counts as no member.
        val memberNo = UserPreference.getUserNo().takeIf { it > 0 }?.toLong()
        // Follows are requested only for a logged-in member with a number. A failed follow request
        // becomes an empty list, so only the all-channel request can make the zip fail.
        val follows = if (memberNo != null && UserPreference.isLogined()) {
            repository.getFollowChannels(memberNo, 1, FOLLOW_PAGE_SIZE).map { it.channelInfoList }.onErrorReturnItem(emptyList())
        } else {
            Single.just(emptyList())
        }
        addDisposable(Single.zip(follows, repository.getAllChannels(1, PAGE_SIZE),
            BiFunction { followList: List<TvonFeedChannelInfo>, all: com.veltevik.live.data.model.api.AllChannel -> Pair(followList, all) })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (followList, all) ->
                showLoaded()
                // Row order is follow header, followed channels, all-channel header, then the
                // first all-channel page; the follow header's flag is false when the follow list
                // is empty.
                val items = mutableListOf<TvonFeedAdapterItem>()
                items.add(TvonFeedAdapterItem.FollowChannel(hasFollowChannel = followList.isNotEmpty()))
                items.addAll(followList.map { toChannelInfo(it, true) })
                items.add(TvonFeedAdapterItem.AllChannel())
                items.addAll(all.channelInfoList.map { toChannelInfo(it, false) })
                // The whole list is replaced, which drops any earlier pages; pageIndex is reset to
                // 1 to match.
                adapter.setItemList(items.map { adapter.mapItem(it) })
                pageIndex = 1
                // A missing hasNext counts as no more pages.
                hasNext = all.hasNext == true
                // The all-channel header comes after the follow header and the follows: with 3
                // follows it is at position 4, and it is scrolled to the top.
                if (area == AREA_TOTAL) {
                    (binding?.recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(followList.size + 1, 0)
                }
            }, {
                // Runs when the all-channel request fails; the progress and the refresh spinner
                // are still cleared before the server error view shows.
                showLoaded()
                showErrorView("server")
            }))
    }

    private fun loadAllChannels() {
        // Captured now and compared when the result arrives, to tell whether a refresh replaced
        // the list meanwhile.
        val generation = loadGeneration
        loading = true
        // Asks for the page after the last one shown. pageIndex grows only on success, so a failed
        // page is requested again on the next scroll.
        addDisposable(repository.getAllChannels(pageIndex + 1, PAGE_SIZE)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ all ->
                if (generation != loadGeneration) return@subscribe
                // Reached only for the current generation; the check above keeps an older page out
                // of a refreshed list.
                loading = false
                pageIndex++
                hasNext = all.hasNext == true
                // New rows go after every existing row, so the inserted range starts at the old
                // count.
                val start = adapter.itemCount
                adapter.addItemList(all.channelInfoList.map { adapter.mapItem(toChannelInfo(it, false)) })
                adapter.notifyItemRangeInserted(start, all.channelInfoList.size)
            }, {
                // A stale failure leaves loading alone, because the flag now belongs to the newer
                // refresh.
                if (generation != loadGeneration) return@subscribe
                loading = false
                it.printStackTrace()
            }))
    }

    /**
     * Shared end step of refresh on both success and failure: it clears the loading flag, the
     * error view, the empty-state progress and the pull-to-refresh spinner.
     */
    private fun showLoaded() {
        loading = false
        hideErrorView()
        binding?.emptyLoading?.visibility = View.GONE
        binding?.refreshLayout?.setRefreshing(false)
    }

    /**
     * The second argument marks the section the row belongs to; the follower count is narrowed to
     * Int and is null when the statistics are missing.
     */
    private fun toChannelInfo(info: TvonFeedChannelInfo, isMyFollowChannel: Boolean) = TvonFeedAdapterItem.ChannelInfo(
        info.ownerSeqno, info.profileId, info.profileName, info.profileImageUrl, info.profileDesc, info.sendbirdId,
        info.followYn, info.profileStatisticsInfo?.followerCount?.toInt(), info.use, isMyFollowChannel
    )

    private val callback = object : TvonFeedAdapter.Callback {
        override fun subscribeClick(state: FollowState, profileId: String, position: Int) {
            addDisposable(repository.creatorSubscribe(profileId, state)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Every row with this profile id gets the new follow flag, so a channel shown
                    // in both the follow section and the all-channel section changes in both,
                    // without a reload.
                    adapter.rawItems.forEachIndexed { index, item ->
                        val channel = item.data as? TvonFeedAdapterItem.ChannelInfo
                        if (channel?.profileId == profileId) {
                            channel.followYn = state.value
                            adapter.notifyItemChanged(index)
                        }
                    }
                }, { Toast.makeText(context, R.string.error_subscribe_result, Toast.LENGTH_LONG).show() }))
        }

        // A MoverException from building or moving is only logged.
        override fun profileClick(profileId: String) {
            try {
                Mover.Builder(context).setLaunchId(profileId).setLaunchType(LaunchType.CREATOR_PROFILE).build().move()
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
            }
        }

        // These remaining callbacks do nothing on this screen.
        override fun goMyFollowChannel() {}
        override fun itemClick(info: TvonFeedSchedule) {}
        override fun updateVodRecyclerView(keyword: String) {}
        override fun alarmClick(mediaNo: Long, alarmState: LiveAlarmState) {}
    }

    private inner class ChannelAdapter : BaseRecyclerViewAdapter2<TvonFeedAdapterItem>() {
        /**
         * The view type comes from the item class: the two headers get their own holders and every
         * other item becomes a channel row.
         */
        fun mapItem(item: TvonFeedAdapterItem) = map(item, when (item) {
            is TvonFeedAdapterItem.FollowChannel -> VIEW_TYPE_MY_FOLLOW
            is TvonFeedAdapterItem.AllChannel -> VIEW_TYPE_ALL
            else -> VIEW_TYPE_CHANNEL
        })

        /**
         * Only channel rows receive the callback; the header holders are built without it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<TvonFeedAdapterItem> = when (viewType) {
            VIEW_TYPE_MY_FOLLOW -> TvonChannelMyFollowViewHolder(parent)
            VIEW_TYPE_ALL -> TvonChannelAllViewHoler(parent)
            else -> TvonChannelItemViewHolder(parent, callback)
        }
    }

    companion object {
        const val AREA = "area"
        const val AREA_TOTAL = "total"
        /**
         * Page size for all channels; the follow list is loaded once with up to FOLLOW_PAGE_SIZE
         * entries and never paged.
         */
        private const val PAGE_SIZE = 20
        private const val FOLLOW_PAGE_SIZE = 100
        private const val VIEW_TYPE_MY_FOLLOW = 0
        private const val VIEW_TYPE_ALL = 1
        private const val VIEW_TYPE_CHANNEL = 2

        /**
         * The area travels in the arguments, so it is still there when the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(area: String?): TvonChannelFragment = TvonChannelFragment().apply {
            arguments = Bundle().apply { putString(AREA, area) }
        }
    }
}
