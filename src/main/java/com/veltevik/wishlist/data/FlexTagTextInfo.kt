/*
 * Holds plain, unannotated state for one tag text view, including the view itself and an optional
 * request callback.
 */
package com.veltevik.wishlist.data

import android.widget.TextView

data class FlexTagTextInfo(
    var viewType : String? = null,
    var viewID : Int = 0,
    var catNo : Long = 0,
    var background : Int = 0,
    var text : String = "",
    var layer : Int = 1,
    var textView : TextView? = null,
    var requestAPI: ((color: Int, dealKey: String) -> Unit)? = null
)
