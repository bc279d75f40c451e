package com.veltevik.home.interfaces

import com.veltevik.type.HomeTabMoveInfo

/**
 * A home tab page that reloads when the user is moved to its tab with new move info.
 */
interface HomeTabRefreshable {
    fun refreshMoveToHomeTab(homeTabMoveInfo: HomeTabMoveInfo?)
}
