package com.veltevik.wishlist.common

import com.veltevik.cart.wish.WishRepository

/**
 * Asks the host screen for a login, and with setLoginWithDibs keeps the wish to send after it.
 */
interface IFWishListAccountListener {
    fun setLogin()
    fun setLoginWithDibs(isNeedSendDibs: Boolean, alreadyDibsItem: Boolean, mainDealNo: String, dibsType: WishRepository.DibsType)
}
