/*
 * Opens WishListDibsActivity, sending initialDibsType as initial_tab.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.wishlist.activity.WishListDibsActivity

class WishDibsMover(context: Context) : AbsMover(context, LaunchType.WISH_LIST_DIBS) {

    /**
     * This is read only when onMove builds the intent, so it must be set before moving. If it is
     * left null, the initial_tab extra is put with a null value.
     */
    var initialDibsType: String? = null

    override fun getTargetClass(): Class<WishListDibsActivity> {
        return WishListDibsActivity::class.java
    }

    override fun onMove(intent: Intent?) {
        intent?.run {
            putExtra("initial_tab", initialDibsType)
        }
    }

}
