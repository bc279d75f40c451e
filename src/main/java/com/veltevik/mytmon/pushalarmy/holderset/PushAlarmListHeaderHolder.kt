/*
 * Header row of the push alarm list whose only behavior is a settings button: a tap opens
 * PreferencePushActivity and sends a settings-click analytics event. setData binds nothing, so
 * every bind leaves the row as inflated.
 */
package com.veltevik.mytmon.pushalarmy.holderset

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.mytmon.pushalarmy.PushAlarmyAnalytics
import com.veltevik.setting.activity.PreferencePushActivity

class PushAlarmListHeaderHolder(itemView: View) : ItemViewHolder(itemView) {
    init {
        itemView.findViewById<View>(R.id.btn_setting).setOnClickListener(::onSettingClick)
    }

    override fun setData(item: Item<*>) {
    }

    class Creator : HolderCreator {
        override fun newInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemViewHolder {
            val itemView = inflater.inflate(R.layout.push_alarmy_list_header, parent, false)
            return PushAlarmListHeaderHolder(itemView)
        }

    }

    companion object {
        /**
         * Referenced as ::onSettingClick in init and needs nothing but the clicked view; the
         * activity is started before the analytics event is sent.
         */
        private fun onSettingClick(view: View) {
            val context = view.context ?: return
            context.startActivity(Intent(context, PreferencePushActivity::class.java))
            PushAlarmyAnalytics.withoutData()
                .taSendSettingClickEvent()
        }
    }
}
