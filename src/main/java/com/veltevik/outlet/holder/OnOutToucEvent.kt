package com.veltevik.outlet.holder

/**
 * Told when the list is touched outside a row, so the row can drop its input focus.
 */
interface OnOutToucEvent {
    fun onTouchEvent(isChangeSet: Boolean)
}
