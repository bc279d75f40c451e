package com.veltevik.outlet.listener

/**
 * The new shop view's request: the deals of the chosen category, from the first page.
 */
interface IRequestNewOutletApiListener : IRequestOutletApiListener {
    fun request()
}
