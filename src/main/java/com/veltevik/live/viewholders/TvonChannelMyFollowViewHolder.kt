/*
 * Binds the "my followed channels" section header, choosing which notice area to show from the
 * login state and the item's hasFollowChannel flag. Logged-out users see a login area whose button
 * logs an analytics event and opens LoginActivity. Logged-in users see the no-data notice only
 * when they follow no channels.
 */
package com.veltevik.live.viewholders

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.login.AutoLoginManager
import com.veltevik.live.feed.TvonFeedAdapterItem
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.login.activity.LoginActivity
import com.veltevik.preferences.UserPreference

class TvonChannelMyFollowViewHolder (parent: ViewGroup):
    BaseViewHolder2<TvonFeedAdapterItem>(
        LayoutInflater.from(parent.context).inflate(R.layout.tvon_channel_my_follow_item, parent, false
        )) {

    private val myFollowChannelLoginArea: ConstraintLayout = itemView.findViewById(R.id.my_follow_channel_login_area)
    private val myFollowChannelNoDataArea: ConstraintLayout = itemView.findViewById(R.id.my_follow_channel_no_data_area)
    private val loginBtn: Button = itemView.findViewById(R.id.tvon_feed_login_btn)

    override fun onBind(item: TvonFeedAdapterItem) {
        // Throws ClassCastException for any item that is not FollowChannel.
        val data = item as TvonFeedAdapterItem.FollowChannel
        if (!UserPreference.isLogined()) {
            myFollowChannelLoginArea.visibility = View.VISIBLE
            myFollowChannelNoDataArea.visibility = View.GONE
            // Attached again on every logged-out bind. It stays on the button after login, but the
            // login area that holds the button is hidden then.
            loginBtn.setOnClickListener {
                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("page")
                        .setArea("tvon피드_채널리스트_나의구독_로그인")
                )
                context.startActivity(Intent(context, LoginActivity::class.java))
                // Runs right after the login screen is requested, before any result comes back.
                AutoLoginManager.getInstance().initState()
            }
        } else {
            // When the user follows channels, both notice areas are hidden.
            if (data.hasFollowChannel) {
                myFollowChannelLoginArea.visibility = View.GONE
                myFollowChannelNoDataArea.visibility = View.GONE
            } else {
                myFollowChannelLoginArea.visibility = View.GONE
                myFollowChannelNoDataArea.visibility = View.VISIBLE
            }
        }
    }
}
