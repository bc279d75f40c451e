/*
 * Hosts a swipeable pager of short videos, where each page is a ShortsPlayerFragment built from
 * one VodContent. The opening list, page index, "more" flag and start position arrive in a
 * MediaApiParam argument, and onViewCreated copies them into the activity-scoped view model and
 * the adapter. When the user scrolls near the end, the fragment asks the view model for the next
 * page. The result comes back through onChanged, which appends it to both viewModel.shortsVodList
 * and adapter.contentList. Those two lists must stay in the same order, because pager positions
 * index both. Deal and profile clicks from every page are relayed through two subjects that
 * callers subscribe to.
 */
package com.veltevik.live.shorts

import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.databinding.FragmentShortsBinding
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.data.model.PlayControlEventSender
import com.veltevik.live.data.model.PlayerControlEvent
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.data.model.api.ReplayVodListData
import com.veltevik.live.data.model.api.VodContent
import com.veltevik.live.floating.FloatingPlayerManager
import com.veltevik.live.log.ShortsPlayerTmonLog
import com.veltevik.live.shorts.viewmodel.ShortsPlayerViewModel
import com.veltevik.live.widget.RewindView
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.preferences.VideoPreference
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.util.UIUtils

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * Registers itself as the observer of viewModel.vodContents, so page loads arrive in onChanged.
 */
class ShortsFragment : TmonFragment(), Observer<Resource<*>?> {

    companion object {
        /**
         * The key "extra_api_param" must match the one onCreate reads back.
         */
        fun newInstance(apiParam: MediaApiParam): ShortsFragment {
            val fragment = ShortsFragment()

            val args = Bundle().apply {
                putParcelable("extra_api_param", apiParam)
            }
            fragment.arguments = args

            return fragment
        }
    }

    private var _binding: FragmentShortsBinding? = null
    /**
     * Throws if read before onCreateView, because _binding is only ever assigned there.
     */
    private val binding get() = _binding!!

    private var tooltipPopup: PopupWindow? = null

    private var adapter: ShortsAdapter? = null
    private lateinit var apiParams: MediaApiParam

    private lateinit var viewModel: ShortsPlayerViewModel

    /**
     * Guards against asking for the next page again while one request is still pending. onChanged
     * clears it on success, or on an error for ReplayVodListData.
     */
    private var isLoadingMore = false

    private val disposables = CompositeDisposable()
    /**
     * These subjects outlive the individual pages. Each page's click stream is subscribed into
     * them in createFragment, and callers only see the read-only Observable from onClickDeal and
     * onClickProfile.
     */
    private val dealClickDelegator = PublishSubject.create<Triple<DealSummary, Boolean, Int>>()
    private val profileClickDelegator = PublishSubject.create<VodContent>()

