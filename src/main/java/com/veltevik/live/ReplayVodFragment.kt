/*
 * Shows a two-column grid of replay videos and deal rows backed by a view model scoped to the host
 * activity, and runs a login/subscribe dialog before any like change. Results arrive through the
 * view model's LiveData streams (init, loadMore, afterLogin, likeSuccess, likeFailed, error),
 * which onChanged pushes into the adapter. Paging goes through OnNextPageTriggerListener, which
 * calls hasNextPage and onNext. A like tap sets likePending, runs the dialog sequence, animates
 * the button and asks the view model to update. The likeSuccess and likeFailed observers clear the
 * flag, and a success is also broadcast through ReplayLikeManager keyed by this fragment's
 * hashCode.
 */
package com.veltevik.live

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.home.brandnew.view.BrandNewSpacesItemDecoration
import com.veltevik.live.adapter.ReplayVodAdapter
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.dialog.DialogActionListener
import com.veltevik.live.dialog.LiveSubscribeDialogManager
import com.veltevik.live.entities.LikeState
import com.veltevik.live.notification.ReplayLikeManager
import com.veltevik.live.replay.tab.ReplayItem
import com.veltevik.live.replay.tab.ReplayVodPageViewModel
import com.veltevik.live.usecases.replay.DeleteLikeState
import com.veltevik.live.usecases.replay.GetVodContents
import com.veltevik.live.usecases.replay.RequestLikeState
import com.veltevik.live.viewholders.ReplayVodDealViewHolder
import com.veltevik.live.viewholders.ReplayVodItemViewHolder
import com.veltevik.live.viewholders.TvonReplayVodDealViewHolder
import com.veltevik.live.viewholders.TvonReplayVodItemViewHolder
import com.veltevik.live.viewholders.holderset.TvonReplayVodGridItemDecoration
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.util.UIUtils
import com.veltevik.view.recyclerview.OnNextPageCallListener
import com.veltevik.view.recyclerview.OnNextPageTriggerListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ReplayVodFragment : TvonCommonFragment(), OnNextPageCallListener {

    /**
     * Taken from the activity's ViewModelProvider in onCreate, so it outlives the view.
     * getCurrentPage and hasNextPage check isInitialized because they can run before onCreate.
     */
    private lateinit var viewModel: ReplayVodPageViewModel

    /**
     * Holds the Lazy itself so vodAdapter below can delegate to it. The adapter is created on
     * first access and then kept.
     */
    private val adapterLazy = lazy { ReplayVodAdapter() }

    /**
     * Subscriptions are added in onViewCreated and cleared in onDestroyView, so each view instance
     * holds one like-change subscription.
     */
    private val disposables = CompositeDisposable()
    private var topShadowView: View? = null
    /**
     * Last applied shadow state. setTopShadowVisible compares against it so an animation starts
     * only when the state actually flips.
     */
    private var topShadowVisible = false

    // Set while a like request is in flight so login events don't trigger a second update
    private var likePending = false

    companion object {
        fun newInstance() = ReplayVodFragment()
    }

    /**
     * Applies like changes from the shared ReplayLikeManager stream on the main thread. Only
     * events for which isValidKey(hashCode()) is false update the matching row.
     */
    private fun observeLikeChanges() {
        disposables.add(ReplayLikeManager.likeObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (
                        {
                            if(!it.isValidKey(hashCode())){
                                // The broadcast vodNo is a Long and is narrowed with toInt to
                                // match the adapter's lookup keys.
                                val vodContent = vodAdapter.findVodContent(it.vodNo.toInt())
                                vodContent?.likeState = it.likeState
                                vodAdapter.notifyItemChanged(vodAdapter.findVodContentIndex(it.vodNo.toInt()))
                            }

                        },
                        { it.printStackTrace() }
                ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider only uses this factory when the activity has no instance yet. A
        // recreated fragment therefore reuses the existing view model and its state.
        val factory = ReplayVodPageViewModel.ViewModelFactory(GetVodContents(), RequestLikeState(), DeleteLikeState())
        viewModel = ViewModelProvider(requireActivity(), factory)[ReplayVodPageViewModel::class.java]
    }

    override fun getTAPageName(): String {
        // Page name for analytics, reused by sendPageTracking.
        return "tvon/tvon\ud53c\ub4dc/\ubcf4\uace0\ub610\ubcf4\ub294TVON";
    }

    override fun getLayoutId(): Int {
        return R.layout.curation_fragment
    }

    override fun onBusEventHandled(busEvent: BusEvent) {
        // While a like flow is running, its own dialog handles login through onConfirm, so bus
        // login/logout events are ignored to avoid a second update.
        if(likePending)
            return

        if(busEvent.code == UserEventCode.USER_LOGIN.code) {
            // On login, the view model reloads like state, passing the last liked vodNo if there
            // was one, otherwise null.
            viewModel.updateAfterLogin(ReplayLikeManager.lastLikeContentIfLogined?.vodNo?.toInt())
        } else if (busEvent.code == UserEventCode.USER_LOGOUT.code) {
            // On logout, a full refresh is run.
            refresh()
        }
    }

    override fun sendPageTracking() {
        val pageObject = TmonAnalystPageObject().setPage(getTAPageName())

        TmonAnalystHelper.tracking(pageObject)
    }

    override fun getCurrentPage(): Int {
        return if (::viewModel.isInitialized) viewModel.currentIndex else 0
    }

    override fun requestApi() {
        viewModel.initializePage()
    }

    /**
     * Paging state lives in the view model, so there is nothing to reset here.
     */
    override fun resetListPage() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so viewLifecycleOwner is ready for the observers.
        onChanged()
    }

    fun onChanged() {
        viewModel.init.observe(viewLifecycleOwner) {
            hideLoadingProgress()

            // An empty first page is treated as an error. onErrorResponse then also clears the
            // adapter.
            if(it.isEmpty()) {
                onErrorResponse(null, "data", R.string.error_no_vod_contents)
            } else {
                // VodContent rows without profileInfo are dropped; every other row type is kept.
                vodAdapter.setEntities(it.filter { if(it is ReplayItem.VodContent) it.profileInfo != null else true })

                vodAdapter.notifyDataSetChanged()
                refreshLayout?.isRefreshing = false
            }
        }

        viewModel.loadMore.observe(viewLifecycleOwner) {
            hideLoadingProgress()

            // The old count is read before adding, so the inserted range starts at the old end.
            // For example, 10 rows plus 4 kept items gives notifyItemRangeInserted(10, 4).
            val listCount = vodAdapter.itemCount
            // Filtered the same way as the first page, so the size passed to
            // notifyItemRangeInserted counts only the rows actually added.
            val validAddedNum = it.filter { if(it is ReplayItem.VodContent) it.profileInfo != null else true }

            vodAdapter.addEntities(validAddedNum)
            vodAdapter.notifyItemRangeInserted(listCount, validAddedNum.size)
        }

        viewModel.afterLogin.observe(viewLifecycleOwner) {
            // Pair of an optional deal row and the refreshed contents. Each entity is updated in
            // place, then the deal-content row is rebuilt from the same contents.
            val (replayDeal, vodContents) = it

            replayDeal?.let { dealContent -> vodAdapter.updateEntity(dealContent) }

            vodContents.forEach { vodContent -> vodAdapter.updateEntity(vodContent) }

            vodAdapter.updateEntity(ReplayItem.VodDealContent(vodContents))

            // The full redraw waits 200 ms and is skipped if the fragment is no longer available
            // by then.
            recyclerView?.postDelayed({
                if (isFragmentAvailable) {
                    vodAdapter.notifyDataSetChanged()
                }
            }, 200)
        }

        viewModel.likeSuccess.observe(viewLifecycleOwner) {
            val (content, likeState) = it

            // Mutates the shared content object, then broadcasts the change with this fragment's
            // hashCode as likeKey.
            content.likeState = likeState
            vodAdapter.updateEntity(content)

            ReplayLikeManager.notify(ReplayLikeManager.LikeContent().apply {
                vodNo = content.vodNo.toLong()
                this.likeState = likeState
                likeKey = this@ReplayVodFragment.hashCode()
            })

            likePending = false
        }

        viewModel.likeFailed.observe(viewLifecycleOwner) {
            // Triple of the state to restore, the outer row position and the position inside a
            // deal row's nested list.
            var (likeState, position, detailPosition) = it
            // Restores the button without animation, and only if its view holder is currently
            // bound.
            recyclerView?.findViewHolderForAdapterPosition(position).also { viewHolder ->
                if(viewHolder is ReplayVodDealViewHolder) {
                    (viewHolder.recyclerView.findViewHolderForAdapterPosition(detailPosition) as? ReplayVodDealViewHolder.VodItemViewHolder)?.likeBtn?.setLikeView(likeState)
                } else if(viewHolder is ReplayVodItemViewHolder) {
                    viewHolder.likeBtn?.setLikeView(likeState)
                }
            }

            Toast.makeText(context, R.string.error_subscribe_result, Toast.LENGTH_LONG).show()
            // Clearing the flag lets bus login events be handled again.
            likePending = false
        }

        viewModel.error.observe(viewLifecycleOwner) {
            onErrorResponse(it)
        }
    }

    fun initRecyclerView() {

        // Two spans; the lookup below gives full-width rows a span of 2.
        val layoutManager = GridLayoutManager(context, 2)
        // View types 0 and 1 take the full row, everything else half of it
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // If no adapter is attached, the fallback type 10 yields span 1.
                return when (recyclerView?.adapter?.getItemViewType(position) ?: 10) {
                    0, 1 -> 2
                    else -> 1
                }
            }
        }

        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = vodAdapter

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // 92 dp converted to pixels once, when the listener is created.
            private val threshold = DIPManager.dp2px(92f)

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The navigation image is marked visible once the list has scrolled at least 92
                // dp. The value is posted on every scroll event.
                val visible = recyclerView.computeVerticalScrollOffset() >= threshold
                viewModel.postNaviImgVisibility(visible)
                // canScrollVertically(-1) is true whenever the list is not at its top, so the
                // shadow shows anywhere below the first row.
                setTopShadowVisible(recyclerView.canScrollVertically(-1))
            }
        })

        // Calls hasNextPage and onNext when the end of the list is near.
        recyclerView?.addOnScrollListener(OnNextPageTriggerListener(this))

        // Extra item spacing is added on tablets only.
        if (TabletUtils.isTablet(mActivity)) {
            recyclerView?.addItemDecoration(BrandNewSpacesItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.mart_item_deco_left_right_spacing),
                    resources.getDimensionPixelSize(R.dimen.mart_item_deco_top_spacing),
                    resources.getDimensionPixelSize(R.dimen.mart_item_deco_left_right_spacing),
                    resources.getDimensionPixelSize(R.dimen.mart_item_deco_bottom_spacing)
            ))
        }

        // 56 dp of bottom padding so the last row is not covered.
        recyclerView?.setPadding(0, 0, 0, DIPManager.dp2px(56f))

        recyclerView?.addItemDecoration(TvonReplayVodGridItemDecoration(DIPManager.dp2px(requireContext(), 5f), DIPManager.dp2px(requireContext(), 15f)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached first, then its callbacks are set, then the like-change
        // subscription is added to disposables.
        initRecyclerView()
        bindCallbacks()
        observeLikeChanges()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val renderView = super.onCreateView(inflater, container, savedInstanceState)
        // Starts transparent to match topShadowVisible = false.
        topShadowView = renderView?.findViewById(R.id.top_shadow_view)
        topShadowView?.alpha = 0f
        return renderView
    }

    override fun onDestroyView() {
        // clear, not dispose, keeps the CompositeDisposable usable when a new view subscribes
        // again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onErrorResponse(error: Throwable?, errorType: String?, stringId: Int?) {
        super.onErrorResponse(error, errorType, stringId)

        // Any error empties the list.
        vodAdapter.removeAll()
        vodAdapter.notifyDataSetChanged()
    }

    override fun hasNextPage(): Boolean {
        // Returns false while a load is running, so scrolling cannot start a second request for
        // the same page.
        return ::viewModel.isInitialized && viewModel.hasNextPage && !viewModel.isLoading
    }

    override fun onNext() {
        // The loadMore observer hides this progress indicator when results arrive.
        showLoadingProgress()
        viewModel.loadMoreContent()
    }

    fun setTopShadowVisible(visible: Boolean) {
        // Does nothing if the layout had no shadow view.
        val shadowView = topShadowView ?: return
        if (topShadowVisible == visible)
            return

        topShadowVisible = visible
        if (visible) {
            shadowView.animate().alpha(1f).setDuration(300)
        } else {
            shadowView.animate().alpha(0f).setDuration(300)
        }
    }

    /**
     * Public accessor backed by adapterLazy.
     */
    val vodAdapter: ReplayVodAdapter by adapterLazy

    private fun bindCallbacks() {
        // Callbacks for deal rows, which carry a nested list of contents.
        vodAdapter.vodDealCallback = object : TvonReplayVodDealViewHolder.Callback {
            override fun onLikeClick(likeState: LikeState, content: ReplayItem.VodContent?, contentPosition: Int) {
                // Set before any dialog appears. Every exit path (cancel, failed result, missing
                // window, success, failure) must reset it.
                likePending = true
                requestLikeWithDialog(likeState, content, contentPosition)
            }

            override fun profileClick(profileId: String) {
                Mover.Builder(context)
                        .setLaunchId(profileId)
                        .setLaunchType(LaunchType.CREATOR_PROFILE)
                        .build().move()
            }

            override fun onDealClick(deal: DealSummary) {
                // Only MoverException is caught and logged.
                try {
                    Mover.Builder(context)
                            .setDailyDeal(deal)
                            .build()
                            .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
                            .move()
                } catch (e: Mover.MoverException) {
                    e.printStackTrace()
                }
            }
        }

        // Callbacks for plain video rows, with the same like and profile handling as deal rows.
        vodAdapter.vodItemCallback = object : TvonReplayVodItemViewHolder.Callback {
            override fun onLikeClick(likeState: LikeState, content: IVodContent?, position: Int) {
                likePending = true
                requestLikeWithDialog(likeState, content, position)
            }

            override fun profileClick(profileId: String) {
                Mover.Builder(context)
                        .setLaunchId(profileId)
                        .setLaunchType(LaunchType.CREATOR_PROFILE)
                        .build().move()
            }
        }
    }

    /**
     * The default message comes from the activity's resources and is null when the fragment is
     * detached.
     */
    private fun requestLikeWithDialog(likeState: LikeState, content: IVodContent?, contentPosition: Int, askLoginDialogMsg: String? = activity?.getString(R.string.replay_like_login_alert_text)) {
        // Without a usable window token no dialog can show, so the flow ends immediately and the
        // flag is cleared.
        if(!UIUtils.isSafelyWindowToken(activity)) {
            likePending = false
            return
        }

        (activity as ReplayVodActivity).let {
            // Starts the dialog sequence with the activity's login results. Confirming reloads
            // like state for this content through updateAfterLogin, and cancelling clears the
            // flag.
            subscribeDialogManager.generateSequence(it, it.getLoginResultObservable(), object : DialogActionListener {
                override fun onConfirm() {
                    viewModel.updateAfterLogin(content?.vodNo)
                }

                override fun onCancel() {
                    likePending = false
                }

                override fun beforeShow() {}
            }, null, false, askLoginDialogMsg)

            // Set after generateSequence and before requestSubscribe, so it is in place when the
            // result arrives.
            subscribeDialogManager.resultListener = object : LiveSubscribeDialogManager.ResultListener {
                override fun onResult(result: Boolean) {
                    // A negative result ends the flow without changing any like state.
                    if (!result) {
                        likePending = false
                        return
                    }

                    // Position of the deal row holding the content, or of the content row itself
                    val dealContentPosition = vodAdapter.items.indexOfFirst {
                        // A deal row matches if any nested item has the same vodNo; otherwise a
                        // plain content row must match. indexOfFirst gives -1 if nothing matches.
                        if (it is ReplayItem.VodDealContent && it.list?.any { it?.vodNo == content?.vodNo } == true) {
                            true
                        } else {
                            (it as? ReplayItem.VodContent)?.vodNo == content?.vodNo
                        }
                    }

                    // The optimistic animation runs before the request. likeFailed later resets
                    // the button if the request fails.
                    recyclerView?.findViewHolderForAdapterPosition(dealContentPosition)?.also {
                        if (it is ReplayVodDealViewHolder) {
                            (it.recyclerView.findViewHolderForAdapterPosition(contentPosition) as? ReplayVodDealViewHolder.VodItemViewHolder)?.likeBtn?.animateLikeView(likeState)
                        } else if (it is ReplayVodItemViewHolder) {
                            it.likeBtn?.animateLikeView(likeState)
                        }
                    }

                    // The outcome comes back through likeSuccess or likeFailed, and both clear
                    // likePending.
                    viewModel.updateLikeState(likeState, content as ReplayItem.VodContent, dealContentPosition, contentPosition)
                }
            }

            // Shows the first dialog of the prepared sequence.
            subscribeDialogManager.requestSubscribe()
        }
    }
}
