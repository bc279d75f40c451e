/*
 * Names the two live states, each carrying its text form in type.
 */
package com.veltevik.home.timestore.data.tvon

enum class LiveStatus(val type: String) {
    ONAIR("ONAIR"),
    END("END");
}
