package com.veltevik.adapter.common.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.view.FooterView

/**
 * 거래약관 푸터
 */
class TermsOfUseFooterHolder(itemView: View) : ItemViewHolder(itemView) {

    private var bottomPaddingView: View = itemView.findViewById(R.id.bottom_padding_view)

    override fun setData(item: Item<*>) {
        val isShowBottomPadding = item.data as? Boolean
        // Padding is hidden when the data is exactly false and shown when it is exactly true.
        // Null or non-Boolean data leaves it as it is.
        if (isShowBottomPadding == false) {
            bottomPaddingView.visibility = View.GONE
        } else if (isShowBottomPadding == true) {
            bottomPaddingView.visibility = View.VISIBLE
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): TermsOfUseFooterHolder {
            // The holder view is a FooterView built in code, which must contain a view with id
            // bottom_padding_view.
            val footerView = FooterView(parent.context, null)
            return TermsOfUseFooterHolder(footerView)
        }
    }
}
