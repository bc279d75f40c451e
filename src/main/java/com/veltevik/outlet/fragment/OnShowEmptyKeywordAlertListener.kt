package com.veltevik.outlet.fragment

/**
 * A screen that alerts when a search is asked for with an empty keyword.
 */
interface OnShowEmptyKeywordAlertListener {
    fun onDialogShow()
}
