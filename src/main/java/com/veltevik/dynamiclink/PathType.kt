/*
 * Known first path segments of dynamic links; create looks at the first segment only.
 */
package com.veltevik.dynamiclink

/**
 * 다이나믹 링크의 첫 번째 경로 구분: "/store/123" 은 STORE
 */
enum class PathType(val path: String) {
    STORE("store"),
    BEST("best"),
    PLAN("planning"),
    CATEGORY("categories"),
    DEAL_LIST("deallist"),
    USER("user"),
    MY_TMON("mytmon"),
    SELLER("seller"),
    CART("cart"),
    DEAL("deal"),
    META_BOOKING("metabooking"),
    DEALS("deals"),
    OUTLET("outlet"),
    UNKNOWN("");

    companion object {
        fun create(path: String?): PathType {
            // Empty pieces are skipped, which drops leading and doubled slashes: "/store/123"
            // gives "store", so STORE. A null or all-slash path returns UNKNOWN.
            val first = path?.split("/")?.firstOrNull { it.isNotEmpty() } ?: return UNKNOWN
            return entries.firstOrNull { it != UNKNOWN && it.path == first } ?: UNKNOWN
        }
    }
}
