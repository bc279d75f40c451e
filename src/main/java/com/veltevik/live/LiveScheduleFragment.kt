/*
 * Shows the live schedule as a list of schedule rows fed by LiveSchedulePresenter, which the
 * fragment builds lazily around a repository holding the focus seq no. Loads start from
 * requestApi, and results come back through the LiveScheduleView methods. Row clicks arrive
 * through one shared view holder callback. Alarm and follow clicks first run the shared subscribe
 * dialog sequence; when confirmed, they send the request, update the rows' data and broadcast the
 * change through SJManager, tagged with this fragment's hashCode. Alarm changes from elsewhere
 * arrive on SJManager's alarm stream and are copied into matching rows.
 */
package com.veltevik.live

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltevik.R
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.live.data.LiveScheduleRepository
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.data.model.LiveScheduleDataSet
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.data.model.api.LiveSchedule
import com.veltevik.live.data.model.api.LiveScheduleInfo
import com.veltevik.live.entities.FollowState
import com.veltevik.live.entities.LiveAlarmState
import com.veltevik.live.notification.SJManager
import com.veltevik.live.profile.ProfileRepositoryImpl
import com.veltevik.live.viewholders.LiveScheduleViewHolder
import com.veltevik.live.widget.recyclerview2.BaseRecyclerViewAdapter2
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.preferences.UserPreference
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * 라이브 편성표: the scheduled lives day by day, each day's first row with its date. A row asks for
 * its live's alarm, follows its creator, and opens the live, its creator or a deal. With a focus
 * schedule seq no the list opens at that live, else at the first day from today on.
 */
class LiveScheduleFragment : TvonCommonFragment(), LiveScheduleView {

    /**
     * Starts as LiveScheduleActivity.INVALID_SCHEDULE_SEQNO until a seq no is set.
     */
    private var focusScheduleSeqNo = LiveScheduleActivity.INVALID_SCHEDULE_SEQNO
    /**
     * Created on demand by presenter(). It is set back to null when the focus seq no changes, so
     * the next call builds a presenter with the new repository.
     */
    private var presenter: LiveSchedulePresenter? = null
    private val adapter = ScheduleAdapter()
    /**
     * Holds the alarm stream subscription and every alarm and follow request, and is cleared in
     * onDestroyView.
     */
    private val disposables = CompositeDisposable()

    /** The live to open at on the next load; a new seq no starts a new presenter (its repository keeps it). */
    fun setFocusScheduleSeqNo(seqNo: Int) {
        // The same seq no keeps the current presenter and whatever it already holds.
        if (seqNo != focusScheduleSeqNo) {
            focusScheduleSeqNo = seqNo
            presenter?.release()
            presenter = null
        }
    }

    private fun presenter(): LiveSchedulePresenter =
        presenter ?: LiveSchedulePresenter(this, LiveScheduleRepository(focusScheduleSeqNo)).also { presenter = it }

    override fun getLayoutId(): Int = R.layout.fragment_live_schedule

