/*
 * Opens SpecialPriceHomeActivity with a title and a HomeTabMoveInfo whose focusDealNo is the given
 * deal serial.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.home.specialprice.activity.SpecialPriceHomeActivity
import com.veltevik.type.HomeTabMoveInfo

class SpecialPriceStoreMover(context: Context, private val title: String?, private val focusDealSrl: Long) : AbsMover(context, LaunchType.SPECIAL_PRICE) {

    override fun getTargetClass(): Class<*>? = SpecialPriceHomeActivity::class.java

    override fun onMove(intent: Intent?) {
        // Both extras are added only when targetClass is non-null. Inside run the receiver is that
        // Class, so the labelled this@SpecialPriceStoreMover makes the mover's own fields the
        // values read.
        targetClass?.run {
            intent?.putExtra("com.veltevik.TITLE", this@SpecialPriceStoreMover.title)

            val homeTabMoveInfo = HomeTabMoveInfo()
            homeTabMoveInfo.focusDealNo = this@SpecialPriceStoreMover.focusDealSrl
            intent?.putExtra("com.veltevik.EXTRA_HOME_TAB_MOVE_INFO", homeTabMoveInfo)
        }
    }
}
