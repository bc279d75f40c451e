/*
 * Describes the deep-learning variant of the more button. Unlike the cart and dibs variants, it
 * supplies different strings for the expanded and collapsed states and reports true for
 * isNeedChangeResources. Both states use the same arrow drawable. The container shrinks to nothing
 * when expanded and returns to a 40dp full-width row otherwise.
 */
package com.veltevik.wishlist.common

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.veltevik.R
import com.veltevik.util.DIPManager

class DeepLearningMoreButton(private val mContext:Context): ForYouMoreButtonTemplate {


    override val expandText: String get() {
        return mContext.getString(R.string.wishlist_for_you_more_expand_deep)
    }

    override val unExpandText: String get() {
        return mContext.getString(R.string.wishlist_for_you_more_unexpand_deep)
    }

    override fun getExpandTextIconID():Int{ return R.drawable.ic_arrow_more_v_47 }
    override fun getUnExpandTextIconID():Int{ return R.drawable.ic_arrow_more_v_47 }

    override val isNeedChangeResources: Boolean get() {
        return true
    }



    /**
     * The layout params are mutated in place and then requestLayout is called, so the caller's
     * RelativeLayout must already have LayoutParams. Expanded gives 0 by 0. Collapsed gives 40dp
     * high and MATCH_PARENT wide.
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
