/*
 * Binds a profile row with an image, a name and a subscribe button, and routes their taps to
 * LiveDetailAdapter.Callback. onBind stores the LiveDetailProfile in mProfileData, and the name
 * and image click listeners read it at tap time to call profileClick. The subscribe button's
 * onSubscribeClick passes its state straight to subscribeClick without reading mProfileData. All
 * listeners are set once in init, so later binds only change the data they read.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.veltevik.R
import com.veltevik.live.adapter.LiveDetailAdapter
import com.veltevik.live.detail.LiveDetailAdapterItem
import com.veltevik.live.widget.LiveScheduleSubscribeButtonView
import com.veltevik.live.widget.ProfileRippleView
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2

class LiveDetailProfileViewHolder constructor(
    parent: ViewGroup,
    callback: LiveDetailAdapter.Callback?
) : BaseViewHolder2<LiveDetailAdapterItem>(
    LayoutInflater.from(parent.context).inflate(
        R.layout.live_detail_profile_item, parent, false
    )
) {

    /**
     * Null until a LiveDetailProfile is bound, so taps on the name or image before that do
     * nothing.
     */
    private var mProfileData: LiveDetailAdapterItem.LiveDetailProfile? = null
    var mCallback: LiveDetailAdapter.Callback? = callback
    private val profileView: ProfileRippleView = itemView.findViewById(R.id.profile_view)
    private val profileName: TextView = itemView.findViewById(R.id.profile_name)
    private val subscribeBtn: LiveScheduleSubscribeButtonView = itemView.findViewById(R.id.subscribe_btn)

    init {
        // Forwards whatever state the button reports; this path needs no profile data.
        subscribeBtn.onSubscribeClick = { state ->
            mCallback?.subscribeClick(state)
        }

        addClickListener()
    }

    /**
     * Name and image run the same action, so a tap on either reports the same bound profile.
     */
    private fun addClickListener() {
        profileName.setOnClickListener {
            mProfileData?.also {
                mCallback?.profileClick(it)
            }
        }

        profileView.setOnClickListener {
            mProfileData?.also {
                mCallback?.profileClick(it)
            }
        }
    }

    /**
     * Exposes the button so code outside the holder can work with it directly.
     */
    fun getSubscribeBtn(): LiveScheduleSubscribeButtonView = subscribeBtn

    override fun onBind(item: LiveDetailAdapterItem) {
        // Other item types return early, leaving the previous profile data and views as they were.
        val item: LiveDetailAdapterItem.LiveDetailProfile = item as? LiveDetailAdapterItem.LiveDetailProfile ?: return
        this.mProfileData = item

        profileView.setProfileImage(item.profileUrl)
        profileName.text = item.profileName
        // Sets the button's state from followYn on every bind.
        subscribeBtn.setInitState(item.followYn)
    }

}
