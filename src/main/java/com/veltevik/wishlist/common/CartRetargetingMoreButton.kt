/*
 * Describes the cart variant of the expandable more button. It shows the same string resource and
 * arrow drawable in both states and reports false for isNeedChangeResources. When asked to expand,
 * it collapses the given container to zero size; otherwise it restores a 40dp full-width bar.
 */
package com.veltevik.wishlist.common

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.veltevik.R
import com.veltevik.util.DIPManager

class CartRetargetingMoreButton(private val mContext:Context): ForYouMoreButtonTemplate {


    override val expandText: String get() {
        return mContext.getString(R.string.wishlist_for_you_more_expand_cart)
    }

    override val unExpandText: String get() {
        return mContext.getString(R.string.wishlist_for_you_more_expand_cart)
    }

    override fun getExpandTextIconID():Int{ return R.drawable.foryou_arrow_v46 }
    override fun getUnExpandTextIconID():Int{ return R.drawable.foryou_arrow_v46 }

    override val isNeedChangeResources: Boolean get() {
        return false
    }



    /**
     * When expanded, both layout dimensions become 0, which hides the bar. When collapsed, it is
     * 40dp tall and parent-wide. requestLayout makes the edited params take effect.
     */
    override fun viewCustomAction(isExpand: Boolean, view: RelativeLayout) {
        if (isExpand) {
            view!!.layoutParams.height = 0
            view!!.layoutParams.width = 0
            view!!.requestLayout()
        } else if (!isExpand) {
            view!!.layoutParams.height = DIPManager.dp2px(40F)
            view!!.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            view!!.requestLayout()
        }
    }

}