    override fun getTAPageName(): String = "home/tvon\ud0ed/\ud3b8\uc131\ud45c"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // LiveScheduleMover names the live in the schedule screen's intent.
        activity?.intent?.let {
            // The current value is the default, so an intent without the extra changes nothing.
            setFocusScheduleSeqNo(it.getIntExtra(LiveScheduleActivity.FOCUS_LIVE_SCHEDULE_SEQNO, focusScheduleSeqNo))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        disposables.add(SJManager.alarmObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ content ->
                // Another screen's alarm change is shown on the same live here.
                if (!content.isValidKey(hashCode())) {
                    // mediaSeqno is widened to Long to compare with the event's media number, and
                    // every row of that media takes the new alarm value.
                    adapter.infos().filter { it.mediaSeqno.toLong() == content.mediaNo }.forEach {
                        it.alarmYn = content.alarmState.value
                    }
                    adapter.notifyDataSetChanged()
                }
            }, Throwable::printStackTrace))
    }

    override fun onDestroyView() {
        // The alarm subscription and any pending requests are cleared before the presenter is
        // released.
        disposables.clear()
        presenter?.release()
        super.onDestroyView()
    }

    override fun requestApi() {
        presenter().getLiveScheduleFromRemote()
    }

    override fun onBusEventHandled(event: BusEvent) {
        // After a login the alarms become the user's; after a logout the list is loaded again.
        if (event.code == UserEventCode.USER_LOGIN.code) {
            // Only the alarm states are reloaded here, through updateLiveScheduleAlarmStatus, so
            // the rows and scroll position stay.
            presenter().getLiveScheduleForAlarmUpdate()
        } else if (event.code == UserEventCode.USER_LOGOUT.code) {
            refresh()
        }
    }

    override fun showError() {
        onErrorResponse(errorType = "data", errorStrId = ERROR_NO_LIVE_SCHEDULE)
    }

    override fun hideError() {
        hideErrorView()
    }

    override fun setLiveSchedule(dataSet: LiveScheduleDataSet) {
        // The pull-to-refresh indicator stops for any answer, even an empty one.
        refreshLayout?.isRefreshing = false
        // A schedule with no live at all is shown as the no-schedule error instead of an empty
        // list.
        if (dataSet.scheduleInfoList.isEmpty()) {
            showError()
            return
        }
        // Only the final schedule row is flagged as the last item.
        dataSet.scheduleInfoList.lastOrNull()?.isLastItem = true
        // The row list is rebuilt from scratch and stored back on the data set.
        dataSet.scheduleItemList = dataSet.scheduleInfoList.map { LiveScheduleItem.LiveScheduleInfoItem(it) }
        adapter.setItemList(dataSet.scheduleItemList.map { adapter.map(it) })
        adapter.notifyDataSetChanged()

        // The asked-for live first, else the focus day's first live still to come.
        val position = if (dataSet.initialPosition >= 0) dataSet.initialPosition else dataSet.focusDate.scrollPosition
        // When neither the asked-for live nor the focus day gives a row, no scroll is done; offset
        // 0 puts the chosen row at the top.
        if (position >= 0) {
            (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        }
    }

    override fun updateLiveScheduleAlarmStatus(scheduleList: List<LiveSchedule>) {
        // Alarm values from every day are gathered by plan seq no. A null day list counts as
        // empty, and a seq no given twice keeps its last value. For example, with {5 to Y} the row
        // with seq no 5 turns Y and row 6 keeps its own value.
        val alarms = scheduleList.flatMap { it.scheduleInfoList.orEmpty() }.associate { it.livePlanSeqno to it.alarmYn }
        adapter.infos().forEach { info ->
            if (alarms.containsKey(info.livePlanSeqno)) info.alarmYn = alarms[info.livePlanSeqno]
        }
        adapter.notifyDataSetChanged()
    }

    private fun requestAlarm(info: LiveScheduleInfo, position: Int) {
        // Without an attached activity the dialog sequence cannot start, so nothing happens.
        val activity = activity ?: return
        // Logged out, the user asks for the alarm; logged in, the row's alarm is toggled.
        val state = if (!UserPreference.isLogined()) LiveAlarmState.ON else LiveAlarmState.otherState(LiveAlarmState.getState(info.alarmYn))
        // The dialog manager is shared by alarm and follow requests, so each request sets its own
        // sequence and result listener just before requestSubscribe.
        subscribeDialogManager.generateSequence(activity, null, null, null, LiveAlarmState.isAllow(state),
            getString(R.string.live_alarm_recommend_after_login))
        subscribeDialogManager.setResultListener { confirmed ->
            if (confirmed) {
                // On confirmation the plan seq no is sent with the state's value, and the row then
                // takes whatever value the server answers.
                disposables.add(presenter().onUpdateLiveAlarmState(info.livePlanSeqno, state.value)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ newState ->
                        info.alarmYn = newState
                        adapter.notifyItemChanged(position)
                        SJManager.notifyAlarmState(SJManager.AlarmContent().apply {
                            mediaNo = info.mediaSeqno.toLong()
                            alarmState = LiveAlarmState.getState(newState)
                            // Tagging with this fragment's hashCode lets this fragment's own alarm
                            // observer skip the echo.
                            alarmKey = this@LiveScheduleFragment.hashCode()
                        })
                    }, {
                        it.printStackTrace()
                        // A failure redraws the row unchanged and shows a toast.
                        adapter.notifyItemChanged(position)
                        Toast.makeText(context, R.string.error_subscribe_result, Toast.LENGTH_LONG).show()
                    }))
            }
        }
        subscribeDialogManager.requestSubscribe()
    }

    private fun requestFollow(info: LiveScheduleInfo, state: FollowState, position: Int) {
        val activity = activity ?: return
        // A row without a creator profile id cannot be followed.
        val profileId = info.profileInfo?.profileId ?: return
        subscribeDialogManager.generateSequence(activity, null, null, null, FollowState.isFollow(state),
            getString(R.string.live_subscribe_required_login))
        subscribeDialogManager.setResultListener { confirmed ->
            if (confirmed) {
                // A new repository is made for each follow request.
                disposables.add(ProfileRepositoryImpl().creatorSubscribe(profileId, state)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ newState ->
                        // Every live of the same creator shows the new follow state.
                        adapter.infos().filter { it.profileInfo?.profileId == profileId }.forEach {
                            it.profileInfo?.followYn = newState.value
                        }
                        adapter.notifyDataSetChanged()
                        SJManager.notifyFollowState(SJManager.FollowContent().apply {
                            this.profileId = profileId
                            followState = newState
                            // Tagged with this fragment's hashCode, like alarm events.
                            followKey = this@LiveScheduleFragment.hashCode()
                        })
                    }, {
                        it.printStackTrace()
                        adapter.notifyItemChanged(position)
                        Toast.makeText(context, R.string.error_subscribe_result, Toast.LENGTH_LONG).show()
                    }))
            }
        }
        subscribeDialogManager.requestSubscribe()
    }

    private fun moveToLive(info: LiveScheduleInfo) {
        try {
            Mover.Builder(context)
                .setLaunchType(LaunchType.LIVE_CAST)
                .setMediaApiParam(MediaApiParam.Builder().setMediaNo(info.mediaSeqno).build())
                .build().move()
        } catch (e: Mover.MoverException) {
            e.printStackTrace()
        }
    }

    /**
     * One callback serves all view holders. Position-based clicks resolve the row through infoAt
     * and do nothing when the position no longer holds a schedule row.
     */
    private val callback = object : LiveScheduleViewHolder.Callback {
        override fun subscribeClick(state: FollowState, position: Int) {
            adapter.infoAt(position)?.let { requestFollow(it, state, position) }
        }

        override fun itemClick(position: Int) {
            adapter.infoAt(position)?.let { moveToLive(it) }
        }

        override fun dealClick(info: LiveScheduleInfo, deal: DealSummary, position: Int) {
            Mover.Builder(context).setDailyDeal(deal).build().move()
        }

        override fun profileClick(item: LiveScheduleInfo) {
            val profileId = item.profileInfo?.profileId ?: return
            try {
                Mover.Builder(context).setLaunchId(profileId).setLaunchType(LaunchType.CREATOR_PROFILE).build().move()
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
            }
        }

        override fun alarmClick(position: Int) {
            adapter.infoAt(position)?.let { requestAlarm(it, position) }
        }

        override fun playBtnClick(position: Int) {
            adapter.infoAt(position)?.let { moveToLive(it) }
        }

        // Opening, closing and paging a row's deal list need no action here.
        override fun dealListOpen(info: LiveScheduleInfo, deal: DealSummary) {}

        override fun dealListClose(info: LiveScheduleInfo) {}

        override fun dealPageSelected(info: LiveScheduleInfo, deal: DealSummary) {}
    }

    /** One row kind: a scheduled live; the first live of a day shows the day above it. */
    inner class ScheduleAdapter : BaseRecyclerViewAdapter2<MediaCommonItem>() {
        /**
         * Every view holder is a LiveScheduleViewHolder wired to the fragment's callback, whatever
         * the viewType.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<MediaCommonItem> =
            LiveScheduleViewHolder(parent).apply { callback = this@LiveScheduleFragment.callback }

        /**
         * Null when the position is out of range or its row is not a schedule row.
         */
        fun infoAt(position: Int): LiveScheduleInfo? =
            (rawItems.getOrNull(position)?.data as? LiveScheduleItem.LiveScheduleInfoItem)?.liveScheduleInfo

        /**
         * Schedule rows in list order; other row kinds are skipped.
         */
        fun infos(): List<LiveScheduleInfo> =
            rawItems.mapNotNull { (it.data as? LiveScheduleItem.LiveScheduleInfoItem)?.liveScheduleInfo }
    }

    companion object {
        @JvmStatic
        fun newInstance(): LiveScheduleFragment = LiveScheduleFragment()
    }
}
