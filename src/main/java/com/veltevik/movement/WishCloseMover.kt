package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.wishlist.activity.WishListMainActivity

/**
 * Opens the wish list for a push about wished deals that close soon; the params' texts go with it.
 */
class WishCloseMover(context: Context) : AbsMover(context, LaunchType.WISH_CLOSE) {

    private var params: Map<String, Any?>? = null

    fun setParam(params: Map<String, Any?>?): WishCloseMover {
        this.params = params
        return this
    }

    override fun getTargetClass(): Class<*> = WishListMainActivity::class.java

    override fun onMove(intent: Intent) {
        params?.forEach { (key, value) -> if (value is String) intent.putExtra(key, value) }
    }
}
