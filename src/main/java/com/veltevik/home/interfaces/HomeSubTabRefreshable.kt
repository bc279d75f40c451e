package com.veltevik.home.interfaces

/**
 * The host of the home tab pages, told when one of its pages refreshes.
 */
interface HomeSubTabRefreshable {
    fun refreshHomeSubTab()
}
