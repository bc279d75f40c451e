/*
 * The constructor adds the flags, so every move() carries them; onMove adds the launch id and JSON
 * params only when they are non-empty, leaving those extras absent otherwise.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.cart.activity.CartActivity

/**
 * Opens the cart, reusing a cart screen already open: the screens above it are closed.
 */
class CartMover(context: Context, private val launchId: String?, private val jsonParams: String?) :
    AbsMover(context, LaunchType.CART) {

    /**
     * With CLEAR_TOP and SINGLE_TOP, an open cart screen receives the intent through onNewIntent
     * instead of being created again.
     */
    init {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    override fun getTargetClass(): Class<*> = CartActivity::class.java

    override fun onMove(intent: Intent) {
        if (!launchId.isNullOrEmpty()) {
            intent.putExtra("com.veltevik.EXTRA_LAUNCH_ID", launchId)
        }
        if (!jsonParams.isNullOrEmpty()) {
            intent.putExtra("com.veltevik.EXTRA_LAUNCH_PARAM", jsonParams)
        }
    }
}
