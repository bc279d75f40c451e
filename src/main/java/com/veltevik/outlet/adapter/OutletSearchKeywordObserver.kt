package com.veltevik.outlet.adapter

import java.util.Observable

/**
 * The outlet search keyword, shared by the search bars that show it: setting value tells every
 * registered observer the new keyword.
 */
class OutletSearchKeywordObserver : Observable() {
    var value: String? = null
        set(value) {
            field = value
            setChanged()
            notifyObservers(value)
        }
}
