package com.veltevik.home.timestore.data

/**
 * The contentType of a time store item; each type string is spelled like its constant name.
 */
enum class TimeStoreContentsType(val type: String) {
    PLAN("PLAN"), TVON("TVON"), BEST("BEST"), DEAL("DEAL"), COUPON("COUPON"), BANNER("BANNER"), FIXED_BANNER("FIXED_BANNER")
}
