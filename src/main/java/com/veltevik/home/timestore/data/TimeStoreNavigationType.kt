/*
 * Navigation settings for a landing, each carrying its name as text.
 */
package com.veltevik.home.timestore.data

enum class TimeStoreNavigationType(val type: String) {
    NAVI("NAVI"), NAVI_BAR("NAVI_BAR"), NONE("NONE")
}
