/*
 * Shows the text of a ViewTypeItem.Label in a TextView that is looked up once through unsafeLazy
 * and then reused on every bind.
 */
package com.veltevik.subscription.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veltevik.R
import com.veltevik.live.utils.unsafeLazy
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.subscription.item.ViewTypeItem

/**
 * 구독 목록의 라벨을 표시하는 뷰홀더
 */
class SubscriptionLabelViewHolder(
    parent: ViewGroup
) : BaseViewHolder2<ViewTypeItem>(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_subscription_label,
        parent,
        false
    )
) {
    private val labelLazy = unsafeLazy { itemView.findViewById<View>(R.id.tv_subscription_label) as TextView }

    fun getLabelView() = labelLazy.value

    override fun onBind(item: ViewTypeItem) {
        // Any other ViewTypeItem variant is ignored, so a recycled view keeps its previous label
        // text.
        val labelItem = item as? ViewTypeItem.Label ?: return
        getLabelView().text = labelItem.label
    }
}
