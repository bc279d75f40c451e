/*
 * Routes a click from a lifecycle owner. The recent-view wish-list fragment gets a WISH_CLOSE move
 * with the tab parameter set to "wish". Any other recycler-only fragment gets its move-top handler
 * called.
 */
package com.veltevik.adapter.wishlist.decoration

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.veltevik.common.fragment.TmonRecyclerViewOnlyFragment
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.wishlist.fragment.WishListRecentViewFragment

object ForYouWishLottieClickHandler {
    /**
     * Nothing happens when the owner is not a Fragment or has no context yet. A fragment of
     * neither type falls through the safe cast and is ignored.
     */
    fun handle(from: LifecycleOwner?) {
        if (from is Fragment) {
            val context = from.context ?: return
            if (from is WishListRecentViewFragment) {
                Mover.Builder(context)
                    .setLaunchType(LaunchType.WISH_CLOSE)
                    .setParams(hashMapOf<String, Any>("tab" to "wish"))
                    .build()
                    .move()
            } else {
                (from as? TmonRecyclerViewOnlyFragment)?.onMoveTopButtonClicked()
            }
        }
    }
}
