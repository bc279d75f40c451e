/*
 * Describes the dibs variant of the more button. It reports the same dibs string and the black
 * more drawable in both states, and false for isNeedChangeResources. Expanding hides the button
 * area by setting its width and height to zero. Collapsing brings it back as a 40dp-tall strip
 * that fills the parent's width.
 */
package com.veltevik.wishlist.common

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.veltevik.R
import com.veltevik.util.DIPManager

class DibsRetargetingMoreButton(private val mContext:Context): ForYouMoreButtonTemplate {


    override val expandText: String get() {
        return mContext.getString(R.string.wishlist_for_you_more_expand_dibs)
    }

    override val unExpandText: String get() {
        return mContext.getString(R.string.wishlist_for_you_more_expand_dibs)
    }

    override fun getExpandTextIconID():Int{ return R.drawable.home_more_black_btn_v46 }
    override fun getUnExpandTextIconID():Int{ return R.drawable.home_more_black_btn_v46 }

    override val isNeedChangeResources: Boolean get() {
        return false
    }



    /**
     * The else-if test is always true whenever the first branch is skipped, so every call resizes
     * the view. After changing the params, requestLayout triggers a new measure and layout pass.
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
