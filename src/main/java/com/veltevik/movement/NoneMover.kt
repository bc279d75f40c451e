package com.veltevik.movement

import android.content.Context
import android.content.Intent

/**
 * The mover of a launch with no type: it opens nothing.
 */
class NoneMover(context: Context, builder: Mover.Builder) : AbsMover(context, LaunchType.NONE) {

    override fun getTargetClass(): Class<*>? = null

    override fun onMove(intent: Intent) {
    }
}
