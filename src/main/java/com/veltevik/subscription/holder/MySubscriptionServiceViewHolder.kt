/*
 * Shows how many subscriptions the user has. onBind writes the count only for MySubscriptionCount
 * items; any other item leaves the text as it was.
 */
package com.veltevik.subscription.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.veltevik.R
import com.veltevik.live.utils.unsafeLazy
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.subscription.item.ViewTypeItem

class MySubscriptionServiceViewHolder(parent: ViewGroup) : BaseViewHolder2<ViewTypeItem>(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_my_subscription_service, parent, false)
) {

    /**
     * The TextView is looked up on first access and reused on later binds.
     */
    private val countTextView by unsafeLazy { itemView.findViewById(R.id.tv_my_service_count) as TextView }

    override fun onBind(item: ViewTypeItem) {
        (item as? ViewTypeItem.MySubscriptionCount)?.let {
            getCountText().text = it.count.toString()
        }
    }

    fun getCountText() = countTextView
}
