package com.veltevik.home.best.interface_

/**
 * A tap on the best tab's filter reset button.
 */
interface IBestFilterRefreshClick {
    fun onRefreshClick()
}
