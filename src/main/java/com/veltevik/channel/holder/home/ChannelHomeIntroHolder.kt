/*
 * Binds the channel home intro card. setData hands ChannelHomeData and the follow and
 * scroll-offset LiveData to the data binding along with a lifecycle owner, and routes the
 * down-arrow and follow clicks to caller callbacks. A coupon-card click opens
 * ChannelHomeCouponFragment and logs an analytics click. The down arrow bounces in an endless
 * animation. That animator is state shared by setData and an attach-state listener set up in init:
 * leaving the window cancels it, reattaching restarts it, and each new bind cancels the old
 * animator before starting a fresh one.
 */
package com.veltevik.channel.holder.home

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.channel.data.ChannelFollow
import com.veltevik.channel.data.ChannelHomeData
import com.veltevik.channel.fragment.ChannelHomeCouponFragment
import com.veltevik.databinding.ChannelHomeIntroBinding
import com.veltevik.tmoncommon.util.DIPManager

class ChannelHomeIntroHolder(val binding: ChannelHomeIntroBinding) : ItemViewHolder(binding.root) {
    data class Param(
            val data: ChannelHomeData,
            val channelKeyColor: String,
            val channelHomeEn: String,
            val channelHomeTitle: String,
            val scrollOffset: LiveData<Int>,
            val followLiveData: LiveData<ChannelFollow>,
            val lifecycleOwner: LifecycleOwner,
            val onClickDownArrow: () -> Unit,
            val onClickFollow: () -> Unit,
    )

    /**
     * Holds the last Param that was fully bound; setData compares against it by identity to skip
     * redundant rebinds.
     */
    var param: Param? = null

    private var animator: ObjectAnimator? = null

    init {
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // A cancelled animator reports isStarted false, so reattaching restarts it; before
                // the first bind the animator is null and nothing happens.
                if (animator?.isStarted == false) animator?.start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                animator?.cancel()
            }
        })
    }

    override fun setData(item: Item<*>) {
        // The check uses identity (===), so the same Param instance skips all rebinding, while a
        // different but equal Param still rebinds.
        if (param === item.data) return
        val param = item.data as? Param ?: return

        binding.channelHomeData = param.data
        binding.followLiveData = param.followLiveData
        binding.scrollOffset = param.scrollOffset
        // The lifecycle owner lets the binding observe followLiveData and scrollOffset.
        binding.lifecycleOwner = param.lifecycleOwner

        binding.downArrow.setOnClickListener {
            param.onClickDownArrow.invoke()
        }

        binding.couponCardView.setOnClickListener {
            val couponFragment = ChannelHomeCouponFragment()
            // This requires the item view's context to be a FragmentActivity; any other context
            // makes the cast throw.
            couponFragment.show((itemView.context as FragmentActivity).supportFragmentManager, couponFragment.tag)

            trackCouponClick(param.data.chnlEn)
        }

        binding.followContainer.setOnClickListener {
            param.onClickFollow.invoke()
        }

        // 아래 화살표를 위아래로 움직이는 애니메이션.
        val distanceY = DIPManager.dp2px(itemView.context, 10F).toFloat()
        // Cancelling the previous animator first keeps two animators from driving the same view's
        // translationY.
        this.animator?.cancel()
        // With distanceY of 20px, for example, the arrow swings from -20 to +20 px.
        val animator = ObjectAnimator.ofFloat(binding.downArrow, "translationY", -distanceY, distanceY).apply {
            duration = 500
            interpolator = AccelerateInterpolator()
            // With infinite reverse repeats, each 500 ms pass alternates direction, so one full
            // up-and-down cycle takes 1 s.
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }
        animator.start()
        this.animator = animator

        // The Param is stored only after binding is complete, and the early return above leaves it
        // unchanged.
        this.param = param
    }

    /**
     * title receives the channel's chnlEn value.
     */
    private fun trackCouponClick(title: String) {
        // 브랜드홈 > 홈 > 쿠폰
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("button")
                .addEventDimension("title", title)
                .setArea("브랜드홈_홈_쿠폰")
        )
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return ChannelHomeIntroHolder(
                ChannelHomeIntroBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }
}
