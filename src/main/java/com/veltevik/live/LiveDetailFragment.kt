/*
 * Loads one live's detail by media number and lays it out as a list of typed rows. refresh sends
 * the detail request. showContents turns the answer into banner, profile, description, plan and
 * deal rows plus the share data, while a null answer or a failure shows the server error view.
 * Adapter click callbacks log first and then either open another screen through Mover or send a
 * follow or alarm request. A successful request changes the row's data object in place and redraws
 * just that row through notifyItem.
 */
package com.veltevik.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.veltevik.R
import com.veltevik.api.media.GetLiveDetailContentsApi
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.common.data.DealItem
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.databinding.FragmentLiveDetailBinding
import com.veltevik.live.adapter.LiveDetailAdapter
import com.veltevik.live.data.LiveScheduleRepository
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.data.model.api.LiveDetailContentsResp
import com.veltevik.live.detail.LiveDetailAdapterItem
import com.veltevik.live.entities.FollowState
import com.veltevik.live.feed.TvonFeedRepositoryImpl
import com.veltevik.live.log.LiveDetailTmonLog
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.preferences.UserPreference
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The live detail: banner with the live's state and alarm, the creator, the live's description
 * and countdown, its event page and its deals, read from the plan detail API by media number.
 */
class LiveDetailFragment : TmonFragment(), LiveDetailAdapter.Callback, Refreshable {

    /**
     * Set in onCreateView and cleared in onDestroyView, so responses that arrive after the view is
     * gone reach it only through safe calls.
     */
    private var binding: FragmentLiveDetailBinding? = null
    private val adapter = LiveDetailAdapter()
    private val feedRepository = TvonFeedRepositoryImpl()
    private val scheduleRepository = LiveScheduleRepository()

    /** The detail as last read; its share data feeds the activity's share button. */
    var shareData: LiveDetailAdapterItem.LiveDetailShareData? = null
        private set

