/*
 * Wraps a MytmonWebPageMover built from the URL and title, where a null title becomes an empty
 * one, and forwards getTargetClass and move to it. If building it throws MoverException, mover
 * stays null, so the target class is null and move does nothing.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent

class PushKeywordDealListMover(context: Context, url: String, title: String?) : AbsMover(context, LaunchType.PUSH_KEYWORD_DEAL_LIST) {

    var mover: AbsMover? = null
    init {
        try {
            mover = MytmonWebPageMover(context, url, mapOf(Pair(MytmonWebPageMover.KEY_TITLE, title ?: "")))
        } catch (e: Mover.MoverException) {
            e.printStackTrace()
        }
    }

    override fun getTargetClass(): Class<*>? {
        return mover?.targetClass
    }

    override fun onMove(intent: Intent) {
    }

    override fun move(requestCode: Int) {
        mover?.move(requestCode)
    }
}
