/*
 * Callback with one method, changeToLinear, which takes no arguments and returns nothing.
 */
package com.veltevik.home.photoreview.interface_

interface IFilterStatusListener {
    fun changeToLinear()
}