    /**
     * Falls back to 0 when the fragment was created without arguments; newInstance is what stores
     * the key.
     */
    private val mediaNo: Long
        get() = arguments?.getLong(MEDIA_NO) ?: 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLiveDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        adapter.callback = this
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshWidget.setOnRefreshListener(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load starts as soon as the view exists, and swipe-to-refresh calls the same
        // refresh.
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Shows the full-screen progress on every call, swipe refreshes included, and both the answer
     * and the error hide it again through showLoaded.
     */
    override fun refresh() {
        binding?.loadingProgress?.visibility = View.VISIBLE
        val api = GetLiveDetailContentsApi(mediaNo)
        api.setOnResponseListener(object : OnResponseListener<LiveDetailContentsResp> {
            override fun onErrorResponse(error: VolleyError?) {
                // The answer can arrive after the fragment has left; it is then dropped without
                // touching any view.
                if (!isFragmentAvailable()) return
                showLoaded()
                showErrorView("server")
            }

            override fun onResponse(response: LiveDetailContentsResp?) {
                if (!isFragmentAvailable()) return
                showLoaded()
                // A response whose data is null is treated like a failed request.
                val contents = response?.data
                if (contents == null) {
                    showErrorView("server")
                } else {
                    hideErrorView()
                    showContents(contents)
                }
            }
        })
        api.send()
    }

    private fun showLoaded() {
        binding?.loadingProgress?.visibility = View.GONE
        binding?.swipeRefreshWidget?.setRefreshing(false)
    }

    /**
     * Rows come in a fixed order. The banner and description are always added, the profile only
     * with profile info, the plan only with planning info, and deals only when the list holds at
     * least one deal. Missing profile strings become empty strings.
     */
    private fun showContents(contents: LiveDetailContentsResp.LiveDetailContents) {
        val startDt = parseDate(contents.startDt)
        val endDt = parseDate(contents.endDt)
        val items = mutableListOf<LiveDetailAdapterItem>()
        items.add(LiveDetailAdapterItem.LiveDetailBannerData(contents.livePlanSeqno, contents.mediaSeqno,
            contents.resourceInfo?.fileUrl, contents.livePlanLabel, startDt, endDt, contents.planTitle, contents.alarmYn))
        contents.profileInfo?.let { profile ->
            items.add(LiveDetailAdapterItem.LiveDetailProfile(contents.mediaSeqno, profile.profileId ?: "",
                profile.profileImageUrl ?: "", profile.profileName ?: "", FollowState.getState(profile.followYn)))
        }
        items.add(LiveDetailAdapterItem.LiveDetailContent(contents.livePlanSeqno, contents.mediaSeqno, startDt, endDt,
            contents.planTitle, contents.planDesc))
        contents.planningInfo?.let { plan ->
            items.add(LiveDetailAdapterItem.LiveDetailPlanData(contents.livePlanSeqno, contents.mediaSeqno,
                plan.planningId, plan.mobileBannerImageUrl))
        }
        if (!contents.dealList.isNullOrEmpty()) {
            items.add(LiveDetailAdapterItem.LiveDetailDealsData(contents.livePlanSeqno, contents.mediaSeqno, contents.dealList))
        }
        // Rewritten on each successful load; missing share fields become empty strings.
        shareData = LiveDetailAdapterItem.LiveDetailShareData(contents.livePlanSeqno, contents.mediaSeqno,
            contents.shareUrl ?: "", contents.resourceInfo?.fileUrl ?: "", contents.planTitle ?: "")
        // The whole row list is replaced, which gives every row a new data object, so notifyItem
        // can only find objects from this latest list.
        adapter.setItemList(items.map { adapter.mapToBaseItem(it) })
    }

    /**
     * Text in the form yyyy-MM-dd HH:mm:ss is read in the Korean locale. Null or unparseable text
     * becomes Date(0), the epoch, instead of an exception.
     */
    private fun parseDate(text: String?): Date {
        return try {
            text?.let { SimpleDateFormat(DATE_FORMAT, Locale.KOREA).parse(it) } ?: Date(0)
        } catch (e: Exception) {
            Date(0)
        }
    }

    private fun notifyItem(data: LiveDetailAdapterItem) {
        // Compares by identity, not equality, so the caller must pass the very object the adapter
        // holds. If a refresh replaced it meanwhile, the index is -1 and nothing is redrawn.
        val position = adapter.rawItems.indexOfFirst { it.data === data }
        if (position >= 0) adapter.notifyItemChanged(position)
    }

    override fun profileClick(profile: LiveDetailAdapterItem.LiveDetailProfile) {
        LiveDetailTmonLog.clickLiveDetailProfile(profile)
        try {
            Mover.Builder(context).setLaunchType(LaunchType.CREATOR_PROFILE).setLaunchId(profile.profileId).build().move()
        } catch (e: Mover.MoverException) {
            e.printStackTrace()
        }
    }

    override fun subscribeClick(state: FollowState) {
        // Returns quietly when the adapter holds no profile row.
        val profile = adapter.getProfileData() ?: return
        // The click is logged before the login check, so clicks made while logged out are logged
        // too.
        LiveDetailTmonLog.clickLiveDetailSubscribe(profile, state)
        if (!UserPreference.isLogined()) {
            Toast.makeText(context, R.string.live_alarm_recommend_after_login, Toast.LENGTH_SHORT).show()
            return
        }
        addDisposable(feedRepository.creatorSubscribe(profile.profileId, state)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On success the requested state is written into the profile row as it is, without
                // reading it back from the server.
                profile.followYn = state
                notifyItem(profile)
            }, { it.printStackTrace() }))
    }

    override fun goPlanClick(planData: LiveDetailAdapterItem.LiveDetailPlanData) {
        // A plan row without its own media number is logged under the fragment's media number.
        LiveDetailTmonLog.clickLiveDetailGoPlan(planData.mediaSeqno ?: mediaNo, planData.planningId ?: "")
        try {
            Mover.Builder(context).setLaunchType(LaunchType.PLAN).setLaunchId(planData.planningId).build().move()
        } catch (e: Mover.MoverException) {
            e.printStackTrace()
        }
    }

    override fun goDealItemClick(mediaSeqno: Long, position: Int, item: DealItem) {
        LiveDetailTmonLog.clickLiveDetailGoDeal(mediaSeqno, position, item.mainDealNo)
        try {
            Mover.Builder(context).setDailyDeal(item).build().move()
        } catch (e: Mover.MoverException) {
            e.printStackTrace()
        }
    }

    override fun goLiveClick(bannerData: LiveDetailAdapterItem.LiveDetailBannerData) {
        LiveDetailTmonLog.clickLiveDetailGoLive(bannerData)
        try {
            Mover.Builder(context).setLaunchType(LaunchType.LIVE_CAST)
                .setMediaApiParam(MediaApiParam.Builder().setMediaNo(bannerData.mediaSeqno?.toInt()).build())
                .build().move()
        } catch (e: Mover.MoverException) {
            e.printStackTrace()
        }
    }

    override fun alarmClick(bannerData: LiveDetailAdapterItem.LiveDetailBannerData) {
        if (!UserPreference.isLogined()) {
            Toast.makeText(context, R.string.live_alarm_recommend_after_login, Toast.LENGTH_SHORT).show()
            return
        }
        // Asks for the opposite of the banner's current state: an alarm that is on asks for N, and
        // one that is off asks for Y.
        val alarmYn = if (bannerData.isAlarm()) "N" else "Y"
        LiveDetailTmonLog.clickLiveDetailAlarm(bannerData, alarmYn == "Y")
        // Without a plan seq no the click has been logged, but no request is sent.
        val livePlanSeqno = bannerData.livePlanSeqno ?: return
        addDisposable(scheduleRepository.updateAlarmState(livePlanSeqno.toInt(), alarmYn)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The banner's data changes only after the server accepts. A failure only prints
                // the error and leaves the banner as it was.
                bannerData.alarmYn = alarmYn
                notifyItem(bannerData)
            }, { it.printStackTrace() }))
    }

    companion object {
        /**
         * Also the intent extra key that LiveDetailActivity reads to build this fragment.
         */
        const val MEDIA_NO = "MediaNo"
        private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

        @JvmStatic
        fun newInstance(mediaNo: Long): LiveDetailFragment = LiveDetailFragment().apply {
            arguments = Bundle().apply { putLong(MEDIA_NO, mediaNo) }
        }
    }
}
