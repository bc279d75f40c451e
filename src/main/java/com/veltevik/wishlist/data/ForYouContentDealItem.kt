/*
 * Extends a shared deal item with for-you data: two fields mapped by @SerializedName, plus mutable
 * view-side state such as visibility, lifecycle owner, listener, display index and keyword list.
 */
package com.veltevik.wishlist.data

import androidx.lifecycle.LifecycleOwner
import com.google.gson.annotations.SerializedName
import com.veltevik.common.data.DealItem
import com.veltevik.wishlist.common.IFForYouGroupViewType
import com.veltevik.wishlist.common.IFWishListAccountListener

class ForYouContentDealItem : DealItem(), IFForYouGroupViewType {
    @SerializedName(value = "isSoldOutSoon")
    var isSoldOutSoon: Boolean = false

    @SerializedName(value = "contentInfo")
    var contentInfo : ForYouDealItemContentInfo? = null

    /**
     * Defaults to true, so each item starts visible until code sets it otherwise.
     */
    var isShow : Boolean = true

    var lifecycleOwner : LifecycleOwner?  = null

    var dealInnerDibsInfo: DibsInfo? = null

    var accountListener : IFWishListAccountListener? = null

    var contentsLabel : String? = null

    var showIndex : Int = 0

    var keywordItem: ForYouKeywordList? = null

    /**
     * Implements the interface property and stays null until assigned.
     */
    override var groupViewType : String? = null
}