    /**
     * A value of -1 means no page has been selected yet, so the first onPageSelected neither
     * resets a previous item nor logs a swipe.
     */
    private var currentPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        apiParams = requireArguments().get("extra_api_param") as MediaApiParam
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShortsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Undoes the status-bar hiding done in onViewCreated, using the insets controller on API
        // 30+ and the fullscreen flag below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.activity?.window?.insetsController?.show(WindowInsets.Type.statusBars())
        } else {
            this.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        binding.videoScroller.adapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear() rather than dispose() keeps the container usable, so subscriptions made for a
        // recreated view still work.
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()

        tooltipPopup?.dismiss()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to the activity, not to this fragment, so its list and paging
        // state survive recreation of this fragment's view.
        viewModel = ViewModelProvider(requireActivity())[ShortsPlayerViewModel::class.java]

        // REWIND_VIEW
        setupRewindView(view)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.activity?.window?.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            this.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // SET_UP_CONTENT_VIEW_PAGER
        adapter = ShortsAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.liveLoadingProgress.setIsOuterDraw(false)
        binding.videoScroller.apply {
            adapter = this@ShortsFragment.adapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    when (state) {
                        ViewPager2.SCROLL_STATE_SETTLING -> {
                            // While the pager snaps to a page, touch input is blocked so a new
                            // drag cannot start mid-settle. It is turned back on when the pager
                            // goes idle.
                            binding.videoScroller.isUserInputEnabled = false
                        }
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            binding.videoScroller.isUserInputEnabled = true
                        }
                    }
                    if (state == ViewPager2.SCROLL_STATE_IDLE || state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        // Request the next page when the current item nears the end of the list
                        val shortsVodList = viewModel.shortsVodList
                        val position = binding.videoScroller.currentItem
                        // The next page is fetched once the current item is within the last five.
                        // For example, with 20 items, position 15 (> 14) triggers the request and
                        // position 14 does not.
                        if (position > (shortsVodList.size - 6)) {
                            if (viewModel.hasMore && !isLoadingMore) {
                                isLoadingMore = true
                                viewModel.requestVodContents()
                            }
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // The page being left gets its playback position reset to 0, and the swipe is
                    // logged with the new position counted from 1.
                    if (currentPosition != position && currentPosition > -1) {
                        val content = viewModel.shortsVodList[currentPosition]
                        content.currentVideoPositionMs = 0
                        ShortsPlayerTmonLog.swipeVodContents(content, position + 1)
                    }

                    // This runs for every selection, including the first one and reselecting the
                    // same position.
                    viewModel.updateVodContentForPosition(position)

                    currentPosition = position
                }
            })
        }

        viewModel.vodContents.observe(viewLifecycleOwner, this)
        viewModel.showLoadingProgress.observe(viewLifecycleOwner) { isShow: Boolean ->
            if (isShow) {
                showLoadingProgress()
            } else {
                hideLoadingProgress()
            }
        }

        // The paging state must be seeded before addVodContents and before any scroll can trigger
        // requestVodContents.
        viewModel.pageIndex = apiParams.shortsVodPageIndex
        viewModel.hasMore = apiParams.shortsVodMore

        val shortsVodList = apiParams.shortsVodList

        viewModel.addVodContents(shortsVodList)

        adapter?.let { adapter ->
            val oldSize = adapter.contentList.size
            // The adapter gets the same items in the same order as the view model, which keeps
            // pager positions valid for indexing viewModel.shortsVodList.
            adapter.contentList.addAll(viewModel.getVodContentList())
            adapter.notifyItemRangeChanged(oldSize, viewModel.getVodContentList().size)
        }

        // A negative start position is clamped to 0. For example, -1 opens the first item.
        val shortsVodPosition = apiParams.shortsVodPosition.let { position ->
            if (position >= 0) {
                position
            } else {
                0
            }
        }
        // Passing false jumps straight to the start page without a scroll animation.
        binding.videoScroller.setCurrentItem(shortsVodPosition, false)
    }

    fun showFloatingPlayer(showToast: Boolean, caller: FloatingPlayerManager.OpenInfo.Caller?): Boolean {
        // If the fragment is not attached, there is no child fragment manager, so the lookup is
        // skipped and false is returned.
        val fragmentManager = if (isAdded) childFragmentManager else null
        var result = false

        // FragmentStateAdapter tags each page fragment "f" plus its item id, which is the position
        // by default. The adapter registers pages with this fragment's child fragment manager, so
        // the lookup must go there.
        val shortsPlayerFragment = fragmentManager
            ?.findFragmentByTag("f${binding.videoScroller.currentItem}")

        if (shortsPlayerFragment is ShortsPlayerFragment) {
            // Packs the current list, paging state and position so the floating player can rebuild
            // the same feed later.
            val apiParams =
                MediaApiParam.Builder()
                    .setMediaNo(viewModel.shortsVodList[binding.videoScroller.currentItem].vodNo.toInt())
                    .setShortsVodList(viewModel.shortsVodList)
                    .setShortsVodMore(viewModel.hasMore)
                    .setShortsVodPageIndex(viewModel.pageIndex)
                    .setShortsVodPosition(binding.videoScroller.currentItem)
                    .build()

            result = shortsPlayerFragment.showFloatingPlayer(apiParams, showToast, caller)
        }

        return result
    }

    fun showShortsTutorialIfNeed() {
        // The tooltip appears only while the preference is unset, and the flag is then set
        // unconditionally, so later calls show nothing.
        if (!VideoPreference.isShowShortsTutorial()) {
            showShortsTooltip()
        }
        VideoPreference.setShowShortsTutorial(true)
    }

    private fun setupRewindView(view: View) {
        val rewindView = view.findViewById<RewindView>(R.id.rewind_view)
        rewindView.visibility = View.VISIBLE
        rewindView.setRewindDoubleTapListener(object : RewindView.RewindViewDoubleTapListener {
            override fun onDoubleTap(isRewind: Boolean) {
                viewModel.updatePlayerControlEvent(
                    PlayerControlEvent.DoubleTab(
                        PlayControlEventSender.SeekBarSender(false), isRewind
                    )
                )
            }
        })
    }

    private fun showShortsTooltip() {
        val deviceWidth = UIUtils.getScreenWidth(requireActivity())
        val deviceHeight = UIUtils.getScreenHeight(requireActivity())
        val viewDimens = DIPManager.dp2px(TmonApp.getApp(), 192f)
        // Centres the square tooltip horizontally and drops it below the vertical centre. For
        // example, with a 1080 px width and viewDimens of 576, offsetX is 540 − 288 = 252.
        val offsetX = deviceWidth / 2 - viewDimens / 2
        val offsetY = deviceHeight / 2 + viewDimens / 2

        val view = LayoutInflater.from(context).inflate(R.layout.shorts_tooltip, null)
        val popup = PopupWindow(
            view, viewDimens, viewDimens, false
        )
        popup.animationStyle = -1
        popup.setBackgroundDrawable(BitmapDrawable(resources, ""))
        // The dim overlay is shown just before the popup opens. Every dismissal, whether from
        // onPause, a key press or an outside touch, hides it again.
        popup.setOnDismissListener {
            binding.root.isSelected = false
            binding.dim.visibility = View.GONE
        }
        popup.isOutsideTouchable = true
        popup.contentView?.isFocusableInTouchMode = true
        // Any key press closes the tooltip. Returning false lets the key event continue to other
        // handlers.
        popup.contentView?.setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent? ->
            tooltipPopup?.dismiss()
            false
        }
        binding.dim.visibility = View.VISIBLE
        popup.showAsDropDown(binding.root, offsetX, offsetY)
        tooltipPopup = popup
    }

    /**
     * LOADING is ignored. SUCCESS with a ReplayVodListData appends the page, and an ERROR only
     * releases the loading guard when the error is for ReplayVodListData.
     */
    override fun onChanged(resource: Resource<*>?) {
        resource?.let {
            if (it.status != Status.LOADING) {
                if (it.status == Status.SUCCESS) {
                    if (it.data is ReplayVodListData) {
                        val addedList = mutableListOf<VodContent>()
                        it.data.content?.let { content ->
                            viewModel.shortsVodList.addAll(content)
                            addedList.addAll(content)
                            // A null pageIndex in the response is stored as -1.
                            viewModel.pageIndex = it.data.pageIndex ?: -1
                            // A full page is taken to mean more may exist. For example, 10 or more
                            // items keep hasMore true, while 7 items end the paging.
                            viewModel.hasMore = it.data.content.size >= 10
                        }

                        if (addedList.isNotEmpty()) {
                            adapter?.let { adapter ->
                                val oldSize = adapter.contentList.size
                                adapter.contentList.addAll(addedList)
                                // Inserting at the old end keeps the pages that already exist, and
                                // the current position, undisturbed.
                                adapter.notifyItemRangeInserted(oldSize, addedList.size)
                            }
                        }
                        // Cleared even when the page was empty or had null content, so scrolling
                        // can request again.
                        isLoadingMore = false
                    }
                } else if (it.status == Status.ERROR && it.type == ReplayVodListData::class) {
                    isLoadingMore = false
                }
            }
        }
    }

    fun hideLoadingProgress() {
        binding.liveLoadingProgress.hide()
    }

    fun showLoadingProgress() {
        binding.liveLoadingProgress.show()
    }

    fun onClickDeal(): Observable<Triple<DealSummary, Boolean, Int>> {
        return dealClickDelegator.hide()
    }

    fun onClickProfile(): Observable<VodContent> {
        return profileClickDelegator.hide()
    }

    inner class ShortsAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        val contentList = ArrayList<VodContent>()
        /**
         * Every page created here has its click streams tied into this fragment's disposables.
         * They are disposed when the view is destroyed, not when the page is recycled.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment = ShortsPlayerFragment.newInstance(contentList[position])
            disposables.addAll(
                fragment.onClickDeal().subscribe {
                    dealClickDelegator.onNext(it)
                }, fragment.onClickProfile().subscribe {
                    profileClickDelegator.onNext(it)
                })
            return fragment
        }

        override fun getItemCount(): Int {
            // The page count follows contentList alone, so items added only to the view model's
            // list do not become pages.
            return contentList.size
        }
    }
}
