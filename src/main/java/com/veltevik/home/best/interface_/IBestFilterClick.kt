package com.veltevik.home.best.interface_

/**
 * Taps on the best tab's filters: a first-depth filter (with the value it has) or one of its values.
 */
interface IBestFilterClick {
    fun onClickFilter1Depth(paramKey: String?, value: String?, title: String, position: Int)

    fun onClickFilter2Depth(paramKey: String?, value: String?, title: String?, isSelect: Boolean, position: Int)
}
