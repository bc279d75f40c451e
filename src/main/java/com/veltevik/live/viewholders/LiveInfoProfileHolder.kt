/*
 * Binds a live broadcast owner's card: profile image with a ripple, nickname, time-ago start text,
 * description and a subscribe button, plus accessibility text. The follow state comes from two
 * places: onBind, from login status and followYn, and each emission of the observable passed to
 * subscribeBtnCheck. Once the user taps the button, later states animate and onBind stops
 * resetting it. subscribePagerSelected refreshes only the time text. The caller must dispose both
 * returned Disposables.
 */
package com.veltevik.live.viewholders

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.veltevik.R
import com.veltevik.live.data.model.LiveInfoListItem
import com.veltevik.live.data.model.api.LiveContent
import com.veltevik.live.entities.FollowState
import com.veltevik.live.utils.TimeFormatUtil
import com.veltevik.live.widget.ProfileRippleView
import com.veltevik.live.widget.SubscribeButtonView
import com.veltevik.live.widget.recyclerview.BaseRecyclerViewAdapter
import com.veltevik.preferences.UserPreference
import io.reactivex.disposables.Disposable
import org.joda.time.DateTime

class LiveInfoProfileHolder
constructor(itemView: View): BaseRecyclerViewAdapter.BaseViewHolder<LiveInfoListItem>(itemView) {

    // Set by the owner; while null, taps are ignored.
    var onProfileViewClick: (()->Unit)? = null
    var onSubscribeClick: ((FollowState) -> Unit)? = null

    private val mProfileRippleView: ProfileRippleView by lazy {
        itemView.findViewById<ProfileRippleView>(R.id.profile_ripple_view)
    }
    private val mLiveTitleView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.live_title)
    }
    private val mLiveTimeView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.live_time)
    }
    private val mLiveDescriptionView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.live_description)
    }
    private val subscribeBtn : SubscribeButtonView by lazy {
        itemView.findViewById<SubscribeButtonView>(R.id.subscribe_btn)
    }

    // Last known follow state, written in onBind and by each emission of subscribeBtnCheck.
    private var mFollowState = FollowState.N
    // Set on the first tap and not reset anywhere in this class.
    private var mSubscribeBtnClicked = false

    // Read from the bound item on every access, so it follows rebinds.
    private val mLiveContent: LiveContent?
        get() = (item as LiveInfoListItem).data

    init {
        // Before Lollipop the root must be a CardView, or this cast throws.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            (this.itemView as CardView).maxCardElevation = 0f
        }
        // The flag is set before forwarding, so the state the owner sends back through
        // subscribeBtnCheck animates rather than jumps.
        subscribeBtn.setOnSubscribeClick{
            mSubscribeBtnClicked = true
            onSubscribeClick?.invoke(it)
        }
        mProfileRippleView.setOnClickListener {
            onProfileViewClick?.invoke()
        }
    }

    private fun setContentDescriptions(liveContent: LiveContent) {
        val context  = itemView.context
        val ownerInfo = liveContent.ownerInfo
        val liveInfo = liveContent.liveInfo
        // A null nickname or description is appended as the text null.
        val desc = StringBuilder().append(ownerInfo?.ownerNickname)
                .append(" ")
                .append(TimeFormatUtil.timeAgo(context, DateTime(liveInfo?.liveStartDt)))
                .append(" ")
                .append(liveInfo?.liveDesc)
        itemView.contentDescription = desc.toString()

        // The on/off wording follows the button's current state, which onBind has already set.
        subscribeBtn.contentDescription = context.getString(R.string.access_live_alarm_desc, ownerInfo?.ownerNickname, context.getString(
                if (FollowState.isFollow(subscribeBtn.state)) R.string.access_live_on else R.string.access_live_off
            ))
    }

    private fun showProfile(imgUrl: String?) {
        mProfileRippleView.visibility = View.VISIBLE
        mProfileRippleView.setProfileImage(imgUrl)
        mProfileRippleView.playRippleEffect(ProfileRippleView.RippleType.Live)
    }

    private fun updateTimeAgoText() {
        val liveStartDt = mLiveContent?.liveInfo?.liveStartDt
        // A null start date makes Joda use the current time, so the text reads as just now.
        mLiveTimeView.text = TimeFormatUtil.timeAgo(context, DateTime(liveStartDt))
    }

    override fun onAttached() {
        super.onAttached()
        // The check stops a reattach from restarting a ripple that is still running.
        if (!mProfileRippleView.isRippleAnimating) {
            mProfileRippleView.playRippleEffect(ProfileRippleView.RippleType.Live)
        }
    }

    override fun onDetached() {
        mProfileRippleView.hide()
        super.onDetached()
    }

    // If the user has tapped, the change animates; otherwise the button jumps straight to the new
    // state.
    fun subscribeBtnCheck(observable : io.reactivex.Observable<FollowState>): Disposable = observable.subscribe {
        if( mSubscribeBtnClicked)
            subscribeBtn.animateSubScribeBtn(it)
        else
            subscribeBtn.setInitState(it)
        mFollowState = it
    }

    // Every emission, whatever its value, recomputes the time text against the current time.
    fun subscribePagerSelected(observable : io.reactivex.Observable<Any>): Disposable = observable.subscribe {
        updateTimeAgoText()
    }

    override fun onBind(item: LiveInfoListItem) {
        super.onBind(item)
        // Without data nothing is rebound, so the views keep the previous item's content.
        mLiveContent?.let { liveContent->
            val ownerInfo = liveContent.ownerInfo
            showProfile(ownerInfo?.profileImgUrl)
            updateTimeAgoText()
            mLiveTitleView.text = ownerInfo?.ownerNickname
            mLiveDescriptionView.text = liveContent.liveInfo?.liveDesc

            // Logged-out users always see N, whatever followYn says.
            mFollowState = if(UserPreference.isLogined()) FollowState.getState(ownerInfo?.followYn) else FollowState.N

            // After a tap, rebinding leaves the button state to subscribeBtnCheck.
            if( !mSubscribeBtnClicked)
                subscribeBtn.setInitState(mFollowState)

            // Called last so the button description reads the state set just above.
            setContentDescriptions(liveContent)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(parent: ViewGroup): LiveInfoProfileHolder {
            // attachToRoot is false because the RecyclerView adds the view itself.
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.live_info_profile_item, parent, false)
            return LiveInfoProfileHolder(view)
        }
    }
}
