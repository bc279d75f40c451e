/*
 * Builds the TV-on feed list from six repository requests run together, then replaces the
 * adapter's whole contents with the result. Follow and alarm results, as well as resumes with the
 * refresh flag set, all call updateListData again. Follow taps pass through the subscribe dialog
 * manager before reaching the repository. The companion's needRefresh flag lets other screens
 * schedule one reload for the next resume, and every Rx job is held in one CompositeDisposable.
 */
package com.veltevik.live

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltevik.R
import com.veltevik.api.media.PostContentAlarmApi
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.live.adapter.TvonFeedAdapter
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.data.model.api.LiveScheduleAlarm
import com.veltevik.live.data.model.api.TvonFeedChannel
import com.veltevik.live.data.model.api.TvonFeedSchedule
import com.veltevik.live.entities.FollowState
import com.veltevik.live.entities.LiveAlarmState
import com.veltevik.live.feed.TvonFeedAdapterItem
import com.veltevik.live.feed.TvonFeedRepository
import com.veltevik.live.feed.TvonFeedRepositoryImpl
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.preferences.UserPreference
import com.android.volley.VolleyError
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The TV-on feed: the member's profile with the schedule, notices, new channels and the followed,
 * fixed and other channels with their lives and videos. Subscribing asks for the login first.
 */
class TvonFeedFragment : TvonCommonFragment() {

    private val repository: TvonFeedRepository = TvonFeedRepositoryImpl()
    private val adapter = TvonFeedAdapter()
    /**
     * Cleared at the start of each load and in onDestroyView, so a new load cancels any pending
     * load and pending follow request, and none outlives the view.
     */
    private val disposables = CompositeDisposable()

