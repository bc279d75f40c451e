/*
 * Binds a profile adapter item into a header row showing an avatar with a live ripple, the name, a
 * description with tappable links, short-scale content and follower counts, a subscribe button,
 * and a row of social-media icon buttons. Taps on the social buttons and on the subscribe button
 * go to the optional Callback; the subscribe tap also passes the holder's adapter position. onBind
 * ignores any item that is not AdapterItem.Profile. appendFollowerCount lets the owner refresh
 * only the follower count later, without rebinding.
 */
package com.veltevik.live.viewholders

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.veltevik.R
import com.veltevik.live.entities.FollowState
import com.veltevik.live.entities.SocialMedia
import com.veltevik.live.profile.AdapterItem
import com.veltevik.live.utils.TextLinkUtils
import com.veltevik.live.utils.toShortScaleNumberString
import com.veltevik.live.widget.ProfileRippleView
import com.veltevik.live.widget.SubscribeButtonView
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.tmoncommon.util.DIPManager

class ProfileInfoViewHolder(
    parent: ViewGroup,
    private val callback: Callback?,
) : BaseViewHolder2<AdapterItem>(LayoutInflater.from(parent.context).inflate(R.layout.item_live_profile_info, parent, false)) {

    private val profileView = itemView.findViewById<ProfileRippleView>(R.id.profile_view)
    private val nameTextView = itemView.findViewById<TextView>(R.id.name_text_view)
    private val descTextView = itemView.findViewById<TextView>(R.id.desc_text_view)
    private val contentCountView = itemView.findViewById<TextView>(R.id.profile_content_count)
    private val followerCountView = itemView.findViewById<TextView>(R.id.profile_follower_count)
    val subscribeView = itemView.findViewById<SubscribeButtonView>(R.id.subscribe_btn)
    private val profileSns = itemView.findViewById<FrameLayout>(R.id.profile_sns)
    private val profileSnsContainer = itemView.findViewById<LinearLayout>(R.id.profile_sns_container)

    /**
     * Implemented by the owner; both methods are called only from click listeners set in this
     * holder, and nothing is called when callback is null.
     */
    interface Callback {
        fun socialMedia(media: SocialMedia)
        fun subscribe(state: FollowState, position : Int)
    }

    init {
        // The description's links are tapped through their spans.
        descTextView.movementMethod = LinkMovementMethod.getInstance()
        // The position is read when the tap happens, not at bind time, so it follows later moves
        // in the adapter; it is RecyclerView.NO_POSITION if the holder is no longer bound.
        subscribeView.setOnSubscribeClick {
            callback?.subscribe(it, adapterPosition)
        }
    }

    /**
     * Appends one 48dp square ImageButton per entry, in list order, with 4dp start and end
     * margins, and never clears the container, so callers must remove old buttons first or they
     * pile up across binds. Each click listener captures its own media entry.
     */
    private fun addSocialMediaView(socialMedias : List<SocialMedia>) {


        for ( media in socialMedias) {
            val socialBtn = ImageButton(context)
            socialBtn.setBackgroundResource(R.drawable.ripple_round)
            socialBtn.scaleType = ImageView.ScaleType.CENTER
            socialBtn.setImageResource(getImageIcon(media.kind))
            socialBtn.setOnClickListener { callback?.socialMedia(media) }
            val params = LinearLayout.LayoutParams(DIPManager.dp2px(48f), DIPManager.dp2px(48f))
            params.marginStart = DIPManager.dp2px(4f)
            params.marginEnd = DIPManager.dp2px(4f)
            profileSnsContainer.addView(socialBtn, params)
        }
    }

    /**
     * The when has no else branch, so adding a Kind value stops compilation until it is given an
     * icon here.
     */
    private fun getImageIcon(kind : SocialMedia.Kind) : Int {
        return when (kind) {
            SocialMedia.Kind.INSTAGRAM -> R.drawable.ic_instagram_b_24
            SocialMedia.Kind.FACEBOOK -> R.drawable.ic_facebook_b_24
            SocialMedia.Kind.YOUTUBE -> R.drawable.ic_youtube_b_24
            SocialMedia.Kind.TWITTER -> R.drawable.ic_twitter_b_24
        }
    }


    override fun onBind(item: AdapterItem) {
        // Any other item type returns at once and leaves every view as it was last bound.
        val profileInfo = (item as? AdapterItem.Profile ?: return)

        // Old buttons are removed only in this branch; with an empty list they stay in the
        // container but the whole frame is hidden.
        if(profileInfo.socialMedias.isNotEmpty()){
            profileSnsContainer.removeAllViews()
            addSocialMediaView(profileInfo.socialMedias)
            profileSns.visibility = View.VISIBLE
        }else{
            profileSns.visibility = View.GONE
        }
        
        profileView.setProfileImage(profileInfo.profileImageUrl)
        if (profileInfo.isOnAir) {
            profileView.playRippleEffect(ProfileRippleView.RippleType.Live)
        } else {
            profileView.hideRippleEffect()
        }

        nameTextView.text = profileInfo.profileName
        // Each link tap opens launchId as a URL_NAVI launch; a Mover.MoverException is printed and
        // swallowed so a bad link does not crash the tap handler.
        descTextView.text = TextLinkUtils.makeLinkText(profileInfo.profileDesc){launchType, launchId ->
            try {
                Mover.Builder(context)
                    .setLaunchType(LaunchType.URL_NAVI)
                    .setLaunchId(launchId)
                    .build()
                    .move()
            } catch (e : Mover.MoverException){
                e.printStackTrace()
            }
        }
        // Both counts use the same 10000f argument as appendFollowerCount, so keep all three in
        // step if the formatting changes.
        contentCountView.text = profileInfo.liveCount.toShortScaleNumberString(10000f)
        followerCountView.text = profileInfo.followerCount.toShortScaleNumberString(10000f)
        subscribeView.setInitState(profileInfo.followYn)
    }

    /**
     * Uses the same formatting as onBind; the next onBind overwrites this value with the item's
     * followerCount.
     */
    fun appendFollowerCount(count : Long) {
        followerCountView.text = count.toShortScaleNumberString(10000f)
    }
}
