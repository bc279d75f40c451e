package com.veltevik.home.recommend.recommendations

/**
 * Told when the screen holding a fragment is ready again, with what made it so.
 */
interface OnFragementPreParedListener {
    enum class CallByTag {
        RESUME
    }

    fun onPrepared(callByTag: CallByTag)
}
