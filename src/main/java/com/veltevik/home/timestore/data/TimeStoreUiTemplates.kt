/*
 * UI template kinds, each storing its template name as text.
 */
package com.veltevik.home.timestore.data

enum class TimeStoreUiTemplates(val templates: String) {
    FIXED_BANNER("FIXED_BANNER"), DEAL_LIST("DEAL_LIST"), EXPEND("EXPEND"), BASIC("BASIC"), MAGAZINE("MAGAZINE")
}
