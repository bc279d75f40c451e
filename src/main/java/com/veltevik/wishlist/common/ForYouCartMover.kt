/*
 * Serves as both a landing target and a more-button listener that always opens the cart. Every
 * more-button click goes to moveToCart, whatever its expand state, view type or position, and
 * checkExpand always reports true.
 */
package com.veltevik.wishlist.common

import android.content.Context
import android.content.Intent
import com.veltevik.cart.activity.CartActivity

class ForYouCartMover(private val mContext:Context) : ForYouMoreLandTemplate, IFForYouMoreButtonListener {
    fun moveToCart(){
        landToTarget(mContext)
    }

    override fun landToTarget(context: Context) {
        val intent = Intent(context.applicationContext, CartActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP, an existing cart activity in the task is reused and the
        // activities above it are closed, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(intent)
    }

    override fun onMoreButtonClick(
        isExpand: Boolean,
        viewType: String?,
        viewCount: Int,
        adapterPosition: Int
    ) {
        moveToCart()
    }

    override fun checkExpand(viewType: String?, adapterPosition: Int): Boolean {
        return true
    }

}
