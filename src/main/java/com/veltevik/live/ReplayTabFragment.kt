/*
 * Shows a list of replay VOD items with an optional leading banner, and handles like toggles that
 * may first need the user to log in. onCreate builds the view model, onViewCreated resets the
 * buffer and wires the list and callbacks, and onActivityCreated attaches the LiveData observers.
 * Load results pass through onInitLoaded into vodItems, and the adapter is replaced only once
 * viewModel.apiCount reads 0. A like click sets awaitingLike and opens the subscribe dialog, which
 * gets login results from onActivityResult through loginResultSubject. The view model reports
 * success, failure or error, and each path clears awaitingLike; successes are also broadcast
 * through ReplayLikeManager, tagged with this fragment's hashCode.
 */
package com.veltevik.live

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.live.adapter.ReplayTabAdapter
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.data.model.api.ReplayVodContent
import com.veltevik.live.dialog.DialogActionListener
import com.veltevik.live.dialog.LiveSubscribeDialogManager
import com.veltevik.live.entities.LikeState
import com.veltevik.live.notification.ReplayLikeManager
import com.veltevik.live.replay.tab.ReplayItem
import com.veltevik.live.replay.tab.ReplayTabViewModel
import com.veltevik.live.usecases.GetTvonBanner
import com.veltevik.live.usecases.replay.DeleteLikeState
import com.veltevik.live.usecases.replay.InitTabPage
import com.veltevik.live.usecases.replay.RequestLikeState
import com.veltevik.live.viewholders.ReplayTodayRecommendHolder
import com.veltevik.live.viewholders.ReplayVodDealViewHolder
import com.veltevik.live.viewholders.ReplayVodItemViewHolder
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.util.UIUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlin.Pair
import kotlin.Triple

