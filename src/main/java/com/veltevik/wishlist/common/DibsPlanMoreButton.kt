/*
 * Describes the plan variant of the more button. It shows one string resource and the black more
 * drawable regardless of state, and it reports false for isNeedChangeResources. Its layout hook
 * hides the container when expanded by zeroing its size, and shows it as a 40dp-high, parent-wide
 * bar when collapsed.
 */
package com.veltevik.wishlist.common

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.veltevik.R
import com.veltevik.util.DIPManager

class DibsPlanMoreButton(private val mContext:Context): ForYouMoreButtonTemplate {

    override val expandText: String get() {
        return mContext.getString(R.string.wishlist_for_you_more_expand_recentview_plan)
    }

    override val unExpandText: String get() {
        return mContext.getString(R.string.wishlist_for_you_more_expand_recentview_plan)
    }

    override fun getExpandTextIconID():Int{ return R.drawable.home_more_black_btn_v46 }
    override fun getUnExpandTextIconID():Int{ return R.drawable.home_more_black_btn_v46 }

    override val isNeedChangeResources: Boolean get() {
        return false
    }


    /**
     * Only the layout params change here, not visibility. A zero-sized view stays in the hierarchy
     * and takes no space. dp2px(40F) converts the collapsed height to pixels before it is
     * assigned.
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
