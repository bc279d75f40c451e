/*
 * Supermart variant of the more-button template. It uses the same string for both texts and the
 * same drawable for both icons, and it never asks for resources to change. Only viewCustomAction
 * behaves differently by state.
 */
package com.veltevik.wishlist.common

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.veltevik.R
import com.veltevik.util.DIPManager

class SuperMartMoreButton(private val context: Context) : ForYouMoreButtonTemplate {
    override val expandText: String
        get() = context.getString(R.string.wishlist_for_you_more_expand_supermart)

    override val unExpandText: String
        get() = context.getString(R.string.wishlist_for_you_more_expand_supermart)

    override fun viewCustomAction(isExpand: Boolean, view: RelativeLayout) {
        // When expanded, the button is hidden by shrinking it to 0 by 0. When collapsed, it is
        // shown as a full-width row 40 dp tall.
        if (isExpand) {
            view.layoutParams.height = 0
            view.layoutParams.width = 0
            // requestLayout is needed because changing layoutParams in place does not remeasure
            // the view by itself.
            view.requestLayout()
        } else if (!isExpand) {
            view.layoutParams.height = DIPManager.dp2px(40f)
            view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.requestLayout()
        }
    }

    override fun getExpandTextIconID(): Int {
        return R.drawable.home_more_black_btn_v46
    }

    override fun getUnExpandTextIconID(): Int {
        return R.drawable.home_more_black_btn_v46
    }

    override val isNeedChangeResources: Boolean
        get() = false
}
