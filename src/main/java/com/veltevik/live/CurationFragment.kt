/*
 * Shows a paged list of curated replay videos for one collection number and lets the user like or
 * unlike them. onCreate reads the collection number from the arguments and gets an activity-scoped
 * CurationViewModel, whose LiveData streams for first page, next pages, post-login refresh, like
 * success, like failure and errors are observed to update the adapter. Paging runs through
 * OnNextPageTriggerListener, which consults hasNextPage and calls onNext. A like tap sets
 * likeInProgress and opens the subscribe dialog sequence, whose result goes to the view model.
 * Like successes are broadcast through ReplayLikeManager, and broadcasts from other senders are
 * applied to matching rows here.
 */
package com.veltevik.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.home.brandnew.view.BrandNewSpacesItemDecoration
import com.veltevik.live.adapter.CurationAdapter
import com.veltevik.live.curation.CurationItem
import com.veltevik.live.curation.CurationViewModel
import com.veltevik.live.dialog.DialogActionListener
import com.veltevik.live.dialog.LiveSubscribeDialogManager
import com.veltevik.live.entities.LikeState
import com.veltevik.live.notification.ReplayLikeManager
import com.veltevik.live.usecases.curation.InitCurationPage
import com.veltevik.live.usecases.curation.LoadNextCuration
import com.veltevik.live.usecases.replay.DeleteLikeState
import com.veltevik.live.usecases.replay.RequestLikeState
import com.veltevik.live.viewholders.ReplayVodDealViewHolder
import com.veltevik.live.viewholders.ReplayVodItemViewHolder
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.util.UIUtils
import com.veltevik.view.recyclerview.OnNextPageCallListener
import com.veltevik.view.recyclerview.OnNextPageTriggerListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class CurationFragment : TvonCommonFragment(), OnNextPageCallListener {
    private var topShadowView: View? = null
    /**
     * Set on a like tap and cleared on like success, like failure, dialog cancel or a false dialog
     * result; while set, onBusEventHandled ignores login and logout events.
     */
    private var likeInProgress = false
    /**
     * Last visibility applied by updateTopShadow, so a fade starts only when the wanted state
     * changes; starts false to match the zero alpha set in onCreateView.
     */
    private var navVisible = false

    private fun onInitLoaded(list: List<CurationItem>) {
        hideLoadingProgress()
        // An empty first page goes through onErrorResponse with the no-content message, which also
        // clears the adapter instead of leaving a blank list.
        if (list.isEmpty()) {
            onErrorResponse(errorType = "data", errorStrId = com.veltevik.R.string.error_no_vod_contents)
            return
        }
        adapter.setEntities(list)
        adapter.notifyDataSetChanged()
        refreshLayout?.isRefreshing = false
    }

    private fun onLoadMoreLoaded(list: List<CurationItem.Content>) {
        hideLoadingProgress()
        // Count is read before adding so the inserted range starts at the old end, e.g. 10 rows
        // plus 5 new ones notifies positions 10 to 14.
        val itemInsertionStartIndex = adapter.itemCount
        adapter.addEntities(list)
        adapter.notifyItemRangeInserted(itemInsertionStartIndex, list.size)
    }

    private fun onAfterLoginLoaded(list: List<CurationItem.Content>) {
        list.forEach {
            adapter.updateEntity(it)
        }
        // Rows are updated without per-row notifications and then redrawn once 200 ms later;
        // refreshAdapter checks isFragmentAvailable because the fragment may be gone by then.
        recyclerView?.postDelayed({ refreshAdapter() }, 200)
    }

    private fun refreshAdapter() {
        if (!isFragmentAvailable()) return
        adapter.notifyDataSetChanged()
    }

    private fun onLikeSuccess(pair: Pair<CurationItem.Content, LikeState>) {
        val (content, likeState) = pair
        content.likeState = likeState

        adapter.updateEntity(content)
        // likeKey is this fragment's hashCode, which bindLikeObservable uses to tell its own
        // broadcasts from those of other senders.
        ReplayLikeManager.notify(ReplayLikeManager.LikeContent().apply {
            this.vodNo = content.vodNo.toLong()
            this.likeState = likeState
            this.likeKey = this@CurationFragment.hashCode()
        })
        likeInProgress = false
    }

    private fun onLikeFailed(triple: Triple<LikeState, Int, Int>) {
        // The triple holds the state to show, the outer adapter position, and the position inside
        // a deal row's nested list.
        val (likeState, pos, subPos) = triple
        val viewHolder = when (val holder = recyclerView?.findViewHolderForAdapterPosition(pos)) {
            is ReplayVodDealViewHolder -> {
                // Deal rows hold a nested RecyclerView, so the button lives in the child holder at
                // subPos; an off-screen row yields null and only the toast is shown.
                val itemHolder = holder.recyclerView.findViewHolderForAdapterPosition(subPos) as? ReplayVodDealViewHolder.VodItemViewHolder
                itemHolder?.likeBtn
            }

            is ReplayVodItemViewHolder -> {
                holder.likeBtn
            }

            else -> null
        }
        viewHolder?.setLikeView(likeState)
        Toast.makeText(context, com.veltevik.R.string.error_subscribe_result, Toast.LENGTH_LONG).show()
        likeInProgress = false
    }

    /**
     * Cleared in onDestroyView because bindLikeObservable subscribes again on each onViewCreated.
     */
    private val disposables = CompositeDisposable()

    private fun bindLikeObservable() {
        disposables.add(
            ReplayLikeManager.likeObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ content ->
                    if (!content.isValidKey(this.hashCode())) {
                        val items = adapter.items
                        val instance = items.find { it is CurationItem.Content && it.vodNo.toLong() == content.vodNo } as? CurationItem.Content
                        val position = items.indexOfFirst { it is CurationItem.Content && it.vodNo.toLong() == content.vodNo }
                        instance?.likeState = content.likeState
                        adapter.notifyItemChanged(position)
                    }
                }, Throwable::printStackTrace)
        )
    }

    /**
     * Confirming the login step reloads state through updateAfterLogin with the tapped content's
     * vodNo. A true result animates the button and sends the like request to the view model. A
     * false result or a cancel only clears likeInProgress.
     */
    private fun showSubscribeDialog(likeState: LikeState, content: IVodContent?, position: Int, askLoginDialogMsg: String? = activity?.getString(com.veltevik.R.string.replay_like_login_alert_text)) {
        if (!UIUtils.isSafelyWindowToken(activity)) return
        // The hosting activity must be a CurationActivity, since its login result observable feeds
        // the dialog sequence.
        val curationActivity = activity as CurationActivity
        object: DialogActionListener {
            override fun beforeShow() {}
            override fun onCancel() {
                likeInProgress = false
            }
            override fun onConfirm() {
                viewModel.updateAfterLogin(vodCollectionNo, content?.vodNo)
            }
        }.let {
            subscribeDialogManager.generateSequence(curationActivity, curationActivity.getLoginResultObservable(), it, null, false, askLoginDialogMsg)
        }
        subscribeDialogManager.setResultListener(object : LiveSubscribeDialogManager.ResultListener {
            override fun onResult(result: Boolean) {
                if (result) {
                    // The outer row index is found by vodNo, while position is the one reported by
                    // the tapped holder.
                    val index = adapter.items.indexOfFirst { (it as? CurationItem.Content)?.vodNo == content?.vodNo }
                    recyclerView?.findViewHolderForAdapterPosition(index)?.let {
                        if (it is ReplayVodItemViewHolder) {
                            it.likeBtn?.animateLikeView(likeState)
                        }
                    }
                    viewModel.updateLikeState(likeState, content as CurationItem.Content, index, position)
                } else {
                    likeInProgress = false
                }
            }
        })
        subscribeDialogManager.requestSubscribe()
    }

    fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // 92 dp converted to pixels once per listener; e.g. at 3x density the threshold is 276
            // px, so an offset of 300 px counts as scrolled.
            private val scrollThreshold = DIPManager.dp2px(92f).toFloat()
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val scrolled = recyclerView.computeVerticalScrollOffset() >= scrollThreshold

                // 네비게이션 이미지 표시/숨김
                viewModel.postNaviImgVisibility(scrolled)

                // 상단 쉐도우 표시/숨김
                val canScrollUp = recyclerView.canScrollVertically(-1)
                // The shadow shows whenever the list is not at its top.
                updateTopShadow(canScrollUp)
            }
        })
        // Next-page requests come through this listener, which calls hasNextPage and onNext on
        // this fragment.
        recyclerView?.addOnScrollListener(OnNextPageTriggerListener(this))

        if (TabletUtils.isTablet(mActivity)) {
            recyclerView?.addItemDecoration(
                BrandNewSpacesItemDecoration(
                    resources.getDimensionPixelSize(com.veltevik.R.dimen.mart_item_deco_left_right_spacing),
                    resources.getDimensionPixelSize(com.veltevik.R.dimen.mart_item_deco_top_spacing),
                    resources.getDimensionPixelSize(com.veltevik.R.dimen.mart_item_deco_left_right_spacing),
                    resources.getDimensionPixelSize(com.veltevik.R.dimen.mart_item_deco_bottom_spacing)
                )
            )
        }
        recyclerView?.setPadding(0, 0, 0, DIPManager.dp2px(20f))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers use viewLifecycleOwner so they are removed when the view is destroyed.
        onChanged()
    }

    fun onChanged() {
        viewModel.init.observe(viewLifecycleOwner, ::onInitLoaded)
        viewModel.loadMore.observe(viewLifecycleOwner, ::onLoadMoreLoaded)
        viewModel.afterLogin.observe(viewLifecycleOwner, ::onAfterLoginLoaded)
        viewModel.likeSuccess.observe(viewLifecycleOwner, ::onLikeSuccess)
        viewModel.likeFailed.observe(viewLifecycleOwner, ::onLikeFailed)
        viewModel.error.observe(viewLifecycleOwner, ::onErrorEvent)
    }

    override fun onBusEventHandled(event: BusEvent) {
        if (likeInProgress) return

        // After login, rows are reloaded, passing the last liked content's vodNo when
        // ReplayLikeManager has one; logout reloads the whole page.
        if (event.code == UserEventCode.USER_LOGIN.code) {
            val lastLikeContent = ReplayLikeManager.lastLikeContentIfLogined
            viewModel.updateAfterLogin(vodCollectionNo, lastLikeContent?.vodNo?.toInt())
        } else if (event.code == UserEventCode.USER_LOGOUT.code) {
            refresh()
        }
    }

    /**
     * -1 means no collection number; requestApi and onNext send no request while it stays -1.
     */
    private var vodCollectionNo: Int = -1
    lateinit var viewModel: CurationViewModel
    /**
     * The adapter is a fragment property created on first access, so it outlives view recreation
     * and keeps its rows.
     */
    private val adapterLazy = lazy { CurationAdapter() }

    private val adapter get() = adapterLazy.value

    companion object {
        fun newInstance(vodCollectionNo: Int): CurationFragment {
            val instance = CurationFragment()
            val args = Bundle()
            // The key must match the one onCreate reads.
            args.putInt("VOD_COLLECTION_NO", vodCollectionNo)
            instance.arguments = args
            return instance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            vodCollectionNo = getInt("VOD_COLLECTION_NO")
            // Scoped to the activity, so fragments in the same activity share one view model
            // instance.
            viewModel = ViewModelProvider(
                requireActivity(),
                CurationViewModel.ViewModelFactory(
                    InitCurationPage(),
                    LoadNextCuration(),
                    RequestLikeState(),
                    DeleteLikeState()
                )
            ).get(CurationViewModel::class.java)
        } ?: run {
            // Without arguments the activity is closed and viewModel stays uninitialized, which
            // getCurrentPage and hasNextPage check before use.
            Toast.makeText(context, com.veltevik.R.string.error_curation_vod_collection_no, Toast.LENGTH_LONG).show()
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            topShadowView = this?.findViewById(com.veltevik.R.id.top_shadow_view)
            topShadowView?.alpha = 0f
        }
    }

    override fun getLayoutId(): Int {
        return com.veltevik.R.layout.curation_fragment
    }

    override fun getCurrentPage(): Int {
        // Returns 0 until the view model exists.
        return if (::viewModel.isInitialized) viewModel.currentIndex else 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setupLikeCallback()
        bindLikeObservable()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun requestApi() {
        if (vodCollectionNo != -1)
            viewModel.initializePage(vodCollectionNo)
    }

    override fun onErrorResponse(throwable: Throwable?, errorType: String?, errorStrId: Int?) {
        super.onErrorResponse(throwable, errorType, errorStrId)
        // Any error clears all rows.
        adapter.removeAll()
        adapter.notifyDataSetChanged()
    }

    override fun resetListPage() {
    }

    override fun hasNextPage(): Boolean {
        return if (::viewModel.isInitialized) {
            // False while a load is running so scrolling does not queue duplicate page requests.
            viewModel.hasNextPage && !viewModel.isLoading
        } else false
    }

    override fun onNext() {
        // The progress indicator is hidden again in onLoadMoreLoaded.
        showLoadingProgress()
        if (vodCollectionNo != -1)
            viewModel.loadMoreContent(vodCollectionNo)
    }

    /**
     * Switches to another collection and reloads its first page; viewModel must already be
     * initialized.
     */
    fun reCreate(vodCollectionNo: Int) {
        this.vodCollectionNo = vodCollectionNo
        viewModel.initializePage(vodCollectionNo)
    }

    private fun setupLikeCallback() {
        adapter.vodItemCallback = object : ReplayVodItemViewHolder.Callback {
            override fun onLikeClick(likeState: LikeState, content: IVodContent?, position: Int) {
                // Marked before the dialog opens so login events raised by the dialog flow are
                // ignored by onBusEventHandled.
                likeInProgress = true
                showSubscribeDialog(likeState, content, position)
            }
        }
    }

    private fun onErrorEvent(error: Throwable) {
        onErrorResponse(error)
    }

    /**
     * 상단 쉐도우 fade in/out
     */
    private fun updateTopShadow(visible: Boolean) {
        // Returns without work if the shadow view is absent or the state is unchanged; otherwise
        // fades to alpha 1 or 0 over 300 ms.
        val shadow = topShadowView ?: return
        if (navVisible == visible) return
        navVisible = visible

        val targetAlpha = if (visible) 1f else 0f
        if (visible) {
            shadow.animate().alpha(targetAlpha).setDuration(300)
        } else {
            shadow.animate().alpha(targetAlpha).setDuration(300)
        }
    }
}
