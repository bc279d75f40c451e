/*
 * Contract for the texts, icons and layout adjustment a more button supplies for its expanded and
 * collapsed states.
 */
package com.veltevik.wishlist.common

import android.widget.RelativeLayout

interface ForYouMoreButtonTemplate {
    /**
     * get expand text
     */
    val expandText: String

    /**
     * get unexpand text
     */
    val unExpandText: String

    /**
     * Receives the state and the button view to resize or restyle it.
     */
    fun viewCustomAction(isExpand: Boolean, view: RelativeLayout)


    fun getExpandTextIconID() : Int
    fun getUnExpandTextIconID() : Int
    val isNeedChangeResources: Boolean
}
