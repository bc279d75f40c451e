package com.veltevik.live.widget

/** Told of a tap on a link in a chat text: offset is the link's kind (0: web link, 1: e-mail address). */
fun interface OnLinkClickListener {
    fun onLinkClick(offset: Int, text: String)
}
