/*
 * Binds the header row of the replay info list: the VOD title, the profile image and name, a live
 * ripple while the profile is on air, and a like button. onBind stores the bound vodContent, and
 * the click handlers set up in init read that field later. Like clicks record the new state in
 * ReplayLikeManager, forward it to onLikeClick and send an analytics event. Profile clicks call
 * onProfileViewClick and send their own event. The ripple is hidden on detach and re-evaluated on
 * attach, so it only runs while the row is attached.
 */
package com.veltevik.live.replay.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.live.data.model.ReplayInfoListItem
import com.veltevik.live.data.model.api.ReplayVodContent
import com.veltevik.live.entities.LikeState
import com.veltevik.live.notification.ReplayLikeManager
import com.veltevik.live.widget.LikeButtonView
import com.veltevik.live.widget.ProfileRippleView
import com.veltevik.live.widget.recyclerview.BaseRecyclerViewAdapter
import com.veltevik.preferences.UserPreference
import com.veltevik.view.bindView

/**
 * 리플레이 정보 헤더 뷰홀더
 */
class ReplayInfoProfileHolder(itemView: View) : BaseRecyclerViewAdapter.BaseViewHolder<ReplayInfoListItem>(itemView) {
    private val titleView by bindView<TextView>(R.id.deal_title)
    private val rippleView by bindView<ProfileRippleView>(R.id.profile_ripple_view)
    private val nameView by bindView<TextView>(R.id.profile_name)
    private val likeButton by bindView<LikeButtonView>(R.id.like_btn)

    /**
     * Only onBind sets this. The click handlers return early while it is null, so taps before the
     * first successful bind do nothing.
     */
    private var vodContent: ReplayVodContent? = null

    var onLikeClick: ((LikeState, LikeButtonView) -> Unit)? = null
    var onProfileViewClick: (() -> Unit)? = null

    val profileRippleView get() = rippleView
    val likeBtn get() = likeButton

    init {
        rippleView.setOnClickListener { handleProfileClick(it) }
        // The new state is stored in ReplayLikeManager, keyed by vodNo as a Long, before
        // onLikeClick hears about it. The analytics event is sent last.
        likeButton.setOnSubscribeClick { newLikeState ->
            vodContent?.let {
                ReplayLikeManager.updateLikeContentInfo(it.vodNo.toLong(), newLikeState)
                onLikeClick?.invoke(newLikeState, likeBtn)

                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("profile")
                        .addEventDimension("vodNo", it.vodNo.toString())
                        .addEventDimension("vodTitle", it.vodTitle)
                        .setArea("vod플레이어_인포_좋아요"))
            }
        }
    }

    private fun handleProfileClick(v: View) {
        // Both guards return before the callback and tracking. So a bound VOD without profileInfo
        // ignores profile taps entirely.
        val content = vodContent ?: return
        val profileInfo = content.profileInfo ?: return

        onProfileViewClick?.invoke()

        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("profile")
                .addEventDimension("vodNo", content.vodNo.toString())
                .addEventDimension("vodTitle", content.vodTitle)
                .addEventDimension("profileID", profileInfo.profileId)
                .setArea("vod플레이어_인포_프로필계정"))
    }

    fun bindProfile(profileInfo: ReplayVodContent.ProfileInfo?) {
        // A null profile falls back to a bundled default image and the list title string, so a
        // recycled holder never shows the previous profile.
        if (profileInfo != null) {
            rippleView.setProfileImage(profileInfo.profileImageUrl)
            nameView.text = profileInfo.profileName
        } else {
            rippleView.setProfileImage(R.drawable.home_tvon_profile_v_55)
            nameView.setText(R.string.replay_vod_list_title)
        }
        updateRippleEffect(profileInfo)
    }

    fun updateRippleEffect(profileInfo: ReplayVodContent.ProfileInfo?) {
        // Only an explicit onAir of true starts the ripple; a null profile or false hides it. The
        // isRippleAnimating check stops a running animation from restarting when this is reached
        // again, from bindProfile or from onAttached.
        if (profileInfo?.onAir == true) {
            if (!rippleView.isRippleAnimating) {
                rippleView.playRippleEffect(ProfileRippleView.RippleType.Live)
            }
        } else {
            rippleView.hideRippleEffect()
        }
    }


    override fun onAttached() {
        super.onAttached()
        // onDetached hid the ripple, so reattaching restores it from the last bound content rather
        // than waiting for a new bind.
        updateRippleEffect(vodContent?.profileInfo)
    }


    override fun onDetached() {
        super.onDetached()
        rippleView.hideRippleEffect()
    }

    override fun onBind(item: ReplayInfoListItem?) {
        super.onBind(item)
        // When the item or its vodContent is null, nothing is updated. The views and vodContent
        // keep the previous binding.
        item?.vodContent?.let {
            vodContent = it
            titleView.text = it.vodTitle
            var likeState = it.likeState
            // 비로그인 상태에서는 좋아요를 해제 상태로 표시한다.
            if (likeState == LikeState.LIKE && !UserPreference.isLogined()) {
                likeState = LikeState.UNLIKE
                // The model is also changed to the UNLIKE value, so later reads of likeYn agree
                // with what the button shows.
                it.likeYn = likeState.value
            }
            likeBtn.setLikeView(likeState)
            bindProfile(it.profileInfo)
        }
    }

    companion object {
        fun newInstance(parent: ViewGroup): ReplayInfoProfileHolder {
            // attachToRoot is false because the RecyclerView adds the returned view itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.replay_info_profile_item, parent, false)
            return ReplayInfoProfileHolder(view)
        }
    }
}
