/*
 * Carries a plan banner's contents type, contents and dibs info, plus a lifecycle owner and
 * account listener held outside the constructor.
 */
package com.veltevik.wishlist.data

import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import com.google.gson.annotations.SerializedName
import com.veltevik.wishlist.common.IFWishListAccountListener

/**
 * The JSON key contents maps to the forYouPlanContents property.
 */
@Keep
data class ForYouPlanBanner(
        @SerializedName("contentsType")
        var contentsType: String? = null,
        @SerializedName("contents")
        var forYouPlanContents: ForYouPlanContents? = null,
        @SerializedName("dibsInfo")
        var dibsInfo : DibsInfo? = null
) {
    /**
     * As body properties, these two are skipped by the generated equals, hashCode, copy and
     * toString.
     */
    var lifecycleOwner: LifecycleOwner? = null
    var accountListener: IFWishListAccountListener? = null
}
