/*
 * Builds a list row that shows customer-center text and five footer link buttons, each of which
 * opens the matching link from the footer info. At creation the row fills the text from
 * `FooterInfoManager`, using a string resource as a fallback, and registers itself as the click
 * listener for all five buttons. On each click it reads the footer info again and picks the link
 * that belongs to the tapped button's id. Four buttons open a `MYTMON_WEB_PAGE` launch as a modal
 * page that needs no login and cannot go back. The with-us button uses a `URL_NAVI` launch
 * instead.
 */
package com.veltevik.adapter.mytmon.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.MytmonIndemnificationClauseBinding
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.util.FooterInfoManager

class IndemClauseHolder(val binding: MytmonIndemnificationClauseBinding) :
        MyTmonViewHolder(binding), View.OnClickListener {
    /**
     * The customer-center text is set only here, when the holder is created, while the click
     * handler reads the footer info again on every tap.
     */
    init {
        val footerInfo = FooterInfoManager.getFooterInfo()
        // The string resource is used both when no footer info exists yet and when it exists but
        // returns no customer-center text.
        val customerCenter = footerInfo?.getCustomerCenterText() ?: itemView.context.getString(R.string.customer_center_info)
        binding.textCustomerCenter.text = customerCenter
        binding.btnUseTerms.setOnClickListener(this)
        binding.btnPrivacyPolicy.setOnClickListener(this)
        binding.btnYouthPolicy.setOnClickListener(this)
        binding.btnWithusInfo.setOnClickListener(this)
        binding.btnGnbAdInfo.setOnClickListener(this)
    }

    /**
     * Inflates with `attachToParent` set to false, because the list attaches the row itself; the
     * parent is passed only for layout parameters.
     */
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val holder = MytmonIndemnificationClauseBinding.inflate(inflater, parent, false)
            return IndemClauseHolder(holder)
        }
    }

    override fun onClick(v: View?) {
        val context = itemView.context
        // A null footer info, or a null link inside it, makes the tapped button do nothing; no
        // message is shown.
        val footerInfo = FooterInfoManager.getFooterInfo()
        // A null view matches no branch, so the click is ignored.
        when(v?.id) {
            R.id.btnUseTerms -> {
                // The first, second, third and fifth branches pass the same parameters to `Mover`
                // and differ only in which footer link they read.
                footerInfo?.userAgreements?.let { item ->
                    Mover.Builder(activity)
                            .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                            .setLaunchId(item.url)
                            .setParams(mapOf("title" to item.title, "loginRequired" to false
                                    , "canGoBack" to false, "isModal" to true))
                            .build().move()
                }
            }
            R.id.btnPrivacyPolicy -> {
                footerInfo?.privacyPolicy?.let { item ->
                    Mover.Builder(activity)
                            .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                            .setLaunchId(item.url)
                            .setParams(mapOf("title" to item.title, "loginRequired" to false
                                    , "canGoBack" to false, "isModal" to true))
                            .build().move()
                }
            }
            R.id.btnYouthPolicy -> {
                footerInfo?.youthPolicy?.let { item ->
                    Mover.Builder(activity)
                            .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                            .setLaunchId(item.url)
                            .setParams(mapOf("title" to item.title, "loginRequired" to false
                                    , "canGoBack" to false, "isModal" to true))
                            .build().move()
                }
            }
            // This branch builds from `itemView.context`, not `activity`, and adds a launch title
            // plus navigation and redirect flags.
            R.id.btnWithusInfo -> {
                footerInfo?.withUsDaily?.let { item ->
                    try {
                        // A `MoverException` from `build` or `move` is caught and ignored, so a
                        // failed launch leaves the screen as it was.
                        Mover.Builder(context)
                                .setLaunchType(LaunchType.URL_NAVI)
                                .setLaunchId(item.url)
                                .setLaunchTitle(item.title)
                                .setParams(mapOf("title" to item.title, "isNeedLogin" to false,
                                        "isNeedNavigation" to true, "isRedirect" to true))
                                .build().move()
                    } catch (e: Mover.MoverException) {
                    }
                }
            }
            R.id.btnGnbAdInfo -> {
                footerInfo?.gnbAdInfo?.let { item ->
                    Mover.Builder(activity)
                            .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                            .setLaunchId(item.url)
                            .setParams(mapOf("title" to item.title, "loginRequired" to false
                                    , "canGoBack" to false, "isModal" to true))
                            .build().move()
                }
            }
        }
    }
}
