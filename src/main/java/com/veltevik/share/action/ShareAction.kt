package com.veltevik.share.action

import io.reactivex.Completable

/**
 * One share target. The share runs when the returned Completable is subscribed.
 */
interface ShareAction {
    fun share(): Completable?
}
