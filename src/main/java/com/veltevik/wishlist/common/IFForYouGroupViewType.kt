/*
 * Lets a holder expose a mutable, nullable group view type string.
 */
package com.veltevik.wishlist.common

interface IFForYouGroupViewType {
    var groupViewType: String?
}
