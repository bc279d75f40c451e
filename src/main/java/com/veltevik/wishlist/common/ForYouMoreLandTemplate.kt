/*
 * Single-method contract for objects that navigate to a destination given a Context.
 */
package com.veltevik.wishlist.common

import android.content.Context

interface ForYouMoreLandTemplate {
    fun landToTarget(context: Context)
}
