/*
 * Supplies a new ShortsPlayerLogSender on each call, as a no-argument function object.
 */
package com.veltevik.live.shorts

object ShortsStateFactory: () -> ShortsPlayerFragment.ShortsPlayerLogSender {

    override fun invoke(
    ): ShortsPlayerFragment.ShortsPlayerLogSender = ShortsPlayerFragment.ShortsPlayerLogSender()
}
