/*
 * Callback that delivers the login state and optional user segment data.
 */
package com.veltevik.wishlist.common

import com.veltevik.wishlist.data.UserSegmentInfo

interface IFSegmentSetListener {

    fun onSetSegmentData(isLogin: Boolean, userSegmentInfo: UserSegmentInfo?)
}