    override fun getLayoutId(): Int = R.layout.fragment_tvon_feed

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is attached before the first load, so every row bound from the result can
        // report taps.
        adapter.callback = feedCallback
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.adapter = adapter
        updateListData()
    }

    override fun requestApi() {
        // A user number of zero or less is sent as null.
        val memberNo = UserPreference.getUserNo().takeIf { it > 0 }?.toLong()
        // Cancels any earlier load, so an older result cannot overwrite this one.
        disposables.clear()
        // Five sources fall back to an empty value on error, so only a failure of the
        // follow-and-normal channel request reaches the error handler; the zip emits once all six
        // have answered.
        disposables.add(
            Single.zip(
                repository.getMyProfile(memberNo).onErrorReturn { com.veltevik.live.data.model.api.TvonFeedMyProfile() },
                repository.getSchedule().onErrorReturnItem(emptyList()),
                repository.getNotice().onErrorReturnItem(emptyList()),
                repository.getNewChannels(memberNo, 1, PAGE_SIZE).onErrorReturnItem(emptyList()),
                repository.getFixedChannel().onErrorReturnItem(emptyList()),
                repository.getFollowAndNormalChannels(memberNo, 1, PAGE_SIZE)
            ) { profile, schedule, notices, newChannels, fixed, channels ->
                val items = mutableListOf<TvonFeedAdapterItem>()
                // The schedule inside the profile wins, and the separate schedule request is used
                // only when the profile's list is null.
                items.add(TvonFeedAdapterItem.TvonFeedMyProfileData(profile.tmonyIconImage, profile.myFollowCount,
                    profile.totalChannelCount, profile.tvonScheduleInfoList ?: schedule))
                // Notice and new-channel rows are left out when their lists are empty, so the
                // fixed channels can follow the profile directly.
                if (notices.isNotEmpty()) items.add(TvonFeedAdapterItem.TvonFeedNoticeData(notices))
                if (newChannels.isNotEmpty()) items.add(TvonFeedAdapterItem.TvonFeedNewChannelData(newChannels))
                // Fixed, follow and normal channels are added in that order, each as a ChannelFeed
                // tagged with its type; a null follow or normal part adds no rows.
                fixed.forEach { items.add(TvonFeedAdapterItem.ChannelFeed(TvonFeedAdapter.CHANNEL_TYPE_FIXED, it.profileInfo, it.live, it.vod)) }
                channels.followChannelData?.forEach { items.add(channelFeed(TvonFeedAdapter.CHANNEL_TYPE_FOLLOW, it)) }
                channels.normalChannelData?.channelInfoList?.forEach { items.add(channelFeed(TvonFeedAdapter.CHANNEL_TYPE_NORMAL, it)) }
                items.toList()
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ items ->
                    hideLoadingProgress()
                    refreshLayout?.setRefreshing(false)
                    // The list is replaced entirely, and notifyDataSetChanged then redraws every
                    // row.
                    adapter.removeAll()
                    adapter.addList(items)
                    adapter.notifyDataSetChanged()
                }, { error ->
                    hideLoadingProgress()
                    refreshLayout?.setRefreshing(false)
                    // Only a failure of the channel request gets here; the loading progress and
                    // refresh spinner are stopped first.
                    onErrorResponse(error)
                })
        )
    }

    private fun channelFeed(type: Int, channel: TvonFeedChannel) =
        TvonFeedAdapterItem.ChannelFeed(type, channel.profileInfo, channel.live, channel.vod)

    private val feedCallback = object : TvonFeedAdapter.Callback {
        override fun subscribeClick(state: FollowState, profileId: String, position: Int) {
            // With no activity, as when the fragment is detached, the tap is dropped.
            val activity = activity ?: return
            // The last argument is the message for the login requirement; the Boolean tells
            // whether the current state is Y.
            subscribeDialogManager.generateSequence(activity, null, null, null, state == FollowState.Y,
                getString(R.string.live_subscribe_required_login))
            // The listener is set before requestSubscribe so it receives this request's result. On
            // confirmation the subscription is sent, and success reloads the whole feed while
            // failure only shows a toast.
            subscribeDialogManager.setResultListener { confirmed ->
                if (confirmed) {
                    disposables.add(repository.creatorSubscribe(profileId, state)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ updateListData() }, { Toast.makeText(context, R.string.error_subscribe_result, Toast.LENGTH_LONG).show() }))
                }
            }
            subscribeDialogManager.requestSubscribe()
        }

        override fun profileClick(profileId: String) {
            Mover.Builder(context).setLaunchId(profileId).setLaunchType(LaunchType.CREATOR_PROFILE).build().move()
        }

        override fun goMyFollowChannel() {}

        // Opens the live cast for the schedule's media number; a MoverException is logged and
        // nothing opens.
        override fun itemClick(info: TvonFeedSchedule) {
            try {
                Mover.Builder(context)
                    .setLaunchType(LaunchType.LIVE_CAST)
                    .setMediaApiParam(MediaApiParam.Builder().setMediaNo(info.mediaSeqno).build())
                    .build().move()
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
            }
        }

        override fun updateVodRecyclerView(keyword: String) {}

        // Posts the alarm for this media number. Any successful response reloads the feed, so the
        // alarm state shown comes from the server, and an error shows the subscribe error toast.
        override fun alarmClick(mediaNo: Long, alarmState: LiveAlarmState) {
            PostContentAlarmApi(mediaNo).setOnResponseListener(object : OnResponseListener<LiveScheduleAlarm> {
                override fun onResponse(response: LiveScheduleAlarm?) {
                    updateListData()
                }

                override fun onErrorResponse(error: VolleyError?) {
                    Toast.makeText(context, R.string.error_subscribe_result, Toast.LENGTH_LONG).show()
                }
            }).send()
        }
    }

    override fun onMoveTopButtonClicked() {
        scrollToTop()
    }

    override fun onResume() {
        super.onResume()
        // Another screen changed a follow state: the feed reloads once.
        if (needRefresh) {
            needRefresh = false
            updateListData()
        }
    }

    override fun onDestroyView() {
        // Cleared before super, so no pending load or follow result reaches a view that is being
        // torn down.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        private const val PAGE_SIZE = 20

        /**
         * Lives in the companion, so every instance shares it and it outlives any single fragment;
         * onResume reads it and resets it.
         */
        private var needRefresh = false

        /** Asks the feed to reload when it shows next (e.g. after a follow on the profile screen). */
        @JvmStatic
        fun setRefresh(refresh: Boolean) {
            needRefresh = refresh
        }

        @JvmStatic
        fun newInstance(): TvonFeedFragment = TvonFeedFragment()
    }
}
