package com.veltevik.outlet.view

/**
 * Told when the store filter switches between its brand and its category tab.
 */
interface OnSelectTabChangeListener {
    fun isBrand(isBrandTab: Boolean)
}
