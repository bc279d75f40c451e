package com.veltevik.outlet.view

/**
 * Told by IndexScrollBar which index key the finger is on and the list position of its first row.
 */
interface OnIndexScrollListener {
    fun onIndexScroll(keyword: String, index: Int)
}
