/*
 * Bundles the tab, category tab, lifecycle owner and item for an action with optional account and
 * dibs result listeners.
 */
package com.veltevik.wishlist.data

import androidx.lifecycle.LifecycleOwner
import com.veltevik.wishlist.common.IFWishDibsResultListener
import com.veltevik.wishlist.common.IFWishListAccountListener

/**
 * Both listeners are var, so they can be replaced or cleared after the object is built.
 */
data class WishListCommonParameter(
    val tab: String,
    val owner: LifecycleOwner,
    var accountListener: IFWishListAccountListener?,
    val data: RecentViewItem,
    val categoryTab: String,
    var dibsResultListener: IFWishDibsResultListener? = null
)