class ReplayTabFragment : TvonCommonFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): ReplayTabFragment = ReplayTabFragment()
    }

    /**
     * Assigned in onCreate, so onChanged and onViewCreated depend on onCreate having run first.
     */
    private lateinit var viewModel : ReplayTabViewModel
    /**
     * Lives as long as the fragment instance, so initRecyclerView reattaches this same adapter
     * each time the view is recreated.
     */
    private val adapter by lazy { ReplayTabAdapter() }
    /**
     * onActivityResult feeds this subject; the dialog manager receives only the hidden observable,
     * so it can read results but not emit them.
     */
    private var loginResultSubject  = PublishSubject.create<Boolean>()
    /**
     * onDestroyView clears it without disposing it, so bindLikeEvents can add a new subscription
     * for the next view.
     */
    private val disposables = CompositeDisposable()
    /**
     * Collects results across several init emissions until the adapter is rebuilt; init() empties
     * it.
     */
    private val vodItems = mutableListOf<ReplayItem>()

    // Set while a like request is pending so that login bus events are ignored
    private var awaitingLike = false

    /**
     * Saves the new state on the item, redraws its row, then broadcasts it with this fragment's
     * hashCode as likeKey; bindLikeEvents acts only when isValidKey(hashCode()) is false.
     */
    private fun onLikeSuccess(result: Pair<ReplayItem.VodContent, LikeState>?) {
        if (result == null) return
        val (vodContent, state) = result
        vodContent.likeState = state
        adapter?.updateEntity(vodContent)
        ReplayLikeManager.notify(
            ReplayLikeManager.LikeContent().apply {
                vodNo = vodContent.vodNo.toLong()
                likeState = state
                likeKey = this@ReplayTabFragment.hashCode()
            }
        )
        awaitingLike = false
    }

    /**
     * The Triple holds the state to restore, the outer adapter position and, for deal rows, the
     * position inside the nested list. Buttons are reset with setLikeView rather than animated; a
     * row that is not on screen yields no view holder, so no button is touched.
     */
    private fun onLikeFailed(result: Triple<LikeState, Int, Int?>?) {
        if(result == null) return
        val (state, contentPosition, subItemPosition) = result
        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(contentPosition)
        if (viewHolder is ReplayVodDealViewHolder) {
            val subViewHolder = viewHolder.recyclerView!!.findViewHolderForAdapterPosition(subItemPosition!!)
            if (subViewHolder is ReplayVodDealViewHolder.VodItemViewHolder)
                subViewHolder.likeBtn?.setLikeView(state)
        } else if (viewHolder is ReplayVodItemViewHolder) {
            viewHolder.likeBtn?.setLikeView(state)
        }
        Toast.makeText(context, R.string.error_subscribe_result, Toast.LENGTH_LONG).show()
        awaitingLike = false
    }

    private fun onLikeError(throwable: Throwable?){
        awaitingLike = false
        if(throwable == null) return
        onErrorResponse(throwable)
    }

    /**
     * Takes either a list of items or a single Banner. An empty list shows the no-content error
     * and returns, and the onErrorResponse override also empties the adapter. A non-empty banner
     * is inserted at index 0, so it leads whichever result arrives first: if the list gives [A, B]
     * and then the banner arrives, the buffer becomes [banner, A, B].
     */
    private fun onInitLoaded(vodItems: Any?)  {
        if (vodItems is List<*>) {
            if (vodItems.isEmpty()) {
                onErrorResponse(errorType = "data", errorStrId = R.string.error_no_vod_contents)
                return
            }
            this.vodItems.addAll(vodItems as List<ReplayItem>)
        } else if (vodItems is ReplayItem.Banner) {
            if (!vodItems.isAllEmpty) {
                this.vodItems.add(0, vodItems)
            }
        }
        // While the counter is above 0 the results are only buffered. The pull-to-refresh spinner
        // below is stopped on every emission either way.
        if (viewModel.apiCount == 0) {
            hideLoadingProgress()
            adapter.removeAll()
            adapter.addEntities(this.vodItems)
            adapter?.notifyDataSetChanged()
        }
        refreshLayout?.setRefreshing(false)
    }

    /**
     * Updates the recommended deal item (if any) and each VOD item in place, then schedules a full
     * redraw 200 ms later.
     */
    private fun onAfterLoginUpdate(result : Pair<ReplayItem.VodDealContent?, List<ReplayItem.VodContent>>?){
        if (result == null) return
        val (recommendContent, vodContents) = result
        recommendContent?.let { adapter?.updateEntity(it) }
        vodContents.forEach { adapter?.updateEntity(it) }
        recyclerView?.postDelayed({refreshAdapter()}, 200)
    }


    /**
     * The check matters because the delayed post may run after the fragment is no longer usable.
     */
    private fun refreshAdapter(){
        if (isFragmentAvailable) {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Runs on every onViewCreated; onDestroyView clears the subscription, so one is live per view.
     * Broadcast updates are matched by vodNo, which is converted back to Int here.
     */
    fun bindLikeEvents() {
        disposables.add(ReplayLikeManager.likeObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if ((!(it?.isValidKey(hashCode()))!!)) {
                                val vodContent = adapter!!.findVodContent(it!!.vodNo.toInt())
                                vodContent?.likeState = it.likeState
                                adapter!!.notifyItemChanged(adapter!!.findVodContentIndex(it.vodNo.toInt()))
                            }
                        },
                        { it.printStackTrace() })
        )
    }

    /**
     * If the activity window cannot show a dialog, the pending flag is cleared and nothing is
     * shown. Otherwise the dialog sequence and the result listener are both set up before
     * requestSubscribe starts the flow.
     */
    fun showLikeLoginDialog(state: LikeState, content: IVodContent?, position: Int, askLoginDialogMsg: String? = activity?.getString(R.string.replay_like_login_alert_text)) {
        if (!UIUtils.isSafelyWindowToken(activity)) {
            awaitingLike = false
            return
        }
        subscribeDialogManager.generateSequence(requireActivity(), loginResultSubject.hide(), object : DialogActionListener{
            override fun onConfirm() {
                // Asks the view model to reload like-dependent data after login, keyed by this
                // content's vodNo.
                viewModel.updateAfterLogin(content?.vodNo)
            }
            override fun beforeShow() {
            }

            override fun onCancel() {
                // 재생알림 설정 시 다이얼로그에서 Cancel 을 누른 경우엔 대기 플래그만 해제함
                awaitingLike = false
            }
        }, null, false, askLoginDialogMsg)

        subscribeDialogManager.setResultListener(object : LiveSubscribeDialogManager.ResultListener {
            override fun onResult(result: Boolean) {
                // On a positive result the button animates to the new state before the request
                // completes; if the request fails, onLikeFailed redraws the old state.
                // contentPosition is looked up again by vodNo because the list may have changed
                // while the dialog was open.
                if (result) {
                    val contentPosition = adapter.findVodContentIndex(content?.vodNo)
                    val viewHolder = recyclerView?.findViewHolderForAdapterPosition(contentPosition)
                    if (viewHolder is ReplayVodDealViewHolder) {
                        val subViewHolder = viewHolder.recyclerView!!.findViewHolderForAdapterPosition(position)
                        if (subViewHolder is ReplayVodDealViewHolder.VodItemViewHolder)
                            subViewHolder.likeBtn?.animateLikeView(state)
                    } else if (viewHolder is ReplayVodItemViewHolder) {
                        val likeBtn = viewHolder.likeBtn
                        likeBtn?.animateLikeView(state)
                    }
                    viewModel.updateLikeState(state, content as ReplayItem.VodContent, contentPosition, position)
                } else {
                    awaitingLike = false
                }
            }
        })
        subscribeDialogManager.requestSubscribe()
    }

    override fun getTAPageName(): String = "home/tvon\ud0ed/vod"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        onChanged()
    }
    /**
     * Only request code 3426 counts as a login result: RESULT_OK sends true, and any other code,
     * cancel included, sends false.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3426) {
            val success = resultCode == Activity.RESULT_OK
            loginResultSubject.onNext(success)
        }
    }
    /**
     * Login triggers updateAfterLogin with the vodNo of the last like content, which may be null.
     * Logout reloads the whole page.
     */
    override fun onBusEventHandled(event: BusEvent) {
        if (awaitingLike){
            return
        }
        if(event.code == UserEventCode.USER_LOGIN.code) {
            val likeContent = ReplayLikeManager.lastLikeContentIfLogined
            viewModel.updateAfterLogin(likeContent?.vodNo?.toInt())
        } else if (event.code == UserEventCode.USER_LOGOUT.code) {
            refresh()
        }
    }
    /**
     * Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and are
     * added again on the next onActivityCreated.
     */
    fun onChanged(){
        viewModel.init.observe(viewLifecycleOwner, { onInitLoaded(it)})
        viewModel.afterLogin.observe(viewLifecycleOwner, { onAfterLoginUpdate(it) })
        viewModel.likeSuccess.observe(viewLifecycleOwner, { onLikeSuccess(it) })
        viewModel.likeFailed.observe(viewLifecycleOwner, { onLikeFailed(it) })
        viewModel.error.observe(viewLifecycleOwner, {onLikeError(it)})
    }

    /**
     * The view model is scoped to this fragment and built by a factory from new instances of the
     * four use cases.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, ReplayTabViewModel.ViewModelFactory(
                InitTabPage(), GetTvonBanner(),
                RequestLikeState(), DeleteLikeState())
        ).get(ReplayTabViewModel::class.java)
    }

    override fun getLayoutId(): Int  = R.layout.fragment_replay_tab

    /**
     * Resets the view model's values and drops the like subscription before the base class tears
     * down the view.
     */
    override fun onDestroyView() {
        viewModel.clearValues()
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Every error also empties the list, so stale rows are never shown beside an error.
     */
    override fun onErrorResponse(throwable: Throwable?, errorType: String?, errorStrId: Int?) {
        super.onErrorResponse(throwable, errorType, errorStrId)
        adapter.removeAll()
        adapter.notifyDataSetChanged()
    }

    /**
     * init runs first so the buffer and counter are reset before the adapter is attached, and the
     * callbacks are set before any row binds.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initRecyclerView()
        setupCallbacks()
        bindLikeEvents()
    }

    /**
     * Resets the buffer and counter before the base class refresh runs.
     */
    override fun refresh() {
        init()
        super.refresh()
    }

    override fun requestApi() {
        viewModel.initializePage()
    }

    /**
     * Sets apiCount to 2; onInitLoaded rebuilds the adapter only when it reads 0, so earlier
     * results just collect in vodItems.
     */
    fun init() {
        viewModel.apiCount = 2
        vodItems.clear()
    }

    fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        // Leaves no divider below item view types 3, 4, 5 and 6 or below the last row; every other
        // row gets the standard divider offset.
        val dividerItemDecoration: DividerItemDecoration = object : DividerItemDecoration(requireContext(), layoutManager.orientation) {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                // No divider after these item view types or after the last item
                if (adapter.getItemViewType(position) != 3 && adapter.getItemViewType(position) != 4
                        && adapter.getItemViewType(position) != 6 && adapter.getItemViewType(position) != 5
                        && position != adapter.itemCount - 1) {
                    super.getItemOffsets(outRect, view, parent, state)
                } else {
                    outRect.set(0, 0, 0, 0)
                }
            }
        }
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.media_divider)!!)
        recyclerView?.addItemDecoration(dividerItemDecoration)
        // The bottom padding is a dimension resource plus 15 dp converted to pixels, so the last
        // row can scroll clear of the bottom edge.
        recyclerView?.setPadding(0,0,0, resources.getDimensionPixelSize(R.dimen.bottom_padding) + DIPManager.dp2px(15f))
    }

    fun setupCallbacks() {
        // Deal clicks open the deal with FLAG_ACTIVITY_CLEAR_TOP. Profile clicks open the creator
        // profile only when a profileId is present. Navigation exceptions are printed and
        // otherwise ignored.
        adapter.recommendCallback = object : ReplayTodayRecommendHolder.Callback {
            override fun onDealClick(deal: DealSummary, position: Int) {
                try {
                    val mover = Mover.Builder(context)
                        .setDailyDeal(deal)
                        .build()
                    mover.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    mover.move()
                } catch (e: Mover.MoverException) {
                    e.printStackTrace()
                }
            }

            override fun onProfileClick(profileInfo: ReplayVodContent.ProfileInfo?) {
                profileInfo?.let {
                    it.profileId?.let { id ->
                        try {
                            Mover.Builder(this@ReplayTabFragment.context)
                                .setLaunchId(id)
                                .setLaunchType(LaunchType.CREATOR_PROFILE)
                                .build()
                                .move()
                        } catch (e: Mover.MoverException) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Page changes in the recommend carousel trigger nothing here.
            override fun onPageSelected(deal: DealSummary) {
            }
        }

        adapter.vodDealCallback = object : ReplayVodDealViewHolder.Callback {
            override fun onDealClick(deal: DealSummary) {
                try {
                    val mover = Mover.Builder(context)
                            .setDailyDeal(deal)
                            .build()
                    mover.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    mover.move()
                } catch (e: Mover.MoverException) {
                    e.printStackTrace()
                }
            }

            // Sets the flag before the dialog opens, so login bus events that arrive in the
            // meantime do not start a second update.
            override fun onLikeClick(likeState: LikeState, content: ReplayItem.VodContent?, contentPosition: Int) {
                awaitingLike = true
                showLikeLoginDialog(likeState, content, contentPosition)
            }
        }

        adapter.vodItemCallback = object: ReplayVodItemViewHolder.Callback {
            // Rows outside deals pass their own adapter position, and showLikeLoginDialog uses it
            // as the nested position argument.
            override fun onLikeClick(likeState: LikeState, content: IVodContent?, position: Int) {
                awaitingLike = true
                showLikeLoginDialog(likeState, content, position)
            }
        }
    }
}
