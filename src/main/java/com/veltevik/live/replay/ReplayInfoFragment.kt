/*
 * Shows a three-row list over the replay player: a padding row, a profile row with the like
 * button, and a deals row, all fed by the activity's ReplayPlayerViewModel. Each new or updated
 * VOD content is written into the shared row items, and the whole list is redrawn. Like taps go
 * through the login dialog sequence and then ReplayInfoViewModel, whose result either records and
 * broadcasts the new state or restores the button. Taps on the padding row are published through
 * onClick, and creator or deal taps move to other screens.
 */
package com.veltevik.live.replay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.databinding.FragmentReplayInfoBinding
import com.veltevik.live.baseplayer.BasePlayerActivity
import com.veltevik.live.data.model.ReplayInfoListItem
import com.veltevik.live.data.model.api.ReplayVodContent
import com.veltevik.live.dialog.LiveSubscribeDialogManager
import com.veltevik.live.entities.LikeState
import com.veltevik.live.floating.FloatingPlayerManager
import com.veltevik.live.notification.ReplayLikeManager
import com.veltevik.live.replay.viewholders.ReplayInfoContentsHolder
import com.veltevik.live.replay.viewholders.ReplayInfoProfileHolder
import com.veltevik.live.replay.viewholders.ReplayPaddingViewHolder
import com.veltevik.live.widget.recyclerview.BaseRecyclerViewAdapter
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.tmoncommon.util.DIPManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * 리플레이 플레이어 인포 페이지 (the pager's first page): below an empty top area over the video, the
 * VOD's title, creator and like button, then its recommended deals. A tap on the top area goes to
 * the player like a tap on the video.
 */
class ReplayInfoFragment : TmonFragment() {

    /**
     * Null outside the view's lifetime: it is set in onCreateView and cleared in onDestroyView.
     */
    private var binding: FragmentReplayInfoBinding? = null
    private lateinit var playerViewModel: ReplayPlayerViewModel
    private lateinit var viewModel: ReplayInfoViewModel
    private val adapter = InfoAdapter()
    private val disposables = CompositeDisposable()
    /**
     * Emits one item per tap on the padding row, and onClick exposes it read-only.
     */
    private val clickSubject = PublishSubject.create<Any>()
    private val subscribeDialogManager = LiveSubscribeDialogManager()
    /**
     * The latest content bound; the like and profile actions do nothing until it arrives.
     */
    private var vodContent: ReplayVodContent? = null

    /**
     * The three rows are fixed, and their padding and vodContent are changed in place before the
     * adapter is told.
     */
    private val items = listOf(
        ReplayInfoListItem(ReplayInfoListItem.Type.TOP_PADDING),
        ReplayInfoListItem(ReplayInfoListItem.Type.PROFILE),
        ReplayInfoListItem(ReplayInfoListItem.Type.CONTENT_LIST)
    )

    fun onClick(): Observable<Any> = clickSubject.hide()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentReplayInfoBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(ReplayInfoViewModel::class.java)
        // Scoped to the activity, so this page sees the same VOD content as the player.
        playerViewModel = ViewModelProvider(requireActivity()).get(ReplayPlayerViewModel::class.java)
        initRecyclerView()

        viewModel.likeResult.observe(viewLifecycleOwner) { (likeState, success) -> onLikeResult(likeState, success) }
        // The first load and later updates are bound the same way. Errors are only printed, so the
        // page keeps its last content.
        disposables.addAll(
            playerViewModel.vodContent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindVodContent, Throwable::printStackTrace),
            playerViewModel.vodContentUpdated
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindVodContent, Throwable::printStackTrace)
        )
    }

    override fun onDestroyView() {
        // Unlike dispose, clear leaves the container usable when the view is created again.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    private fun initRecyclerView() {
        val recyclerView = binding?.infoRecyclerview ?: return
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.setDataList(items)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The bottom divider shows only while the list can still scroll down.
                binding?.bottomDivider?.visibility = if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.GONE
            }
        })
        // The top area leaves the title and creator (and 164dp of the deals) in view above the
        // list's bottom, as the live player's info page does; it is set once, after the first layout.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Until row 1 has a holder, the listener stays and tries again on the next layout.
                val profileView = recyclerView.findViewHolderForAdapterPosition(1)?.itemView ?: return
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Example: a 1800px list, a 400px profile row and 164dp at 3px per dp (492px) give
                // 908px. A result below zero becomes 0.
                items[0].padding = maxOf(0, recyclerView.measuredHeight - profileView.measuredHeight - DIPManager.dp2px(164f))
                adapter.notifyItemChanged(0)
            }
        })
    }

    private fun bindVodContent(content: ReplayVodContent) {
        vodContent = content
        items.forEach { it.vodContent = content }
        // Every row can use the content, so all three are rebound.
        adapter.notifyDataSetChanged()
    }

    private fun requestLike(likeState: LikeState) {
        val activity = activity as? BasePlayerActivity<*> ?: return
        val content = vodContent ?: return
        subscribeDialogManager.generateSequence(activity, activity.loginResult, null, null, false,
            getString(R.string.replay_like_login_alert_text))
        // The listener is set before requestSubscribe, so the answer of this sequence reaches it.
        subscribeDialogManager.setResultListener { confirmed ->
            if (confirmed) {
                viewModel.updateLikeState(likeState, content)
            } else {
                // When the user declines, the button is set to the other state of the one
                // requested.
                profileHolder()?.likeBtn?.setLikeView(LikeState.otherState(likeState))
            }
        }
        subscribeDialogManager.requestSubscribe()
    }

    private fun onLikeResult(likeState: LikeState, success: Boolean) {
        val content = vodContent ?: return
        if (success) {
            // On success the shared content keeps the new state, and the change is broadcast
            // tagged with this fragment's hash code.
            content.likeYn = likeState.value
            ReplayLikeManager.notify(ReplayLikeManager.LikeContent().apply {
                vodNo = content.vodNo.toLong()
                this.likeState = likeState
                likeKey = this@ReplayInfoFragment.hashCode()
            })
        } else {
            // The state given is the one to go back to.
            profileHolder()?.likeBtn?.setLikeView(likeState)
            Toast.makeText(context, R.string.error_subscribe_result, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Null when the binding is gone or row 1 is not laid out.
     */
    private fun profileHolder(): ReplayInfoProfileHolder? =
        binding?.infoRecyclerview?.findViewHolderForAdapterPosition(1) as? ReplayInfoProfileHolder

    private fun openCreatorProfile() {
        val activity = activity as? BasePlayerActivity<*> ?: return
        val profileId = vodContent?.profileInfo?.profileId
        // With no profile id there is no move.
        if (profileId.isNullOrEmpty()) return
        try {
            Mover.Builder(activity)
                .setLaunchId(profileId)
                .setLaunchType(LaunchType.CREATOR_PROFILE)
                .build()
                .move()
        } catch (e: Mover.MoverException) {
            e.printStackTrace()
            // If the move fails, the player stays and no floating player opens.
            return
        }
        // As from the deals page: the player leaves only when the floating player opened.
        if (activity.showFloatingPlayer(false, true, FloatingPlayerManager.OpenInfo.Caller.PLAYER)) {
            activity.finish()
        }
    }

    inner class InfoAdapter : BaseRecyclerViewAdapter<ReplayInfoListItem>() {
        /**
         * onCreateViewHolder matches view types against Type ordinals, so any other value falls
         * through to the deals row.
         */
        override fun getItemViewType(position: Int): Int = getItem(position).viewType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewAdapter.BaseViewHolder<*> {
            return when (viewType) {
                ReplayInfoListItem.Type.TOP_PADDING.ordinal -> ReplayPaddingViewHolder.newInstance(parent).apply {
                    // Each padding holder gets, when created, the listener that feeds
                    // clickSubject.
                    itemView.setOnClickListener { clickSubject.onNext(Any()) }
                }
                ReplayInfoListItem.Type.PROFILE.ordinal -> ReplayInfoProfileHolder.newInstance(parent).apply {
                    onLikeClick = { likeState, _ -> requestLike(likeState) }
                    onProfileViewClick = { openCreatorProfile() }
                }
                else -> ReplayInfoContentsHolder.newInstance(parent).apply {
                    dealClickListener = { deal ->
                        try {
                            // A failed move is only printed, and the page stays.
                            Mover.Builder(context).setDailyDeal(deal).build().move()
                        } catch (e: Mover.MoverException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(): ReplayInfoFragment = ReplayInfoFragment()
    }
}
