/*
 * Sends the user to a supermart category screen. It acts both as a landing template and as a
 * more-button listener. Any more-button click ignores its arguments and calls landToTarget with
 * the constructor's context.
 */
package com.veltevik.wishlist.common

import android.content.Context

import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover

class ForYouSuperMartMover(private val context: Context, private val categoryNo: Long) :
    ForYouMoreLandTemplate, IFForYouMoreButtonListener {

    override fun onMoreButtonClick(
        isExpand: Boolean,
        viewType: String?,
        recycleViewCount: Int,
        rootIndex: Int
    ) {
        moveToSuperMart()
    }

    fun moveToSuperMart() {
        landToTarget(context)
    }

    override fun landToTarget(context: Context) {
        val mover = Mover.Builder(context)
            .setLaunchType(LaunchType.DIRECT_CATEGORY)
            .setLaunchId(categoryNo.toString())
            .build()

        // A failing move is caught and printed, so the exception never reaches the click handler.
        try {
            mover.move()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun checkExpand(viewType: String?, index: Int): Boolean {
        // Reports expanded for every view type and index.
        return true
    }
}
