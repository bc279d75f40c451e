/*
 * Brand channel home tab: loads the channel's home data, paints the background, and rebuilds the
 * list's sections in a fixed order. Loading starts in onRefresh, which onViewCreated calls and
 * which pull-to-refresh reaches through the base class. One observer renders the home data. A
 * second observer routes coupon download replies back to the tapping row through pendingDownload.
 * A scroll listener records the list's offset in the view model and tells ChannelActivity when the
 * content leaves or returns to the top. The background ExoPlayer is created on first use, reused
 * across reloads, and released in onDestroyView.
 */
package com.veltevik.channel.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.veltevik.adapter.common.HeteroItemListAdapter
import com.veltevik.channel.activity.ChannelActivity
import com.veltevik.channel.data.ChannelCouponData.ChannelCouponDataItem.ChannelCouponItem
import com.veltevik.channel.data.ChannelCouponDownloadData
import com.veltevik.channel.data.ChannelHomeData
import com.veltevik.channel.viewmodel.ChannelHomeViewModel
import com.veltevik.databinding.ChannelHomeFragmentBinding
import com.veltevik.login.activity.LoginActivity
import com.veltevik.movement.Mover
import com.veltevik.mytmon.data.Status
import com.veltevik.preferences.UserPreference
import com.veltevik.view.MoveTopButton

/**
 * The brand channel's home tab over its background image or video: the intro with the follow
 * button, profile, super draw and brand stories, best deals, coupons and reviews.
 */
class ChannelHomeFragment : ChannelCommonFragment() {
    private val viewModel: ChannelHomeViewModel by viewModels()
    private lateinit var binding: ChannelHomeFragmentBinding
    /**
     * Created lazily by showBackground and kept across refreshes. It is nulled in onDestroyView so
     * that the next view builds a new one.
     */
    private var backgroundPlayer: ExoPlayer? = null
    /**
     * Callback of the coupon row whose download is in flight. It is cleared after every delivery
     * of the download LiveData.
     */
    private var pendingDownload: ((ChannelCouponDownloadData) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChannelHomeFragmentBinding.inflate(inflater, container, false)
        binding.setActivityViewModel(activityViewModel)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = HeteroItemListAdapter(viewModel.dataSet)
        // Lets MoveTopButton follow the list's scrolling; its taps come back through
        // onMoveTopButtonClicked.
        MoveTopButton(binding.moveTopBtn, this).installOnScrollListener(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Pixels scrolled from the top of the list. The intro section receives this same
                // LiveData in showHome.
                val offset = recyclerView.computeVerticalScrollOffset()
                viewModel.scrollOffset.value = offset
                val scrolled = offset > 0
                // The activity is told only when the offset crosses zero. For example, 0 to 12
                // calls setViewMode(true), 12 to 40 makes no call, and a return to 0 calls
                // setViewMode(isBlackTheme()).
                if (scrolled != activityViewModel.isContentsScrolled) {
                    activityViewModel.isContentsScrolled = scrolled
                    (activity as? ChannelActivity)?.setViewMode(scrolled || viewModel.isBlackTheme())
                }
            }
        })
        // refreshLayout and errorView belong to ChannelCommonFragment; this tab supplies its own
        // swipe layout.
        refreshLayout = binding.swipeRefresh

        viewModel.channelHomeLiveData.observe(viewLifecycleOwner) { res ->
            binding.swipeRefresh.isRefreshing = false
            val data = res.data
            if (res.status == Status.SUCCESS && data != null) {
                // The background is set before the list is rebuilt, on each successful load,
                // including refreshes.
                showBackground(data)
                showHome(data)
            } else if (res.status == Status.ERROR) {
                errorView.visibility = View.VISIBLE
            }
        }
        viewModel.channelCouponDownloadLiveData.observe(viewLifecycleOwner) { res ->
            val download = res.data
            if (download != null) {
                // Delivers the result to the row that asked for it. The message, when present, is
                // shown whether or not the coupon was issued.
                pendingDownload?.invoke(download)
                download.resultMsg?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
            } else if (res.status == Status.ERROR) {
                activityViewModel.onCouponError?.invoke(res.message.orEmpty())
            }
            // Cleared on every delivery, including errors, so a stale callback never updates a row
            // after a later reply.
            pendingDownload = null
        }
        onRefresh()
    }

    private fun showHome(data: ChannelHomeData) {
        val keyColor = activityViewModel.channelKeyColor
        val channelEn = activityViewModel.channelEnName
        val title = activityViewModel.channelHomeTitle
        // The order of the add calls below is the order of the sections on screen: intro, channel
        // data, best deals, coupons, then reviews.
        viewModel.dataSet.clear()
        // The intro's scroll lambda scrolls down by one list height, and its follow action calls
        // follow().
        viewModel.dataSet.addChannelIntro(data, keyColor, channelEn, title, viewModel.scrollOffset, viewModel.followLiveData,
            viewLifecycleOwner, { binding.recyclerView.smoothScrollBy(0, binding.recyclerView.height) }, ::follow)
        viewModel.dataSet.addChannelData(data, viewModel.followLiveData, viewLifecycleOwner)
        viewModel.dataSet.addBest(data)
        viewModel.dataSet.addCoupons(keyColor, data.chnlHomeCoupons, null, ::downloadCoupon)
        viewModel.dataSet.addReviews(data.chnlHomeReviews, keyColor, title) { review ->
            review.launchInfo?.url?.let { url ->
                Mover.Builder(requireContext()).setWebDealDetail(url, "", "", "").build().move()
            }
        }
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /** A video plays muted on a loop when the channel has one; its image shows otherwise. */
    private fun showBackground(data: ChannelHomeData) {
        binding.backgroundImage.setUrl(data.chnlBgImg)
        // A blank video address hides the player and leaves only the image.
        if (data.chnlBgMov.isBlank()) {
            binding.backgroundPlayer.visibility = View.GONE
            return
        }
        // Reuses the player from an earlier load, so a refresh swaps the media item instead of
        // creating a second player.
        val player = backgroundPlayer ?: ExoPlayer.Builder(requireContext()).build().also { backgroundPlayer = it }
        player.volume = 0f
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.setMediaItem(MediaItem.fromUri(data.chnlBgMov))
        player.prepare()
        player.playWhenReady = true
        binding.backgroundPlayer.visibility = View.VISIBLE
        binding.backgroundPlayer.setPlayer(player)
    }

    private fun follow() {
        // When the user is not logged in, the login screen opens through the base class's result
        // launcher and nothing is sent.
        if (!UserPreference.isLogined()) {
            getActivityResultLauncher.launch(Intent(requireContext(), LoginActivity::class.java))
            return
        }
        viewModel.follow(activityViewModel.channelEnName, UserPreference.getUserNo())
    }

    /**
     * Same login guard as follow(). When logged in, it keeps the row's callback and then asks for
     * the coupon by its serial number.
     */
    private fun downloadCoupon(callback: (ChannelCouponDownloadData) -> Unit, coupon: ChannelCouponItem, position: Int) {
        if (!UserPreference.isLogined()) {
            getActivityResultLauncher.launch(Intent(requireContext(), LoginActivity::class.java))
            return
        }
        pendingDownload = callback
        viewModel.downloadCoupon(coupon.couponSrl.toString(), UserPreference.getUserNo())
    }

    override fun onMoveTopButtonClicked() {
        binding.recyclerView.scrollToPosition(0)
    }

    override fun onRefresh() {
        // Any user number of 0 or below is sent as null. For example, getUserNo() = 0 passes null.
        viewModel.loadChannelHome(activityViewModel.channelEnName, UserPreference.getUserNo().takeIf { it > 0 })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released after the view is gone, and the field is nulled so that
        // showBackground builds a new player for the next view.
        binding.backgroundPlayer.removePlayer()
        backgroundPlayer?.release()
        backgroundPlayer = null
    }
}
